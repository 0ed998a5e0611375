/*
 * Holds three views of item_plan_task_other_layout as final fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Every factory ends
 * in a ViewDataBinding call keyed by R.layout.item_plan_task_other_layout. The overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent() before delegating.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanTaskOtherLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivOtherTaskIcon;

  @NonNull
  public final TextView tvOtherTaskTitle;

  @NonNull
  public final View viewGap;

  /**
   * Subclasses pass in the views found in the layout; each field is set once here, and
   * _localFieldCount tells the base class how many observable fields to track.
   */
  protected ItemPlanTaskOtherLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivOtherTaskIcon, TextView tvOtherTaskTitle, View viewGap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivOtherTaskIcon = ivOtherTaskIcon;
    this.tvOtherTaskTitle = tvOtherTaskTitle;
    this.viewGap = viewGap;
  }

  /**
   * When attachToRoot is true the new view is added to root; when false, root only supplies layout
   * parameters, and a null root supplies none.
   */
  @NonNull
  public static ItemPlanTaskOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanTaskOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanTaskOtherLayoutBinding>inflateInternal(inflater, R.layout.item_plan_task_other_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new root view is neither attached nor given parent layout
   * parameters.
   */
  @NonNull
  public static ItemPlanTaskOtherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanTaskOtherLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanTaskOtherLayoutBinding>inflateInternal(inflater, R.layout.item_plan_task_other_layout, null, false, component);
  }

  /**
   * Wraps an existing view from this layout rather than inflating a new one.
   */
  public static ItemPlanTaskOtherLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanTaskOtherLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlanTaskOtherLayoutBinding)bind(component, view, R.layout.item_plan_task_other_layout);
  }
}
