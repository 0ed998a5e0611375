/*
 * Binds the player layout, a RelativeLayout root holding a texture view container, a cover image,
 * a cover play image and a BookVpTextureViewNew. inflate inflates it and passes the root to bind,
 * which finds the four children by id, reuses the root as rlRoot, and throws naming the first
 * missing id. Callers reach the texture view and cover images through the final fields.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.widget.BookVpTextureViewNew;

public final class VideoBookVpPlayerIjkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTextureview;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCoverPlay;

  @NonNull
  public final BookVpTextureViewNew playerIMonkeyTextureView;

  /**
   * Same object as the root returned by getRoot; bind assigns the cast root here.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private VideoBookVpPlayerIjkBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTextureview, @NonNull ImageView ivCover, @NonNull ImageView ivCoverPlay,
      @NonNull BookVpTextureViewNew playerIMonkeyTextureView, @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.flTextureview = flTextureview;
    this.ivCover = ivCover;
    this.ivCoverPlay = ivCoverPlay;
    this.playerIMonkeyTextureView = playerIMonkeyTextureView;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBookVpPlayerIjkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBookVpPlayerIjkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that bind gets this layout's root; the addView below performs the
    // attachment when requested.
    View root = inflater.inflate(R.layout.video_book_vp_player_ijk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBookVpPlayerIjkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_textureview;
      FrameLayout flTextureview = rootView.findViewById(id);
      if (flTextureview == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_cover_play;
      ImageView ivCoverPlay = rootView.findViewById(id);
      if (ivCoverPlay == null) {
        break missingId;
      }

      id = R.id.player_iMonkeyTextureView;
      // The assignment casts to BookVpTextureViewNew, so the view under this id must be that class
      // or a subclass.
      BookVpTextureViewNew playerIMonkeyTextureView = rootView.findViewById(id);
      if (playerIMonkeyTextureView == null) {
        break missingId;
      }

      // No lookup for rlRoot; the cast throws ClassCastException if the layout root is not a
      // RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new VideoBookVpPlayerIjkBinding((RelativeLayout) rootView, flTextureview, ivCover,
          ivCoverPlay, playerIMonkeyTextureView, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
