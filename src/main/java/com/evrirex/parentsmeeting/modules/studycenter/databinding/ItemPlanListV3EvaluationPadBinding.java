/*
 * Gives typed access to the single RecyclerView in the item_plan_list_v3_evaluation_pad layout and
 * creates bindings for that layout. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and both bind overloads end in the base bind call with the same id. The
 * caller therefore gets back the concrete subclass instance, cast to this abstract type. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent(), so a component set
 * there reaches every path.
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

public abstract class ItemPlanListV3EvaluationPadBinding extends ViewDataBinding {
  /**
   * Assigned once, by the constructor, from the view that the subclass finds in the inflated tree.
   * It is the only view this binding exposes.
   */
  @NonNull
  public final RecyclerView rvPlanTaskDetailPad;

  /**
   * Only subclasses call this. They pass the root view, the number of observable fields (zero from
   * the shown subclass) and the RecyclerView they have already located.
   */
  protected ItemPlanListV3EvaluationPadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvPlanTaskDetailPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvPlanTaskDetailPad = rvPlanTaskDetailPad;
  }

  @NonNull
  public static ItemPlanListV3EvaluationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component. As with LayoutInflater, when
    // attachToRoot is false the parent only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3EvaluationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3EvaluationPadBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_evaluation_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3EvaluationPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3EvaluationPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3EvaluationPadBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_evaluation_pad, null, false, component);
  }

  /**
   * Passing the layout id below ties the lookup to views that were inflated from this same layout.
   */
  public static ItemPlanListV3EvaluationPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemPlanListV3EvaluationPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPlanListV3EvaluationPadBinding)bind(component, view, R.layout.item_plan_list_v3_evaluation_pad);
  }
}
