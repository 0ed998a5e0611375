/*
 * Gives typed access to the title WeightTextView in the item_plan_list_v3_good_fold_status layout
 * and creates bindings for that layout. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads into the base bind
 * call with the same id. The result is the concrete subclass, returned as this type. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent() instead of an explicit component.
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

public abstract class ItemPlanListV3GoodFoldStatusBinding extends ViewDataBinding {
  /**
   * Set once by the constructor from the view the subclass locates in the inflated tree. It is the
   * only typed view this binding offers.
   */
  @NonNull
  public final WeightTextView tvTitle;

  /**
   * Called only by subclasses, which pass the root, their observable-field count and the text view
   * they have already found.
   */
  protected ItemPlanListV3GoodFoldStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WeightTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemPlanListV3GoodFoldStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component. The parent supplies layout
    // params and is attached to only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3GoodFoldStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3GoodFoldStatusBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_good_fold_status, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3GoodFoldStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3GoodFoldStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the returned root has no parent-derived layout params
    // and must be added to a hierarchy by the caller.
    return ViewDataBinding.<ItemPlanListV3GoodFoldStatusBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_good_fold_status, null, false, component);
  }

  public static ItemPlanListV3GoodFoldStatusBinding bind(@NonNull View view) {
    // The view given here must come from this layout, since the layout id is what the lookup is
    // checked against.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemPlanListV3GoodFoldStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPlanListV3GoodFoldStatusBinding)bind(component, view, R.layout.item_plan_list_v3_good_fold_status);
  }
}
