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

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;

/**
 * Binding for item_plan_list_live_video, a live plan row of the plan list: date, title, time, teacher, state and quick entry views, and the task item. The root llCourseItem is a field too. The constructor takes the views in field-name order, as ItemPlanListLiveVideoBindingImpl passes them.
 */
public abstract class ItemPlanListLiveVideoBinding extends ViewDataBinding {
  public final View itemHeaderDivider;

  public final ImageView ivArrowEnter;

  public final LottieAnimationView ivScheduleCourseLiving;

  public final LinearLayout llCourseItem;

  public final LinearLayout llDate;

  public final LinearLayout llQuickParent;

  public final LinearLayout llScheduleCourseState;

  public final RelativeLayout llScheduleLivingIcon;

  public final LinearLayout llTask;

  public final RelativeLayout rlContentCard;

  public final StudyTaskItem studyTask;

  public final TextView tvChangeCourseTips;

  public final TextView tvQuick;

  public final TextView tvScheduleCourseState;

  public final TextView tvTeacherName;

  public final TextView tvTime;

  public final TextView tvTip;

  public final TextView tvTitle;

  public final View viewTimeFlag;

  protected ItemPlanListLiveVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, View itemHeaderDivider, ImageView ivArrowEnter, LottieAnimationView ivScheduleCourseLiving, LinearLayout llCourseItem, LinearLayout llDate, LinearLayout llQuickParent, LinearLayout llScheduleCourseState, RelativeLayout llScheduleLivingIcon, LinearLayout llTask, RelativeLayout rlContentCard, StudyTaskItem studyTask, TextView tvChangeCourseTips, TextView tvQuick, TextView tvScheduleCourseState, TextView tvTeacherName, TextView tvTime, TextView tvTip, TextView tvTitle, View viewTimeFlag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemHeaderDivider = itemHeaderDivider;
    this.ivArrowEnter = ivArrowEnter;
    this.ivScheduleCourseLiving = ivScheduleCourseLiving;
    this.llCourseItem = llCourseItem;
    this.llDate = llDate;
    this.llQuickParent = llQuickParent;
    this.llScheduleCourseState = llScheduleCourseState;
    this.llScheduleLivingIcon = llScheduleLivingIcon;
    this.llTask = llTask;
    this.rlContentCard = rlContentCard;
    this.studyTask = studyTask;
    this.tvChangeCourseTips = tvChangeCourseTips;
    this.tvQuick = tvQuick;
    this.tvScheduleCourseState = tvScheduleCourseState;
    this.tvTeacherName = tvTeacherName;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.viewTimeFlag = viewTimeFlag;
  }

  public static ItemPlanListLiveVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListLiveVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemPlanListLiveVideoBinding>inflateInternal(inflater, R.layout.item_plan_list_live_video, root, attachToRoot, component);
  }

  public static ItemPlanListLiveVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListLiveVideoBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemPlanListLiveVideoBinding>inflateInternal(inflater, R.layout.item_plan_list_live_video, null, false, component);
  }

  public static ItemPlanListLiveVideoBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPlanListLiveVideoBinding bind(View view, Object component) {
    return (ItemPlanListLiveVideoBinding)bind(component, view, R.layout.item_plan_list_live_video);
  }
}
