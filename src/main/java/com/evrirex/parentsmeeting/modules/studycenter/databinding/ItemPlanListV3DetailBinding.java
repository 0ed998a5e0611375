/*
 * Gives typed, final references to the sixteen views of the item_plan_list_v3_detail layout, from
 * the root row llCourseItem down to the status texts and the RecyclerLottieAnimationView. A caller
 * gets an instance either by inflating the layout through an inflate overload or by wrapping an
 * already inflated view with bind. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one. The
 * view references arrive through the protected constructor from a subclass that finds them in the
 * inflated tree.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RecyclerLottieAnimationView;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemPlanListV3DetailBinding extends ViewDataBinding {
  public final ImageView ivTaskIcon;

  public final LinearLayout llButtonContainer;

  public final LinearLayout llCourseItem;

  public final LinearLayout llTaskContainer;

  public final LinearLayout llTaskParent;

  public final LinearLayout llTaskTitle;

  public final RecyclerLottieAnimationView lottieView;

  public final RelativeLayout rlTaskIconParent;

  public final RelativeLayout rlTaskInfo;

  public final TextView tvStatusArrow;

  public final TextView tvStatusNoArrow;

  public final TextView tvStudyStatus;

  public final TextView tvTaskState;

  public final TextView tvTaskSubState;

  public final TextView tvTaskTime;

  public final WeightTextView tvTaskTitle;

  /**
   * Each view argument is stored once in its final field. The parameters follow the field names
   * alphabetically, not their place in the layout, so a subclass must pass them in exactly this
   * order. _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ItemPlanListV3DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTaskIcon, LinearLayout llButtonContainer, LinearLayout llCourseItem,
      LinearLayout llTaskContainer, LinearLayout llTaskParent, LinearLayout llTaskTitle,
      RecyclerLottieAnimationView lottieView, RelativeLayout rlTaskIconParent,
      RelativeLayout rlTaskInfo, TextView tvStatusArrow, TextView tvStatusNoArrow,
      TextView tvStudyStatus, TextView tvTaskState, TextView tvTaskSubState, TextView tvTaskTime,
      WeightTextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTaskIcon = ivTaskIcon;
    this.llButtonContainer = llButtonContainer;
    this.llCourseItem = llCourseItem;
    this.llTaskContainer = llTaskContainer;
    this.llTaskParent = llTaskParent;
    this.llTaskTitle = llTaskTitle;
    this.lottieView = lottieView;
    this.rlTaskIconParent = rlTaskIconParent;
    this.rlTaskInfo = rlTaskInfo;
    this.tvStatusArrow = tvStatusArrow;
    this.tvStatusNoArrow = tvStatusNoArrow;
    this.tvStudyStatus = tvStudyStatus;
    this.tvTaskState = tvTaskState;
    this.tvTaskSubState = tvTaskSubState;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  public static ItemPlanListV3DetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The library returns a null default component unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3DetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Inflates item_plan_list_v3_detail under root. With attachToRoot false, root only supplies
    // layout parameters and the returned root view is left unattached.
    return ViewDataBinding.<ItemPlanListV3DetailBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_detail, root, attachToRoot, component);
  }

  public static ItemPlanListV3DetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3DetailBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent with false means the inflated root gets no parent layout parameters and is
    // attached nowhere, so the caller must add it to a parent.
    return ViewDataBinding.<ItemPlanListV3DetailBinding>inflateInternal(inflater, R.layout.item_plan_list_v3_detail, null, false, component);
  }

  public static ItemPlanListV3DetailBinding bind(View view) {
    // Wraps a view already inflated from this layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListV3DetailBinding bind(View view, Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // back to this type.
    return (ItemPlanListV3DetailBinding)bind(component, view, R.layout.item_plan_list_v3_detail);
  }
}
