/*
 * Wraps the video_player_float_layout layout so callers reach its FrameLayout child without their
 * own lookups. Either inflate overload creates the view tree and hands it to bind, which finds the
 * child by id and builds the holder. bind can also be called directly on a tree that already
 * exists.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoPlayerFloatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPlayerLayout;

  private VideoPlayerFloatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPlayerLayout) {
    this.rootView = rootView;
    this.flPlayerLayout = flPlayerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerFloatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerFloatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed without attaching so it can supply layout params. The view is added
    // afterwards only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_player_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerFloatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_player_layout;
      FrameLayout flPlayerLayout = rootView.findViewById(id);
      if (flPlayerLayout == null) {
        break missingId;
      }

      return new VideoPlayerFloatLayoutBinding((ConstraintLayout) rootView, flPlayerLayout);
    }
    // id still holds the lookup that failed, so the message names that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
