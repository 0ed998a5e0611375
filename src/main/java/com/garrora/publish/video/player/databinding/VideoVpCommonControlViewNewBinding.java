/*
 * Binds the video_vp_common_control_view_new layout to typed, final fields so callers can reach
 * its views without repeated lookups. Either inflate overload inflates the layout detached,
 * optionally adds it to a parent, and hands the root to bind. bind looks up twenty-six child views
 * by id in a fixed order and calls the private constructor only after all of them are found. The
 * first absent child stops the lookups and becomes an exception naming that id. The layout root
 * must be a ConstraintLayout, because bind casts it for both the root and the controlViewRlRoot
 * field.
 */
package com.garrora.publish.video.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleContainerView;
import com.garrora.publish.video.player.views.BookVpSeekBarBubbleMonkeyContainerView;
import com.garrora.publish.video.player.views.RoundImageView;

/**
 * Every view field is final and assigned once, and the private constructor's only caller is bind,
 * after all lookups have succeeded.
 */
public final class VideoVpCommonControlViewNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root here and to controlViewRlRoot, so both
   * refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView coinValue;

  @NonNull
  public final View controlViewBottomActionLayout;

  @NonNull
  public final TextView controlViewBottomAnthologyTv;

  @NonNull
  public final TextView controlViewBottomDefinitionTv;

  @NonNull
  public final View controlViewBottomLayout;

  @NonNull
  public final TextView controlViewBottomSpeedTv;

  @NonNull
  public final View controlViewCenterView;

  /**
   * Filled from the root view rather than a findViewById lookup, so no missing-id check covers it;
   * a root of another type fails in bind with ClassCastException instead.
   */
  @NonNull
  public final ConstraintLayout controlViewRlRoot;

  @NonNull
  public final View controlViewTopLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View ivBackLayout;

  @NonNull
  public final ImageView ivEyeProtection;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTvProjection;

  @NonNull
  public final LinearLayout llChooseAudioTrack;

  @NonNull
  public final LinearLayout llChooseTeacher;

  @NonNull
  public final LinearLayout llEyeProtectionModeTip;

  @NonNull
  public final View rlControlLayout;

  @NonNull
  public final BookVpSeekBarBubbleContainerView seekbarContainer;

  @NonNull
  public final BookVpSeekBarBubbleMonkeyContainerView seekbarMonkey;

  @NonNull
  public final Space spaceView;

  @NonNull
  public final RoundImageView teacherAvatar;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final ImageView tipEyeImg;

  @NonNull
  public final TextView tipEyeTv;

  @NonNull
  public final TextView trackName;

  @NonNull
  public final TextView videoTitle;

  /**
   * Private, so the only path to an instance is bind, which null-checks every argument first; the
   * constructor itself only stores references.
   */
  private VideoVpCommonControlViewNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView coinValue, @NonNull View controlViewBottomActionLayout,
      @NonNull TextView controlViewBottomAnthologyTv,
      @NonNull TextView controlViewBottomDefinitionTv, @NonNull View controlViewBottomLayout,
      @NonNull TextView controlViewBottomSpeedTv, @NonNull View controlViewCenterView,
      @NonNull ConstraintLayout controlViewRlRoot, @NonNull View controlViewTopLayout,
      @NonNull ImageView ivBack, @NonNull View ivBackLayout, @NonNull ImageView ivEyeProtection,
      @NonNull ImageView ivPlay, @NonNull ImageView ivTvProjection,
      @NonNull LinearLayout llChooseAudioTrack, @NonNull LinearLayout llChooseTeacher,
      @NonNull LinearLayout llEyeProtectionModeTip, @NonNull View rlControlLayout,
      @NonNull BookVpSeekBarBubbleContainerView seekbarContainer,
      @NonNull BookVpSeekBarBubbleMonkeyContainerView seekbarMonkey, @NonNull Space spaceView,
      @NonNull RoundImageView teacherAvatar, @NonNull TextView teacherName,
      @NonNull ImageView tipEyeImg, @NonNull TextView tipEyeTv, @NonNull TextView trackName,
      @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.coinValue = coinValue;
    this.controlViewBottomActionLayout = controlViewBottomActionLayout;
    this.controlViewBottomAnthologyTv = controlViewBottomAnthologyTv;
    this.controlViewBottomDefinitionTv = controlViewBottomDefinitionTv;
    this.controlViewBottomLayout = controlViewBottomLayout;
    this.controlViewBottomSpeedTv = controlViewBottomSpeedTv;
    this.controlViewCenterView = controlViewCenterView;
    this.controlViewRlRoot = controlViewRlRoot;
    this.controlViewTopLayout = controlViewTopLayout;
    this.ivBack = ivBack;
    this.ivBackLayout = ivBackLayout;
    this.ivEyeProtection = ivEyeProtection;
    this.ivPlay = ivPlay;
    this.ivTvProjection = ivTvProjection;
    this.llChooseAudioTrack = llChooseAudioTrack;
    this.llChooseTeacher = llChooseTeacher;
    this.llEyeProtectionModeTip = llEyeProtectionModeTip;
    this.rlControlLayout = rlControlLayout;
    this.seekbarContainer = seekbarContainer;
    this.seekbarMonkey = seekbarMonkey;
    this.spaceView = spaceView;
    this.teacherAvatar = teacherAvatar;
    this.teacherName = teacherName;
    this.tipEyeImg = tipEyeImg;
    this.tipEyeTv = tipEyeTv;
    this.trackName = trackName;
    this.videoTitle = videoTitle;
  }

  /**
   * Returns the root given to bind; after the one-argument inflate it has no parent and is not
   * attached anywhere.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the inflater builds no layout params from a parent and
   * the root stays detached.
   */
  @NonNull
  public static VideoVpCommonControlViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called
   * directly; a null parent is accepted only with false.
   */
  @NonNull
  public static VideoVpCommonControlViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent instead of the inflated root, and bind needs the layout's own root. Passing parent
    // still lets the inflater derive layout params from it.
    View root = inflater.inflate(R.layout.video_vp_common_control_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run after attachment, so if bind throws, the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static VideoVpCommonControlViewNewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the id of the view that was not
    // found.
    int id;
    // Any null lookup breaks out to the throwing code below, while full success returns from
    // inside, so the code after the block runs only on failure.
    missingId: {
      // Lookups stop at the first null, so when several views are missing only the earliest in
      // this order is reported. For example, if coinValue exists but
      // control_view_bottom_action_layout does not, id ends as
      // R.id.control_view_bottom_action_layout.
      id = R.id.coinValue;
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type, so a view with this id but another class fails with ClassCastException rather than
      // the missing-id message.
      TextView coinValue = rootView.findViewById(id);
      if (coinValue == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_action_layout;
      View controlViewBottomActionLayout = rootView.findViewById(id);
      if (controlViewBottomActionLayout == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_anthology_tv;
      TextView controlViewBottomAnthologyTv = rootView.findViewById(id);
      if (controlViewBottomAnthologyTv == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_definition_tv;
      TextView controlViewBottomDefinitionTv = rootView.findViewById(id);
      if (controlViewBottomDefinitionTv == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_layout;
      View controlViewBottomLayout = rootView.findViewById(id);
      if (controlViewBottomLayout == null) {
        break missingId;
      }

      id = R.id.control_view_bottom_speed_tv;
      TextView controlViewBottomSpeedTv = rootView.findViewById(id);
      if (controlViewBottomSpeedTv == null) {
        break missingId;
      }

      id = R.id.control_view_center_view;
      View controlViewCenterView = rootView.findViewById(id);
      if (controlViewCenterView == null) {
        break missingId;
      }

      // Taken from the root itself with no lookup or null check; a failed cast here throws
      // ClassCastException, so the id variable plays no part.
      ConstraintLayout controlViewRlRoot = (ConstraintLayout) rootView;

      id = R.id.control_view_top_layout;
      View controlViewTopLayout = rootView.findViewById(id);
      if (controlViewTopLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_layout;
      View ivBackLayout = rootView.findViewById(id);
      if (ivBackLayout == null) {
        break missingId;
      }

      id = R.id.iv_eye_protection;
      ImageView ivEyeProtection = rootView.findViewById(id);
      if (ivEyeProtection == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_tv_projection;
      ImageView ivTvProjection = rootView.findViewById(id);
      if (ivTvProjection == null) {
        break missingId;
      }

      id = R.id.ll_chooseAudioTrack;
      LinearLayout llChooseAudioTrack = rootView.findViewById(id);
      if (llChooseAudioTrack == null) {
        break missingId;
      }

      id = R.id.ll_chooseTeacher;
      LinearLayout llChooseTeacher = rootView.findViewById(id);
      if (llChooseTeacher == null) {
        break missingId;
      }

      id = R.id.ll_eye_protection_mode_tip;
      LinearLayout llEyeProtectionModeTip = rootView.findViewById(id);
      if (llEyeProtectionModeTip == null) {
        break missingId;
      }

      id = R.id.rl_control_layout;
      View rlControlLayout = rootView.findViewById(id);
      if (rlControlLayout == null) {
        break missingId;
      }

      id = R.id.seekbar_container;
      BookVpSeekBarBubbleContainerView seekbarContainer = rootView.findViewById(id);
      if (seekbarContainer == null) {
        break missingId;
      }

      id = R.id.seekbar_monkey;
      BookVpSeekBarBubbleMonkeyContainerView seekbarMonkey = rootView.findViewById(id);
      if (seekbarMonkey == null) {
        break missingId;
      }

      id = R.id.spaceView;
      Space spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.teacher_avatar;
      RoundImageView teacherAvatar = rootView.findViewById(id);
      if (teacherAvatar == null) {
        break missingId;
      }

      id = R.id.teacher_name;
      TextView teacherName = rootView.findViewById(id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.tip_eye_img;
      ImageView tipEyeImg = rootView.findViewById(id);
      if (tipEyeImg == null) {
        break missingId;
      }

      id = R.id.tip_eye_tv;
      TextView tipEyeTv = rootView.findViewById(id);
      if (tipEyeTv == null) {
        break missingId;
      }

      id = R.id.track_name;
      TextView trackName = rootView.findViewById(id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, so every @NonNull field of the result is
      // actually set.
      return new VideoVpCommonControlViewNewBinding((ConstraintLayout) rootView, coinValue,
          controlViewBottomActionLayout, controlViewBottomAnthologyTv, controlViewBottomDefinitionTv,
          controlViewBottomLayout, controlViewBottomSpeedTv, controlViewCenterView, controlViewRlRoot,
          controlViewTopLayout, ivBack, ivBackLayout, ivEyeProtection, ivPlay, ivTvProjection,
          llChooseAudioTrack, llChooseTeacher, llEyeProtectionModeTip, rlControlLayout,
          seekbarContainer, seekbarMonkey, spaceView, teacherAvatar, teacherName, tipEyeImg,
          tipEyeTv, trackName, videoTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry name; in the example above
    // the message ends in :id/control_view_bottom_action_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind or inflate never receive a binding with
    // unset views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
