/*
 * Exposes seven views of the item_middle_school_plan_exam layout, among them a RecyclerView for
 * the plan's task details, a tip text and a plain time-flag View. It also supplies the static
 * inflate and bind factories. No bindable variable is declared, so nothing here fills the views or
 * gives the list an adapter; callers do so through the public fields. Overloads without a
 * component argument resolve DataBindingUtil's default component and forward to deprecated
 * overloads that pass the layout id to ViewDataBinding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemMiddleSchoolPlanExamBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCourseItem;

  @NonNull
  public final LinearLayout llDate;

  @NonNull
  public final LinearLayout llTaskListParent;

  @NonNull
  public final RelativeLayout rlContentCard;

  /**
   * Typed as RecyclerView, so callers can set its adapter and layout manager directly.
   */
  @NonNull
  public final RecyclerView rvPlanTaskDetail;

  @NonNull
  public final TextView tvTip;

  /**
   * Typed as a plain View, so only generic View methods apply without a cast.
   */
  @NonNull
  public final View viewTimeFlag;

  /**
   * Protected so only a subclass can build it; the views arrive resolved and are stored once in
   * final fields.
   */
  protected ItemMiddleSchoolPlanExamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llCourseItem, LinearLayout llDate,
      LinearLayout llTaskListParent, RelativeLayout rlContentCard, RecyclerView rvPlanTaskDetail,
      TextView tvTip, View viewTimeFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCourseItem = llCourseItem;
    this.llDate = llDate;
    this.llTaskListParent = llTaskListParent;
    this.rlContentCard = rlContentCard;
    this.rvPlanTaskDetail = rvPlanTaskDetail;
    this.tvTip = tvTip;
    this.viewTimeFlag = viewTimeFlag;
  }

  @NonNull
  public static ItemMiddleSchoolPlanExamBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a parent is required here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemMiddleSchoolPlanExamBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemMiddleSchoolPlanExamBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_exam, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMiddleSchoolPlanExamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemMiddleSchoolPlanExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root view without parent layout parameters.
    return ViewDataBinding.<ItemMiddleSchoolPlanExamBinding>inflateInternal(inflater, R.layout.item_middle_school_plan_exam, null, false, component);
  }

  public static ItemMiddleSchoolPlanExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemMiddleSchoolPlanExamBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this layout id.
    return (ItemMiddleSchoolPlanExamBinding)bind(component, view, R.layout.item_middle_school_plan_exam);
  }
}
