/*
 * Binds the common_video_ui_view layout to typed fields. The inflate overloads build the tree from
 * R.layout.common_video_ui_view and pass its root to bind, which fetches fifteen child views by id
 * in a fixed order. The results include a BookPlayerSeekBar from the player package and several
 * AppCompat widgets, and they are stored in one holder whose fields have each been checked for
 * null. If any id is absent, no holder is built and bind throws a NullPointerException naming that
 * id, so a layout edit that drops or renames a view fails at bind time rather than at first use.
 */
package com.garrora.publish.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.R;
import com.garrora.publish.player.view.BookPlayerSeekBar;

/**
 * Built only by bind through the private constructor; all references are final and set once.
 */
public final class CommonVideoUiViewBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Group: toggling its visibility applies to every view it references in the
   * layout, not to children of its own.
   */
  @NonNull
  public final Group gpUi;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivVideoBack;

  @NonNull
  public final LinearLayoutCompat llBtnList;

  /**
   * The layout must declare BookPlayerSeekBar, or a subclass of it, at seekbar_progress; any other
   * class makes the cast in bind throw ClassCastException.
   */
  @NonNull
  public final BookPlayerSeekBar seekbarProgress;

  @NonNull
  public final AppCompatTextView tvCurrentTime;

  @NonNull
  public final AppCompatTextView tvDefinition;

  @NonNull
  public final AppCompatTextView tvFullscreen;

  @NonNull
  public final AppCompatTextView tvSpeed;

  @NonNull
  public final AppCompatTextView tvTinyView;

  @NonNull
  public final AppCompatTextView tvTotalTime;

  @NonNull
  public final AppCompatTextView tvTrack;

  /**
   * These three are kept as plain View without a cast, so any view class at their ids is accepted.
   */
  @NonNull
  public final View viewBgBottom;

  @NonNull
  public final View viewBgSeekbar;

  @NonNull
  public final View viewBgTop;

  private CommonVideoUiViewBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpUi,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivVideoBack,
      @NonNull LinearLayoutCompat llBtnList, @NonNull BookPlayerSeekBar seekbarProgress,
      @NonNull AppCompatTextView tvCurrentTime, @NonNull AppCompatTextView tvDefinition,
      @NonNull AppCompatTextView tvFullscreen, @NonNull AppCompatTextView tvSpeed,
      @NonNull AppCompatTextView tvTinyView, @NonNull AppCompatTextView tvTotalTime,
      @NonNull AppCompatTextView tvTrack, @NonNull View viewBgBottom, @NonNull View viewBgSeekbar,
      @NonNull View viewBgTop) {
    // Stores references only; bind has already null-checked each one before calling.
    this.rootView = rootView;
    this.gpUi = gpUi;
    this.ivPlay = ivPlay;
    this.ivVideoBack = ivVideoBack;
    this.llBtnList = llBtnList;
    this.seekbarProgress = seekbarProgress;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDefinition = tvDefinition;
    this.tvFullscreen = tvFullscreen;
    this.tvSpeed = tvSpeed;
    this.tvTinyView = tvTinyView;
    this.tvTotalTime = tvTotalTime;
    this.tvTrack = tvTrack;
    this.viewBgBottom = viewBgBottom;
    this.viewBgSeekbar = viewBgSeekbar;
    this.viewBgTop = viewBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same root object for the whole life of the binding.
    return rootView;
  }

  @NonNull
  public static CommonVideoUiViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout_ attributes get no container LayoutParams until the
    // caller adds the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonVideoUiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater returns the inflated root rather than parent, while
    // parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.common_video_ui_view, parent, false);
    // Manual attach; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonVideoUiViewBinding bind(@NonNull View rootView) {
    // Keeps the id currently being looked up; after a break it identifies the view that was not
    // found.
    int id;
    // A break jumps past the return to the throw, so bind either returns a complete binding or
    // throws. When several ids are absent, only the first in this order is reported.
    missingId: {
      id = R.id.gp_ui;
      Group gpUi = (Group) rootView.findViewById(id);
      if (gpUi == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video_back;
      AppCompatImageView ivVideoBack = (AppCompatImageView) rootView.findViewById(id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = R.id.ll_btn_list;
      LinearLayoutCompat llBtnList = (LinearLayoutCompat) rootView.findViewById(id);
      if (llBtnList == null) {
        break missingId;
      }

      id = R.id.seekbar_progress;
      // findViewById searches the root and every descendant. A view found under this id but of
      // another class throws ClassCastException here instead of reaching the missing-id message.
      BookPlayerSeekBar seekbarProgress = (BookPlayerSeekBar) rootView.findViewById(id);
      if (seekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      AppCompatTextView tvCurrentTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_definition;
      AppCompatTextView tvDefinition = (AppCompatTextView) rootView.findViewById(id);
      if (tvDefinition == null) {
        break missingId;
      }

      id = R.id.tv_fullscreen;
      AppCompatTextView tvFullscreen = (AppCompatTextView) rootView.findViewById(id);
      if (tvFullscreen == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      AppCompatTextView tvSpeed = (AppCompatTextView) rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_tiny_view;
      AppCompatTextView tvTinyView = (AppCompatTextView) rootView.findViewById(id);
      if (tvTinyView == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      AppCompatTextView tvTotalTime = (AppCompatTextView) rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_track;
      AppCompatTextView tvTrack = (AppCompatTextView) rootView.findViewById(id);
      if (tvTrack == null) {
        break missingId;
      }

      id = R.id.view_bg_bottom;
      // No cast, so a missing view is the only way this lookup can fail.
      View viewBgBottom = rootView.findViewById(id);
      if (viewBgBottom == null) {
        break missingId;
      }

      id = R.id.view_bg_seekbar;
      View viewBgSeekbar = rootView.findViewById(id);
      if (viewBgSeekbar == null) {
        break missingId;
      }

      id = R.id.view_bg_top;
      View viewBgTop = rootView.findViewById(id);
      if (viewBgTop == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a ConstraintLayout,
      // even though every child lookup succeeded.
      return new CommonVideoUiViewBinding((ConstraintLayout) rootView, gpUi, ivPlay, ivVideoBack,
          llBtnList, seekbarProgress, tvCurrentTime, tvDefinition, tvFullscreen, tvSpeed,
          tvTinyView, tvTotalTime, tvTrack, viewBgBottom, viewBgSeekbar, viewBgTop);
    }
    // Example: if tv_track is absent while every earlier id is present, id holds R.id.tv_track and
    // the message ends with its full name in package:id/tv_track form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
