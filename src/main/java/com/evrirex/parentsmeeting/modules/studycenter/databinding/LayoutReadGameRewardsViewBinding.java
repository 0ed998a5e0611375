/*
 * Gives typed access to the views of the read-game rewards layout,
 * R.layout.layout_read_game_rewards_view, which holds three ConstraintLayout sections along with
 * images, lists, PAG views and text. Callers get an instance through inflate, which builds the
 * view tree, or through bind, which wraps a tree already inflated from this layout. Each overload
 * without a component forwards to its deprecated Object-typed twin with
 * DataBindingUtil.getDefaultComponent(). ViewDataBinding then constructs the concrete subclass,
 * which passes every view to the protected constructor, so the public final fields are set once
 * and read directly afterward.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class LayoutReadGameRewardsViewBinding extends ViewDataBinding {
  /**
   * The view fields are final and annotated non-null; the constructor assigns each one exactly
   * once, so callers can use them without lookups or null checks.
   */
  @NonNull
  public final ConstraintLayout clReadGameRewardsCompleted;

  @NonNull
  public final ConstraintLayout clReadGameRewardsSuccess;

  @NonNull
  public final ConstraintLayout clReadGameRewardsUncompleted;

  @NonNull
  public final ImageView ivDialogAwardBg;

  @NonNull
  public final ImageView ivDialogAwardChestSuccessTitle;

  @NonNull
  public final ImageView ivDialogAwardClose;

  @NonNull
  public final ImageView ivDialogAwardGet;

  @NonNull
  public final ImageView ivDialogAwardGetChest;

  @NonNull
  public final ImageView ivDialogAwardGetChestTitle;

  @NonNull
  public final ImageView ivDialogAwardSuccessRemindBg;

  @NonNull
  public final ImageView ivDialogAwardToComplete;

  @NonNull
  public final ImageView ivDialogAwardUpgrades;

  @NonNull
  public final LinearLayout llDialogAwardGetList;

  @NonNull
  public final LinearLayout llDialogAwardList;

  @NonNull
  public final LinearLayout llDialogAwardProgress;

  @NonNull
  public final LinearLayout llDialogContent;

  @NonNull
  public final XesPAGView pagDialogAwardGet;

  @NonNull
  public final XesPAGView pagDialogAwardSuccess;

  @NonNull
  public final TextView tvDialogAwardContent;

  @NonNull
  public final TextView tvDialogAwardProgressValue;

  /**
   * Subclasses pass views in declaration order. Neighbouring parameters share types, with three
   * ConstraintLayouts, then nine ImageViews in a row, then four LinearLayouts, so a misplaced
   * argument compiles and silently binds the wrong view to a field.
   */
  protected LayoutReadGameRewardsViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clReadGameRewardsCompleted,
      ConstraintLayout clReadGameRewardsSuccess, ConstraintLayout clReadGameRewardsUncompleted,
      ImageView ivDialogAwardBg, ImageView ivDialogAwardChestSuccessTitle,
      ImageView ivDialogAwardClose, ImageView ivDialogAwardGet, ImageView ivDialogAwardGetChest,
      ImageView ivDialogAwardGetChestTitle, ImageView ivDialogAwardSuccessRemindBg,
      ImageView ivDialogAwardToComplete, ImageView ivDialogAwardUpgrades,
      LinearLayout llDialogAwardGetList, LinearLayout llDialogAwardList,
      LinearLayout llDialogAwardProgress, LinearLayout llDialogContent,
      XesPAGView pagDialogAwardGet, XesPAGView pagDialogAwardSuccess, TextView tvDialogAwardContent,
      TextView tvDialogAwardProgressValue) {
    // The base constructor runs first and gets the component, the root and the observed-field
    // count before any view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clReadGameRewardsCompleted = clReadGameRewardsCompleted;
    this.clReadGameRewardsSuccess = clReadGameRewardsSuccess;
    this.clReadGameRewardsUncompleted = clReadGameRewardsUncompleted;
    this.ivDialogAwardBg = ivDialogAwardBg;
    this.ivDialogAwardChestSuccessTitle = ivDialogAwardChestSuccessTitle;
    this.ivDialogAwardClose = ivDialogAwardClose;
    this.ivDialogAwardGet = ivDialogAwardGet;
    this.ivDialogAwardGetChest = ivDialogAwardGetChest;
    this.ivDialogAwardGetChestTitle = ivDialogAwardGetChestTitle;
    this.ivDialogAwardSuccessRemindBg = ivDialogAwardSuccessRemindBg;
    this.ivDialogAwardToComplete = ivDialogAwardToComplete;
    this.ivDialogAwardUpgrades = ivDialogAwardUpgrades;
    this.llDialogAwardGetList = llDialogAwardGetList;
    this.llDialogAwardList = llDialogAwardList;
    this.llDialogAwardProgress = llDialogAwardProgress;
    this.llDialogContent = llDialogContent;
    this.pagDialogAwardGet = pagDialogAwardGet;
    this.pagDialogAwardSuccess = pagDialogAwardSuccess;
    this.tvDialogAwardContent = tvDialogAwardContent;
    this.tvDialogAwardProgressValue = tvDialogAwardProgressValue;
  }

  /**
   * Inflates under root with the default component; attachToRoot decides whether the tree is added
   * to root or root only lends layout parameters.
   */
  @NonNull
  public static LayoutReadGameRewardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutReadGameRewardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and constructs the matching binding; component may
    // be null.
    return ViewDataBinding.<LayoutReadGameRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_rewards_view, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent container.
   */
  @NonNull
  public static LayoutReadGameRewardsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static LayoutReadGameRewardsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false keeps the new tree unattached, as the one-argument overload
    // expects.
    return ViewDataBinding.<LayoutReadGameRewardsViewBinding>inflateInternal(inflater, R.layout.layout_read_game_rewards_view, null, false, component);
  }

  /**
   * Wraps an already inflated tree from this layout using the default component.
   */
  public static LayoutReadGameRewardsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static LayoutReadGameRewardsViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding that ViewDataBinding.bind builds for view, and the cast
    // expects view to be the root of layout_read_game_rewards_view.
    return (LayoutReadGameRewardsViewBinding)bind(component, view, R.layout.layout_read_game_rewards_view);
  }
}
