/*
 * Wraps the exo_view_con_horizontal layout. inflate builds the view tree from the layout resource,
 * then bind looks up each required child by id and passes all of them to a private constructor. As
 * a result, every public field of a returned binding is a non-null, final view reference fixed at
 * construction. Callers either call inflate, or call bind on a tree they inflated themselves. A
 * missing child ends in a NullPointerException naming the first missing id, and a root that is not
 * a ConstraintLayout ends in a ClassCastException.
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

/**
 * Exposing a new child of the layout as a field takes three matching changes: a field, a
 * constructor parameter, and a lookup step in bind.
 */
public final class ExoViewConHorizontalBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final BookAuSeekBar audioVerticalSeekbar;

  @NonNull
  public final ImageView audioVerticalSpeedIv;

  /**
   * A Guideline draws nothing and only gives other children a line to constrain against, yet bind
   * still requires it like any visible child.
   */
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
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores the references without checks of its own.
   */
  private ExoViewConHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audioVerticalDebugTv, @NonNull ImageView audioVerticalItemBackIv,
      @NonNull ImageView audioVerticalItemForwardIv, @NonNull ImageView audioVerticalLoadingIv,
      @NonNull ImageView audioVerticalLoopIv, @NonNull TextView audioVerticalNameTv,
      @NonNull ImageView audioVerticalPlayIv, @NonNull ImageView audioVerticalSecond15BackIv,
      @NonNull ImageView audioVerticalSecond15ForwardIv,
      @NonNull BookAuSeekBar audioVerticalSeekbar, @NonNull ImageView audioVerticalSpeedIv,
      @NonNull Guideline centerGideline, @NonNull TextView exoTestTimeDurationTv,
      @NonNull TextView exoTestTimePositionTv, @NonNull ImageView iconArm,
      @NonNull ImageView iconBg, @NonNull ImageView surface) {
    this.rootView = rootView;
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
  }

  /**
   * Returns the exact view that was passed to bind, typed as ConstraintLayout rather than the View
   * declared by ViewBinding, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root element's layout attributes into layout
   * params, and the root stays detached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ExoViewConHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoViewConHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params of the parent's
    // type without attaching. Attaching separately below keeps the returned view as the layout's
    // own root rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.exo_view_con_horizontal, parent, false);
    // parent may be null only when attachToParent is false; true with a null parent throws a
    // NullPointerException here before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree built from this layout, including one inflated elsewhere, but rootView must
   * itself be the ConstraintLayout root because it is cast below.
   */
  @NonNull
  public static ExoViewConHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the view that came back
    // null. The checks run in this fixed order, so only the first missing child is reported.
    missingId: {
      id = R.id.audio_vertical_debug_tv;
      // findViewById searches rootView and its descendants. The generic result is cast to the
      // declared type on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking out.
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
      // The child at this id must be a BookAuSeekBar or a subclass of it, or the assignment's cast
      // fails.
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

      // Reached only when all seventeen lookups found a view, so the binding is never built partly
      // filled.
      return new ExoViewConHorizontalBinding((ConstraintLayout) rootView, audioVerticalDebugTv,
          audioVerticalItemBackIv, audioVerticalItemForwardIv, audioVerticalLoadingIv,
          audioVerticalLoopIv, audioVerticalNameTv, audioVerticalPlayIv,
          audioVerticalSecond15BackIv, audioVerticalSecond15ForwardIv, audioVerticalSeekbar,
          audioVerticalSpeedIv, centerGideline, exoTestTimeDurationTv, exoTestTimePositionTv,
          iconArm, iconBg, surface);
    }
    // Example: if icon_arm and surface are both absent, the break at icon_arm leaves id equal to
    // R.id.icon_arm, so only icon_arm is named, in the package:type/entry form getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind has no null result for callers to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
