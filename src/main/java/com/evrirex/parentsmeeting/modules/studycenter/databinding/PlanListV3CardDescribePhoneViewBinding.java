package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for plan_list_v3_card_describe_phone_view. No code looks up a view of this layout through the binding, so it holds no view fields.
 */
public abstract class PlanListV3CardDescribePhoneViewBinding extends ViewDataBinding {
  protected PlanListV3CardDescribePhoneViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PlanListV3CardDescribePhoneViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanListV3CardDescribePhoneViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<PlanListV3CardDescribePhoneViewBinding>inflateInternal(inflater, R.layout.plan_list_v3_card_describe_phone_view, root, attachToRoot, component);
  }

  public static PlanListV3CardDescribePhoneViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanListV3CardDescribePhoneViewBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<PlanListV3CardDescribePhoneViewBinding>inflateInternal(inflater, R.layout.plan_list_v3_card_describe_phone_view, null, false, component);
  }

  public static PlanListV3CardDescribePhoneViewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlanListV3CardDescribePhoneViewBinding bind(View view, Object component) {
    return (PlanListV3CardDescribePhoneViewBinding)bind(component, view, R.layout.plan_list_v3_card_describe_phone_view);
  }
}
