/*
 * Wraps the reward item layout, whose one bound view is the reward ImageView, and offers inflate
 * and bind factories for R.layout.item_read_game_reward. The short overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which do the work
 * through ViewDataBinding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemReadGameRewardBinding extends ViewDataBinding {
  /**
   * Marked NonNull and set once by the constructor, so it stays tied to one inflated tree.
   */
  @NonNull
  public final ImageView ivReadGameReward;

  /**
   * The superclass is set up first with the component, root and observed-field count, then the
   * image view is stored.
   */
  protected ItemReadGameRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivReadGameReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReadGameReward = ivReadGameReward;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and the caller must add the
   * view itself.
   */
  @NonNull
  public static ItemReadGameRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameRewardBinding>inflateInternal(inflater, R.layout.item_read_game_reward, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so layout attributes on the XML root are not applied.
   */
  @NonNull
  public static ItemReadGameRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemReadGameRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemReadGameRewardBinding>inflateInternal(inflater, R.layout.item_read_game_reward, null, false, component);
  }

  @NonNull
  public static ItemReadGameRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemReadGameRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id on an existing view and casts it to this class.
    return (ItemReadGameRewardBinding)bind(component, view, R.layout.item_read_game_reward);
  }
}
