/*
 * Holds typed references to one row of a track selection list: a detail icon, an avatar image with
 * its background, the row background and the track name. inflate builds the row from its layout
 * and hands the root to bind. bind finds the three image views and the name text by id and fails
 * with the id of the first one missing. The root view also serves as trackBg, so trackBg and
 * getRoot return the same ConstraintLayout.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpCommonSelectTrackDialogItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailIcon;

  @NonNull
  public final ImageView trackAvatar;

  @NonNull
  public final ImageView trackAvatarBg;

  @NonNull
  public final ConstraintLayout trackBg;

  @NonNull
  public final TextView trackName;

  private VideoVpCommonSelectTrackDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailIcon, @NonNull ImageView trackAvatar,
      @NonNull ImageView trackAvatarBg, @NonNull ConstraintLayout trackBg,
      @NonNull TextView trackName) {
    this.rootView = rootView;
    this.detailIcon = detailIcon;
    this.trackAvatar = trackAvatar;
    this.trackAvatarBg = trackAvatarBg;
    this.trackBg = trackBg;
    this.trackName = trackName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonSelectTrackDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonSelectTrackDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated against parent for layout params but not attached; attachment happens
    // only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.video_vp_common_select_track_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonSelectTrackDialogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order: detail icon, avatar, avatar background, then name. A
    // layout missing both the avatar and the name reports only the avatar's id.
    missingId: {
      id = R.id.detail_icon;
      ImageView detailIcon = rootView.findViewById(id);
      if (detailIcon == null) {
        break missingId;
      }

      id = R.id.track_avatar;
      ImageView trackAvatar = rootView.findViewById(id);
      if (trackAvatar == null) {
        break missingId;
      }

      id = R.id.track_avatar_bg;
      ImageView trackAvatarBg = rootView.findViewById(id);
      if (trackAvatarBg == null) {
        break missingId;
      }

      // trackBg needs no lookup because it is the root itself; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the name lookup runs.
      ConstraintLayout trackBg = (ConstraintLayout) rootView;

      id = R.id.track_name;
      TextView trackName = rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      // rootView and trackBg are the same object, passed once as the root and once as the named
      // field.
      return new VideoVpCommonSelectTrackDialogItemBinding((ConstraintLayout) rootView, detailIcon,
          trackAvatar, trackAvatarBg, trackBg, trackName);
    }
    // id still holds the value assigned just before the failed lookup, so the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
