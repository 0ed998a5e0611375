/*
 * Declares the typed view handles for R.layout.activity_study_center_plan_detail_v2 and the static
 * entry points that produce them. The inflate overloads build that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an already-inflated view
 * through ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overload that takes one.
 * Being abstract, the class is created through a subclass whose constructor passes in the views in
 * the protected constructor's parameter order; that constructor only stores them.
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
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.OtherTaskView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.ClassroomExerciseView;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.ClassroomTaskView;
import com.evrirex.parentsmeeting.widget.CornerImageView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public abstract class ActivityStudyCenterPlanDetailV2Binding extends ViewDataBinding {
    @NonNull
    public final ClassroomExerciseView classroomExerciseView;
    @NonNull
    public final ClassroomTaskView classroomTaskView;
    @NonNull
    public final CornerImageView ivPlanDetailMetadataContentBackground;
    @NonNull
    public final ImageView ivPlanDetailMetadataContentIcon;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llPlanDetailRoot;
    @NonNull
    public final LinearLayout llPlandetailCourseinfo;
    @NonNull
    public final LinearLayout llPlandetailDate;
    @NonNull
    public final OtherTaskView otherTaskView;
    /**
     * Refresh container of the project's SmartRefreshLayout type; only the view reference is held,
     * and no listener is attached here.
     */
    @NonNull
    public final SmartRefreshLayout pullRefresh;
    /**
     * Typed as ImageView, so callers get ImageView methods on it, while the rlLoading and
     * rlPlanDetail fields are RelativeLayouts.
     */
    @NonNull
    public final ImageView rlBlack;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RelativeLayout rlPlanDetailMetadataContent;
    @NonNull
    public final RelativeLayout rlPlanDetailMetadataLayout;
    @NonNull
    public final TextView tvPlanDetailMetadataContentTotal;
    @NonNull
    public final TextView tvPlanDetailMetadataTitle;
    @NonNull
    public final TextView tvPlandetailTeacherName;
    @NonNull
    public final TextView tvPlandetailTip;
    @NonNull
    public final TextView tvPlandetailTitle;
    @NonNull
    public final TextView tvTask;
    /**
     * _localFieldCount tells the base class how many observable fields to track. Every argument
     * after it is stored as given in the field of the same name.
     */
    protected ActivityStudyCenterPlanDetailV2Binding(Object _bindingComponent, View _root,
        int _localFieldCount, ClassroomExerciseView classroomExerciseView,
        ClassroomTaskView classroomTaskView, CornerImageView ivPlanDetailMetadataContentBackground,
        ImageView ivPlanDetailMetadataContentIcon, LinearLayout llContent,
        LinearLayout llPlanDetailRoot, LinearLayout llPlandetailCourseinfo,
        LinearLayout llPlandetailDate, OtherTaskView otherTaskView,
        SmartRefreshLayout pullRefresh, ImageView rlBlack, RelativeLayout rlLoading,
        RelativeLayout rlPlanDetailMetadataContent, RelativeLayout rlPlanDetailMetadataLayout,
        TextView tvPlanDetailMetadataContentTotal, TextView tvPlanDetailMetadataTitle,
        TextView tvPlandetailTeacherName, TextView tvPlandetailTip, TextView tvPlandetailTitle,
        TextView tvTask) {
        // Must run before the field stores, because Java requires it and because it records the
        // root view and component.
        super(_bindingComponent, _root, _localFieldCount);
        this.classroomExerciseView = classroomExerciseView;
        this.classroomTaskView = classroomTaskView;
        this.ivPlanDetailMetadataContentBackground = ivPlanDetailMetadataContentBackground;
        this.ivPlanDetailMetadataContentIcon = ivPlanDetailMetadataContentIcon;
        this.llContent = llContent;
        this.llPlanDetailRoot = llPlanDetailRoot;
        this.llPlandetailCourseinfo = llPlandetailCourseinfo;
        this.llPlandetailDate = llPlandetailDate;
        this.otherTaskView = otherTaskView;
        this.pullRefresh = pullRefresh;
        this.rlBlack = rlBlack;
        this.rlLoading = rlLoading;
        this.rlPlanDetailMetadataContent = rlPlanDetailMetadataContent;
        this.rlPlanDetailMetadataLayout = rlPlanDetailMetadataLayout;
        this.tvPlanDetailMetadataContentTotal = tvPlanDetailMetadataContentTotal;
        this.tvPlanDetailMetadataTitle = tvPlanDetailMetadataTitle;
        this.tvPlandetailTeacherName = tvPlandetailTeacherName;
        this.tvPlandetailTip = tvPlandetailTip;
        this.tvPlandetailTitle = tvPlandetailTitle;
        this.tvTask = tvTask;
    }

    @NonNull
    public static ActivityStudyCenterPlanDetailV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default component, which is null unless
        // DataBindingUtil.setDefaultComponent was called.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudyCenterPlanDetailV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with a null root, the
        // layout's top-level layout params are dropped, as with LayoutInflater.
        return ViewDataBinding.<ActivityStudyCenterPlanDetailV2Binding>inflateInternal(inflater, R.layout.activity_study_center_plan_detail_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudyCenterPlanDetailV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudyCenterPlanDetailV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy.
        return ViewDataBinding.<ActivityStudyCenterPlanDetailV2Binding>inflateInternal(inflater, R.layout.activity_study_center_plan_detail_v2, null, false, component);
    }

    public static ActivityStudyCenterPlanDetailV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudyCenterPlanDetailV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind picks the binding by this layout id; the cast assumes the view was
        // inflated from this layout.
        return (ActivityStudyCenterPlanDetailV2Binding)bind(component, view, R.layout.activity_study_center_plan_detail_v2);
    }
}
