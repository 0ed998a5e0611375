/*
 * Gives typed access to the single FrameLayout of the ssw_photo_frag layout: inflate builds the
 * view tree, bind wraps an existing root, and getRoot hands it back; the root and takePhotoLayout
 * are one and the same view.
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

public final class SswPhotoFragBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout takePhotoLayout;

  private SswPhotoFragBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout takePhotoLayout) {
    this.rootView = rootView;
    this.takePhotoLayout = takePhotoLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SswPhotoFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SswPhotoFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent without attaching
    // it; attaching is done by hand below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.ssw_photo_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SswPhotoFragBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting the root itself means a root that is not a FrameLayout fails here with
    // ClassCastException.
    FrameLayout takePhotoLayout = (FrameLayout) rootView;

    return new SswPhotoFragBinding((FrameLayout) rootView, takePhotoLayout);
  }
}
