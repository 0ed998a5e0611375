/*
 * Gives typed, non-null references to the views of the exo_custom_au_view_con_horizontal layout,
 * so callers need no findViewById calls of their own. Either inflate overload inflates the layout
 * and hands the root to bind. bind can also be called directly on a view that is already inflated.
 * It looks up each required child by id and passes them all to the private constructor. The root
 * must be a ConstraintLayout and also fills the pageLayout field. If a required id is absent, bind
 * stops at the first one it misses and throws a NullPointerException naming it, so a partly filled
 * binding is never returned.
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

public final class ExoCustomAuViewConHorizontalBinding implements ViewBinding {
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
   * Declared as the custom BookAuSeekBar type, so bind fails with a ClassCastException if the view
   * under audio_vertical_seekbar is of another class.
   */
  @NonNull
  public final BookAuSeekBar audioVerticalSeekbar;

  @NonNull
  public final ImageView audioVerticalSpeedIv;

  @NonNull
  public final Guideline centerGideline;

  @NonNull
  public final ConstraintLayout controlLayout;

  @NonNull
  public final TextView exoTestTimeDurationTv;

  @NonNull
  public final TextView exoTestTimePositionTv;

  @NonNull
  public final ImageView iconArm;

  @NonNull
  public final ImageView iconArm2;

  @NonNull
  public final ImageView iconBg;

  @NonNull
  public final Guideline line;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so pageLayout and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final ImageView rightBg;

  @NonNull
  public final com.garrora.publish.video.exo.ui.RippleView rippleView;

  @NonNull
  public final ImageView surface;

  @NonNull
  public final View topLineView;

  /**
   * Private so that bind is the only way to build an instance; it only stores the views it is
   * given, and bind passes them in after checking each one for null.
   */
  private ExoCustomAuViewConHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioListIv, @NonNull TextView audioVerticalDebugTv,
      @NonNull ImageView audioVerticalItemBackIv, @NonNull ImageView audioVerticalItemForwardIv,
      @NonNull ImageView audioVerticalLoadingIv, @NonNull ImageView audioVerticalLoopIv,
      @NonNull TextView audioVerticalNameTv, @NonNull ImageView audioVerticalPlayIv,
      @NonNull ImageView audioVerticalSecond15BackIv,
      @NonNull ImageView audioVerticalSecond15ForwardIv, @NonNull BookAuSeekBar audioVerticalSeekbar,
      @NonNull ImageView audioVerticalSpeedIv, @NonNull Guideline centerGideline,
      @NonNull ConstraintLayout controlLayout, @NonNull TextView exoTestTimeDurationTv,
      @NonNull TextView exoTestTimePositionTv, @NonNull ImageView iconArm,
      @NonNull ImageView iconArm2, @NonNull ImageView iconBg, @NonNull Guideline line,
      @NonNull ConstraintLayout pageLayout, @NonNull ImageView rightBg,
      @NonNull com.garrora.publish.video.exo.ui.RippleView rippleView, @NonNull ImageView surface,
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
    this.controlLayout = controlLayout;
    this.exoTestTimeDurationTv = exoTestTimeDurationTv;
    this.exoTestTimePositionTv = exoTestTimePositionTv;
    this.iconArm = iconArm;
    this.iconArm2 = iconArm2;
    this.iconBg = iconBg;
    this.line = line;
    this.pageLayout = pageLayout;
    this.rightBg = rightBg;
    this.rippleView = rippleView;
    this.surface = surface;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received; it sits in a hierarchy only if the
    // three-argument inflate attached it or the caller adds it.
    return rootView;
  }

  @NonNull
  public static ExoCustomAuViewConHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoCustomAuViewConHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is left to the addView call below. This means the inflated root, not the parent,
    // is what bind receives.
    View root = inflater.inflate(R.layout.exo_custom_au_view_con_horizontal, parent, false);
    // When attachToParent is true the parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing id still throws even though the root
    // has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ExoCustomAuViewConHorizontalBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Every lookup below sets id first and breaks out of this block on a null result; reaching the
    // end of the block means all views were found. Lookups run in the order shown, so when several
    // ids are missing only the first one in this order is reported.
    missingId: {
      id = R.id.audio_list_iv;
      // findViewById searches the root and its descendants, and the result is cast to the declared
      // type on assignment. A view with this id but of another class causes a ClassCastException
      // rather than the missing-id error.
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

      id = R.id.control_layout;
      ConstraintLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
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

      id = R.id.icon_arm2;
      ImageView iconArm2 = rootView.findViewById(id);
      if (iconArm2 == null) {
        break missingId;
      }

      id = R.id.icon_bg;
      ImageView iconBg = rootView.findViewById(id);
      if (iconBg == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // The root itself becomes pageLayout without a lookup or null check; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout pageLayout = (ConstraintLayout) rootView;

      id = R.id.right_bg;
      ImageView rightBg = rootView.findViewById(id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      com.garrora.publish.video.exo.ui.RippleView rippleView = rootView.findViewById(id);
      if (rippleView == null) {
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

      // Reached only when no lookup broke out, so every argument is non-null; this second cast of
      // rootView cannot fail because the same cast already succeeded for pageLayout.
      return new ExoCustomAuViewConHorizontalBinding((ConstraintLayout) rootView, audioListIv,
          audioVerticalDebugTv, audioVerticalItemBackIv, audioVerticalItemForwardIv,
          audioVerticalLoadingIv, audioVerticalLoopIv, audioVerticalNameTv, audioVerticalPlayIv,
          audioVerticalSecond15BackIv, audioVerticalSecond15ForwardIv, audioVerticalSeekbar,
          audioVerticalSpeedIv, centerGideline, controlLayout, exoTestTimeDurationTv,
          exoTestTimePositionTv, iconArm, iconArm2, iconBg, line, pageLayout, rightBg, rippleView,
          surface, topLineView);
    }
    // id still holds the failing lookup's id, and getResourceName turns it into the
    // package:type/entry form; for example, a missing seekbar gives a name ending in
    // id/audio_vertical_seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
