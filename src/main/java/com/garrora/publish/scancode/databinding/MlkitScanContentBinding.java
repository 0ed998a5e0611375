/*
 * Wraps the mlkit_scan_content layout: a FrameLayout root holding a GraphicOverlay, a CameraX
 * PreviewView and a ViewfinderView. inflate builds the view tree and hands its root to bind, which
 * looks up the three children by id and keeps them as public fields. A binding exists only when
 * all three children are found; otherwise bind throws NullPointerException naming the first
 * missing id.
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

import com.garrora.publish.mlkit.graphic.GraphicOverlay;
import com.garrora.publish.scancode.R;
import com.garrora.publish.zxing.ViewfinderView;

public final class MlkitScanContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private MlkitScanContentBinding(@NonNull FrameLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull PreviewView previewView,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.previewView = previewView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlkitScanContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlkitScanContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so parent only supplies layout parameters here; it
    // must be non-null when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.mlkit_scan_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlkitScanContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order (graphic_overlay, preview_view, zxing_viewfinderView), and id
    // is set before each search. After a break, id names the view that failed. For example, if
    // both preview_view and the viewfinder are absent, only preview_view is reported.
    missingId: {
      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = rootView.findViewById(id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.zxing_viewfinderView;
      ViewfinderView zxingViewfinderView = rootView.findViewById(id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // Throws ClassCastException rather than NullPointerException when the root is not a
      // FrameLayout.
      return new MlkitScanContentBinding((FrameLayout) rootView, graphicOverlay, previewView,
          zxingViewfinderView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
