/*
 * Holds direct references to the root and six child views of the episode panel row layout, so
 * callers can update them without searching the view tree again. Both inflate overloads inflate
 * that layout and pass the root to bind, which can also be called alone on a view inflated
 * elsewhere. bind resolves each child by id in a fixed order and builds the binding only when
 * every lookup succeeds; otherwise it throws an exception naming the first missing id. The root
 * must be a LinearLayout, and vItem is that same root object.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class IlrViewEpisodePanelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final ImageView ivSoundIcon;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final LinearLayout vItem;

  private IlrViewEpisodePanelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPlayIcon, @NonNull ImageView ivSoundIcon,
      @NonNull TextView tvDescription, @NonNull TextView tvPlayCount,
      @NonNull TextView tvVideoDuration, @NonNull LinearLayout vItem) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayIcon = ivPlayIcon;
    this.ivSoundIcon = ivSoundIcon;
    this.tvDescription = tvDescription;
    this.tvPlayCount = tvPlayCount;
    this.tvVideoDuration = tvVideoDuration;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IlrViewEpisodePanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IlrViewEpisodePanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root receives layout parameters generated for it, but attaching
    // is left to the addView below so that bind runs on the layout's own root and not on the
    // parent. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ilr_view_episode_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IlrViewEpisodePanelItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // On the first null lookup the break leaves the block with id still set to that view's id. For
    // example, if iv_play_icon is absent, the later ids are never searched and the message names
    // iv_play_icon.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = rootView.findViewById(id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.iv_sound_icon;
      ImageView ivSoundIcon = rootView.findViewById(id);
      if (ivSoundIcon == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      // vItem needs no lookup; this cast throws ClassCastException if the layout's root is not a
      // LinearLayout.
      LinearLayout vItem = (LinearLayout) rootView;

      return new IlrViewEpisodePanelItemBinding((LinearLayout) rootView, ivCover, ivPlayIcon,
          ivSoundIcon, tvDescription, tvPlayCount, tvVideoDuration, vItem);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
