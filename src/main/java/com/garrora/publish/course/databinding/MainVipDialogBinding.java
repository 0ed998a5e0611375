/*
 * Binds the main_vip_dialog layout, whose only identified view is pagCL, to typed references for
 * that view and the ConstraintLayout root.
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

public final class MainVipDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout pagCL;

  private MainVipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pagCL) {
    this.rootView = rootView;
    this.pagCL = pagCL;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainVipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainVipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_vip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainVipDialogBinding bind(@NonNull View rootView) {
    // With a single lookup no labelled block is needed: a missing pagCL throws at once with its
    // resource name, and otherwise the root is cast to ConstraintLayout, throwing
    // ClassCastException if it is not one.
    int id = R.id.pagCL;
    ConstraintLayout pagCL = rootView.findViewById(id);
    if (pagCL == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MainVipDialogBinding((ConstraintLayout) rootView, pagCL);
  }
}
