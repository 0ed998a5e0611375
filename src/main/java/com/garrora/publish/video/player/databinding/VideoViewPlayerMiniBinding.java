/*
 * Binds the compact player layout video_view_player_mini: a RelativeLayout root holding a mini
 * control view, the player, a seek thumb view and a plain View. The inflate overloads produce the
 * tree and call bind. bind resolves the four child ids in order, reuses the root as rlRoot, and
 * throws an exception naming the first id it cannot find.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.control.BookVpMiniControlView;
import com.garrora.publish.video.player.ui.BookVpVideoPlayer;
import com.garrora.publish.video.player.views.BookVpSeekThumbView;

public final class VideoViewPlayerMiniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BookVpMiniControlView controlView;

  @NonNull
  public final BookVpVideoPlayer imonkeyPlayer;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final BookVpSeekThumbView seekThumbView;

  /**
   * This is typed as a plain View, so callers get only View methods on it, such as setting a click
   * listener.
   */
  @NonNull
  public final View viewPlayerScreenClick;

  private VideoViewPlayerMiniBinding(@NonNull RelativeLayout rootView,
      @NonNull BookVpMiniControlView controlView, @NonNull BookVpVideoPlayer imonkeyPlayer,
      @NonNull RelativeLayout rlRoot, @NonNull BookVpSeekThumbView seekThumbView,
      @NonNull View viewPlayerScreenClick) {
    this.rootView = rootView;
    this.controlView = controlView;
    this.imonkeyPlayer = imonkeyPlayer;
    this.rlRoot = rlRoot;
    this.seekThumbView = seekThumbView;
    this.viewPlayerScreenClick = viewPlayerScreenClick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewPlayerMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewPlayerMiniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only; attachment is a separate addView call.
    View root = inflater.inflate(R.layout.video_view_player_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewPlayerMiniBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block with id set to the failing lookup, so no later lookup
    // runs. With controlView absent, for example, the exception names controlView and the player
    // is never looked up.
    missingId: {
      id = R.id.controlView;
      BookVpMiniControlView controlView = rootView.findViewById(id);
      if (controlView == null) {
        break missingId;
      }

      id = R.id.imonkeyPlayer;
      BookVpVideoPlayer imonkeyPlayer = rootView.findViewById(id);
      if (imonkeyPlayer == null) {
        break missingId;
      }

      // rlRoot and rootView are the same object; the cast fails with ClassCastException if the
      // root is another type.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.seekThumbView;
      BookVpSeekThumbView seekThumbView = rootView.findViewById(id);
      if (seekThumbView == null) {
        break missingId;
      }

      id = R.id.view_player_screen_click;
      View viewPlayerScreenClick = rootView.findViewById(id);
      if (viewPlayerScreenClick == null) {
        break missingId;
      }

      return new VideoViewPlayerMiniBinding((RelativeLayout) rootView, controlView, imonkeyPlayer,
          rlRoot, seekThumbView, viewPlayerScreenClick);
    }
    // getResourceName reports the id as package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
