/*
 * Holds a typed reference to the title WeightTextView of the item_plan_list_v3_task_hits layout.
 * It can be created either by inflating that layout or by binding a tree that is already inflated.
 * Every overload reaches ViewDataBinding's inflateInternal or bind with the same layout id. Calls
 * that omit the component pass DataBindingUtil's default component.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3TaskHitsBinding extends ViewDataBinding {
  @NonNull
  public final WeightTextView tvCourseStudyV3HitsTaskTitle;

  /**
   * The title view is kept in a final field, so it cannot change after construction.
   */
  protected ItemPlanListV3TaskHitsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WeightTextView tvCourseStudyV3HitsTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCourseStudyV3HitsTaskTitle = tvCourseStudyV3HitsTaskTitle;
  }

  /**
   * With attachToRoot true the new view joins root; with false, root only lends its layout
   * parameters.
   */
  @NonNull
  public static ItemPlanListV3TaskHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3TaskHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3TaskHitsBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_task_hits, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3TaskHitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3TaskHitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view has no parent and is not attached, so it has no container layout parameters until
    // the caller adds it.
    return ViewDataBinding.<ItemPlanListV3TaskHitsBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_task_hits, null, false, component);
  }

  public static ItemPlanListV3TaskHitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3TaskHitsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id identifies the view's layout to the base class, and the result is cast to this
    // type.
    return (ItemPlanListV3TaskHitsBinding)bind(component, view, R.layout.item_plan_list_v3_task_hits);
  }
}
