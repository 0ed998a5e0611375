/*
 * Data binding class for the plan list layout. It looks up each view of the inflated tree once,
 * keeps them in final fields, and offers inflate and bind factories. A static table maps view ids
 * to slots in the array that mapBindings fills, and the constructor copies each slot into its
 * field. No variables or expressions are bound, so the dirty flag only records whether a pass is
 * pending, and executeBindings only clears it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public class ActivityStudyCenterPlanListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final HorizontalScrollView hsvLlParent;
    @NonNull
    public final HorizontalScrollView hsvPlanCourseTeacherinfo;
    /**
     * This is the only view typed as plain View and marked nullable; every other view field is
     * non-null.
     */
    @Nullable
    public final View llEmpty;
    @NonNull
    public final LinearLayout llParent;
    @NonNull
    public final LinearLayout llPlanCourseTeacherinfo;
    @NonNull
    public final LinearLayout llPlanCourseinfo;
    @NonNull
    public final LinearLayout llTaskParent;
    /**
     * The root LinearLayout in slot 0 is kept private, and callers reach it through getRoot().
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final SmartRefreshLayout pullRefresh;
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
    @NonNull
    public final View viewDividerPlanList;
    /**
     * Bit 1 means a binding pass is pending; reads and writes take this object's lock.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.ll_empty, 2);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.rl_back, 3);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.tv_task, 4);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.rl_group, 5);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.pull_refresh, 6);
        // This id comes from the app-level R class, while every other id here comes from the
        // module's R.
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(com.evrirex.parentsmeeting.R.id.rl_parent, 7);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.rbl, 8);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.ll_plan_courseinfo, 9);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.tv_plan_course_title, 10);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.tv_plan_course_time, 11);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.hsv_plan_course_teacherinfo, 12);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.ll_plan_course_teacherinfo, 13);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.view_divider_plan_list, 14);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.ll_task_parent, 15);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.hsv_ll_parent, 16);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.ll_parent, 17);
        ActivityStudyCenterPlanListBinding.sViewsWithIds.put(R.id.rv_plan, 18);
    }

    public ActivityStudyCenterPlanListBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 is the number of observed fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below replaces the value with 1.
        this.mDirtyFlags = -1L;
        // 19 is the slot count, one for each index from 0 to 18 read below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 19, ActivityStudyCenterPlanListBinding.sIncludes, ActivityStudyCenterPlanListBinding.sViewsWithIds);
        this.hsvLlParent = (HorizontalScrollView) bindings[16];
        this.hsvPlanCourseTeacherinfo = (HorizontalScrollView) bindings[12];
        this.llEmpty = (View) bindings[2];
        this.llParent = (LinearLayout) bindings[17];
        this.llPlanCourseTeacherinfo = (LinearLayout) bindings[13];
        this.llPlanCourseinfo = (LinearLayout) bindings[9];
        this.llTaskParent = (LinearLayout) bindings[15];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Slots 0 and 1 were located by tag, and each tag is cleared once its field holds the
        // view.
        this.mboundView0.setTag((Object) null);
        this.pullRefresh = (SmartRefreshLayout) bindings[6];
        this.rbl = (AppBarLayout) bindings[8];
        this.rlBack = (RelativeLayout) bindings[3];
        this.rlGroup = (RelativeLayout) bindings[5];
        this.rlLoading = (RelativeLayout) bindings[1];
        this.rlLoading.setTag((Object) null);
        this.rlParent = (CoordinatorLayout) bindings[7];
        this.rvPlan = (RecyclerView) bindings[18];
        this.tvPlanCourseTime = (TextView) bindings[11];
        this.tvPlanCourseTitle = (TextView) bindings[10];
        this.tvTask = (TextView) bindings[4];
        this.viewDividerPlanList = (View) bindings[14];
        // Stores this binding on the root view so DataBindingUtil.getBinding can return it later.
        this.setRootTag(root);
        // Schedules the first pass, which has nothing to bind but clears the pending flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is assigned rather than ORed because 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction or invalidateAll until executeBindings has run.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The value read is unused because there are no expressions; only the reset matters.
            final long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // There are no variables, so every id is reported as set and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @NonNull
    public static ActivityStudyCenterPlanListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default component. DataBindingUtil.inflate applies root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyCenterPlanListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, com.evrirex.parentsmeeting.R.layout.activity_study_center_plan_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStudyCenterPlanListBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyCenterPlanListBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then checks and wraps the view through bind.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.activity_study_center_plan_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStudyCenterPlanListBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyCenterPlanListBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Data binding tags the root of this layout with this exact string, so a view from any
        // other layout fails here. For example, an untagged view gives a message ending in null.
        if (!"layout/activity_study_center_plan_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudyCenterPlanListBinding(bindingComponent, view);
    }
}
