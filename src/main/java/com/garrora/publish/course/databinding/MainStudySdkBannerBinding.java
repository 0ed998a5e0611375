/*
 * Holds a typed reference to the single Banner child of the main_study_sdk_banner layout. inflate
 * passes the inflated root to bind. bind either finds the banner by id or throws a
 * NullPointerException naming sdk_banner.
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
import com.youth.banner.Banner;

public final class MainStudySdkBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner sdkBanner;

  private MainStudySdkBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Banner sdkBanner) {
    this.rootView = rootView;
    this.sdkBanner = sdkBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainStudySdkBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainStudySdkBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.main_study_sdk_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainStudySdkBannerBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id the error path can report is sdk_banner.
    missingId: {
      id = R.id.sdk_banner;
      Banner sdkBanner = rootView.findViewById(id);
      if (sdkBanner == null) {
        break missingId;
      }

      // The root is cast without a check, so a root of another type throws ClassCastException.
      return new MainStudySdkBannerBinding((ConstraintLayout) rootView, sdkBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
