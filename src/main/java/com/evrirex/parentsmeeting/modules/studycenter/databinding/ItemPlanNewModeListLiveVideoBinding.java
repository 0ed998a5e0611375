/*
 * Gives typed access to the views of the item_plan_new_mode_list_live_video layout through
 * androidx data binding. Callers get an instance from one of the static inflate or bind methods,
 * and each public final field then points at one view in that layout. The inflate and bind
 * overloads without a component argument fill in DataBindingUtil's default component and pass
 * through to the deprecated overloads. Those overloads hand the layout id to ViewDataBinding,
 * which inflates or wraps the view tree. The fields are assigned once in the constructor and stay
 * fixed for the life of the binding.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.evrirex.parentsmeeting.modules.studycenter.R;

public abstract class ItemPlanNewModeListLiveVideoBinding extends ViewDataBinding {

    @NonNull
    public final View itemHeaderDivider;

    @NonNull
    public final ImageView ivArrowEnter;

    @NonNull
    public final ImageView ivPlanPreReadIcon;

    /**
     * A Lottie animation view rather than a plain ImageView, even though its name starts with iv,
     * so code that drives it uses the Lottie API.
     */
    @NonNull
    public final LottieAnimationView ivScheduleCourseLiving;

    @NonNull
    public final ImageView ivTaskOpenState;

    @NonNull
    public final LinearLayout llCourseItem;

    @NonNull
    public final LinearLayout llDate;

    @NonNull
    public final LinearLayout llPlanPreReadTaskParent;

    @NonNull
    public final LinearLayout llPlanTitelTimeParent;

    @NonNull
    public final LinearLayout llScheduleCourseState;

    /**
     * Typed as RelativeLayout even though its name starts with ll, so it cannot be treated as a
     * LinearLayout.
     */
    @NonNull
    public final RelativeLayout llScheduleLivingIcon;

    @NonNull
    public final LinearLayout llTaskListParent;

    @NonNull
    public final RelativeLayout rlContentCard;

    @NonNull
    public final RecyclerView rvOtherTaskDetail;

    @NonNull
    public final RecyclerView rvPlanPreReadTaskDetail;

    @NonNull
    public final RecyclerView rvPlanTaskDetail;

    @NonNull
    public final TextView tvPlanPreReadState;

    @NonNull
    public final TextView tvPlanPreReadTitle;

    @NonNull
    public final TextView tvScheduleCourseState;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewOtherTaskDivider;

    @NonNull
    public final View viewTimeFlag;

    /**
     * Only subclasses call this. They pass views already found in the inflated tree, in the same
     * order as the fields. The first three arguments go unchanged to ViewDataBinding, and each
     * view is then stored in its field as given.
     */
    protected ItemPlanNewModeListLiveVideoBinding(
            Object _bindingComponent, View _root, int _localFieldCount, View itemHeaderDivider,
            ImageView ivArrowEnter, ImageView ivPlanPreReadIcon,
            LottieAnimationView ivScheduleCourseLiving, ImageView ivTaskOpenState,
            LinearLayout llCourseItem, LinearLayout llDate,
            LinearLayout llPlanPreReadTaskParent, LinearLayout llPlanTitelTimeParent,
            LinearLayout llScheduleCourseState, RelativeLayout llScheduleLivingIcon,
            LinearLayout llTaskListParent, RelativeLayout rlContentCard,
            RecyclerView rvOtherTaskDetail, RecyclerView rvPlanPreReadTaskDetail,
            RecyclerView rvPlanTaskDetail, TextView tvPlanPreReadState,
            TextView tvPlanPreReadTitle, TextView tvScheduleCourseState,
            TextView tvTime, TextView tvTip, TextView tvTitle,
            View viewOtherTaskDivider, View viewTimeFlag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemHeaderDivider = itemHeaderDivider;
        this.ivArrowEnter = ivArrowEnter;
        this.ivPlanPreReadIcon = ivPlanPreReadIcon;
        this.ivScheduleCourseLiving = ivScheduleCourseLiving;
        this.ivTaskOpenState = ivTaskOpenState;
        this.llCourseItem = llCourseItem;
        this.llDate = llDate;
        this.llPlanPreReadTaskParent = llPlanPreReadTaskParent;
        this.llPlanTitelTimeParent = llPlanTitelTimeParent;
        this.llScheduleCourseState = llScheduleCourseState;
        this.llScheduleLivingIcon = llScheduleLivingIcon;
        this.llTaskListParent = llTaskListParent;
        this.rlContentCard = rlContentCard;
        this.rvOtherTaskDetail = rvOtherTaskDetail;
        this.rvPlanPreReadTaskDetail = rvPlanPreReadTaskDetail;
        this.rvPlanTaskDetail = rvPlanTaskDetail;
        this.tvPlanPreReadState = tvPlanPreReadState;
        this.tvPlanPreReadTitle = tvPlanPreReadTitle;
        this.tvScheduleCourseState = tvScheduleCourseState;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.viewOtherTaskDivider = viewOtherTaskDivider;
        this.viewTimeFlag = viewTimeFlag;
    }

    /**
     * Inflates the layout and attaches it to root only when attachToRoot is true. Root may be
     * null, in which case no parent layout params are applied to the new view.
     */
    @NonNull
    public static ItemPlanNewModeListLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlanNewModeListLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.item_plan_new_mode_list_live_video with the given
        // component, and the type argument fixes the result to this binding type.
        return ViewDataBinding.<ItemPlanNewModeListLiveVideoBinding>inflateInternal(inflater, R.layout.item_plan_new_mode_list_live_video, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view is attached nowhere and the caller must
     * add getRoot() to a container itself.
     */
    @NonNull
    public static ItemPlanNewModeListLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlanNewModeListLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPlanNewModeListLiveVideoBinding>inflateInternal(inflater, R.layout.item_plan_new_mode_list_live_video, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static ItemPlanNewModeListLiveVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPlanNewModeListLiveVideoBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to build for the view; the cast
        // assumes that id maps to this class.
        return (ItemPlanNewModeListLiveVideoBinding)bind(component, view, R.layout.item_plan_new_mode_list_live_video);
    }
}
