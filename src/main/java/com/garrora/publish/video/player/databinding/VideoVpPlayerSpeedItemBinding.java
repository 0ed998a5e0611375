/*
 * Holds the single text view of a player speed item layout with its ConstraintLayout root. inflate
 * builds the item, and bind finds tvFullSpeedTv by id or throws naming that id.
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

public final class VideoVpPlayerSpeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFullSpeedTv;

  private VideoVpPlayerSpeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvFullSpeedTv) {
    this.rootView = rootView;
    this.tvFullSpeedTv = tvFullSpeedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpPlayerSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpPlayerSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params at this step; when attachToParent is true, the
    // addView call below needs it to be non-null.
    View root = inflater.inflate(R.layout.video_vp_player_speed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpPlayerSpeedItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Only one view is required, so any failure reports tv_full_speed_tv.
      id = R.id.tv_full_speed_tv;
      TextView tvFullSpeedTv = rootView.findViewById(id);
      if (tvFullSpeedTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise the cast throws ClassCastException.
      return new VideoVpPlayerSpeedItemBinding((ConstraintLayout) rootView, tvFullSpeedTv);
    }
    // Resolves the id from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
