/*
 * Holds typed references to the three views of the blind box reward item layout: a
 * ConstraintLayout container, an ImageView and a TextView. An instance comes from one of two
 * paths: the static inflate overloads create the layout, and bind wraps a view that is already
 * inflated. Both paths end in ViewDataBinding, which picks the concrete subclass and fills the
 * final fields through the protected constructor. Each overload without a component argument
 * forwards to its twin with DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class LayoutReadGameBlindBoxRewardsViewItemBinding extends ViewDataBinding {
  public final ConstraintLayout clDialogAwardSuccessItem;

  public final ImageView ivDialogAwardItemIcon;

  public final TextView tvDialogSingleAwardSuccessItem;

  /**
   * Only a concrete subclass calls this and supplies the views. _localFieldCount goes to
   * ViewDataBinding as the number of observable fields it watches.
   */
  protected LayoutReadGameBlindBoxRewardsViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDialogAwardSuccessItem,
      ImageView ivDialogAwardItemIcon, TextView tvDialogSingleAwardSuccessItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDialogAwardSuccessItem = clDialogAwardSuccessItem;
    this.ivDialogAwardItemIcon = ivDialogAwardItemIcon;
    this.tvDialogSingleAwardSuccessItem = tvDialogSingleAwardSuccessItem;
  }

  public static LayoutReadGameBlindBoxRewardsViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBlindBoxRewardsViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates and binds in one step. If attachToRoot is false, root only provides layout
    // parameters and the returned view has no parent.
    return ViewDataBinding.<LayoutReadGameBlindBoxRewardsViewItemBinding>inflateInternal(inflater, R.layout.layout_read_game_blind_box_rewards_view_item, root, attachToRoot, component);
  }

  public static LayoutReadGameBlindBoxRewardsViewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBlindBoxRewardsViewItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // The parent is null and attachToRoot is false, so the new view stays detached and its root
    // layout parameters are not resolved against any container.
    return ViewDataBinding.<LayoutReadGameBlindBoxRewardsViewItemBinding>inflateInternal(inflater, R.layout.layout_read_game_blind_box_rewards_view_item, null, false, component);
  }

  public static LayoutReadGameBlindBoxRewardsViewItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameBlindBoxRewardsViewItemBinding bind(View view, Object component) {
    // The cast holds only if view is the root of this item layout.
    return (LayoutReadGameBlindBoxRewardsViewItemBinding)bind(component, view, R.layout.layout_read_game_blind_box_rewards_view_item);
  }
}
