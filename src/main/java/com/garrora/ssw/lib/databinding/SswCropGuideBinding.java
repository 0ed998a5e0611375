/*
 * Binds the crop guide layout, a RelativeLayout root holding a Lottie animation view and a tip
 * label. Inflation passes the root to bind, which finds the two children by id, the animation
 * first, and throws naming the first one absent.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.ssw.lib.R;

public final class SswCropGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView ivGuide;

  @NonNull
  public final TextView tvTip;

  /**
   * Private so instances only come from bind, after both views are confirmed present.
   */
  private SswCropGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView ivGuide, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivGuide = ivGuide;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswCropGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswCropGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only informs layout params; attachToParent true adds the root and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.ssw_crop_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswCropGuideBinding bind(@NonNull View rootView) {
    // Each missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.iv_guide;
      LottieAnimationView ivGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivGuide == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException at
      // this step even though both children were found.
      return new SswCropGuideBinding((RelativeLayout) rootView, ivGuide, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
