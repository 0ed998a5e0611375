/*
 * Binds the leap_three_star layout: a FrameLayout root with three ImageViews for the stars.
 * inflate builds the view and delegates to bind. bind looks up the three stars by ID and throws a
 * NullPointerException naming the first one absent. viewStatus is not looked up but set to the
 * root itself.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class LeapThreeStarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  /**
   * Refers to the same FrameLayout as getRoot, because bind assigns the root to it rather than
   * searching by ID.
   */
  @NonNull
  public final FrameLayout viewStatus;

  private LeapThreeStarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivStar1,
      @NonNull ImageView ivStar2, @NonNull ImageView ivStar3, @NonNull FrameLayout viewStatus) {
    this.rootView = rootView;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeapThreeStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeapThreeStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.leap_three_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeapThreeStarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Stars are checked in the order 1, 2, 3. If both iv_star_2 and iv_star_3 are absent, only
    // iv_star_2 is reported.
    missingId: {
      id = R.id.iv_star_1;
      ImageView ivStar1 = rootView.findViewById(id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star_2;
      ImageView ivStar2 = rootView.findViewById(id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star_3;
      ImageView ivStar3 = rootView.findViewById(id);
      if (ivStar3 == null) {
        break missingId;
      }

      // No lookup can fail here. The cast throws ClassCastException if the root is not a
      // FrameLayout, before the identical cast in the return.
      FrameLayout viewStatus = (FrameLayout) rootView;

      return new LeapThreeStarBinding((FrameLayout) rootView, ivStar1, ivStar2, ivStar3,
          viewStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
