/*
 * Gives typed access to two RecyclerViews and a ShadowLayout container in the
 * item_plan_list_v3_live_pad layout, and creates bindings for that layout. A subclass finds these
 * views and passes them to the protected constructor, which stores them in final fields. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout id. Both bind
 * overloads end in the base bind call with the same id, cast to this type. Overloads without a
 * component fall back on DataBindingUtil.getDefaultComponent().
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
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.ShadowLayout;

public abstract class ItemPlanListV3LivePadBinding extends ViewDataBinding {
  /**
   * One of the two lists in this layout. Each RecyclerView needs its own adapter and layout
   * manager set by the caller.
   */
  @NonNull
  public final RecyclerView rvPlanLiveTaskDetailPad;

  @NonNull
  public final RecyclerView rvPlanOtherTaskPad;

  /**
   * Typed as the project's ShadowLayout from the planlist widget package, so its own methods are
   * reachable without a cast. It wraps the other-task list.
   */
  @NonNull
  public final ShadowLayout tslPlanOtherTaskPadContainer;

  /**
   * Arguments are assigned in the order given, so a subclass must pass the two RecyclerViews in
   * this order: live detail list first, other-task list second.
   */
  protected ItemPlanListV3LivePadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPlanLiveTaskDetailPad, RecyclerView rvPlanOtherTaskPad,
      ShadowLayout tslPlanOtherTaskPadContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlanLiveTaskDetailPad = rvPlanLiveTaskDetailPad;
    this.rvPlanOtherTaskPad = rvPlanOtherTaskPad;
    this.tslPlanOtherTaskPadContainer = tslPlanOtherTaskPadContainer;
  }

  @NonNull
  public static ItemPlanListV3LivePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, the parent only lends layout params, as
    // with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3LivePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3LivePadBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_live_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3LivePadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3LivePadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attaching, so the caller places the returned root and it gets
    // no parent layout params.
    return ViewDataBinding.<ItemPlanListV3LivePadBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_live_pad, null, false, component);
  }

  public static ItemPlanListV3LivePadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemPlanListV3LivePadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the base lookup is keyed to this layout's id.
    return (ItemPlanListV3LivePadBinding)bind(component, view, R.layout.item_plan_list_v3_live_pad);
  }
}
