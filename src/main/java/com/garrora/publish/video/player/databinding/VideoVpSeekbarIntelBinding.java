/*
 * Holds typed references to the children of the video_vp_seekbar_intel layout: a
 * BookVpIntelSeekBar, three AppCompatTextViews and a plain click-region View under a
 * ConstraintLayout root. Both inflate overloads inflate that layout and end in bind, and bind can
 * also be called on a root inflated elsewhere. bind looks each child up once and passes the
 * results to the private constructor, so later field reads need no view lookups. A root lacking
 * any of the five ids fails inside bind, so no instance is ever built with a null field.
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

public final class VideoVpSeekbarIntelBinding implements ViewBinding {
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

  private VideoVpSeekbarIntelBinding(@NonNull ConstraintLayout rootView,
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
  public static VideoVpSeekbarIntelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent until some caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpSeekbarIntelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when attachToParent is true lets the inflater use parent only to build
    // the root's layout params. Attaching is left to the addView below, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.video_vp_seekbar_intel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpSeekbarIntelBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.seekbar_progress;
      // findViewById checks the root itself as well as its descendants, so a root carrying this id
      // would also satisfy the lookup.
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

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even after
      // all five children were found.
      return new VideoVpSeekbarIntelBinding((ConstraintLayout) rootView, seekbarProgress,
          tvCurrentTime, tvTotalTime, tvVideoName, viewClickRegion);
    }
    // Reached only through a break. If seekbar_progress is found but tv_current_time is not, id
    // still holds tv_current_time, the message names it, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
