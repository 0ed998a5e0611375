/*
 * Wraps the hw_sacn_content layout, whose root must be a FrameLayout containing a ViewfinderView
 * with id zxing_viewfinderView. Either inflate overload builds the view tree and passes the root
 * to bind, which finds the child, stores it and returns the binding, or throws if the child is
 * absent.
 */
package com.garrora.publish.scancode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.scancode.R;
import com.garrora.publish.zxing.ViewfinderView;

public final class HwSacnContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewfinderView zxingViewfinderView;

  private HwSacnContentBinding(@NonNull FrameLayout rootView,
      @NonNull ViewfinderView zxingViewfinderView) {
    this.rootView = rootView;
    this.zxingViewfinderView = zxingViewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwSacnContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwSacnContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without
    // attaching the view, which is then added by hand; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hw_sacn_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwSacnContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id still holding the id that failed, so the
    // exception below can name it.
    missingId: {
      id = R.id.zxing_viewfinderView;
      ViewfinderView zxingViewfinderView = rootView.findViewById(id);
      if (zxingViewfinderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new HwSacnContentBinding((FrameLayout) rootView, zxingViewfinderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
