/*
 * Binds the flutter_video_view layout, a LinearLayout root with one required FrameLayout child,
 * flVideoView. Both inflate overloads funnel into bind, which returns the binding or throws naming
 * flVideoView's id when that view is absent.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;

public final class FlutterVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideoView;

  private FlutterVideoViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideoView) {
    this.rootView = rootView;
    this.flVideoView = flVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlutterVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlutterVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flutter_video_view, parent, false);
    // The layout is inflated without attaching and added only here, so the root is added exactly
    // once and bind always receives the inflated root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlutterVideoViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.flVideoView;
      FrameLayout flVideoView = rootView.findViewById(id);
      if (flVideoView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind must receive the layout's top view; a root of a
      // different type fails here with ClassCastException.
      return new FlutterVideoViewBinding((LinearLayout) rootView, flVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
