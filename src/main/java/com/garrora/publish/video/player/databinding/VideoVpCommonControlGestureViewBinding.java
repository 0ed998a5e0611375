/*
 * Binds the video_vp_common_control_gesture_view layout, a ConstraintLayout holding four
 * LinearLayout groups, two progress bars, two images and three text views. It is built either by
 * inflate or by VideoViewPlayerBinding.bind, which passes it the root of the included overlay. In
 * both cases bind looks up the eleven ids in order and returns a holder only if each one exists. A
 * failure throws from here, which also interrupts the outer binding's bind. Fields are final and
 * set once.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;

public final class VideoVpCommonControlGestureViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a group container. Its progress bar and image are separate fields found by their own
   * ids, not through this group.
   */
  @NonNull
  public final LinearLayout brightNess;

  @NonNull
  public final ProgressBar brightNessProgressBar;

  @NonNull
  public final ImageView mBnProgressImg;

  @NonNull
  public final ImageView mVolumeProgressImg;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  /**
   * This is declared as a TextView, so the element with id videoPause must be a TextView or
   * subclass; otherwise the assignment from findViewById fails with ClassCastException.
   */
  @NonNull
  public final TextView videoPause;

  @NonNull
  public final LinearLayout videoPlayStatus;

  @NonNull
  public final LinearLayout videoSeekProgress;

  @NonNull
  public final LinearLayout volume;

  @NonNull
  public final ProgressBar volumeProgressBar;

  private VideoVpCommonControlGestureViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout brightNess, @NonNull ProgressBar brightNessProgressBar,
      @NonNull ImageView mBnProgressImg, @NonNull ImageView mVolumeProgressImg,
      @NonNull TextView tvDuration, @NonNull TextView tvProgress, @NonNull TextView videoPause,
      @NonNull LinearLayout videoPlayStatus, @NonNull LinearLayout videoSeekProgress,
      @NonNull LinearLayout volume, @NonNull ProgressBar volumeProgressBar) {
    this.rootView = rootView;
    this.brightNess = brightNess;
    this.brightNessProgressBar = brightNessProgressBar;
    this.mBnProgressImg = mBnProgressImg;
    this.mVolumeProgressImg = mVolumeProgressImg;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.videoPause = videoPause;
    this.videoPlayStatus = videoPlayStatus;
    this.videoSeekProgress = videoSeekProgress;
    this.volume = volume;
    this.volumeProgressBar = volumeProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonControlGestureViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, the caller places the returned root itself. With true, the root is
   * added to parent at once, so parent must then be non-null.
   */
  @NonNull
  public static VideoVpCommonControlGestureViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_vp_common_control_gesture_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlGestureViewBinding bind(@NonNull View rootView) {
    int id;
    // The block exits by break on the first null lookup, with id still set to that view. Reaching
    // the return means all eleven views were found.
    missingId: {
      id = R.id.brightNess;
      LinearLayout brightNess = rootView.findViewById(id);
      if (brightNess == null) {
        break missingId;
      }

      id = R.id.brightNessProgressBar;
      ProgressBar brightNessProgressBar = rootView.findViewById(id);
      if (brightNessProgressBar == null) {
        break missingId;
      }

      id = R.id.m_bn_progress_img;
      ImageView mBnProgressImg = rootView.findViewById(id);
      if (mBnProgressImg == null) {
        break missingId;
      }

      id = R.id.m_volume_progress_img;
      ImageView mVolumeProgressImg = rootView.findViewById(id);
      if (mVolumeProgressImg == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.videoPause;
      TextView videoPause = rootView.findViewById(id);
      if (videoPause == null) {
        break missingId;
      }

      id = R.id.videoPlayStatus;
      LinearLayout videoPlayStatus = rootView.findViewById(id);
      if (videoPlayStatus == null) {
        break missingId;
      }

      id = R.id.videoSeekProgress;
      LinearLayout videoSeekProgress = rootView.findViewById(id);
      if (videoSeekProgress == null) {
        break missingId;
      }

      id = R.id.volume;
      LinearLayout volume = rootView.findViewById(id);
      if (volume == null) {
        break missingId;
      }

      id = R.id.volumeProgressBar;
      ProgressBar volumeProgressBar = rootView.findViewById(id);
      if (volumeProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so an included tree whose root has another type
      // throws ClassCastException even after every lookup passes.
      return new VideoVpCommonControlGestureViewBinding((ConstraintLayout) rootView, brightNess,
          brightNessProgressBar, mBnProgressImg, mVolumeProgressImg, tvDuration, tvProgress,
          videoPause, videoPlayStatus, videoSeekProgress, volume, volumeProgressBar);
    }
    // Resources.getResourceName throws Resources.NotFoundException if the id is unknown to those
    // resources; otherwise it gives the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
