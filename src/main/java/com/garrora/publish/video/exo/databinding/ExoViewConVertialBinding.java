/*
 * Wraps the exo_view_con_vertial layout. inflate builds its view tree, and bind finds each of its
 * seventeen required children and hands them to a private constructor. The returned binding
 * therefore holds only non-null, final view references. Thirteen of these ids are also required by
 * ExoViewConHorizontalBinding, but the two classes share no type beyond ViewBinding, so code
 * handling both must address each binding's fields separately. Failures follow the same rules: a
 * NullPointerException names the first missing id, and a non-ConstraintLayout root gives a
 * ClassCastException.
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
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.common.views.ShadowClipConstraintLayout;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.ui.BookAuSeekBar;

/**
 * To expose another child, add a field, a constructor parameter and a lookup in bind; the three
 * lists are kept in the same order.
 */
public final class ExoViewConVertialBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class at this id passes bind's lookup.
   */
  @NonNull
  public final View audioVerticalBottomBg;

  /**
   * bind requires a ShadowClipConstraintLayout or subclass at this id; any other class fails the
   * cast on assignment.
   */
  @NonNull
  public final ShadowClipConstraintLayout audioVerticalCoverBg;

  @NonNull
  public final ImageView audioVerticalCoverIv;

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
   * Like the bottom background, typed as plain View, so bind places no class requirement on it.
   */
  @NonNull
  public final View audioVerticalSeekBg;

  @NonNull
  public final BookAuSeekBar audioVerticalSeekbar;

  @NonNull
  public final ImageView audioVerticalSpeedIv;

  /**
   * Here the duration and position texts must be TypefaceTextView, while the same two ids are
   * plain TextView in the horizontal binding.
   */
  @NonNull
  public final TypefaceTextView exoTestTimeDurationTv;

  @NonNull
  public final TypefaceTextView exoTestTimePositionTv;

  /**
   * Private, so every instance passes through bind's null checks first; the constructor only
   * stores the arguments.
   */
  private ExoViewConVertialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View audioVerticalBottomBg,
      @NonNull ShadowClipConstraintLayout audioVerticalCoverBg,
      @NonNull ImageView audioVerticalCoverIv, @NonNull TextView audioVerticalDebugTv,
      @NonNull ImageView audioVerticalItemBackIv, @NonNull ImageView audioVerticalItemForwardIv,
      @NonNull ImageView audioVerticalLoadingIv, @NonNull ImageView audioVerticalLoopIv,
      @NonNull TextView audioVerticalNameTv, @NonNull ImageView audioVerticalPlayIv,
      @NonNull ImageView audioVerticalSecond15BackIv,
      @NonNull ImageView audioVerticalSecond15ForwardIv, @NonNull View audioVerticalSeekBg,
      @NonNull BookAuSeekBar audioVerticalSeekbar, @NonNull ImageView audioVerticalSpeedIv,
      @NonNull TypefaceTextView exoTestTimeDurationTv,
      @NonNull TypefaceTextView exoTestTimePositionTv) {
    this.rootView = rootView;
    this.audioVerticalBottomBg = audioVerticalBottomBg;
    this.audioVerticalCoverBg = audioVerticalCoverBg;
    this.audioVerticalCoverIv = audioVerticalCoverIv;
    this.audioVerticalDebugTv = audioVerticalDebugTv;
    this.audioVerticalItemBackIv = audioVerticalItemBackIv;
    this.audioVerticalItemForwardIv = audioVerticalItemForwardIv;
    this.audioVerticalLoadingIv = audioVerticalLoadingIv;
    this.audioVerticalLoopIv = audioVerticalLoopIv;
    this.audioVerticalNameTv = audioVerticalNameTv;
    this.audioVerticalPlayIv = audioVerticalPlayIv;
    this.audioVerticalSecond15BackIv = audioVerticalSecond15BackIv;
    this.audioVerticalSecond15ForwardIv = audioVerticalSecond15ForwardIv;
    this.audioVerticalSeekBg = audioVerticalSeekBg;
    this.audioVerticalSeekbar = audioVerticalSeekbar;
    this.audioVerticalSpeedIv = audioVerticalSpeedIv;
    this.exoTestTimeDurationTv = exoTestTimeDurationTv;
    this.exoTestTimePositionTv = exoTestTimePositionTv;
  }

  /**
   * Hands back the root passed to bind as a ConstraintLayout, narrower than the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Layout attributes on the root element then yield no layout params,
   * and the caller must attach getRoot() itself.
   */
  @NonNull
  public static ExoViewConVertialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoViewConVertialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root even when a parent is
    // given. The parent still shapes the root's layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.exo_view_con_vertial, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, not a parent holding it, because it is
   * cast to ConstraintLayout below.
   */
  @NonNull
  public static ExoViewConVertialBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id whose lookup
    // returned null. Checks stop at the first gap, and later children go unchecked.
    missingId: {
      id = R.id.audio_vertical_bottom_bg;
      // findViewById also matches rootView itself and any descendant. The generic result is cast
      // to the declared type on assignment, so a wrong class throws ClassCastException rather than
      // being reported as missing.
      View audioVerticalBottomBg = rootView.findViewById(id);
      if (audioVerticalBottomBg == null) {
        break missingId;
      }

      id = R.id.audio_vertical_cover_bg;
      ShadowClipConstraintLayout audioVerticalCoverBg = rootView.findViewById(id);
      if (audioVerticalCoverBg == null) {
        break missingId;
      }

      id = R.id.audio_vertical_cover_iv;
      ImageView audioVerticalCoverIv = rootView.findViewById(id);
      if (audioVerticalCoverIv == null) {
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

      id = R.id.audio_vertical_seek_bg;
      View audioVerticalSeekBg = rootView.findViewById(id);
      if (audioVerticalSeekBg == null) {
        break missingId;
      }

      id = R.id.audio_vertical_seekbar;
      // The view at this id must be a BookAuSeekBar or a subclass of it for the assignment's cast
      // to succeed.
      BookAuSeekBar audioVerticalSeekbar = rootView.findViewById(id);
      if (audioVerticalSeekbar == null) {
        break missingId;
      }

      id = R.id.audio_vertical_speed_iv;
      ImageView audioVerticalSpeedIv = rootView.findViewById(id);
      if (audioVerticalSpeedIv == null) {
        break missingId;
      }

      id = R.id.exo_test_time_duration_tv;
      TypefaceTextView exoTestTimeDurationTv = rootView.findViewById(id);
      if (exoTestTimeDurationTv == null) {
        break missingId;
      }

      id = R.id.exo_test_time_position_tv;
      TypefaceTextView exoTestTimePositionTv = rootView.findViewById(id);
      if (exoTestTimePositionTv == null) {
        break missingId;
      }

      // Only reached after all seventeen lookups succeeded. Casting the root here throws
      // ClassCastException if the layout root is some other ViewGroup.
      return new ExoViewConVertialBinding((ConstraintLayout) rootView, audioVerticalBottomBg,
          audioVerticalCoverBg, audioVerticalCoverIv, audioVerticalDebugTv, audioVerticalItemBackIv,
          audioVerticalItemForwardIv, audioVerticalLoadingIv, audioVerticalLoopIv,
          audioVerticalNameTv, audioVerticalPlayIv, audioVerticalSecond15BackIv,
          audioVerticalSecond15ForwardIv, audioVerticalSeekBg, audioVerticalSeekbar,
          audioVerticalSpeedIv, exoTestTimeDurationTv, exoTestTimePositionTv);
    }
    // Example: if audio_vertical_cover_iv and audio_vertical_seekbar are both missing, the break
    // at cover_iv leaves id set to R.id.audio_vertical_cover_iv, so the message names only
    // cover_iv, in getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws instead of returning null, callers never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
