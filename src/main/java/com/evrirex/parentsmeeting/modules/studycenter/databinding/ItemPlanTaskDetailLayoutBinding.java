/*
 * Exposes the views of the item_plan_task_detail_layout layout as data binding fields. These are a
 * task icon area, a title row, state and time text, a button container and a
 * RecyclerLottieAnimationView from the module's own ui view package. Callers get an instance from
 * inflate, which inflates the layout, or from bind, which wraps a view already inflated from it.
 * The overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads, which pass R.layout.item_plan_task_detail_layout to
 * ViewDataBinding. The fields are assigned once in the constructor and stay fixed afterwards.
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

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RecyclerLottieAnimationView;

public abstract class ItemPlanTaskDetailLayoutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivTaskIcon;

    @NonNull
    public final LinearLayout llButtonContainer;

    @NonNull
    public final LinearLayout llTaskParent;

    @NonNull
    public final LinearLayout llTaskTitle;

    /**
     * Typed as the module's RecyclerLottieAnimationView, not a plain Lottie or image view. The
     * view in the layout must keep that type for the subclass's cast to succeed.
     */
    @NonNull
    public final RecyclerLottieAnimationView lottieView;

    @NonNull
    public final RelativeLayout rlTaskIconParent;

    @NonNull
    public final RelativeLayout rlTaskInfo;

    @NonNull
    public final TextView tvStatusFinished;

    @NonNull
    public final TextView tvStudyStatus;

    @NonNull
    public final TextView tvTaskState;

    @NonNull
    public final TextView tvTaskSubState;

    @NonNull
    public final TextView tvTaskTime;

    @NonNull
    public final TextView tvTaskTitle;

    /**
     * Only subclasses call this. They pass the views found in the inflated tree in field order.
     * The first three arguments go to ViewDataBinding and each view is then stored unchanged.
     */
    protected ItemPlanTaskDetailLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivTaskIcon, LinearLayout llButtonContainer,
            LinearLayout llTaskParent, LinearLayout llTaskTitle,
            RecyclerLottieAnimationView lottieView, RelativeLayout rlTaskIconParent,
            RelativeLayout rlTaskInfo, TextView tvStatusFinished, TextView tvStudyStatus,
            TextView tvTaskState, TextView tvTaskSubState, TextView tvTaskTime,
            TextView tvTaskTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivTaskIcon = ivTaskIcon;
        this.llButtonContainer = llButtonContainer;
        this.llTaskParent = llTaskParent;
        this.llTaskTitle = llTaskTitle;
        this.lottieView = lottieView;
        this.rlTaskIconParent = rlTaskIconParent;
        this.rlTaskInfo = rlTaskInfo;
        this.tvStatusFinished = tvStatusFinished;
        this.tvStudyStatus = tvStudyStatus;
        this.tvTaskState = tvTaskState;
        this.tvTaskSubState = tvTaskSubState;
        this.tvTaskTime = tvTaskTime;
        this.tvTaskTitle = tvTaskTitle;
    }

    /**
     * Attaches the new view to root only when attachToRoot is true. Root may be null, and then no
     * parent layout params are applied.
     */
    @NonNull
    public static ItemPlanTaskDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPlanTaskDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPlanTaskDetailLayoutBinding>inflateInternal(inflater, R.layout.item_plan_task_detail_layout, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPlanTaskDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null root and no attachment, so the caller must place getRoot() in a
     * container itself.
     */
    @NonNull
    @Deprecated
    public static ItemPlanTaskDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPlanTaskDetailLayoutBinding>inflateInternal(inflater, R.layout.item_plan_task_detail_layout, null, false, component);
    }

    public static ItemPlanTaskDetailLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id tells ViewDataBinding which binding to build for an already inflated view; the
     * cast assumes that id maps to this class.
     */
    @Deprecated
    public static ItemPlanTaskDetailLayoutBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemPlanTaskDetailLayoutBinding)bind(component, view, R.layout.item_plan_task_detail_layout);
    }
}
