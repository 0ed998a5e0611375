/*
 * Binds layout activity_loose_leaf, keeping its ConstraintLayout root, a nested scroll view, two
 * status views, a list, a back image, a title bar and a title text. inflate creates the tree
 * detached, adds it to the parent only when asked, and passes it to bind. bind checks seven ids in
 * order and throws a NullPointerException naming the first missing one. parentView is not looked
 * up but taken from the root itself, so it can never be reported missing.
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
import com.garrora.publish.course.R;

public final class ActivityLooseLeafBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nsv;

  /**
   * Always the same object as rootView, set by a cast in bind rather than by a lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ImageView studyContentBack;

  /**
   * One of two MultipleStatusView fields. They come from different ids,
   * study_content_float_multipleStatusView and study_content_multipleStatusView, so callers must
   * pick the right one.
   */
  @NonNull
  public final MultipleStatusView studyContentFloatMultipleStatusView;

  @NonNull
  public final RecyclerView studyContentInfoRcy;

  @NonNull
  public final MultipleStatusView studyContentMultipleStatusView;

  @NonNull
  public final ConstraintLayout studyContentTitleActionbar;

  @NonNull
  public final TextView title;

  private ActivityLooseLeafBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nsv, @NonNull ConstraintLayout parentView,
      @NonNull ImageView studyContentBack,
      @NonNull MultipleStatusView studyContentFloatMultipleStatusView,
      @NonNull RecyclerView studyContentInfoRcy,
      @NonNull MultipleStatusView studyContentMultipleStatusView,
      @NonNull ConstraintLayout studyContentTitleActionbar, @NonNull TextView title) {
    this.rootView = rootView;
    this.nsv = nsv;
    this.parentView = parentView;
    this.studyContentBack = studyContentBack;
    this.studyContentFloatMultipleStatusView = studyContentFloatMultipleStatusView;
    this.studyContentInfoRcy = studyContentInfoRcy;
    this.studyContentMultipleStatusView = studyContentMultipleStatusView;
    this.studyContentTitleActionbar = studyContentTitleActionbar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLooseLeafBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLooseLeafBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false and attached by hand below; a null parent with attachToParent true
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_loose_leaf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLooseLeafBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so after a break it still names the view that was not
    // found. If nsv is absent, the message gives the resource name of R.id.nsv.
    missingId: {
      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      // The root is cast rather than searched, so this throws a ClassCastException, not the
      // missing-view error, when the layout root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.study_content_back;
      ImageView studyContentBack = rootView.findViewById(id);
      if (studyContentBack == null) {
        break missingId;
      }

      id = R.id.study_content_float_multipleStatusView;
      MultipleStatusView studyContentFloatMultipleStatusView = rootView.findViewById(id);
      if (studyContentFloatMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_info_rcy;
      RecyclerView studyContentInfoRcy = rootView.findViewById(id);
      if (studyContentInfoRcy == null) {
        break missingId;
      }

      id = R.id.study_content_multipleStatusView;
      MultipleStatusView studyContentMultipleStatusView = rootView.findViewById(id);
      if (studyContentMultipleStatusView == null) {
        break missingId;
      }

      id = R.id.study_content_title_actionbar;
      ConstraintLayout studyContentTitleActionbar = rootView.findViewById(id);
      if (studyContentTitleActionbar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as parentView.
      return new ActivityLooseLeafBinding((ConstraintLayout) rootView, nsv, parentView,
          studyContentBack, studyContentFloatMultipleStatusView, studyContentInfoRcy,
          studyContentMultipleStatusView, studyContentTitleActionbar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
