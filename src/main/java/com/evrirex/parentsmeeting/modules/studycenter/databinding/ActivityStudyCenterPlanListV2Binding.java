/*
 * Holds typed references to the views of R.layout.activity_study_center_plan_list_v2 and offers
 * static ways to obtain them. The inflate overloads build the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to an existing tree through
 * ViewDataBinding.bind. The overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated counterparts. Being
 * abstract, the class is created through a subclass that passes the views to the protected
 * constructor, which only copies them into the public final fields. No layout variables are
 * declared, so callers work with the views directly.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public abstract class ActivityStudyCenterPlanListV2Binding extends ViewDataBinding {
    @NonNull
    public final HorizontalScrollView hsvLlParent;
    @NonNull
    public final HorizontalScrollView hsvPlanCourseTeacherinfo;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llPlanCourseTeacherinfo;
    @NonNull
    public final LinearLayout llPlanCourseinfo;
    @NonNull
    public final LinearLayout llTaskParent;
    @NonNull
    public final SmartRefreshLayout pullRefresh;
    /**
     * Typed as the Material AppBarLayout, and rlParent as an androidx CoordinatorLayout, so their
     * class-specific methods such as AppBarLayout.setExpanded can be called without a cast.
     */
    @NonNull
    public final AppBarLayout rbl;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlGroup;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final CoordinatorLayout rlParent;
    @NonNull
    public final RecyclerView rvPlan;
    @NonNull
    public final TextView tvPlanCourseTime;
    @NonNull
    public final TextView tvPlanCourseTitle;
    @NonNull
    public final TextView tvTask;
    /**
     * Declared as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewDividerPlanList;
    /**
     * Project view of type StudyCenterGeneralPageView, stored as given.
     */
    @NonNull
    public final StudyCenterGeneralPageView viewStudyCenterGeneral;
    /**
     * _localFieldCount is forwarded to ViewDataBinding to size its observable-field tracking. The
     * views follow, sorted by field name, and each is assigned to the field of the same name.
     */
    protected ActivityStudyCenterPlanListV2Binding(Object _bindingComponent, View _root,
        int _localFieldCount, HorizontalScrollView hsvLlParent,
        HorizontalScrollView hsvPlanCourseTeacherinfo, LinearLayout llParent,
        LinearLayout llPlanCourseTeacherinfo, LinearLayout llPlanCourseinfo,
        LinearLayout llTaskParent, SmartRefreshLayout pullRefresh, AppBarLayout rbl,
        RelativeLayout rlBack, RelativeLayout rlGroup, RelativeLayout rlLoading,
        CoordinatorLayout rlParent, RecyclerView rvPlan, TextView tvPlanCourseTime,
        TextView tvPlanCourseTitle, TextView tvTask, View viewDividerPlanList,
        StudyCenterGeneralPageView viewStudyCenterGeneral) {
        // Must come before the field stores, because Java requires it and because it records the
        // root view and component.
        super(_bindingComponent, _root, _localFieldCount);
        this.hsvLlParent = hsvLlParent;
        this.hsvPlanCourseTeacherinfo = hsvPlanCourseTeacherinfo;
        this.llParent = llParent;
        this.llPlanCourseTeacherinfo = llPlanCourseTeacherinfo;
        this.llPlanCourseinfo = llPlanCourseinfo;
        this.llTaskParent = llTaskParent;
        this.pullRefresh = pullRefresh;
        this.rbl = rbl;
        this.rlBack = rlBack;
        this.rlGroup = rlGroup;
        this.rlLoading = rlLoading;
        this.rlParent = rlParent;
        this.rvPlan = rvPlan;
        this.tvPlanCourseTime = tvPlanCourseTime;
        this.tvPlanCourseTitle = tvPlanCourseTitle;
        this.tvTask = tvTask;
        this.viewDividerPlanList = viewDividerPlanList;
        this.viewStudyCenterGeneral = viewStudyCenterGeneral;
    }

    @NonNull
    public static ActivityStudyCenterPlanListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null unless one was set
        // globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudyCenterPlanListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated layout to root when attachToRoot is true; otherwise root, if given,
        // only supplies layout params.
        return ViewDataBinding.<ActivityStudyCenterPlanListV2Binding>inflateInternal(inflater, R.layout.activity_study_center_plan_list_v2, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityStudyCenterPlanListV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityStudyCenterPlanListV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and no attach, so the result's getRoot() still has to be placed in a
        // hierarchy, for example via setContentView.
        return ViewDataBinding.<ActivityStudyCenterPlanListV2Binding>inflateInternal(inflater, R.layout.activity_study_center_plan_list_v2, null, false, component);
    }

    public static ActivityStudyCenterPlanListV2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStudyCenterPlanListV2Binding bind(@NonNull View view,
            @Nullable Object component) {
        // ViewDataBinding.bind picks the binding by layout id; the cast assumes the view is the
        // root of this layout.
        return (ActivityStudyCenterPlanListV2Binding)bind(component, view, R.layout.activity_study_center_plan_list_v2);
    }
}
