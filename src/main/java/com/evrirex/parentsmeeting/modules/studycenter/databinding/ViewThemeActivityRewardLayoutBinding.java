/*
 * Data-binding class for the view_theme_activity_reward_layout layout. It gives typed access to
 * three views: a LinearLayout as awardListLayout, an AppCompatButton as happyAcceptButton, and a
 * XesPAGView as pagView. Static inflate methods create the layout, either attached to a parent or
 * standalone. Static bind methods attach the binding to a view that is already inflated. Overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated ones,
 * which call into ViewDataBinding with the layout id.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ViewThemeActivityRewardLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout awardListLayout;

  @NonNull
  public final AppCompatButton happyAcceptButton;

  @NonNull
  public final XesPAGView pagView;

  /**
   * Receives the three views located in the inflated layout and stores them in final fields; the
   * super call keeps the root view and the field count for ViewDataBinding.
   */
  protected ViewThemeActivityRewardLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout awardListLayout, AppCompatButton happyAcceptButton,
      XesPAGView pagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardListLayout = awardListLayout;
    this.happyAcceptButton = happyAcceptButton;
    this.pagView = pagView;
  }

  @NonNull
  public static ViewThemeActivityRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewThemeActivityRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added into root; with false root only lends
    // layout parameters, and the caller adds the returned root later.
    return ViewDataBinding.<ViewThemeActivityRewardLayoutBinding>inflateInternal(inflater, R.layout.view_theme_activity_reward_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ViewThemeActivityRewardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewThemeActivityRewardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the inflated root is returned detached and without parent layout
    // parameters.
    return ViewDataBinding.<ViewThemeActivityRewardLayoutBinding>inflateInternal(inflater, R.layout.view_theme_activity_reward_layout, null, false, component);
  }

  public static ViewThemeActivityRewardLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewThemeActivityRewardLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already built from view_theme_activity_reward_layout; ViewDataBinding.bind
    // returns the general binding type, which the cast narrows to this class.
    return (ViewThemeActivityRewardLayoutBinding)bind(component, view, R.layout.view_theme_activity_reward_layout);
  }
}
