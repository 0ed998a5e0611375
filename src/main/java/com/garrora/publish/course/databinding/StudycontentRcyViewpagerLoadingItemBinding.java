/*
 * Holds a typed reference to the one child of the layout studycontent_rcy_viewpager_loading_item,
 * a MultipleStatusView from the common utils package, under a ConstraintLayout root. Both inflate
 * methods inflate the layout and pass its root to bind, which looks the child up and throws if it
 * is absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.course.R;

public final class StudycontentRcyViewpagerLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultipleStatusView studyContentLoading;

  private StudycontentRcyViewpagerLoadingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleStatusView studyContentLoading) {
    this.rootView = rootView;
    this.studyContentLoading = studyContentLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudycontentRcyViewpagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is done through addView below, so the method
    // returns the layout root.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager_loading_item, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerLoadingItemBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only be R.id.study_content_loading when the missing-id path
    // runs.
    int id;
    missingId: {
      id = R.id.study_content_loading;
      // A view with this id that is not a MultipleStatusView throws ClassCastException here.
      MultipleStatusView studyContentLoading = (MultipleStatusView) rootView.findViewById(id);
      if (studyContentLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new StudycontentRcyViewpagerLoadingItemBinding((ConstraintLayout) rootView,
          studyContentLoading);
    }
    // Reached only when study_content_loading is absent; the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
