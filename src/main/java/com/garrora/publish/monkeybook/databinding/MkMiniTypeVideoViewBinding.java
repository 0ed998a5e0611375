/*
 * Binds the mk_mini_type_video_view layout: a RelativeLayout root holding a VideoView and an
 * ImageView backdrop. inflate builds the tree, optionally attaches it, and passes the root to
 * bind. bind looks up the video view and then the background image, and throws naming the first
 * one missing. Both fields are set on any instance returned.
 */
package com.garrora.publish.monkeybook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.monkeybook.R;

public final class MkMiniTypeVideoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ImageView videoViewBg;

  private MkMiniTypeVideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoView videoView, @NonNull ImageView videoViewBg) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.videoViewBg = videoViewBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MkMiniTypeVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached; the caller must add getRoot to a hierarchy before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MkMiniTypeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root afterwards if the flag is
    // true.
    View root = inflater.inflate(R.layout.mk_mini_type_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MkMiniTypeVideoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The video view is checked first, so when both are absent the message names video_view.
      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.video_view_bg;
      ImageView videoViewBg = rootView.findViewById(id);
      if (videoViewBg == null) {
        break missingId;
      }

      // The cast raises ClassCastException if the root is not a RelativeLayout.
      return new MkMiniTypeVideoViewBinding((RelativeLayout) rootView, videoView, videoViewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
