/*
 * Gives typed access to R.layout.view_xxj_listplayer_more_guide, a ConstraintLayout root that
 * carries a Lottie animation view. bind treats the root itself as csCenterTip and looks up only
 * lottie_loading. It returns an instance when lottie_loading is found and otherwise throws with
 * that id's resource name.
 */
package com.garrora.bixin_base_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.bixin_base_player.R;

public final class ViewXxjListplayerMoreGuideBinding implements ViewBinding {
  /**
   * Same object as csCenterTip, because bind fills both from the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout csCenterTip;

  @NonNull
  public final LottieAnimationView lottieLoading;

  private ViewXxjListplayerMoreGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout csCenterTip, @NonNull LottieAnimationView lottieLoading) {
    this.rootView = rootView;
    this.csCenterTip = csCenterTip;
    this.lottieLoading = lottieLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXxjListplayerMoreGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXxjListplayerMoreGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching happens only through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_xxj_listplayer_more_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXxjListplayerMoreGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before the lookup, so a wrong root type throws ClassCastException before
      // lottie_loading is checked.
      ConstraintLayout csCenterTip = (ConstraintLayout) rootView;

      id = R.id.lottie_loading;
      LottieAnimationView lottieLoading = rootView.findViewById(id);
      if (lottieLoading == null) {
        break missingId;
      }

      return new ViewXxjListplayerMoreGuideBinding((ConstraintLayout) rootView, csCenterTip,
          lottieLoading);
    }
    // Only one lookup exists, so this message can only name lottie_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
