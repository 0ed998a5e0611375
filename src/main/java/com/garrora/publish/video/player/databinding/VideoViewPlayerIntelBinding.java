/*
 * Binds the video_view_player_intel layout, a ConstraintLayout whose player, gesture and tips
 * views are looked up by id. inflate builds the tree and delegates to bind. bind checks the three
 * ids in order and either returns a holder with all three or throws for the first one that is
 * absent.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.views.BookVpTipsView;
import com.garrora.publish.video.player.views.GestureView;

public final class VideoViewPlayerIntelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpVideoPlayer imonkeyPlayer;

  @NonNull
  public final GestureView playerGestureview;

  @NonNull
  public final BookVpTipsView tipsview;

  private VideoViewPlayerIntelBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpVideoPlayer imonkeyPlayer, @NonNull GestureView playerGestureview,
      @NonNull BookVpTipsView tipsview) {
    this.rootView = rootView;
    this.imonkeyPlayer = imonkeyPlayer;
    this.playerGestureview = playerGestureview;
    this.tipsview = tipsview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewPlayerIntelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so inflation can derive layout params. The view is added to it
   * separately, and only when attachToParent is true.
   */
  @NonNull
  public static VideoViewPlayerIntelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_view_player_intel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewPlayerIntelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById matches the root itself or any descendant and returns the first match found,
      // so a duplicated id resolves to that first view.
      id = R.id.imonkeyPlayer;
      BookVpVideoPlayer imonkeyPlayer = rootView.findViewById(id);
      if (imonkeyPlayer == null) {
        break missingId;
      }

      id = R.id.player_gestureview;
      GestureView playerGestureview = rootView.findViewById(id);
      if (playerGestureview == null) {
        break missingId;
      }

      id = R.id.tipsview;
      BookVpTipsView tipsview = rootView.findViewById(id);
      if (tipsview == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other type
      // raises ClassCastException here.
      return new VideoViewPlayerIntelBinding((ConstraintLayout) rootView, imonkeyPlayer,
          playerGestureview, tipsview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
