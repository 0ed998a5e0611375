/*
 * Wraps the layout studycontent_rcy_item_space, whose only referenced view is its ConstraintLayout
 * root, so no child is looked up. Both inflate methods inflate the layout and pass its root to
 * bind, which wraps it in a new instance.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class StudycontentRcyItemSpaceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private StudycontentRcyItemSpaceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StudycontentRcyItemSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudycontentRcyItemSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent for layout params only; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.studycontent_rcy_item_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StudycontentRcyItemSpaceBinding bind(@NonNull View rootView) {
    // With no child lookups, this is the one place a null root is rejected; a cast of null
    // succeeds in Java, so without it null would reach the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StudycontentRcyItemSpaceBinding((ConstraintLayout) rootView);
  }
}
