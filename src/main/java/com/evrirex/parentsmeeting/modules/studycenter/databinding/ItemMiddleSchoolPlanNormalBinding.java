package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

/**
 * Binding for item_middle_school_plan_normal. No code looks up a view of this layout through the binding, so it holds no view fields.
 */
public abstract class ItemMiddleSchoolPlanNormalBinding extends ViewDataBinding {
  protected ItemMiddleSchoolPlanNormalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemMiddleSchoolPlanNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiddleSchoolPlanNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemMiddleSchoolPlanNormalBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_normal, root, attachToRoot, component);
  }

  public static ItemMiddleSchoolPlanNormalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiddleSchoolPlanNormalBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemMiddleSchoolPlanNormalBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_normal, null, false, component);
  }

  public static ItemMiddleSchoolPlanNormalBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMiddleSchoolPlanNormalBinding bind(View view, Object component) {
    return (ItemMiddleSchoolPlanNormalBinding)bind(component, view, R.layout.item_middle_school_plan_normal);
  }
}
