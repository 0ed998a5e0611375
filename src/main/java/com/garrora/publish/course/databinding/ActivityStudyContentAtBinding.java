/*
 * Collects the views of the activity_study_content_at layout into one object whose final fields
 * hold every view the screen code uses, so callers never look views up themselves. Both inflate
 * methods and any caller holding an already inflated tree end in bind, which finds each view by
 * id, wraps the three included sections in their own binding types and passes everything to the
 * private constructor. If any required id is absent, bind stops at the first one and throws, so a
 * returned instance has every field set.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.course.R;

public final class ActivityStudyContentAtBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and handed out through getRoot; bind casts it to
   * ConstraintLayout, so the layout's top element must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View actionBarLine;

  @NonNull
  public final TextView cardArea;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView floatTitle;

  @NonNull
  public final MultipleStatusView listStatusView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView question;

  /**
   * Not a view but the binding of an included section, built by that type's bind from the view
   * found under search_area; searchLayout and searchResultLayout are built the same way.
   */
  @NonNull
  public final StudyContentSearchLayoutBinding searchArea;

  @NonNull
  public final StudyContentSearchFloatLayoutBinding searchLayout;

  @NonNull
  public final StudyContentSearchResultFloatLayoutBinding searchResultLayout;

  @NonNull
  public final ImageView studyContentBack;

  @NonNull
  public final View studyContentBackground;

  @NonNull
  public final MultipleStatusView studyContentFloatMultipleStatusView;

  @NonNull
  public final RecyclerView studyContentInfoRcy;

  @NonNull
  public final MultipleStatusView studyContentMultipleStatusView;

  @NonNull
  public final ConstraintLayout studyContentTitleActionbar;

  @NonNull
  public final RoundedImageView surface;

  @NonNull
  public final ImageView surfaceBack;

  @NonNull
  public final TextView title;

  /**
   * Holds the view with id topRcy, while topRcy1 holds the distinct id top_rcy; both ids must
   * exist in the layout, and mixing the two fields up would hand callers the wrong list.
   */
  @NonNull
  public final RecyclerView topRcy;

  @NonNull
  public final RecyclerView topRcy1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, which is what keeps the
   * NonNull markers on the public fields true.
   */
  private ActivityStudyContentAtBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarLine, @NonNull TextView cardArea, @NonNull TextView desc,
      @NonNull TextView floatTitle, @NonNull MultipleStatusView listStatusView,
      @NonNull NestedScrollView nsv, @NonNull TextView question,
      @NonNull StudyContentSearchLayoutBinding searchArea,
      @NonNull StudyContentSearchFloatLayoutBinding searchLayout,
      @NonNull StudyContentSearchResultFloatLayoutBinding searchResultLayout,
      @NonNull ImageView studyContentBack, @NonNull View studyContentBackground,
      @NonNull MultipleStatusView studyContentFloatMultipleStatusView,
      @NonNull RecyclerView studyContentInfoRcy,
      @NonNull MultipleStatusView studyContentMultipleStatusView,
      @NonNull ConstraintLayout studyContentTitleActionbar, @NonNull RoundedImageView surface,
      @NonNull ImageView surfaceBack, @NonNull TextView title, @NonNull RecyclerView topRcy,
      @NonNull RecyclerView topRcy1) {
    this.rootView = rootView;
    this.actionBarLine = actionBarLine;
    this.cardArea = cardArea;
    this.desc = desc;
    this.floatTitle = floatTitle;
    this.listStatusView = listStatusView;
    this.nsv = nsv;
    this.question = question;
    this.searchArea = searchArea;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.studyContentBack = studyContentBack;
    this.studyContentBackground = studyContentBackground;
    this.studyContentFloatMultipleStatusView = studyContentFloatMultipleStatusView;
    this.studyContentInfoRcy = studyContentInfoRcy;
    this.studyContentMultipleStatusView = studyContentMultipleStatusView;
    this.studyContentTitleActionbar = studyContentTitleActionbar;
    this.surface = surface;
    this.surfaceBack = surfaceBack;
    this.title = title;
    this.topRcy = topRcy;
    this.topRcy1 = topRcy1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * and the caller must attach it.
   */
  @NonNull
  public static ActivityStudyContentAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because it would then return the parent instead
    // of the layout's own root, which bind needs; a non-null parent still supplies the root's
    // layout parameters.
    View root = inflater.inflate(R.layout.activity_study_content_at, parent, false);
    // With attachToParent true, parent must not be null or addView throws a NullPointerException;
    // with false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated anywhere, as long as its top view is a ConstraintLayout and it
   * contains every id below; a listed id on a view of another class causes a ClassCastException at
   * its cast.
   */
  @NonNull
  public static ActivityStudyContentAtBinding bind(@NonNull View rootView) {
    // Set before every findViewById, so after a break it still names the view that was not found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path, without nesting each check inside the previous one.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several ids are absent
      // only the first in this order is reported.
      id = R.id.action_bar_line;
      View actionBarLine = rootView.findViewById(id);
      if (actionBarLine == null) {
        break missingId;
      }

      id = R.id.card_area;
      TextView cardArea = (TextView) rootView.findViewById(id);
      if (cardArea == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = (TextView) rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.float_title;
      TextView floatTitle = (TextView) rootView.findViewById(id);
      if (floatTitle == null) {
        break missingId;
      }

      id = R.id.list_status_view;
      MultipleStatusView listStatusView = (MultipleStatusView) rootView.findViewById(id);
      if (listStatusView == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = (NestedScrollView) rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = (TextView) rootView.findViewById(id);
      if (question == null) {
        break missingId;
      }

      id = R.id.search_area;
      View searchArea = rootView.findViewById(id);
      if (searchArea == null) {
        break missingId;
      }
      StudyContentSearchLayoutBinding binding_searchArea = StudyContentSearchLayoutBinding.bind(searchArea);

      id = R.id.searchLayout;
      View searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }
      StudyContentSearchFloatLayoutBinding binding_searchLayout = StudyContentSearchFloatLayoutBinding.bind(searchLayout);

      id = R.id.searchResultLayout;
      View searchResultLayout = rootView.findViewById(id);
      if (searchResultLayout == null) {
        break missingId;
      }
      StudyContentSearchResultFloatLayoutBinding binding_searchResultLayout = StudyContentSearchResultFloatLayoutBinding.bind(searchResultLayout);

      id = R.id.study_content_back;
      ImageView studyContentBack = (ImageView) rootView.findViewById(id);
      if (studyContentBack == null) {
        break missingId;
      }

      id = R.id.study_content_background;
      View studyContentBackground = rootView.findViewById(id);
      if (studyContentBackground == null) {
        break missingId;
      }

      id = R.id.study_content_float_multipleStatusView;
      MultipleStatusView studyContentFloatMultipleStatusView = (MultipleStatusView) rootView.findViewById(id);
      if (studyContentFloatMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_info_rcy;
      RecyclerView studyContentInfoRcy = (RecyclerView) rootView.findViewById(id);
      if (studyContentInfoRcy == null) {
        break missingId;
      }

      id = R.id.study_content_multipleStatusView;
      MultipleStatusView studyContentMultipleStatusView = (MultipleStatusView) rootView.findViewById(id);
      if (studyContentMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_title_actionbar;
      ConstraintLayout studyContentTitleActionbar = (ConstraintLayout) rootView.findViewById(id);
      if (studyContentTitleActionbar == null) {
        break missingId;
      }

      id = R.id.surface;
      RoundedImageView surface = (RoundedImageView) rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.surface_back;
      ImageView surfaceBack = (ImageView) rootView.findViewById(id);
      if (surfaceBack == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topRcy;
      RecyclerView topRcy = (RecyclerView) rootView.findViewById(id);
      if (topRcy == null) {
        break missingId;
      }

      id = R.id.top_rcy;
      RecyclerView topRcy1 = (RecyclerView) rootView.findViewById(id);
      if (topRcy1 == null) {
        break missingId;
      }

      return new ActivityStudyContentAtBinding((ConstraintLayout) rootView, actionBarLine, cardArea,
          desc, floatTitle, listStatusView, nsv, question, binding_searchArea, binding_searchLayout,
          binding_searchResultLayout, studyContentBack, studyContentBackground,
          studyContentFloatMultipleStatusView, studyContentInfoRcy,
          studyContentMultipleStatusView, studyContentTitleActionbar, surface, surfaceBack, title,
          topRcy, topRcy1);
    }
    // getResourceName turns the recorded id into its full name, for example ending in id/desc when
    // the desc lookup failed, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
