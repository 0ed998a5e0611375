/*
 * Binds the photo screen layout, whose FrameLayout root is its single bound view, returned by
 * getRoot and also stored as flRoot. bind checks for null and casts, with no child lookups.
 */
package com.garrora.ssw.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.ssw.lib.R;

public final class SswPhotoActBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  private SswPhotoActBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot) {
    this.rootView = rootView;
    this.flRoot = flRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoActBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswPhotoActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ssw_photo_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswPhotoActBinding bind(@NonNull View rootView) {
    // Throws with the parameter name so a null root is reported before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Cast, not lookup: a root of any other type throws ClassCastException.
    FrameLayout flRoot = (FrameLayout) rootView;

    return new SswPhotoActBinding((FrameLayout) rootView, flRoot);
  }
}
