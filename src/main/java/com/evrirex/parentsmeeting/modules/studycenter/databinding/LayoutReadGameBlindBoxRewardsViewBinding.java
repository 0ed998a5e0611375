package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for layout_read_game_blind_box_rewards_view, the blind box reward pop-up: its close button, the row the reward items are added to and the opening animation.
 */
public abstract class LayoutReadGameBlindBoxRewardsViewBinding extends ViewDataBinding {
  public final ImageView ivDialogBlindBoxAwardClose;

  public final LinearLayout llDialogAwardBlindBoxList;

  public final XesPAGView pagDialogAwardBlindBox;

  protected LayoutReadGameBlindBoxRewardsViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivDialogBlindBoxAwardClose, LinearLayout llDialogAwardBlindBoxList, XesPAGView pagDialogAwardBlindBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDialogBlindBoxAwardClose = ivDialogBlindBoxAwardClose;
    this.llDialogAwardBlindBoxList = llDialogAwardBlindBoxList;
    this.pagDialogAwardBlindBox = pagDialogAwardBlindBox;
  }

  public static LayoutReadGameBlindBoxRewardsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBlindBoxRewardsViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<LayoutReadGameBlindBoxRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_blind_box_rewards_view, root, attachToRoot, component);
  }

  public static LayoutReadGameBlindBoxRewardsViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBlindBoxRewardsViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<LayoutReadGameBlindBoxRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_blind_box_rewards_view, null, false, component);
  }

  public static LayoutReadGameBlindBoxRewardsViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBlindBoxRewardsViewBinding bind(View view, Object component) {
    return (LayoutReadGameBlindBoxRewardsViewBinding)bind(component, view, R.layout.layout_read_game_blind_box_rewards_view);
  }
}
