/*
 * Concrete binding for the study-room list layout: it finds the id-bearing views once, passes them
 * to ActivityStudyRoomList2Binding's constructor, and tracks whether a rebind is pending. A static
 * table turns view ids into array slots. mapBindings walks the root and fills a 19-entry array by
 * that table, and the private constructor casts each entry to its declared view type. With no
 * variables or observable fields, the dirty flags are the only state, and executeBindings just
 * resets them.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityStudyRoomList2BindingImpl extends ActivityStudyRoomList2Binding  {

    /**
     * No layouts are included, so null is passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 18, and slot 0 is the root. For example,
        // R.id.hsv_ll_parent maps to 15, and bindings[15] becomes the hsvLlParent argument, the
        // first view the superclass constructor expects.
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

    public ActivityStudyRoomList2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 19 covers slot 0 plus the 18 numbered ids; a new id with slot 19 would
        // need this raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityStudyRoomList2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the superclass parameter list, not slot order: rvPlan is
        // bindings[17] while rlBack is bindings[1]. Keep the two in step if either changes.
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
        // The root LinearLayout fills slot 0 by position, since it has no id entry.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root to this binding so a later bind on the same view returns this instance
        // instead of building a new one.
        setRootTag(root);
        // Called last, after every field is set, so a rebind never sees a half-built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this guards mDirtyFlags across invalidateAll, hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; after construction this stays true until
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored, since nothing in the layout binds a variable.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding watches no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no view property is set by this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
