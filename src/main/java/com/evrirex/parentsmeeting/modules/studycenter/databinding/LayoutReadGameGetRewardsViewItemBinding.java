/*
 * Wraps the get-rewards item layout in a binding that exposes its container, icon ImageView and
 * TextView as final fields. Callers either build the layout with inflate or attach to an existing
 * root view with bind. Each method resolves through ViewDataBinding to a concrete subclass that
 * supplies the views. The one- and three-argument forms use DataBindingUtil.getDefaultComponent()
 * as the binding component.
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

public abstract class LayoutReadGameGetRewardsViewItemBinding extends ViewDataBinding {
  public final ConstraintLayout clDialogAwardSuccessItem;

  public final ImageView ivDialogGetAwardItemIcon;

  public final TextView tvDialogGetAwardSuccessItem;

  /**
   * Field values arrive already looked up from the inflated tree. This class only stores them, so
   * they are fixed for the life of the binding.
   */
  protected LayoutReadGameGetRewardsViewItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clDialogAwardSuccessItem,
      ImageView ivDialogGetAwardItemIcon, TextView tvDialogGetAwardSuccessItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDialogAwardSuccessItem = clDialogAwardSuccessItem;
    this.ivDialogGetAwardItemIcon = ivDialogGetAwardItemIcon;
    this.tvDialogGetAwardSuccessItem = tvDialogGetAwardSuccessItem;
  }

  public static LayoutReadGameGetRewardsViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameGetRewardsViewItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // When root is non-null and attachToRoot is true, the new view is added to root. The binding
    // is still returned either way.
    return ViewDataBinding.<LayoutReadGameGetRewardsViewItemBinding>inflateInternal(inflater, R.layout.layout_read_game_get_rewards_view_item, root, attachToRoot, component);
  }

  public static LayoutReadGameGetRewardsViewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameGetRewardsViewItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // The view is inflated with no parent, so the caller must add binding.getRoot() to a container
    // to show it.
    return ViewDataBinding.<LayoutReadGameGetRewardsViewItemBinding>inflateInternal(inflater, R.layout.layout_read_game_get_rewards_view_item, null, false, component);
  }

  public static LayoutReadGameGetRewardsViewItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadGameGetRewardsViewItemBinding bind(View view, Object component) {
    // Gives back the binding for an existing view of this layout. The cast assumes the view was
    // inflated from layout_read_game_get_rewards_view_item.
    return (LayoutReadGameGetRewardsViewItemBinding)bind(component, view, R.layout.layout_read_game_get_rewards_view_item);
  }
}
