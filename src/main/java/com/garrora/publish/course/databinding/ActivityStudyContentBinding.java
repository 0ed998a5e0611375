/*
 * Gathers the views of the activity_study_content layout into one object, exposing each required
 * view as a final field and the top ConstraintLayout through getRoot. The inflate methods create
 * the tree and then pass it to bind, which callers may also call directly on a tree they inflated
 * themselves. bind looks up each id in order, wraps the two included search sections in their own
 * binding types and builds the instance only when all lookups succeed; otherwise it throws naming
 * the first missing id.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class ActivityStudyContentBinding implements ViewBinding {
  /**
   * Private root of the tree; getRoot returns it and parentView holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView floatPag;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Not a separate child: bind fills it with the root itself, so parentView and getRoot refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView searchIcon;

  /**
   * Binding of an included section rather than a view; bind builds it from the view carrying the
   * searchLayout id, and searchResultLayout is built likewise.
   */
  @NonNull
  public final StudyContentSearchFloatLayoutBinding searchLayout;

  @NonNull
  public final StudyContentSearchResultFloatLayoutBinding searchResultLayout;

  @NonNull
  public final ImageView studyContentBack;

  @NonNull
  public final MultipleStatusView studyContentFloatMultipleStatusView;

  @NonNull
  public final RecyclerView studyContentInfoRcy;

  @NonNull
  public final MultipleStatusView studyContentMultipleStatusView;

  @NonNull
  public final ConstraintLayout studyContentTitleActionbar;

  @NonNull
  public final ConstraintLayout teacherCl;

  @NonNull
  public final AppCompatImageView teacherCloseImg;

  @NonNull
  public final ImageView teacherIcon;

  /**
   * An animation view from the libpag library, required like the others; a view with this id of
   * any other class fails the cast in bind.
   */
  @NonNull
  public final PAGView teacherImg;

  @NonNull
  public final TextView teacherSign;

  @NonNull
  public final ConstraintLayout teacherText;

  @NonNull
  public final AppCompatTextView teacherTextValue;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView topRcy;

  /**
   * Reached only from bind, after every required view was found, so no field is ever null.
   */
  private ActivityStudyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView floatPag, @NonNull NestedScrollView nsv,
      @NonNull ConstraintLayout parentView, @NonNull ImageView searchIcon,
      @NonNull StudyContentSearchFloatLayoutBinding searchLayout,
      @NonNull StudyContentSearchResultFloatLayoutBinding searchResultLayout,
      @NonNull ImageView studyContentBack,
      @NonNull MultipleStatusView studyContentFloatMultipleStatusView,
      @NonNull RecyclerView studyContentInfoRcy,
      @NonNull MultipleStatusView studyContentMultipleStatusView,
      @NonNull ConstraintLayout studyContentTitleActionbar,
      @NonNull ConstraintLayout teacherCl, @NonNull AppCompatImageView teacherCloseImg,
      @NonNull ImageView teacherIcon, @NonNull PAGView teacherImg, @NonNull TextView teacherSign,
      @NonNull ConstraintLayout teacherText, @NonNull AppCompatTextView teacherTextValue,
      @NonNull TextView title, @NonNull RecyclerView topRcy) {
    this.rootView = rootView;
    this.floatPag = floatPag;
    this.nsv = nsv;
    this.parentView = parentView;
    this.searchIcon = searchIcon;
    this.searchLayout = searchLayout;
    this.searchResultLayout = searchResultLayout;
    this.studyContentBack = studyContentBack;
    this.studyContentFloatMultipleStatusView = studyContentFloatMultipleStatusView;
    this.studyContentInfoRcy = studyContentInfoRcy;
    this.studyContentMultipleStatusView = studyContentMultipleStatusView;
    this.studyContentTitleActionbar = studyContentTitleActionbar;
    this.teacherCl = teacherCl;
    this.teacherCloseImg = teacherCloseImg;
    this.teacherIcon = teacherIcon;
    this.teacherImg = teacherImg;
    this.teacherSign = teacherSign;
    this.teacherText = teacherText;
    this.teacherTextValue = teacherTextValue;
    this.title = title;
    this.topRcy = topRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, since it would then return the parent, while bind
    // must receive the layout's own root.
    View root = inflater.inflate(R.layout.activity_study_content, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's top ConstraintLayout; passing a child or another class leads to
   * a thrown exception at a lookup or a cast.
   */
  @NonNull
  public static ActivityStudyContentBinding bind(@NonNull View rootView) {
    // Records which id is being searched, so the error path can name the one that failed.
    int id;
    // Each failed lookup breaks out of this block to the error path below, skipping the
    // constructor call.
    missingId: {
      id = R.id.float_pag;
      ImageView floatPag = (ImageView) rootView.findViewById(id);
      if (floatPag == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = (NestedScrollView) rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      // Needs no lookup and no null check because it is the root itself, so id is not updated
      // here; a root of another class throws ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.searchIcon;
      ImageView searchIcon = (ImageView) rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      View searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }
      // The included view is found first and then wrapped, because its binding is built from the
      // view that carries the include's id.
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

      // The teacher views that follow are all required, so a layout variant without them makes
      // bind throw.
      id = R.id.teacherCl;
      ConstraintLayout teacherCl = (ConstraintLayout) rootView.findViewById(id);
      if (teacherCl == null) {
        break missingId;
      }

      id = R.id.teacherCloseImg;
      AppCompatImageView teacherCloseImg = (AppCompatImageView) rootView.findViewById(id);
      if (teacherCloseImg == null) {
        break missingId;
      }

      id = R.id.teacherIcon;
      ImageView teacherIcon = (ImageView) rootView.findViewById(id);
      if (teacherIcon == null) {
        break missingId;
      }

      id = R.id.teacherImg;
      PAGView teacherImg = (PAGView) rootView.findViewById(id);
      if (teacherImg == null) {
        break missingId;
      }

      id = R.id.teacherSign;
      TextView teacherSign = (TextView) rootView.findViewById(id);
      if (teacherSign == null) {
        break missingId;
      }

      id = R.id.teacher_text;
      ConstraintLayout teacherText = (ConstraintLayout) rootView.findViewById(id);
      if (teacherText == null) {
        break missingId;
      }

      id = R.id.teacherTextValue;
      AppCompatTextView teacherTextValue = (AppCompatTextView) rootView.findViewById(id);
      if (teacherTextValue == null) {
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

      return new ActivityStudyContentBinding((ConstraintLayout) rootView, floatPag, nsv, parentView,
          searchIcon, binding_searchLayout, binding_searchResultLayout, studyContentBack,
          studyContentFloatMultipleStatusView, studyContentInfoRcy, studyContentMultipleStatusView,
          studyContentTitleActionbar, teacherCl, teacherCloseImg, teacherIcon, teacherImg,
          teacherSign, teacherText, teacherTextValue, title, topRcy);
    }
    // Converts the id of the first missing view into its resource name, for example ending in
    // id/teacherSign, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so a caller gets either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
