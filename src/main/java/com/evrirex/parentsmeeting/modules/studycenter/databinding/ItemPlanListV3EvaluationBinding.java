/*
 * Gives typed, final references to the fourteen views of the item_plan_list_v3_evaluation layout.
 * These include a plain RecyclerView rvList, a status section made of NoInterceptNestedScrollView,
 * LinearLayout and NoInterceptRecyclerView, and the plain View fields viewLocation, viewBottomLine
 * and viewTimeLine. Instances come either from the inflate overloads, which inflate that layout,
 * or from bind, which wraps a view already inflated from it. Every overload without a component
 * fills in DataBindingUtil's default component and delegates. A subclass supplies the views
 * through the protected constructor.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptNestedScrollView;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptRecyclerView;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3EvaluationBinding extends ViewDataBinding {
  public final ConstraintLayout clContent;

  public final ConstraintLayout clRoot;

  public final ImageView ivArrow;

  public final LinearLayout llFoldStatus;

  public final NoInterceptNestedScrollView nsvFoldStatus;

  public final RecyclerView rvList;

  public final NoInterceptRecyclerView rvStatusList;

  public final WeightTextView tvStatus;

  public final TextView tvTip;

  public final WeightTextView tvTitle;

  public final View viewBottomLine;

  public final View viewLocation;

  public final ImageView viewTimeFlag;

  public final View viewTimeLine;

  /**
   * Views are assigned in alphabetical parameter order, with clRoot as the layout root.
   * viewTimeFlag is typed as an ImageView, unlike the other view-prefixed fields, which are plain
   * Views.
   */
  protected ItemPlanListV3EvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clRoot, ImageView ivArrow,
      LinearLayout llFoldStatus, NoInterceptNestedScrollView nsvFoldStatus, RecyclerView rvList,
      NoInterceptRecyclerView rvStatusList, WeightTextView tvStatus, TextView tvTip,
      WeightTextView tvTitle, View viewBottomLine, View viewLocation, ImageView viewTimeFlag,
      View viewTimeLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clRoot = clRoot;
    this.ivArrow = ivArrow;
    this.llFoldStatus = llFoldStatus;
    this.nsvFoldStatus = nsvFoldStatus;
    this.rvList = rvList;
    this.rvStatusList = rvStatusList;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewLocation = viewLocation;
    this.viewTimeFlag = viewTimeFlag;
    this.viewTimeLine = viewTimeLine;
  }

  public static ItemPlanListV3EvaluationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3EvaluationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_plan_list_v3_evaluation. When attachToRoot is false, root only lends layout
    // parameters and the new view stays detached.
    return ViewDataBinding.<ItemPlanListV3EvaluationBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_evaluation, root, attachToRoot, component);
  }

  public static ItemPlanListV3EvaluationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3EvaluationBinding inflate(LayoutInflater inflater, Object component) {
    // Passes no parent and no attaching, so the caller must place the returned root view and give
    // it layout parameters.
    return ViewDataBinding.<ItemPlanListV3EvaluationBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_evaluation, null, false, component);
  }

  public static ItemPlanListV3EvaluationBinding bind(View view) {
    // Binds a view already inflated from this layout, with no second inflation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3EvaluationBinding bind(View view, Object component) {
    // The layout id selects the binding the library builds, and the result is cast to this type.
    return (ItemPlanListV3EvaluationBinding)bind(component, view, R.layout.item_plan_list_v3_evaluation);
  }
}
