/*
 * Gives typed access to the course_activity_incentive_pag layout, whose ConstraintLayout root
 * holds one PAGView. Both inflate overloads create the view tree and pass it to bind. bind checks
 * the tree and builds the binding. The constructor is private, so every instance goes through
 * bind's checks.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

import org.libpag.PAGView;

public final class CourseActivityIncentivePagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking this view up by id.
   */
  @NonNull
  public final ConstraintLayout incentivePagParentView;

  @NonNull
  public final PAGView incentivePagView;

  private CourseActivityIncentivePagBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout incentivePagParentView, @NonNull PAGView incentivePagView) {
    this.rootView = rootView;
    this.incentivePagParentView = incentivePagParentView;
    this.incentivePagView = incentivePagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseActivityIncentivePagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseActivityIncentivePagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; attaching is done by hand
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.course_activity_incentive_pag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseActivityIncentivePagBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException instead of the missing-view message.
    ConstraintLayout incentivePagParentView = (ConstraintLayout) rootView;

    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.incentive_pagView;
      PAGView incentivePagView = rootView.findViewById(id);
      if (incentivePagView == null) {
        break missingId;
      }

      return new CourseActivityIncentivePagBinding((ConstraintLayout) rootView,
          incentivePagParentView, incentivePagView);
    }
    // id still holds the lookup that returned null, here R.id.incentive_pagView. getResourceName
    // turns it into a "package:id/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
