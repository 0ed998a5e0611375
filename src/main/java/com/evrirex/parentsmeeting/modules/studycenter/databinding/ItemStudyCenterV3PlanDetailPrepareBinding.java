package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for item_study_center_v3_plan_detail_prepare. No code looks up a view of this layout through the binding, so it holds no view fields.
 */
public abstract class ItemStudyCenterV3PlanDetailPrepareBinding extends ViewDataBinding {
  protected ItemStudyCenterV3PlanDetailPrepareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemStudyCenterV3PlanDetailPrepareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyCenterV3PlanDetailPrepareBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemStudyCenterV3PlanDetailPrepareBinding>inflateInternal(inflater, R.layout.item_study_center_v3_plan_detail_prepare, root, attachToRoot, component);
  }

  public static ItemStudyCenterV3PlanDetailPrepareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyCenterV3PlanDetailPrepareBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemStudyCenterV3PlanDetailPrepareBinding>inflateInternal(inflater, R.layout.item_study_center_v3_plan_detail_prepare, null, false, component);
  }

  public static ItemStudyCenterV3PlanDetailPrepareBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyCenterV3PlanDetailPrepareBinding bind(View view, Object component) {
    return (ItemStudyCenterV3PlanDetailPrepareBinding)bind(component, view, R.layout.item_study_center_v3_plan_detail_prepare);
  }
}
