package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for item_middle_school_plan_preparation. No code looks up a view of this layout through the binding, so it holds no view fields.
 */
public abstract class ItemMiddleSchoolPlanPreparationBinding extends ViewDataBinding {
  protected ItemMiddleSchoolPlanPreparationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemMiddleSchoolPlanPreparationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiddleSchoolPlanPreparationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemMiddleSchoolPlanPreparationBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_preparation, root, attachToRoot, component);
  }

  public static ItemMiddleSchoolPlanPreparationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiddleSchoolPlanPreparationBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemMiddleSchoolPlanPreparationBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_preparation, null, false, component);
  }

  public static ItemMiddleSchoolPlanPreparationBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiddleSchoolPlanPreparationBinding bind(View view, Object component) {
    return (ItemMiddleSchoolPlanPreparationBinding)bind(component, view, R.layout.item_middle_school_plan_preparation);
  }
}
