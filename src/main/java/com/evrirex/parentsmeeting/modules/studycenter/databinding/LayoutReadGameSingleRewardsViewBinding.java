package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for layout_read_game_single_rewards_view, the reward pop-up of one task: the outer and success panels, title, close and accept buttons, the row the reward items are added to and the animation.
 */
public abstract class LayoutReadGameSingleRewardsViewBinding extends ViewDataBinding {
  public final ConstraintLayout clReadGameRewardParent;

  public final ConstraintLayout clReadGameRewardsSuccess;

  public final ImageView ivDialogAwardChestSuccessTitle;

  public final ImageView ivDialogAwardClose;

  public final ImageView ivDialogAwardHappyAccept;

  public final LinearLayout llDialogAwardList;

  public final XesPAGView pagDialogAwardSuccess;

  protected LayoutReadGameSingleRewardsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clReadGameRewardParent, ConstraintLayout clReadGameRewardsSuccess, ImageView ivDialogAwardChestSuccessTitle, ImageView ivDialogAwardClose, ImageView ivDialogAwardHappyAccept, LinearLayout llDialogAwardList, XesPAGView pagDialogAwardSuccess) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clReadGameRewardParent = clReadGameRewardParent;
    this.clReadGameRewardsSuccess = clReadGameRewardsSuccess;
    this.ivDialogAwardChestSuccessTitle = ivDialogAwardChestSuccessTitle;
    this.ivDialogAwardClose = ivDialogAwardClose;
    this.ivDialogAwardHappyAccept = ivDialogAwardHappyAccept;
    this.llDialogAwardList = llDialogAwardList;
    this.pagDialogAwardSuccess = pagDialogAwardSuccess;
  }

  public static LayoutReadGameSingleRewardsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameSingleRewardsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutReadGameSingleRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_single_rewards_view, root, attachToRoot, component);
  }

  public static LayoutReadGameSingleRewardsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameSingleRewardsViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutReadGameSingleRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_single_rewards_view, null, false, component);
  }

  public static LayoutReadGameSingleRewardsViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameSingleRewardsViewBinding bind(View view, Object component) {
    return (LayoutReadGameSingleRewardsViewBinding)bind(component, view, R.layout.layout_read_game_single_rewards_view);
  }
}
