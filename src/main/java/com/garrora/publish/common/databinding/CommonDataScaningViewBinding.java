/*
 * Gives typed access to the views of the common_data_scaning_view layout: a LottieAnimationView
 * and a background view under a ConstraintLayout root. Both inflate overloads funnel into bind,
 * which resolves the two views by ID. It returns a ready object or throws a NullPointerException
 * naming the missing ID. The root and both views are fixed at construction.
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

public final class CommonDataScaningViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View commDataLoadingBgView;

  private CommonDataScaningViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull View commDataLoadingBgView) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.commDataLoadingBgView = commDataLoadingBgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDataScaningViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataScaningViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while the attach is left to addView; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.common_data_scaning_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataScaningViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first missing view, leaving its ID in id for the message below.
    missingId: {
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

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new CommonDataScaningViewBinding((ConstraintLayout) rootView, animationView,
          commDataLoadingBgView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
