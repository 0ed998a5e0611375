package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for layout_read_game_beginner_rewards_view, the new-student reward pop-up: its title, badge and open-now images, the reward animation and the count-down text.
 */
public abstract class LayoutReadGameBeginnerRewardsViewBinding extends ViewDataBinding {
  public final ImageView ivDialogAwardBeginnerSuccessTitle;

  public final ImageView ivReadGameNewGeust;

  public final ImageView ivReadGameOpenImmediately;

  public final XesPAGView pagDialogAwardSuccess;

  public final TextView tvReadGameBeginnerRemindCountdown;

  protected LayoutReadGameBeginnerRewardsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDialogAwardBeginnerSuccessTitle, ImageView ivReadGameNewGeust, ImageView ivReadGameOpenImmediately, XesPAGView pagDialogAwardSuccess, TextView tvReadGameBeginnerRemindCountdown) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogAwardBeginnerSuccessTitle = ivDialogAwardBeginnerSuccessTitle;
    this.ivReadGameNewGeust = ivReadGameNewGeust;
    this.ivReadGameOpenImmediately = ivReadGameOpenImmediately;
    this.pagDialogAwardSuccess = pagDialogAwardSuccess;
    this.tvReadGameBeginnerRemindCountdown = tvReadGameBeginnerRemindCountdown;
  }

  public static LayoutReadGameBeginnerRewardsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBeginnerRewardsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutReadGameBeginnerRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_beginner_rewards_view, root, attachToRoot, component);
  }

  public static LayoutReadGameBeginnerRewardsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBeginnerRewardsViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutReadGameBeginnerRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_beginner_rewards_view, null, false, component);
  }

  public static LayoutReadGameBeginnerRewardsViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBeginnerRewardsViewBinding bind(View view, Object component) {
    return (LayoutReadGameBeginnerRewardsViewBinding)bind(component, view, R.layout.layout_read_game_beginner_rewards_view);
  }
}
