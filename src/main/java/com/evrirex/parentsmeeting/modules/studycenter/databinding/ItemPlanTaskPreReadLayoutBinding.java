/*
 * Exposes five views of item_plan_task_pre_read_layout, including a RecyclerView, as final fields
 * and builds the binding either by inflating that layout or by attaching to an existing view. All
 * inflate overloads converge on ViewDataBinding.inflateInternal with
 * R.layout.item_plan_task_pre_read_layout, and both bind overloads go through ViewDataBinding.bind
 * with the same id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanTaskPreReadLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivReadTaskIcon;

  @NonNull
  public final RelativeLayout rlReadTaskInfo;

  /**
   * No adapter or layout manager is set on this RecyclerView here, so callers must supply both
   * before it can show rows.
   */
  @NonNull
  public final RecyclerView rvPreReadTask;

  @NonNull
  public final TextView tvReadTaskTitle;

  @NonNull
  public final TextView tvTaskState;

  /**
   * The view arguments come in the same order as the fields; swapping two of the same type, such
   * as the two TextViews, would compile but bind the wrong views.
   */
  protected ItemPlanTaskPreReadLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivReadTaskIcon, RelativeLayout rlReadTaskInfo,
      RecyclerView rvPreReadTask, TextView tvReadTaskTitle, TextView tvTaskState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivReadTaskIcon = ivReadTaskIcon;
    this.rlReadTaskInfo = rlReadTaskInfo;
    this.rvPreReadTask = rvPreReadTask;
    this.tvReadTaskTitle = tvReadTaskTitle;
    this.tvTaskState = tvTaskState;
  }

  /**
   * Passing attachToRoot as false with a non-null root keeps the row detached but sized by the
   * parent's layout parameters, the usual choice for list rows.
   */
  @NonNull
  public static ItemPlanTaskPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanTaskPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanTaskPreReadLayoutBinding>inflateInternal(inflater, R.layout.item_plan_task_pre_read_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanTaskPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ItemPlanTaskPreReadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanTaskPreReadLayoutBinding>inflateInternal(inflater, R.layout.item_plan_task_pre_read_layout, null, false, component);
  }

  /**
   * Reuses a view already inflated from this layout instead of creating a new tree.
   */
  public static ItemPlanTaskPreReadLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanTaskPreReadLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPlanTaskPreReadLayoutBinding)bind(component, view, R.layout.item_plan_task_pre_read_layout);
  }
}
