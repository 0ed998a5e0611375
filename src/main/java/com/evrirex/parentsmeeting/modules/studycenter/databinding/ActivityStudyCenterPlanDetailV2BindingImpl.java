/*
 * Binds the v2 plan-detail layout. The public constructor maps the inflated tree into a 21-slot
 * array using the static id table. The private constructor casts each slot to its view type and
 * hands it to the abstract parent's constructor, which stores it in a public field. The root
 * FrameLayout in slot 0 is kept private. With no variables or observable fields, invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty-bit long under the
 * object's lock.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityStudyCenterPlanDetailV2BindingImpl extends ActivityStudyCenterPlanDetailV2Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers run from 1 to 20, with 0 reserved for the root; a new view id needs its own
        // slot here and an array size one past the largest slot.
        sViewsWithIds.put(R.id.ll_plan_detail_root, 1);
        sViewsWithIds.put(R.id.rl_black, 2);
        sViewsWithIds.put(R.id.tv_task, 3);
        sViewsWithIds.put(R.id.rl_loading, 4);
        sViewsWithIds.put(R.id.pull_refresh, 5);
        sViewsWithIds.put(R.id.ll_content, 6);
        sViewsWithIds.put(R.id.ll_plandetail_courseinfo, 7);
        sViewsWithIds.put(R.id.tv_plandetail_title, 8);
        sViewsWithIds.put(R.id.ll_plandetail_date, 9);
        sViewsWithIds.put(R.id.tv_plandetail_tip, 10);
        sViewsWithIds.put(R.id.tv_plandetail_teacher_name, 11);
        sViewsWithIds.put(R.id.rl_plan_detail_metadata_layout, 12);
        sViewsWithIds.put(R.id.tv_plan_detail_metadata_title, 13);
        sViewsWithIds.put(R.id.rl_plan_detail_metadata_content, 14);
        sViewsWithIds.put(R.id.iv_plan_detail_metadata_content_background, 15);
        sViewsWithIds.put(R.id.tv_plan_detail_metadata_content_total, 16);
        sViewsWithIds.put(R.id.iv_plan_detail_metadata_content_icon, 17);
        // The three custom task views take slots 18 to 20; the private constructor passes them as
        // the second, first and ninth arguments after the field count.
        sViewsWithIds.put(R.id.classroom_task_view, 18);
        sViewsWithIds.put(R.id.classroom_exercise_view, 19);
        sViewsWithIds.put(R.id.otherTaskView, 20);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityStudyCenterPlanDetailV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is one more than the largest slot, 20, so every mapped view fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityStudyCenterPlanDetailV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace for one view: R.id.rl_black maps to slot 2, which is cast to ImageView and passed
        // as the rlBlack argument, the eleventh after the field count. A different view type under
        // that id makes the cast throw.
        super(bindingComponent, root, 0
            , (com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.ClassroomExerciseView) bindings[19]
            , (com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.plan.ClassroomTaskView) bindings[18]
            , (com.evrirex.parentsmeeting.widget.CornerImageView) bindings[15]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.OtherTaskView) bindings[20]
            , (com.evrirex.ui.smartrefresh.SmartRefreshLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones and is then narrowed to one bit with a rebind requested,
        // so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock as the writes in invalidateAll and
            // executeBindings, so a check never sees a half-written long.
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
        // The parent got a field count of 0, so no observable field is registered; every change
        // reports false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to expressions, so clearing the bits is the whole update.
            mDirtyFlags = 0;
        }
    }
}
