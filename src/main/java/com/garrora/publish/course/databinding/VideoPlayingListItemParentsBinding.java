/*
 * Binds the video_playing_list_item_parents layout: a ConstraintLayout root with a close
 * ImageView, a divider View and a title TextView. Besides its own inflate and bind entry points,
 * VideoPlayingListBinding calls bind on the view included under title, so this holder also serves
 * as that list's header.
 */
package com.garrora.publish.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.course.R;

public final class VideoPlayingListItemParentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View spaceLine;

  @NonNull
  public final TextView titleKey;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private VideoPlayingListItemParentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIcon, @NonNull View spaceLine, @NonNull TextView titleKey) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.spaceLine = spaceLine;
    this.titleKey = titleKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayingListItemParentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayingListItemParentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_playing_list_item_parents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayingListItemParentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_icon;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.spaceLine;
      View spaceLine = rootView.findViewById(id);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.title_key;
      TextView titleKey = rootView.findViewById(id);
      if (titleKey == null) {
        break missingId;
      }

      // When reached through VideoPlayingListBinding, rootView is the included title view, so that
      // view must itself be a ConstraintLayout.
      return new VideoPlayingListItemParentsBinding((ConstraintLayout) rootView, closeIcon,
          spaceLine, titleKey);
    }
    // Missing children surface here as errors naming close_icon, spaceLine or title_key, even when
    // the bind call came from the playing list holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
