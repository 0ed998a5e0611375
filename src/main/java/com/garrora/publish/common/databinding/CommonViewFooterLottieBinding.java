/*
 * Binds the common_view_footer_lottie layout, a ConstraintLayout holding a LottieAnimationView at
 * lottie_area and a TextView at lottie_tv. inflate builds the tree and calls bind, which checks
 * both ids in order and throws a NullPointerException naming the first absent one, so an instance
 * always carries both views.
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

/**
 * Created only by bind; the references are final.
 */
public final class CommonViewFooterLottieBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare LottieAnimationView or a subclass at lottie_area, or the cast in bind
   * throws.
   */
  @NonNull
  public final LottieAnimationView lottieArea;

  @NonNull
  public final TextView lottieTv;

  private CommonViewFooterLottieBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieArea, @NonNull TextView lottieTv) {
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
  public static CommonViewFooterLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonViewFooterLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root, with parent only shaping its
    // LayoutParams; a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.common_view_footer_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewFooterLottieBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw, with id naming the failed lookup.
    missingId: {
      id = R.id.lottie_area;
      LottieAnimationView lottieArea = (LottieAnimationView) rootView.findViewById(id);
      if (lottieArea == null) {
        break missingId;
      }

      id = R.id.lottie_tv;
      TextView lottieTv = (TextView) rootView.findViewById(id);
      if (lottieTv == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new CommonViewFooterLottieBinding((ConstraintLayout) rootView, lottieArea, lottieTv);
    }
    // If only lottie_tv is absent, id holds R.id.lottie_tv and its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
