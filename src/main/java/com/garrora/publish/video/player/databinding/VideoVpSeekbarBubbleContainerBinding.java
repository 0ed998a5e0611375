/*
 * Holds typed references to the seekbar bubble container layout: current time and max time texts,
 * a BookVpSeekBar and the container itself. inflate builds the tree and hands the root to bind.
 * bind looks up the two texts and the seek bar by id, in that order, and then uses the root as
 * seekbarContainer. A missing child makes bind throw with that child's resource name.
 * seekbarContainer and getRoot therefore return the same ConstraintLayout.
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
import com.garrora.publish.video.player.views.BookVpSeekBar;

public final class VideoVpSeekbarBubbleContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView controlViewBottomTimeCurrTv;

  @NonNull
  public final TextView controlViewBottomTimeMaxTv;

  @NonNull
  public final BookVpSeekBar seekbar;

  @NonNull
  public final ConstraintLayout seekbarContainer;

  private VideoVpSeekbarBubbleContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView controlViewBottomTimeCurrTv,
      @NonNull TextView controlViewBottomTimeMaxTv, @NonNull BookVpSeekBar seekbar,
      @NonNull ConstraintLayout seekbarContainer) {
    this.rootView = rootView;
    this.controlViewBottomTimeCurrTv = controlViewBottomTimeCurrTv;
    this.controlViewBottomTimeMaxTv = controlViewBottomTimeMaxTv;
    this.seekbar = seekbar;
    this.seekbarContainer = seekbarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpSeekbarBubbleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller attaches it where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpSeekbarBubbleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView so that the layout root is returned either way; a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.video_vp_seekbar_bubble_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpSeekbarBubbleContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The current time text is checked first, so it is reported ahead of any later missing view.
      id = R.id.control_view_bottom_time_curr_tv;
      TextView controlViewBottomTimeCurrTv = rootView.findViewById(id);
      if (controlViewBottomTimeCurrTv == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_time_max_tv;
      TextView controlViewBottomTimeMaxTv = rootView.findViewById(id);
      if (controlViewBottomTimeMaxTv == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The view with id seekbar must be a BookVpSeekBar; the assignment casts it, so a view of
      // another type throws ClassCastException.
      BookVpSeekBar seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      ConstraintLayout seekbarContainer = (ConstraintLayout) rootView;

      // rootView is passed twice: once as the binding root and once as seekbarContainer.
      return new VideoVpSeekbarBubbleContainerBinding((ConstraintLayout) rootView,
          controlViewBottomTimeCurrTv, controlViewBottomTimeMaxTv, seekbar, seekbarContainer);
    }
    // id names the lookup that broke out, for example ending in id/seekbar when only the seek bar
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
