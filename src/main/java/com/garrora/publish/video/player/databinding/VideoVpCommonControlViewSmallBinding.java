/*
 * Binds the video_vp_common_control_view_small layout to final fields: its ConstraintLayout root
 * plus eleven child views, including time text views, play and to-big image views, a BookVpSeekBar
 * and a BookVpTipBackImgLayout. The inflate overloads inflate the layout detached, optionally add
 * it to a parent, and then call bind. bind looks up each child by id in a fixed order, stops at
 * the first one that is absent, and turns that id's resource name into a NullPointerException.
 * Only a fully resolved set of views reaches the private constructor, so no field of a returned
 * binding is null.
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

/**
 * Holds references only; it changes no view state, and callers read the public fields after
 * inflate or bind returns.
 */
public final class VideoVpCommonControlViewSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookVpTipBackImgLayout controlSmallIvBackLayout;

  @NonNull
  public final View controlSmallViewBottomLayout;

  @NonNull
  public final TextView controlSmallViewBottomTimeCurrTv;

  @NonNull
  public final TextView controlSmallViewBottomTimeLine;

  @NonNull
  public final TextView controlSmallViewBottomTimeMaxTv;

  @NonNull
  public final View controlSmallViewCenterView;

  @NonNull
  public final View controlSmallViewTopLayout;

  @NonNull
  public final ConstraintLayout controlViewSmallRlRoot;

  @NonNull
  public final View rlSmallControlLayout;

  @NonNull
  public final ImageView smallIvPlay;

  @NonNull
  public final ImageView smallIvToBig;

  @NonNull
  public final BookVpSeekBar smallSeekbar;

  /**
   * Private, so instances come only from bind; it stores the references it receives without
   * checking them.
   */
  private VideoVpCommonControlViewSmallBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookVpTipBackImgLayout controlSmallIvBackLayout,
      @NonNull View controlSmallViewBottomLayout, @NonNull TextView controlSmallViewBottomTimeCurrTv,
      @NonNull TextView controlSmallViewBottomTimeLine,
      @NonNull TextView controlSmallViewBottomTimeMaxTv, @NonNull View controlSmallViewCenterView,
      @NonNull View controlSmallViewTopLayout, @NonNull ConstraintLayout controlViewSmallRlRoot,
      @NonNull View rlSmallControlLayout, @NonNull ImageView smallIvPlay,
      @NonNull ImageView smallIvToBig, @NonNull BookVpSeekBar smallSeekbar) {
    this.rootView = rootView;
    this.controlSmallIvBackLayout = controlSmallIvBackLayout;
    this.controlSmallViewBottomLayout = controlSmallViewBottomLayout;
    this.controlSmallViewBottomTimeCurrTv = controlSmallViewBottomTimeCurrTv;
    this.controlSmallViewBottomTimeLine = controlSmallViewBottomTimeLine;
    this.controlSmallViewBottomTimeMaxTv = controlSmallViewBottomTimeMaxTv;
    this.controlSmallViewCenterView = controlSmallViewCenterView;
    this.controlSmallViewTopLayout = controlSmallViewTopLayout;
    this.controlViewSmallRlRoot = controlViewSmallRlRoot;
    this.rlSmallControlLayout = rlSmallControlLayout;
    this.smallIvPlay = smallIvPlay;
    this.smallIvToBig = smallIvToBig;
    this.smallSeekbar = smallSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVpCommonControlViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are derived from one and nothing is attached; the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVpCommonControlViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated layout, not the parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlViewSmallBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed; a
    // successful pass returns from inside the block and skips the throw.
    missingId: {
      // The lookup order fixes which id is reported. For example, if control_small_iv_back_layout
      // is present but both time text views are missing, id stops at
      // control_small_view_bottom_time_curr_tv.
      id = R.id.control_small_iv_back_layout;
      // findViewById casts to BookVpTipBackImgLayout, so a view with this id of another type
      // throws ClassCastException instead of breaking to the missing-id message.
      BookVpTipBackImgLayout controlSmallIvBackLayout = rootView.findViewById(id);
      if (controlSmallIvBackLayout == null) {
        break missingId;
      }

      id = R.id.control_small_view_bottom_layout;
      View controlSmallViewBottomLayout = rootView.findViewById(id);
      if (controlSmallViewBottomLayout == null) {
        break missingId;
      }

      id = R.id.control_small_view_bottom_time_curr_tv;
      TextView controlSmallViewBottomTimeCurrTv = rootView.findViewById(id);
      if (controlSmallViewBottomTimeCurrTv == null) {
        break missingId;
      }

      id = R.id.control_small_view_bottom_time_line;
      TextView controlSmallViewBottomTimeLine = rootView.findViewById(id);
      if (controlSmallViewBottomTimeLine == null) {
        break missingId;
      }

      id = R.id.control_small_view_bottom_time_max_tv;
      TextView controlSmallViewBottomTimeMaxTv = rootView.findViewById(id);
      if (controlSmallViewBottomTimeMaxTv == null) {
        break missingId;
      }

      id = R.id.control_small_view_center_view;
      View controlSmallViewCenterView = rootView.findViewById(id);
      if (controlSmallViewCenterView == null) {
        break missingId;
      }

      id = R.id.control_small_view_top_layout;
      View controlSmallViewTopLayout = rootView.findViewById(id);
      if (controlSmallViewTopLayout == null) {
        break missingId;
      }

      // The root itself fills this field, with no lookup or null check; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout controlViewSmallRlRoot = (ConstraintLayout) rootView;

      id = R.id.rl_small_control_layout;
      View rlSmallControlLayout = rootView.findViewById(id);
      if (rlSmallControlLayout == null) {
        break missingId;
      }

      id = R.id.small_iv_play;
      ImageView smallIvPlay = rootView.findViewById(id);
      if (smallIvPlay == null) {
        break missingId;
      }

      id = R.id.small_iv_to_big;
      ImageView smallIvToBig = rootView.findViewById(id);
      if (smallIvToBig == null) {
        break missingId;
      }

      id = R.id.small_seekbar;
      BookVpSeekBar smallSeekbar = rootView.findViewById(id);
      if (smallSeekbar == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the root is cast again for the rootView
      // argument, so it and controlViewSmallRlRoot are the same object.
      return new VideoVpCommonControlViewSmallBinding((ConstraintLayout) rootView,
          controlSmallIvBackLayout, controlSmallViewBottomLayout, controlSmallViewBottomTimeCurrTv,
          controlSmallViewBottomTimeLine, controlSmallViewBottomTimeMaxTv,
          controlSmallViewCenterView, controlSmallViewTopLayout, controlViewSmallRlRoot,
          rlSmallControlLayout, smallIvPlay, smallIvToBig, smallSeekbar);
    }
    // getResourceName yields a package:type/entry string, so in the example above the message ends
    // in :id/control_small_view_bottom_time_curr_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind and inflate never hand back a partially bound
    // layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
