package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for layout_read_game_single_rewards_view_item, one reward of the single reward pop-up: its icon and text.
 */
public abstract class LayoutReadGameSingleRewardsViewItemBinding extends ViewDataBinding {
  public final ImageView ivDialogAwardItemIcon;

  public final TextView tvDialogSingleAwardSuccessItem;

  protected LayoutReadGameSingleRewardsViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDialogAwardItemIcon, TextView tvDialogSingleAwardSuccessItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogAwardItemIcon = ivDialogAwardItemIcon;
    this.tvDialogSingleAwardSuccessItem = tvDialogSingleAwardSuccessItem;
  }

  public static LayoutReadGameSingleRewardsViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameSingleRewardsViewItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutReadGameSingleRewardsViewItemBinding>inflateInternal(inflater, R.layout.layout_read_game_single_rewards_view_item, root, attachToRoot, component);
  }

  public static LayoutReadGameSingleRewardsViewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameSingleRewardsViewItemBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutReadGameSingleRewardsViewItemBinding>inflateInternal(inflater, R.layout.layout_read_game_single_rewards_view_item, null, false, component);
  }

  public static LayoutReadGameSingleRewardsViewItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameSingleRewardsViewItemBinding bind(View view, Object component) {
    return (LayoutReadGameSingleRewardsViewItemBinding)bind(component, view, R.layout.layout_read_game_single_rewards_view_item);
  }
}
