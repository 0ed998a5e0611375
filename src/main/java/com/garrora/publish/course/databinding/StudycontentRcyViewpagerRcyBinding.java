/*
 * Holds a typed reference to the RecyclerView inside the layout studycontent_rcy_viewpager_rcy,
 * whose root is a ConstraintLayout. Both inflate methods inflate the layout and pass its root to
 * bind, which finds the RecyclerView by id and throws if it is absent.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class StudycontentRcyViewpagerRcyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView studyContentViewpagerRcy;

  private StudycontentRcyViewpagerRcyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView studyContentViewpagerRcy) {
    this.rootView = rootView;
    this.studyContentViewpagerRcy = studyContentViewpagerRcy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudycontentRcyViewpagerRcyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyViewpagerRcyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView below, so the
    // returned view is the layout root.
    View root = inflater.inflate(R.layout.studycontent_rcy_viewpager_rcy, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyViewpagerRcyBinding bind(@NonNull View rootView) {
    // With a single lookup, a break leaves id equal to R.id.study_content_viewpager_rcy.
    int id;
    missingId: {
      id = R.id.study_content_viewpager_rcy;
      // A view with this id that is not a RecyclerView throws ClassCastException rather than
      // reaching the missing-id path.
      RecyclerView studyContentViewpagerRcy = (RecyclerView) rootView.findViewById(id);
      if (studyContentViewpagerRcy == null) {
        break missingId;
      }

      // The root passed to bind must itself be a ConstraintLayout for this cast.
      return new StudycontentRcyViewpagerRcyBinding((ConstraintLayout) rootView,
          studyContentViewpagerRcy);
    }
    // Reached only when the RecyclerView is absent; getResourceName turns its id into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
