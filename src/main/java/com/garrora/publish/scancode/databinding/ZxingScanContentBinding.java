/*
 * Wraps the zxing_scan_content layout: a FrameLayout root with a CameraX PreviewView (id
 * previewView) and a ViewfinderView (id zxing_viewfinderView). inflate creates the tree and
 * delegates to bind, which resolves both children and keeps them as public fields. A binding is
 * only built once both are found; otherwise a NullPointerException reports the missing id.
 */
package com.garrora.publish.scancode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.scancode.R;
import com.garrora.publish.zxing.ViewfinderView;

public final class ZxingScanContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private ZxingScanContentBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZxingScanContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZxingScanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater. When attachToParent is true it is added with
    // addView below, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.zxing_scan_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZxingScanContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each lookup, so the first absent child is the one reported. previewView
    // is checked before zxing_viewfinderView.
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinderView;
      ViewfinderView zxingViewfinderView = rootView.findViewById(id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // The root is cast without checking, so a non-FrameLayout root ends in ClassCastException.
      return new ZxingScanContentBinding((FrameLayout) rootView, previewView, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
