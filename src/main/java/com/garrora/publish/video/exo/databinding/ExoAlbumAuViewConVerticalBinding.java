/*
 * Gives typed access to the views of exo_album_au_view_con_vertical, a ConstraintLayout screen
 * holding image and text views, a BookAuSeekBar, a RecyclerView, a RippleView, nested layouts, two
 * Guidelines and two PAGView views. Both inflate overloads build the tree and pass its root to
 * bind, which finds each child by id in a fixed order and throws on the first one absent. Only
 * bind calls the private constructor, so every instance holds 34 non-null children. The root
 * appears twice: as rootView behind getRoot and as the public pageLayout field.
 */
package com.garrora.publish.video.exo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.ui.BookAuSeekBar;
import com.garrora.publish.video.exo.ui.RippleView;

import org.libpag.PAGView;

public final class ExoAlbumAuViewConVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView audioListIv;

  @NonNull
  public final ImageView audioLyricIv;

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
  public final BookAuSeekBar audioVerticalSeekbar;

  @NonNull
  public final ImageView audioVerticalSpeedIv;

  /**
   * A ConstraintLayout Guideline draws nothing. It only provides a position that other children
   * constrain to, so moving it shifts those children.
   */
  @NonNull
  public final Guideline centerGideline;

  /**
   * A nested ConstraintLayout found by id, distinct from the root; constraints inside it are
   * separate from the root's own.
   */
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
  public final ImageView ivAlphaBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBlurBg;

  /**
   * The layout's second Guideline, serving as a positioning reference like centerGideline.
   */
  @NonNull
  public final Guideline line;

  @NonNull
  public final FrameLayout lrcLayout;

  /**
   * View class from the libpag library. bind only requires it to exist, so loading or playing any
   * content is left to the caller.
   */
  @NonNull
  public final PAGView pagBg;

  @NonNull
  public final ConstraintLayout pagLayout;

  @NonNull
  public final PAGView pagView;

  /**
   * Same object as rootView, because bind assigns the root itself here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout pageLayout;

  @NonNull
  public final ConstraintLayout panLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView rightBg;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final ImageView surface;

  /**
   * Held as a plain View, so bind accepts any view class carrying the id topLineView.
   */
  @NonNull
  public final View topLineView;

  @NonNull
  public final TextView tvLrcEmpty;

  /**
   * Private, so instances come only from bind. The parameter order must match the call in bind:
   * many parameters share a type, such as the ImageViews, so a swap would compile yet bind the
   * wrong views.
   */
  private ExoAlbumAuViewConVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView audioListIv, @NonNull ImageView audioLyricIv,
      @NonNull TextView audioVerticalDebugTv, @NonNull ImageView audioVerticalItemBackIv,
      @NonNull ImageView audioVerticalItemForwardIv, @NonNull ImageView audioVerticalLoadingIv,
      @NonNull ImageView audioVerticalLoopIv, @NonNull TextView audioVerticalNameTv,
      @NonNull ImageView audioVerticalPlayIv, @NonNull BookAuSeekBar audioVerticalSeekbar,
      @NonNull ImageView audioVerticalSpeedIv, @NonNull Guideline centerGideline,
      @NonNull ConstraintLayout controlLayout, @NonNull TextView exoTestTimeDurationTv,
      @NonNull TextView exoTestTimePositionTv, @NonNull ImageView iconArm,
      @NonNull ImageView iconArm2, @NonNull ImageView iconBg, @NonNull ImageView ivAlphaBg,
      @NonNull ImageView ivBg, @NonNull ImageView ivBlurBg, @NonNull Guideline line,
      @NonNull FrameLayout lrcLayout, @NonNull PAGView pagBg, @NonNull ConstraintLayout pagLayout,
      @NonNull PAGView pagView, @NonNull ConstraintLayout pageLayout,
      @NonNull ConstraintLayout panLayout, @NonNull RecyclerView recyclerView,
      @NonNull ImageView rightBg, @NonNull RippleView rippleView, @NonNull ImageView surface,
      @NonNull View topLineView, @NonNull TextView tvLrcEmpty) {
    this.rootView = rootView;
    this.audioListIv = audioListIv;
    this.audioLyricIv = audioLyricIv;
    this.audioVerticalDebugTv = audioVerticalDebugTv;
    this.audioVerticalItemBackIv = audioVerticalItemBackIv;
    this.audioVerticalItemForwardIv = audioVerticalItemForwardIv;
    this.audioVerticalLoadingIv = audioVerticalLoadingIv;
    this.audioVerticalLoopIv = audioVerticalLoopIv;
    this.audioVerticalNameTv = audioVerticalNameTv;
    this.audioVerticalPlayIv = audioVerticalPlayIv;
    this.audioVerticalSeekbar = audioVerticalSeekbar;
    this.audioVerticalSpeedIv = audioVerticalSpeedIv;
    this.centerGideline = centerGideline;
    this.controlLayout = controlLayout;
    this.exoTestTimeDurationTv = exoTestTimeDurationTv;
    this.exoTestTimePositionTv = exoTestTimePositionTv;
    this.iconArm = iconArm;
    this.iconArm2 = iconArm2;
    this.iconBg = iconBg;
    this.ivAlphaBg = ivAlphaBg;
    this.ivBg = ivBg;
    this.ivBlurBg = ivBlurBg;
    this.line = line;
    this.lrcLayout = lrcLayout;
    this.pagBg = pagBg;
    this.pagLayout = pagLayout;
    this.pagView = pagView;
    this.pageLayout = pageLayout;
    this.panLayout = panLayout;
    this.recyclerView = recyclerView;
    this.rightBg = rightBg;
    this.rippleView = rippleView;
    this.surface = surface;
    this.topLineView = topLineView;
    this.tvLrcEmpty = tvLrcEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExoAlbumAuViewConVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExoAlbumAuViewConVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout's own root instead of parent, while parent, if
    // given, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.exo_album_au_view_con_vertical, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExoAlbumAuViewConVerticalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id to the error below.
    int id;
    // Lookups run top to bottom, and the first null leaves this block with id still holding that
    // view's id, so one message names one view. For example, if pag_view and recycler_view were
    // both missing, the error would name pag_view, because it is checked first.
    missingId: {
      id = R.id.audio_list_iv;
      ImageView audioListIv = rootView.findViewById(id);
      if (audioListIv == null) {
        break missingId;
      }

      id = R.id.audio_lyric_iv;
      ImageView audioLyricIv = rootView.findViewById(id);
      if (audioLyricIv == null) {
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

      // The resource id is spelled centerGideline, and topLineView further down is camelCase too,
      // so these lookups use those names exactly as written.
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

      id = R.id.iv_alpha_bg;
      ImageView ivAlphaBg = rootView.findViewById(id);
      if (ivAlphaBg == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      ImageView ivBlurBg = rootView.findViewById(id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.line;
      Guideline line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // A FrameLayout container that bind requires to be present but leaves empty.
      id = R.id.lrc_layout;
      FrameLayout lrcLayout = rootView.findViewById(id);
      if (lrcLayout == null) {
        break missingId;
      }

      id = R.id.pag_bg;
      PAGView pagBg = rootView.findViewById(id);
      if (pagBg == null) {
        break missingId;
      }

      id = R.id.pag_layout;
      ConstraintLayout pagLayout = rootView.findViewById(id);
      if (pagLayout == null) {
        break missingId;
      }

      id = R.id.pag_view;
      PAGView pagView = rootView.findViewById(id);
      if (pagView == null) {
        break missingId;
      }

      // No findViewById here, so this step cannot report a missing id. It fails only with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout pageLayout = (ConstraintLayout) rootView;

      id = R.id.pan_layout;
      ConstraintLayout panLayout = rootView.findViewById(id);
      if (panLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.right_bg;
      ImageView rightBg = rootView.findViewById(id);
      if (rightBg == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      RippleView rippleView = rootView.findViewById(id);
      if (rippleView == null) {
        break missingId;
      }

      // Bound as an ImageView. A view of another class with this id would fail with
      // ClassCastException at this assignment.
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

      id = R.id.tv_lrc_empty;
      TextView tvLrcEmpty = rootView.findViewById(id);
      if (tvLrcEmpty == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and pageLayout refer to one
      // ConstraintLayout object.
      return new ExoAlbumAuViewConVerticalBinding((ConstraintLayout) rootView, audioListIv,
          audioLyricIv, audioVerticalDebugTv, audioVerticalItemBackIv, audioVerticalItemForwardIv,
          audioVerticalLoadingIv, audioVerticalLoopIv, audioVerticalNameTv, audioVerticalPlayIv,
          audioVerticalSeekbar, audioVerticalSpeedIv, centerGideline, controlLayout,
          exoTestTimeDurationTv, exoTestTimePositionTv, iconArm, iconArm2, iconBg, ivAlphaBg, ivBg,
          ivBlurBg, line, lrcLayout, pagBg, pagLayout, pagView, pageLayout, panLayout, recyclerView,
          rightBg, rippleView, surface, topLineView, tvLrcEmpty);
    }
    // getResourceName turns the int id into its package:type/entry name. A missing tv_lrc_empty,
    // for instance, gives a message whose name ends in id/tv_lrc_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
