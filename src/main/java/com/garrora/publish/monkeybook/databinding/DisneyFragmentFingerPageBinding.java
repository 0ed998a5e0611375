/*
 * Binds the finger page layout, exposing its root as fingerRoot together with a back image, two
 * guide images and a camera preview view. bind casts the root and looks up the four children by id
 * in a fixed order. It builds the binding only when all four exist; the first one missing is named
 * in a NullPointerException.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class DisneyFragmentFingerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout fingerRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuideH;

  @NonNull
  public final ImageView ivGuideV;

  /**
   * CameraX preview view found by the id previewView.
   */
  @NonNull
  public final PreviewView previewView;

  private DisneyFragmentFingerPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fingerRoot, @NonNull ImageView ivBack, @NonNull ImageView ivGuideH,
      @NonNull ImageView ivGuideV, @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.fingerRoot = fingerRoot;
    this.ivBack = ivBack;
    this.ivGuideH = ivGuideH;
    this.ivGuideV = ivGuideV;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisneyFragmentFingerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DisneyFragmentFingerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.disney_fragment_finger_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisneyFragmentFingerPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child lookup.
      ConstraintLayout fingerRoot = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_guide_h;
      ImageView ivGuideH = rootView.findViewById(id);
      if (ivGuideH == null) {
        break missingId;
      }

      id = R.id.iv_guide_v;
      ImageView ivGuideV = rootView.findViewById(id);
      if (ivGuideV == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      return new DisneyFragmentFingerPageBinding((ConstraintLayout) rootView, fingerRoot, ivBack,
          ivGuideH, ivGuideV, previewView);
    }
    // If iv_guide_h and previewView are both missing, the message names iv_guide_h, the earlier
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
