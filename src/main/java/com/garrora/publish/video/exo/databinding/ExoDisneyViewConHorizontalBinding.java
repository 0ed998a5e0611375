/*
 * Gives typed, non-null references to the views of the layout inflated below. inflate inflates
 * that layout, optionally attaches it, and hands the root to bind. bind finds each required child
 * by id and passes them to the private constructor. It requires fewer views than
 * ExoCustomAuViewConHorizontalBinding, lacking for example controlLayout, line, rightBg and
 * rippleView, and no public field exposes the root. Any missing id aborts binding with a
 * NullPointerException naming that id.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.ui.BookAuSeekBar;

public final class ExoDisneyViewConHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioListIv;

  @NonNull
  public final TextView audioVerticalDebugTv;

  @NonNull
  public final ImageView audioVerticalItemBackIv;

  @NonNull
  public final ImageView audioVerticalItemForwardIv;

  @NonNull
  public final ImageView audioVerticalLoadingIv;

  @NonNull
  public final ImageView audioVerticalLoopIv;

  @NonNull
  public final TextView audioVerticalNameTv;

  @NonNull
  public final ImageView audioVerticalPlayIv;

  @NonNull
  public final ImageView audioVerticalSecond15BackIv;

  @NonNull
  public final ImageView audioVerticalSecond15ForwardIv;

  /**
   * Declared as BookAuSeekBar, so the view found under audio_vertical_seekbar must be of that
   * class or bind throws a ClassCastException.
   */
  @NonNull
  public final BookAuSeekBar audioVerticalSeekbar;

  @NonNull
  public final ImageView audioVerticalSpeedIv;

  @NonNull
  public final Guideline centerGideline;

  @NonNull
  public final TextView exoTestTimeDurationTv;

  @NonNull
  public final TextView exoTestTimePositionTv;

  @NonNull
  public final ImageView iconArm;

  @NonNull
  public final ImageView iconBg;

  @NonNull
  public final ImageView surface;

  /**
   * Declared as plain View, so a view of any class under topLineView passes the lookup.
   */
  @NonNull
  public final View topLineView;

  /**
   * Private: instances come only from bind, which checks every argument for null before calling
   * this.
   */
  private ExoDisneyViewConHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioListIv, @NonNull TextView audioVerticalDebugTv,
      @NonNull ImageView audioVerticalItemBackIv, @NonNull ImageView audioVerticalItemForwardIv,
      @NonNull ImageView audioVerticalLoadingIv, @NonNull ImageView audioVerticalLoopIv,
      @NonNull TextView audioVerticalNameTv, @NonNull ImageView audioVerticalPlayIv,
      @NonNull ImageView audioVerticalSecond15BackIv,
      @NonNull ImageView audioVerticalSecond15ForwardIv, @NonNull BookAuSeekBar audioVerticalSeekbar,
      @NonNull ImageView audioVerticalSpeedIv, @NonNull Guideline centerGideline,
      @NonNull TextView exoTestTimeDurationTv, @NonNull TextView exoTestTimePositionTv,
      @NonNull ImageView iconArm, @NonNull ImageView iconBg, @NonNull ImageView surface,
      @NonNull View topLineView) {
    this.rootView = rootView;
    this.audioListIv = audioListIv;
    this.audioVerticalDebugTv = audioVerticalDebugTv;
    this.audioVerticalItemBackIv = audioVerticalItemBackIv;
    this.audioVerticalItemForwardIv = audioVerticalItemForwardIv;
    this.audioVerticalLoadingIv = audioVerticalLoadingIv;
    this.audioVerticalLoopIv = audioVerticalLoopIv;
    this.audioVerticalNameTv = audioVerticalNameTv;
    this.audioVerticalPlayIv = audioVerticalPlayIv;
    this.audioVerticalSecond15BackIv = audioVerticalSecond15BackIv;
    this.audioVerticalSecond15ForwardIv = audioVerticalSecond15ForwardIv;
    this.audioVerticalSeekbar = audioVerticalSeekbar;
    this.audioVerticalSpeedIv = audioVerticalSpeedIv;
    this.centerGideline = centerGideline;
    this.exoTestTimeDurationTv = exoTestTimeDurationTv;
    this.exoTestTimePositionTv = exoTestTimePositionTv;
    this.iconArm = iconArm;
    this.iconBg = iconBg;
    this.surface = surface;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root bind was given; it is attached to a parent only if the three-argument
    // inflate did so.
    return rootView;
  }

  @NonNull
  public static ExoDisneyViewConHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any parent at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoDisneyViewConHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.exo_disney_view_con_horizontal, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoDisneyViewConHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before calling findViewById and breaks on null, so after a break id
    // names the first missing view in this order; reaching the end of the block means all views
    // were found.
    missingId: {
      id = R.id.audio_list_iv;
      // The assignment casts the found view to ImageView, so a view of another class under this id
      // throws a ClassCastException instead of the missing-id error.
      ImageView audioListIv = rootView.findViewById(id);
      if (audioListIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_debug_tv;
      TextView audioVerticalDebugTv = rootView.findViewById(id);
      if (audioVerticalDebugTv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_item_back_iv;
      ImageView audioVerticalItemBackIv = rootView.findViewById(id);
      if (audioVerticalItemBackIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_item_forward_iv;
      ImageView audioVerticalItemForwardIv = rootView.findViewById(id);
      if (audioVerticalItemForwardIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_loading_iv;
      ImageView audioVerticalLoadingIv = rootView.findViewById(id);
      if (audioVerticalLoadingIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_loop_iv;
      ImageView audioVerticalLoopIv = rootView.findViewById(id);
      if (audioVerticalLoopIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_name_tv;
      TextView audioVerticalNameTv = rootView.findViewById(id);
      if (audioVerticalNameTv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_play_iv;
      ImageView audioVerticalPlayIv = rootView.findViewById(id);
      if (audioVerticalPlayIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_second_15_back_iv;
      ImageView audioVerticalSecond15BackIv = rootView.findViewById(id);
      if (audioVerticalSecond15BackIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_second_15_forward_iv;
      ImageView audioVerticalSecond15ForwardIv = rootView.findViewById(id);
      if (audioVerticalSecond15ForwardIv == null) {
        break missingId;
      }

      id = R.id.audio_vertical_seekbar;
      BookAuSeekBar audioVerticalSeekbar = rootView.findViewById(id);
      if (audioVerticalSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_vertical_speed_iv;
      ImageView audioVerticalSpeedIv = rootView.findViewById(id);
      if (audioVerticalSpeedIv == null) {
        break missingId;
      }

      id = R.id.centerGideline;
      Guideline centerGideline = rootView.findViewById(id);
      if (centerGideline == null) {
        break missingId;
      }

      id = R.id.exo_test_time_duration_tv;
      TextView exoTestTimeDurationTv = rootView.findViewById(id);
      if (exoTestTimeDurationTv == null) {
        break missingId;
      }

      id = R.id.exo_test_time_position_tv;
      TextView exoTestTimePositionTv = rootView.findViewById(id);
      if (exoTestTimePositionTv == null) {
        break missingId;
      }

      id = R.id.icon_arm;
      ImageView iconArm = rootView.findViewById(id);
      if (iconArm == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      ImageView iconBg = rootView.findViewById(id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.surface;
      ImageView surface = rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = rootView.findViewById(id);
      if (topLineView == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast requires the root to be a ConstraintLayout
      // and otherwise throws a ClassCastException.
      return new ExoDisneyViewConHorizontalBinding((ConstraintLayout) rootView, audioListIv,
          audioVerticalDebugTv, audioVerticalItemBackIv, audioVerticalItemForwardIv,
          audioVerticalLoadingIv, audioVerticalLoopIv, audioVerticalNameTv, audioVerticalPlayIv,
          audioVerticalSecond15BackIv, audioVerticalSecond15ForwardIv, audioVerticalSeekbar,
          audioVerticalSpeedIv, centerGideline, exoTestTimeDurationTv, exoTestTimePositionTv,
          iconArm, iconBg, surface, topLineView);
    }
    // getResourceName gives the package:type/entry name of the missing id; for example, a name
    // ending in id/surface when only the surface view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
