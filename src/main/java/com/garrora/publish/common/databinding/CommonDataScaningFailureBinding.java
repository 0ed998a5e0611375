/*
 * Gives typed access to the views of the common_data_scaning_failure layout: a LottieAnimationView
 * and a background view under a ConstraintLayout root. inflate creates the tree and passes it to
 * bind. bind looks up both views by ID and returns the object only when both exist, else throws.
 * The fields are assigned once in the private constructor, so bind is the only way to build one.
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

public final class CommonDataScaningFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final View commDataLoadingBgView;

  private CommonDataScaningFailureBinding(@NonNull ConstraintLayout rootView,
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
  public static CommonDataScaningFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDataScaningFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is done below by addView, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.common_data_scaning_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDataScaningFailureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // animation_view is searched first, so when both views are missing the exception names
    // animation_view; if the layout holds two views with one ID, the first one the tree search
    // meets is bound.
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

      return new CommonDataScaningFailureBinding((ConstraintLayout) rootView, animationView,
          commDataLoadingBgView);
    }
    // getResourceName turns the failed ID into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
