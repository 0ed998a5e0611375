/*
 * Wraps the inflated common_view_lottie layout and exposes its animation view and text view as
 * final fields, each resolved once by id. Callers either use one of the two inflate overloads,
 * which both end in bind, or pass an already inflated tree to bind directly. bind fails fast if
 * any required child is absent.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.publish.common.R;

public final class CommonViewLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieArea;

  @NonNull
  public final TextView lottieTv;

  private CommonViewLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieArea, @NonNull TextView lottieTv) {
    // All three references are captured here once, so they keep pointing at the same view objects
    // even if the hierarchy is later changed.
    this.rootView = rootView;
    this.lottieArea = lottieArea;
    this.lottieTv = lottieTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent is only used to resolve layout params, and
    // adding happens afterward, so passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.common_view_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewLottieBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.lottie_area;
      LottieAnimationView lottieArea = rootView.findViewById(id);
      if (lottieArea == null) {
        break missingId;
      }

      id = R.id.lottie_tv;
      TextView lottieTv = rootView.findViewById(id);
      if (lottieTv == null) {
        break missingId;
      }

      return new CommonViewLottieBinding((ConstraintLayout) rootView, lottieArea, lottieTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
