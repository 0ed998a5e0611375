package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for plan_list_v3_card_describe_pad_view. No code looks up a view of this layout through the binding, so it holds no view fields.
 */
public abstract class PlanListV3CardDescribePadViewBinding extends ViewDataBinding {
  protected PlanListV3CardDescribePadViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PlanListV3CardDescribePadViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanListV3CardDescribePadViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PlanListV3CardDescribePadViewBinding>inflateInternal(inflater, R.layout.plan_list_v3_card_describe_pad_view, root, attachToRoot, component);
  }

  public static PlanListV3CardDescribePadViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanListV3CardDescribePadViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PlanListV3CardDescribePadViewBinding>inflateInternal(inflater, R.layout.plan_list_v3_card_describe_pad_view, null, false, component);
  }

  public static PlanListV3CardDescribePadViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanListV3CardDescribePadViewBinding bind(View view, Object component) {
    return (PlanListV3CardDescribePadViewBinding)bind(component, view, R.layout.plan_list_v3_card_describe_pad_view);
  }
}
