/*
 * Binds a layout that exposes no view fields, leaving only the root reachable through the base
 * class. Static inflate and bind methods target R.layout.item_plan_list_v3_default_view, and those
 * without a component fall back to DataBindingUtil.getDefaultComponent().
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

public abstract class ItemPlanListV3DefaultViewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because no views are exposed as fields.
   */
  protected ItemPlanListV3DefaultViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPlanListV3DefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlanListV3DefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; with false root only supplies layout
    // params.
    return ViewDataBinding.<ItemPlanListV3DefaultViewBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_default_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3DefaultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlanListV3DefaultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root gets no parent layout params.
    return ViewDataBinding.<ItemPlanListV3DefaultViewBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_default_view, null, false, component);
  }

  public static ItemPlanListV3DefaultViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3DefaultViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id, so the view is expected to be inflated from this
    // layout.
    return (ItemPlanListV3DefaultViewBinding)bind(component, view, R.layout.item_plan_list_v3_default_view);
  }
}
