/*
 * Binds the video_vp_seekbar_intel_one layout. It expects the same five child ids and view types
 * as VideoVpSeekbarIntelBinding, but inflates a different layout resource. Callers inflate through
 * either inflate overload, which hands the new root to bind, or call bind on a root they already
 * have. bind finds every child once, in a fixed order, and either returns an instance holding all
 * of them or throws naming the first absent id. After construction the fields never change, so
 * they keep pointing at the views found during bind.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpIntelSeekBar;

public final class VideoVpSeekbarIntelOneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpIntelSeekBar seekbarProgress;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  @NonNull
  public final AppCompatTextView tvVideoName;

  @NonNull
  public final View viewClickRegion;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only once every child
   * is non-null.
   */
  private VideoVpSeekbarIntelOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpIntelSeekBar seekbarProgress, @NonNull AppCompatTextView tvCurrentTime,
      @NonNull AppCompatTextView tvTotalTime, @NonNull AppCompatTextView tvVideoName,
      @NonNull View viewClickRegion) {
    this.rootView = rootView;
    this.seekbarProgress = seekbarProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTotalTime = tvTotalTime;
    this.tvVideoName = tvVideoName;
    this.viewClickRegion = viewClickRegion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpSeekbarIntelOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpSeekbarIntelOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching. When attachToParent is true, the explicit
    // addView that follows does the attaching instead and fails on a null parent.
    View root = inflater.inflate(R.layout.video_vp_seekbar_intel_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpSeekbarIntelOneBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a break leaves id naming the view that was not
      // found.
      id = R.id.seekbar_progress;
      BookVpIntelSeekBar seekbarProgress = rootView.findViewById(id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      AppCompatTextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_video_name;
      AppCompatTextView tvVideoName = rootView.findViewById(id);
      if (tvVideoName == null) {
        break missingId;
      }

      id = R.id.view_click_region;
      View viewClickRegion = rootView.findViewById(id);
      if (viewClickRegion == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, whatever the children
      // are.
      return new VideoVpSeekbarIntelOneBinding((ConstraintLayout) rootView, seekbarProgress,
          tvCurrentTime, tvTotalTime, tvVideoName, viewClickRegion);
    }
    // getResourceName turns the numeric id into its resource name, so the message reads as a
    // layout id, for example the one for view_click_region when only that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
