/*
 * Gives direct, typed references to the views of the full-screen control layout so callers do not
 * repeat view lookups. The inflate methods build the view tree from
 * R.layout.video_vp_common_control_view_full, attach it to a parent only when asked, and pass the
 * root to bind. bind looks up each required child by id, in a fixed order. It either returns a
 * binding with every reference set or throws an exception naming the first id it could not find.
 * All fields are final, so a binding's references never change after bind returns.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpSeekBar;
import com.garrora.publish.video.player.views.BookVpTipBackImgLayout;

public final class VideoVpCommonControlViewFullBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores this same object again in
   * controlViewFullRlRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpTipBackImgLayout controlFullIvBackLayout;

  @NonNull
  public final View controlFullViewBottomLayout;

  @NonNull
  public final TextView controlFullViewBottomTimeCurrTv;

  @NonNull
  public final TextView controlFullViewBottomTimeLine;

  @NonNull
  public final TextView controlFullViewBottomTimeMaxTv;

  @NonNull
  public final View controlFullViewCenterView;

  @NonNull
  public final View controlFullViewTopLayout;

  /**
   * Not looked up by id: bind fills it with the root view itself, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout controlViewFullRlRoot;

  @NonNull
  public final ImageView fullIvPlay;

  @NonNull
  public final ImageView fullIvToSmall;

  @NonNull
  public final BookVpSeekBar fullSeekbar;

  @NonNull
  public final View rlFullControlLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private VideoVpCommonControlViewFullBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpTipBackImgLayout controlFullIvBackLayout,
      @NonNull View controlFullViewBottomLayout,
      @NonNull TextView controlFullViewBottomTimeCurrTv,
      @NonNull TextView controlFullViewBottomTimeLine,
      @NonNull TextView controlFullViewBottomTimeMaxTv, @NonNull View controlFullViewCenterView,
      @NonNull View controlFullViewTopLayout, @NonNull ConstraintLayout controlViewFullRlRoot,
      @NonNull ImageView fullIvPlay, @NonNull ImageView fullIvToSmall,
      @NonNull BookVpSeekBar fullSeekbar, @NonNull View rlFullControlLayout) {
    this.rootView = rootView;
    this.controlFullIvBackLayout = controlFullIvBackLayout;
    this.controlFullViewBottomLayout = controlFullViewBottomLayout;
    this.controlFullViewBottomTimeCurrTv = controlFullViewBottomTimeCurrTv;
    this.controlFullViewBottomTimeLine = controlFullViewBottomTimeLine;
    this.controlFullViewBottomTimeMaxTv = controlFullViewBottomTimeMaxTv;
    this.controlFullViewCenterView = controlFullViewCenterView;
    this.controlFullViewTopLayout = controlFullViewTopLayout;
    this.controlViewFullRlRoot = controlViewFullRlRoot;
    this.fullIvPlay = fullIvPlay;
    this.fullIvToSmall = fullIvToSmall;
    this.fullSeekbar = fullSeekbar;
    this.rlFullControlLayout = rlFullControlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonControlViewFullBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonControlViewFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView is done separately below; a non-null
    // parent still supplies layout params for the root. When attachToParent is true, parent must
    // be non-null, because calling addView on a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlViewFullBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the view that was not found.
    int id;
    // Each step sets id before its lookup, so a break leaves the block with id naming the missing
    // view. Lookups run in field order and the first miss wins: if every view before full_iv_play
    // is found but full_iv_play is not, id holds R.id.full_iv_play.
    missingId: {
      id = R.id.control_full_iv_back_layout;
      BookVpTipBackImgLayout controlFullIvBackLayout = rootView.findViewById(id);
      if (controlFullIvBackLayout == null) {
        break missingId;
      }

      id = R.id.control_full_view_bottom_layout;
      View controlFullViewBottomLayout = rootView.findViewById(id);
      if (controlFullViewBottomLayout == null) {
        break missingId;
      }

      id = R.id.control_full_view_bottom_time_curr_tv;
      TextView controlFullViewBottomTimeCurrTv = rootView.findViewById(id);
      if (controlFullViewBottomTimeCurrTv == null) {
        break missingId;
      }

      id = R.id.control_full_view_bottom_time_line;
      TextView controlFullViewBottomTimeLine = rootView.findViewById(id);
      if (controlFullViewBottomTimeLine == null) {
        break missingId;
      }

      id = R.id.control_full_view_bottom_time_max_tv;
      TextView controlFullViewBottomTimeMaxTv = rootView.findViewById(id);
      if (controlFullViewBottomTimeMaxTv == null) {
        break missingId;
      }

      id = R.id.control_full_view_center_view;
      View controlFullViewCenterView = rootView.findViewById(id);
      if (controlFullViewCenterView == null) {
        break missingId;
      }

      id = R.id.control_full_view_top_layout;
      View controlFullViewTopLayout = rootView.findViewById(id);
      if (controlFullViewTopLayout == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the seven lookups above have succeeded.
      ConstraintLayout controlViewFullRlRoot = (ConstraintLayout) rootView;

      id = R.id.full_iv_play;
      ImageView fullIvPlay = rootView.findViewById(id);
      if (fullIvPlay == null) {
        break missingId;
      }

      id = R.id.full_iv_to_small;
      ImageView fullIvToSmall = rootView.findViewById(id);
      if (fullIvToSmall == null) {
        break missingId;
      }

      id = R.id.full_seekbar;
      BookVpSeekBar fullSeekbar = rootView.findViewById(id);
      if (fullSeekbar == null) {
        break missingId;
      }

      id = R.id.rl_full_control_layout;
      View rlFullControlLayout = rootView.findViewById(id);
      if (rlFullControlLayout == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so every constructor argument is
      // non-null.
      return new VideoVpCommonControlViewFullBinding((ConstraintLayout) rootView,
          controlFullIvBackLayout, controlFullViewBottomLayout, controlFullViewBottomTimeCurrTv,
          controlFullViewBottomTimeLine, controlFullViewBottomTimeMaxTv,
          controlFullViewCenterView, controlFullViewTopLayout, controlViewFullRlRoot, fullIvPlay,
          fullIvToSmall, fullSeekbar, rlFullControlLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id, for example one ending in id/full_iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
