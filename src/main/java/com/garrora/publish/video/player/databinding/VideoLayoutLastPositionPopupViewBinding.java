/*
 * Binds the last-played-position popup layout, whose ConstraintLayout root doubles as the bubble
 * container and holds a tip title TextView. inflate passes the inflated root to bind. bind assigns
 * the root to ctlBubbleContainer, looks up the title by id, and throws naming that id if it is
 * absent.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoLayoutLastPositionPopupViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlBubbleContainer;

  @NonNull
  public final TextView tvLastPlayedPositionTipTitle;

  private VideoLayoutLastPositionPopupViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlBubbleContainer,
      @NonNull TextView tvLastPlayedPositionTipTitle) {
    this.rootView = rootView;
    this.ctlBubbleContainer = ctlBubbleContainer;
    this.tvLastPlayedPositionTipTitle = tvLastPlayedPositionTipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoLayoutLastPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoLayoutLastPositionPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_layout_last_position_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoLayoutLastPositionPopupViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The bubble container is the root itself, so this cast runs before any lookup and throws
      // ClassCastException if the root is not a ConstraintLayout; ctlBubbleContainer and getRoot
      // refer to one view.
      ConstraintLayout ctlBubbleContainer = (ConstraintLayout) rootView;

      id = R.id.tv_last_played_position_tip_title;
      TextView tvLastPlayedPositionTipTitle = rootView.findViewById(id);
      if (tvLastPlayedPositionTipTitle == null) {
        break missingId;
      }

      return new VideoLayoutLastPositionPopupViewBinding((ConstraintLayout) rootView,
          ctlBubbleContainer, tvLastPlayedPositionTipTitle);
    }
    // Reached only if the title lookup failed, so id is always the title's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
