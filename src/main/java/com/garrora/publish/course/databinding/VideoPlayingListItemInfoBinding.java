/*
 * Binds the video_playing_list_item_info layout, a row made of a ConstraintLayout root, an inner
 * background ConstraintLayout, top and bottom Space views, a status ImageView, a title TextView
 * and a libpag PAGView under playing_icon. bind checks all six children in a fixed order and only
 * then builds the holder, so a returned instance has every field set. Both inflate overloads
 * produce the root and hand it to bind.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

import org.libpag.PAGView;

public final class VideoPlayingListItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final Space bottomSpace;

  /**
   * Declared as PAGView, so the view under playing_icon must be a PAGView or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PAGView playingIcon;

  @NonNull
  public final ImageView statusImg;

  @NonNull
  public final TextView titleKey;

  @NonNull
  public final Space topSpace;

  private VideoPlayingListItemInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull Space bottomSpace,
      @NonNull PAGView playingIcon, @NonNull ImageView statusImg, @NonNull TextView titleKey,
      @NonNull Space topSpace) {
    this.rootView = rootView;
    this.background = background;
    this.bottomSpace = bottomSpace;
    this.playingIcon = playingIcon;
    this.statusImg = statusImg;
    this.titleKey = titleKey;
    this.topSpace = topSpace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingListItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingListItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned root equal to the row layout's root, which the
    // ConstraintLayout cast in bind relies on; the explicit addView then does any requested
    // attachment.
    View root = inflater.inflate(R.layout.video_playing_list_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingListItemInfoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run as background, bottomSpace, playing_icon, status_img, title_key, topSpace; if
    // both spacers are absent, the error names bottomSpace because it is checked first.
    missingId: {
      id = R.id.background;
      ConstraintLayout background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bottomSpace;
      Space bottomSpace = rootView.findViewById(id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.playing_icon;
      PAGView playingIcon = rootView.findViewById(id);
      if (playingIcon == null) {
        break missingId;
      }

      id = R.id.status_img;
      ImageView statusImg = rootView.findViewById(id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      id = R.id.topSpace;
      Space topSpace = rootView.findViewById(id);
      if (topSpace == null) {
        break missingId;
      }

      return new VideoPlayingListItemInfoBinding((ConstraintLayout) rootView, background,
          bottomSpace, playingIcon, statusImg, titleKey, topSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
