/*
 * Binds the video_vp_speed_view layout, whose ConstraintLayout root is exposed twice: as the root
 * returned by getRoot and as controlSpeedCl. Inside that root it finds a RelativeLayout, a
 * RecyclerView and a TextView. The inflate overloads build the layout and delegate to bind. bind
 * checks the three children in order and throws, naming the first one it cannot find.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpSpeedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. bind takes it from the root by a cast, not by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout controlSpeedCl;

  @NonNull
  public final RelativeLayout controlSpeedListCl;

  @NonNull
  public final RecyclerView controlViewBottomSpeedListRv;

  @NonNull
  public final TextView speedText;

  private VideoVpSpeedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout controlSpeedCl, @NonNull RelativeLayout controlSpeedListCl,
      @NonNull RecyclerView controlViewBottomSpeedListRv, @NonNull TextView speedText) {
    this.rootView = rootView;
    this.controlSpeedCl = controlSpeedCl;
    this.controlSpeedListCl = controlSpeedListCl;
    this.controlViewBottomSpeedListRv = controlViewBottomSpeedListRv;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpSpeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so parent only supplies layout params. Attaching is done by
    // the addView call below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.video_vp_speed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpSpeedViewBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes before any id is assigned, so a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view message.
      ConstraintLayout controlSpeedCl = (ConstraintLayout) rootView;

      id = R.id.control_speed_list_cl;
      RelativeLayout controlSpeedListCl = rootView.findViewById(id);
      if (controlSpeedListCl == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_speed_list_rv;
      // The RecyclerView is returned exactly as found. Nothing here sets its adapter or layout
      // manager.
      RecyclerView controlViewBottomSpeedListRv = rootView.findViewById(id);
      if (controlViewBottomSpeedListRv == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = rootView.findViewById(id);
      if (speedText == null) {
        break missingId;
      }

      // The second cast repeats the first one on the same object, so both constructor arguments
      // end up the same view.
      return new VideoVpSpeedViewBinding((ConstraintLayout) rootView, controlSpeedCl,
          controlSpeedListCl, controlViewBottomSpeedListRv, speedText);
    }
    // Only a failed lookup of one of the three children can reach this point, so id is never left
    // unassigned here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
