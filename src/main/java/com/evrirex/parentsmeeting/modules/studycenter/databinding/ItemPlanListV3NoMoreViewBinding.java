/*
 * Gives typed access to the container and text view of the item_plan_list_v3_no_more_view layout,
 * and creates bindings for that layout. A subclass locates both views and passes them to the
 * protected constructor, which stores them in final fields. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal, and the bind overloads into the base bind call, both with this
 * layout id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanListV3NoMoreViewBinding extends ViewDataBinding {
  /**
   * The LinearLayout that holds the message. Callers can show or hide it as a unit.
   */
  @NonNull
  public final LinearLayout llNoMore;

  /**
   * The text view for the message, read directly by callers that set or change its text.
   */
  @NonNull
  public final TextView tvStudyCenterNoMore;

  /**
   * Only subclasses call this, passing the root, their observable-field count, and the container
   * before the text view.
   */
  protected ItemPlanListV3NoMoreViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llNoMore, TextView tvStudyCenterNoMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llNoMore = llNoMore;
    this.tvStudyCenterNoMore = tvStudyCenterNoMore;
  }

  @NonNull
  public static ItemPlanListV3NoMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The parent lends layout params and receives the view
    // only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3NoMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3NoMoreViewBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_no_more_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3NoMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3NoMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave attaching the root to the caller.
    return ViewDataBinding.<ItemPlanListV3NoMoreViewBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_no_more_view, null, false, component);
  }

  public static ItemPlanListV3NoMoreViewBinding bind(@NonNull View view) {
    // Delegates with the default component. The view must have been inflated from this layout for
    // the lookup to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemPlanListV3NoMoreViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base lookup using this layout's id to pick the binding class.
    return (ItemPlanListV3NoMoreViewBinding)bind(component, view, R.layout.item_plan_list_v3_no_more_view);
  }
}
