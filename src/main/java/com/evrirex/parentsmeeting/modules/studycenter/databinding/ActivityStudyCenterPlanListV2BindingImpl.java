/*
 * Wraps an already inflated plan-list view tree by mapping its id-bearing views into the
 * superclass's typed fields, and keeps a dirty-flag word that tells the data binding runtime when
 * a rebind is pending. The static table gives each view id a slot number. The public constructor
 * has mapBindings fill a 19-slot array from that table, and the private constructor casts each
 * slot into place. There are no variables or observable fields, so a rebind only clears the flags
 * and changes no view.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityStudyCenterPlanListV2BindingImpl extends ActivityStudyCenterPlanListV2Binding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings has nothing extra to
     * resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot number for each view id in the array that mapBindings fills. Slot 0 is kept for the
        // root, so the ids take 1 through 18. For example, R.id.rv_plan maps to 17, and
        // bindings[17] is later cast to RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_back, 1);
        sViewsWithIds.put(R.id.tv_task, 2);
        sViewsWithIds.put(R.id.rl_group, 3);
        sViewsWithIds.put(R.id.rl_loading, 4);
        sViewsWithIds.put(R.id.pull_refresh, 5);
        sViewsWithIds.put(R.id.rl_parent, 6);
        sViewsWithIds.put(R.id.rbl, 7);
        sViewsWithIds.put(R.id.ll_plan_courseinfo, 8);
        sViewsWithIds.put(R.id.tv_plan_course_title, 9);
        sViewsWithIds.put(R.id.tv_plan_course_time, 10);
        sViewsWithIds.put(R.id.hsv_plan_course_teacherinfo, 11);
        sViewsWithIds.put(R.id.ll_plan_course_teacherinfo, 12);
        sViewsWithIds.put(R.id.view_divider_plan_list, 13);
        sViewsWithIds.put(R.id.ll_task_parent, 14);
        sViewsWithIds.put(R.id.hsv_ll_parent, 15);
        sViewsWithIds.put(R.id.ll_parent, 16);
        sViewsWithIds.put(R.id.rv_plan, 17);
        sViewsWithIds.put(R.id.view_study_center_general, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityStudyCenterPlanListV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 19 must stay one more than the highest slot in sViewsWithIds, or the array has no
        // room for slot 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityStudyCenterPlanListV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed, so nothing is observed. Each cast must match the class the
        // layout declares under that id, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.HorizontalScrollView) bindings[15]
            , (android.widget.HorizontalScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[14]
            , (com.evrirex.ui.smartrefresh.SmartRefreshLayout) bindings[5]
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            , (com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.StudyCenterGeneralPageView) bindings[18]
            );
        // Slot 0 is the root LinearLayout, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Sets a single pending flag and schedules a rebind, so the first frame runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags takes the lock on this, so a flag set on one thread
        // is seen by hasPendingBindings on another.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id and value are accepted and dropped, because the layout declares no variables, and
        // true is reported.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroing the flags ends the pending state that hasPendingBindings reports; there are no
        // expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
