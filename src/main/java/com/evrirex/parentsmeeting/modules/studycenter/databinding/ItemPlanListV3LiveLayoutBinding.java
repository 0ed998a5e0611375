/*
 * Gives typed, final references to the fifteen views of the item_plan_list_v3_live_layout layout
 * and creates bindings for it. A subclass finds each view in the inflated tree and hands all of
 * them to the protected constructor, which stores them unchanged. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads end in the base bind
 * call with the same id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 * Callers then read the fields directly, for example to feed the two RecyclerViews or to change
 * the icons and texts.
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
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3LiveLayoutBinding extends ViewDataBinding {
  /**
   * A card container inside the root; its slot in the mapped array is 5, not its position in the
   * parameter list.
   */
  @NonNull
  public final ConstraintLayout clCourseStudyV3LiveTaskCardView;

  @NonNull
  public final ConstraintLayout clCourseStudyV3LiveTaskDetailListContainer;

  /**
   * The shown subclass fills this from slot 0 of the mapped array, which is the layout's root
   * view.
   */
  @NonNull
  public final ConstraintLayout clCourseStudyV3LiveTaskLayout;

  @NonNull
  public final ImageView ivCourseStudyV3LiveTaskDateIcon;

  @NonNull
  public final ImageView ivCourseStudyV3LiveTaskStateIcon;

  @NonNull
  public final LinearLayout llPlanTittleTimeParent;

  @NonNull
  public final NestedScrollView nsvCourseStudyV3LiveTaskDetailListContainer;

  /**
   * Typed as the project's NoInterceptNestedScrollView rather than the plain NestedScrollView, so
   * that subclass's own methods are reachable without a cast.
   */
  @NonNull
  public final NoInterceptNestedScrollView nsvPlanTittleTimeParent;

  /**
   * Two separate lists live in this layout. This one sits inside the detail list container, the
   * other stands beside it, and each needs its own adapter.
   */
  @NonNull
  public final RecyclerView rvCourseStudyV3LiveTaskDetailList;

  @NonNull
  public final RecyclerView rvCourseStudyV3LiveTaskOtherList;

  @NonNull
  public final TextView tvCourseStudyV3LiveTaskDay;

  @NonNull
  public final WeightTextView tvCourseStudyV3LiveTaskTitle;

  /**
   * Plain View fields like this one carry no widget type, so only generic View calls such as
   * visibility or layout params apply.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final View viewCourseStudyV3LiveTaskLine;

  @NonNull
  public final View viewLocation;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of the views in the
   * tree. A subclass must therefore cast each mapped slot to the matching parameter position, or
   * views will be swapped.
   */
  protected ItemPlanListV3LiveLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCourseStudyV3LiveTaskCardView,
      ConstraintLayout clCourseStudyV3LiveTaskDetailListContainer,
      ConstraintLayout clCourseStudyV3LiveTaskLayout, ImageView ivCourseStudyV3LiveTaskDateIcon,
      ImageView ivCourseStudyV3LiveTaskStateIcon, LinearLayout llPlanTittleTimeParent,
      NestedScrollView nsvCourseStudyV3LiveTaskDetailListContainer,
      NoInterceptNestedScrollView nsvPlanTittleTimeParent,
      RecyclerView rvCourseStudyV3LiveTaskDetailList,
      RecyclerView rvCourseStudyV3LiveTaskOtherList, TextView tvCourseStudyV3LiveTaskDay,
      WeightTextView tvCourseStudyV3LiveTaskTitle, View viewBottomLine,
      View viewCourseStudyV3LiveTaskLine, View viewLocation) {
    // The superclass must be set up first; only then are the final fields assigned, each exactly
    // once.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCourseStudyV3LiveTaskCardView = clCourseStudyV3LiveTaskCardView;
    this.clCourseStudyV3LiveTaskDetailListContainer = clCourseStudyV3LiveTaskDetailListContainer;
    this.clCourseStudyV3LiveTaskLayout = clCourseStudyV3LiveTaskLayout;
    this.ivCourseStudyV3LiveTaskDateIcon = ivCourseStudyV3LiveTaskDateIcon;
    this.ivCourseStudyV3LiveTaskStateIcon = ivCourseStudyV3LiveTaskStateIcon;
    this.llPlanTittleTimeParent = llPlanTittleTimeParent;
    this.nsvCourseStudyV3LiveTaskDetailListContainer = nsvCourseStudyV3LiveTaskDetailListContainer;
    this.nsvPlanTittleTimeParent = nsvPlanTittleTimeParent;
    this.rvCourseStudyV3LiveTaskDetailList = rvCourseStudyV3LiveTaskDetailList;
    this.rvCourseStudyV3LiveTaskOtherList = rvCourseStudyV3LiveTaskOtherList;
    this.tvCourseStudyV3LiveTaskDay = tvCourseStudyV3LiveTaskDay;
    this.tvCourseStudyV3LiveTaskTitle = tvCourseStudyV3LiveTaskTitle;
    this.viewBottomLine = viewBottomLine;
    this.viewCourseStudyV3LiveTaskLine = viewCourseStudyV3LiveTaskLine;
    this.viewLocation = viewLocation;
  }

  @NonNull
  public static ItemPlanListV3LiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3LiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the live layout id. The returned binding's fields
    // are already filled when it comes back.
    return ViewDataBinding.<ItemPlanListV3LiveLayoutBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_live_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPlanListV3LiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @NonNull
  @Deprecated
  public static ItemPlanListV3LiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root to its hierarchy and the root gets
    // no parent-derived layout params.
    return ViewDataBinding.<ItemPlanListV3LiveLayoutBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_live_layout, null, false, component);
  }

  public static ItemPlanListV3LiveLayoutBinding bind(@NonNull View view) {
    // Uses the default component and the same layout id check as the other bind overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static ItemPlanListV3LiveLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPlanListV3LiveLayoutBinding)bind(component, view, R.layout.item_plan_list_v3_live_layout);
  }
}
