/*
 * Declares the views of the consumer-goods plan-list layout as public final fields and offers
 * static factories that either inflate that layout or bind an existing view to it. A concrete
 * subclass finds each view and passes it through the protected constructor, which stores them.
 * Callers then reach the views through the fields. The inflate and bind overloads without a
 * component fall back to DataBindingUtil.getDefaultComponent(). Every factory names
 * R.layout.item_plan_list_v3_consumer_goods, so that layout and these fields must stay in step.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptNestedScrollView;
import com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptRecyclerView;
import com.evrirex.ui.widget.WeightTextView;

/**
 * Abstract because view lookup and rebinding belong to the subclass; this type only holds the view
 * references.
 */
public abstract class ItemPlanListV3ConsumerGoodsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clItemPlanListV3Preparation;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFoldStatus;

  @NonNull
  public final LinearLayout llFoldStatusContent;

  @NonNull
  public final NestedScrollView nsvContent;

  /**
   * Typed as the custom scroll view class rather than NestedScrollView, so callers can use its own
   * members without a cast.
   */
  @NonNull
  public final NoInterceptNestedScrollView nsvFoldStatus;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RecyclerView rvPlanOtherTask;

  @NonNull
  public final NoInterceptRecyclerView rvStatusList;

  @NonNull
  public final WeightTextView tvStatus;

  @NonNull
  public final WeightTextView tvStatusContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final WeightTextView tvTitle;

  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewLocation;

  /**
   * An ImageView, unlike the other view-prefixed fields, which are plain Views.
   */
  @NonNull
  public final ImageView viewTimeFlag;

  @NonNull
  public final View viewTimeLine;

  /**
   * The subclass passes views by position, so this parameter order is fixed. Neighbours of the
   * same type, such as the two ConstraintLayouts or the three WeightTextViews, would swap silently
   * if their order changed on only one side.
   */
  protected ItemPlanListV3ConsumerGoodsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clItemPlanListV3Preparation,
      ImageView ivArrow, LinearLayout llContent, LinearLayout llFoldStatus,
      LinearLayout llFoldStatusContent, NestedScrollView nsvContent,
      NoInterceptNestedScrollView nsvFoldStatus, RecyclerView rvList, RecyclerView rvPlanOtherTask,
      NoInterceptRecyclerView rvStatusList, WeightTextView tvStatus, WeightTextView tvStatusContent,
      TextView tvTip, WeightTextView tvTitle, View viewBottomLine, View viewLocation,
      ImageView viewTimeFlag, View viewTimeLine) {
    // _localFieldCount sizes the library's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clItemPlanListV3Preparation = clItemPlanListV3Preparation;
    this.ivArrow = ivArrow;
    this.llContent = llContent;
    this.llFoldStatus = llFoldStatus;
    this.llFoldStatusContent = llFoldStatusContent;
    this.nsvContent = nsvContent;
    this.nsvFoldStatus = nsvFoldStatus;
    this.rvList = rvList;
    this.rvPlanOtherTask = rvPlanOtherTask;
    this.rvStatusList = rvStatusList;
    this.tvStatus = tvStatus;
    this.tvStatusContent = tvStatusContent;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewLocation = viewLocation;
    this.viewTimeFlag = viewTimeFlag;
    this.viewTimeLine = viewTimeLine;
  }

  @NonNull
  public static ItemPlanListV3ConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true the new view is added to root, and when false
    // root only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlanListV3ConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPlanListV3ConsumerGoodsBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_consumer_goods, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3ConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPlanListV3ConsumerGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view gets no parent layout params
    // and is left unattached.
    return ViewDataBinding.<ItemPlanListV3ConsumerGoodsBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_consumer_goods, null, false, component);
  }

  public static ItemPlanListV3ConsumerGoodsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3ConsumerGoodsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Asks the library for the binding that matches this layout id, so the view is expected to
    // come from this layout.
    return (ItemPlanListV3ConsumerGoodsBinding)bind(component, view, R.layout.item_plan_list_v3_consumer_goods);
  }
}
