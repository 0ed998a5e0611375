/*
 * Binds the study_content_search_float_layout tree. It holds a separately bound search area
 * alongside a title bar, a cancel label, a ViewPager with its indicator row, and a divider view.
 * bind resolves children in a fixed order, and when it reaches search_area it hands that subtree
 * to StudyContentSearchLayoutBinding.bind. Both the float layout and the nested search layout must
 * therefore be complete for binding to succeed. The root is exposed twice, through getRoot and as
 * searchFloatCl.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.garrora.publish.course.R;

public final class StudyContentSearchFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final LinearLayout indicator;

  /**
   * A nested binding rather than a raw view, so callers reach the search-box children through it,
   * for example searchArea.searchEdit.
   */
  @NonNull
  public final StudyContentSearchLayoutBinding searchArea;

  /**
   * The same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout searchFloatCl;

  @NonNull
  public final ConstraintLayout selectCl;

  @NonNull
  public final TextView selectTitle;

  @NonNull
  public final ViewPager selectVp;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final ConstraintLayout studyContentTitleActionbar;

  private StudyContentSearchFloatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull LinearLayout indicator,
      @NonNull StudyContentSearchLayoutBinding searchArea,
      @NonNull ConstraintLayout searchFloatCl, @NonNull ConstraintLayout selectCl,
      @NonNull TextView selectTitle, @NonNull ViewPager selectVp, @NonNull View spaceLine,
      @NonNull ConstraintLayout studyContentTitleActionbar) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.indicator = indicator;
    this.searchArea = searchArea;
    this.searchFloatCl = searchFloatCl;
    this.selectCl = selectCl;
    this.selectTitle = selectTitle;
    this.selectVp = selectVp;
    this.spaceLine = spaceLine;
    this.studyContentTitleActionbar = studyContentTitleActionbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudyContentSearchFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyContentSearchFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is explicit below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.study_content_search_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudyContentSearchFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records each ID just before its lookup, so a break reports exactly the child that was
    // missing.
    missingId: {
      id = R.id.cancel_text;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.search_area;
      // Fetched as a plain View because only its nested binding is kept. The nested bind then
      // requires this view to be a ConstraintLayout containing the search layout's own required
      // IDs. A failure there throws from the nested bind with that layout's missing ID, instead of
      // breaking out here.
      View searchArea = rootView.findViewById(id);
      if (searchArea == null) {
        break missingId;
      }
      StudyContentSearchLayoutBinding binding_searchArea = StudyContentSearchLayoutBinding.bind(searchArea);

      // The layout root doubles as searchFloatCl, so this step needs no lookup and cannot break
      // out; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout searchFloatCl = (ConstraintLayout) rootView;

      id = R.id.selectCl;
      ConstraintLayout selectCl = rootView.findViewById(id);
      if (selectCl == null) {
        break missingId;
      }

      id = R.id.select_title;
      TextView selectTitle = rootView.findViewById(id);
      if (selectTitle == null) {
        break missingId;
      }

      id = R.id.selectVp;
      ViewPager selectVp = rootView.findViewById(id);
      if (selectVp == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.study_content_title_actionbar;
      ConstraintLayout studyContentTitleActionbar = rootView.findViewById(id);
      if (studyContentTitleActionbar == null) {
        break missingId;
      }

      // rootView and searchFloatCl are passed as the same instance, and searchArea is the
      // already-built nested binding.
      return new StudyContentSearchFloatLayoutBinding((ConstraintLayout) rootView, cancelText,
          indicator, binding_searchArea, searchFloatCl, selectCl, selectTitle, selectVp, spaceLine,
          studyContentTitleActionbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
