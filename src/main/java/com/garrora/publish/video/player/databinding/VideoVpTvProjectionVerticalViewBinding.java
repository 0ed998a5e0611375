/*
 * Binds the video_vp_tv_projection_vertical_view layout: a plain View and a Guideline inside a
 * ConstraintLayout root. Both inflate overloads inflate the layout and delegate to bind. bind
 * finds the two children, empty_view first, and throws naming the first one missing.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpTvProjectionVerticalViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final Guideline guideLine;

  private VideoVpTvProjectionVerticalViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyView, @NonNull Guideline guideLine) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guideLine = guideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpTvProjectionVerticalViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpTvProjectionVerticalViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point. Attaching is done by the explicit
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.video_vp_tv_projection_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpTvProjectionVerticalViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.empty_view;
      // Typed as View, so this lookup accepts whatever view class carries the id.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guide_line;
      // Reached only if empty_view was found. When both are absent, the message names empty_view.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, after both lookups have
      // passed.
      return new VideoVpTvProjectionVerticalViewBinding((ConstraintLayout) rootView, emptyView,
          guideLine);
    }
    // id is guaranteed to be set here, because every break follows an assignment of the id just
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
