/*
 * Binds the common_data_loading_view layout to typed fields: a Lottie animation view and a
 * background view. The ConstraintLayout root is also exposed as commonLoadingView. Both inflate
 * methods end in bind, which searches for the two children in order and throws on the first one
 * that is missing.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;

public final class CommonDataLoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View commDataLoadingBgView;

  @NonNull
  public final ConstraintLayout commonLoadingView;

  /**
   * Only bind calls this, with rootView and commonLoadingView as the same object.
   */
  private CommonDataLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View commDataLoadingBgView,
      @NonNull ConstraintLayout commonLoadingView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.commDataLoadingBgView = commDataLoadingBgView;
    this.commonLoadingView = commonLoadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root comes back detached and has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens next when requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.common_data_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataLoadingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Here the children are searched before the root is cast, so a missing animation view is
      // reported even if the root has the wrong type.
      id = R.id.animation_view;
      LottieAnimationView animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.comm_data_loading_bg_view;
      View commDataLoadingBgView = rootView.findViewById(id);
      if (commDataLoadingBgView == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once both children are found.
      ConstraintLayout commonLoadingView = (ConstraintLayout) rootView;

      return new CommonDataLoadingViewBinding((ConstraintLayout) rootView, animationView,
          commDataLoadingBgView, commonLoadingView);
    }
    // Id is either R.id.animation_view or R.id.comm_data_loading_bg_view, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
