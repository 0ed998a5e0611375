/*
 * Gives typed, non-null access to ten views of item_study_center_v3_plan_detail_live. These are a
 * FrameLayout icon container, an ImageView, a Lottie animation view, three LinearLayouts, three
 * TextViews, and a WeightTextView. An instance comes either from inflating the layout or from
 * binding a view that was already inflated from it. Both paths hand this layout's id to
 * ViewDataBinding. The overloads without a component argument substitute DataBindingUtil's default
 * component. The protected constructor assigns each final field exactly once.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

public abstract class ItemStudyCenterV3PlanDetailLiveBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCourseStudyV3LiveTaskIconContainer;

  @NonNull
  public final ImageView ivCourseStudyV3LiveTaskIcon;

  /**
   * A Lottie LottieAnimationView, so animation playback is controlled through its own methods on
   * this reference.
   */
  @NonNull
  public final LottieAnimationView lavCourseStudyV3LiveTaskLivingLottie;

  @NonNull
  public final LinearLayout llCourseStudyV3LiveTaskDescContainer;

  @NonNull
  public final LinearLayout llCourseStudyV3LiveTaskDetailLayout;

  /**
   * Despite its prefix, rlCourseStudyV3LiveTaskInfo is a LinearLayout, and any layout params set
   * on its children must be LinearLayout params.
   */
  @NonNull
  public final LinearLayout rlCourseStudyV3LiveTaskInfo;

  @NonNull
  public final TextView tvCourseStudyV3LiveTaskDesc;

  @NonNull
  public final TextView tvCourseStudyV3LiveTaskState;

  @NonNull
  public final TextView tvCourseStudyV3LiveTaskStatus;

  /**
   * A WeightTextView from the com.evrirex.ui.widget package, kept as that type so its own methods
   * are reachable.
   */
  @NonNull
  public final WeightTextView tvCourseStudyV3LiveTaskTitle;

  /**
   * The views arrive in this parameter order and are stored in the fields of the same names.
   * Several parameters share a type, so a swapped argument would still compile.
   */
  protected ItemStudyCenterV3PlanDetailLiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flCourseStudyV3LiveTaskIconContainer,
      ImageView ivCourseStudyV3LiveTaskIcon,
      LottieAnimationView lavCourseStudyV3LiveTaskLivingLottie,
      LinearLayout llCourseStudyV3LiveTaskDescContainer,
      LinearLayout llCourseStudyV3LiveTaskDetailLayout, LinearLayout rlCourseStudyV3LiveTaskInfo,
      TextView tvCourseStudyV3LiveTaskDesc, TextView tvCourseStudyV3LiveTaskState,
      TextView tvCourseStudyV3LiveTaskStatus, WeightTextView tvCourseStudyV3LiveTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCourseStudyV3LiveTaskIconContainer = flCourseStudyV3LiveTaskIconContainer;
    this.ivCourseStudyV3LiveTaskIcon = ivCourseStudyV3LiveTaskIcon;
    this.lavCourseStudyV3LiveTaskLivingLottie = lavCourseStudyV3LiveTaskLivingLottie;
    this.llCourseStudyV3LiveTaskDescContainer = llCourseStudyV3LiveTaskDescContainer;
    this.llCourseStudyV3LiveTaskDetailLayout = llCourseStudyV3LiveTaskDetailLayout;
    this.rlCourseStudyV3LiveTaskInfo = rlCourseStudyV3LiveTaskInfo;
    this.tvCourseStudyV3LiveTaskDesc = tvCourseStudyV3LiveTaskDesc;
    this.tvCourseStudyV3LiveTaskState = tvCourseStudyV3LiveTaskState;
    this.tvCourseStudyV3LiveTaskStatus = tvCourseStudyV3LiveTaskStatus;
    this.tvCourseStudyV3LiveTaskTitle = tvCourseStudyV3LiveTaskTitle;
  }

  @NonNull
  public static ItemStudyCenterV3PlanDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, using the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCenterV3PlanDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with root supplying layout params. If attachToRoot is true, the view is
    // also added to root, and a null root applies no parent params.
    return ViewDataBinding.<ItemStudyCenterV3PlanDetailLiveBinding>inflateInternal(inflater, R.layout.item_study_center_v3_plan_detail_live, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStudyCenterV3PlanDetailLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload below, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStudyCenterV3PlanDetailLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the returned view is not attached anywhere. The caller must
    // add it to a hierarchy before it is shown.
    return ViewDataBinding.<ItemStudyCenterV3PlanDetailLiveBinding>inflateInternal(inflater, R.layout.item_study_center_v3_plan_detail_live, null, false, component);
  }

  public static ItemStudyCenterV3PlanDetailLiveBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStudyCenterV3PlanDetailLiveBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed on item_study_center_v3_plan_detail_live, so the view passed in must
    // come from that layout for the cast to this type to hold.
    return (ItemStudyCenterV3PlanDetailLiveBinding)bind(component, view, R.layout.item_study_center_v3_plan_detail_live);
  }
}
