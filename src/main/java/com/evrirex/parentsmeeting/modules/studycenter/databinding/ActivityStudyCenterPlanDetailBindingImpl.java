/*
 * Binds the plan-detail activity layout to the typed view fields of its base binding class, with
 * no data variables. The public constructor runs mapBindings over the inflated root, which fills a
 * 25-slot array using the id-to-slot table built in the static block. The private constructor then
 * casts each slot into the base constructor's parameters, clears the root's tag, registers this
 * binding on the root and marks itself dirty. There are no observable fields or variables, so a
 * rebind only resets the dirty bits to zero.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityStudyCenterPlanDetailBindingImpl extends ActivityStudyCenterPlanDetailBinding {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root FrameLayout,
        // so the numbers start at 1 and end at 24, which fits the array size of 25 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_plan_detail_root, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.tv_task, 3);
        sViewsWithIds.put(R.id.rl_loading, 4);
        sViewsWithIds.put(R.id.pull_refresh, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.ll_plandetail_courseinfo, 7);
        sViewsWithIds.put(R.id.tv_plandetail_title, 8);
        sViewsWithIds.put(R.id.ll_plandetail_date, 9);
        sViewsWithIds.put(R.id.tv_plandetail_tip, 10);
        sViewsWithIds.put(R.id.tv_plandetail_teacher_name, 11);
        sViewsWithIds.put(R.id.rl_plandetial_metadata_layout, 12);
        sViewsWithIds.put(R.id.tv_plandetial_metadata_title, 13);
        sViewsWithIds.put(R.id.rl_plandetial_metadata_content, 14);
        sViewsWithIds.put(R.id.iv_plandetial_metadata_content_background, 15);
        sViewsWithIds.put(R.id.tv_plandetial_metadata_content_total, 16);
        sViewsWithIds.put(R.id.iv_plandetial_metadata_content_icon, 17);
        sViewsWithIds.put(R.id.rl_plandetial_live_task_layout, 18);
        sViewsWithIds.put(R.id.tv_plandetial_live_task_title, 19);
        sViewsWithIds.put(R.id.ll_plandetial_live_task, 20);
        sViewsWithIds.put(R.id.rl_plandetial_course_exercise, 21);
        sViewsWithIds.put(R.id.rl_plandetial_course_exercise_title, 22);
        sViewsWithIds.put(R.id.rv_plandetial_course_exercise_content, 23);
        sViewsWithIds.put(R.id.ll_plandetial_course_others, 24);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityStudyCenterPlanDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, one more than the largest slot; a view whose id is in
        // sViewsWithIds lands at its mapped index, for example R.id.tv_task at slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityStudyCenterPlanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 15 comes
        // first as a CornerImageView and slot 3 comes last as a TextView. Each cast throws
        // ClassCastException if the layout puts a different view type under that id. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (com.evrirex.parentsmeeting.widget.CornerImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[20]
            , (com.evrirex.ui.smartrefresh.SmartRefreshLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag; setRootTag then stores this binding on the root so it can be
        // found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass of executeBindings, which only clears the dirty bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes a single dirty bit, replacing the all-ones starting value, under the same lock
        // that hasPendingBindings and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts, including the all-ones value held before the
            // constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a field count of 0, so no observable field is registered and no
        // change ever triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so the only work is clearing the dirty bits, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
