/*
 * Holds a typed reference to the RecyclerView of the item_plan_list_v3_preparation_pad layout. The
 * inflate overloads build that layout and the bind overloads wrap an existing tree. Each route
 * ends in ViewDataBinding's inflateInternal or bind with this one layout id. The overloads that
 * take no component use DataBindingUtil's default component.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanListV3PreparationPadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvPlanTaskDetailPad;

  /**
   * The single view is stored in a final field, so it cannot be replaced after construction.
   */
  protected ItemPlanListV3PreparationPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPlanTaskDetailPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlanTaskDetailPad = rvPlanTaskDetailPad;
  }

  /**
   * With attachToRoot true the tree joins root; with false, root only provides layout parameters.
   */
  @NonNull
  public static ItemPlanListV3PreparationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3PreparationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3PreparationPadBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_preparation_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3PreparationPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPlanListV3PreparationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root has no container layout parameters.
    return ViewDataBinding.<ItemPlanListV3PreparationPadBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_preparation_pad, null, false, component);
  }

  public static ItemPlanListV3PreparationPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3PreparationPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class recognise the view's layout before the result is cast to
    // this type.
    return (ItemPlanListV3PreparationPadBinding)bind(component, view, R.layout.item_plan_list_v3_preparation_pad);
  }
}
