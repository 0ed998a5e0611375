/*
 * Wraps the eye protection layout, whose root is the only view it exposes. bind does no id lookup
 * and only casts the root, so eyeProtection and getRoot return the same ConstraintLayout.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpEyeProtectionViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout eyeProtection;

  private VideoVpEyeProtectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout eyeProtection) {
    this.rootView = rootView;
    this.eyeProtection = eyeProtection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpEyeProtectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpEyeProtectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_vp_eye_protection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpEyeProtectionViewBinding bind(@NonNull View rootView) {
    // An explicit check gives a NullPointerException naming rootView even when a caller ignores
    // the annotation; with no child lookups, this is the only failure bind reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    ConstraintLayout eyeProtection = (ConstraintLayout) rootView;

    return new VideoVpEyeProtectionViewBinding((ConstraintLayout) rootView, eyeProtection);
  }
}
