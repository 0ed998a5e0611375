/*
 * Concrete binding for item_middle_school_plan_detail that only locates views. Fifteen ids map to
 * slots 1 through 15 and the root takes slot 0, and the private constructor casts each slot into
 * the matching parent field. With no variables and no expressions, invalidateAll sets the dirty
 * flag and executeBindings clears it without touching any view, so this binding never changes what
 * the layout shows.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.view.RecyclerLottieAnimationView;
import com.evrirex.ui.widget.WeightTextView;

public class ItemMiddleSchoolPlanDetailBindingImpl extends ItemMiddleSchoolPlanDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the indices read in the private constructor; for example,
        // tv_task_title goes to slot 7, which becomes tvTaskTitle.
        sViewsWithIds.put(R.id.ll_task_parent, 1);
        sViewsWithIds.put(R.id.rl_task_icon_parent, 2);
        sViewsWithIds.put(R.id.lottie_view, 3);
        sViewsWithIds.put(R.id.iv_task_icon, 4);
        sViewsWithIds.put(R.id.rl_task_info, 5);
        sViewsWithIds.put(R.id.ll_task_title, 6);
        sViewsWithIds.put(R.id.tv_task_title, 7);
        sViewsWithIds.put(R.id.tv_task_sub_state, 8);
        sViewsWithIds.put(R.id.ll_task_container, 9);
        sViewsWithIds.put(R.id.tv_task_time, 10);
        sViewsWithIds.put(R.id.tv_task_state, 11);
        sViewsWithIds.put(R.id.ll_button_container, 12);
        sViewsWithIds.put(R.id.tv_study_status, 13);
        sViewsWithIds.put(R.id.tv_status_arrow, 14);
        sViewsWithIds.put(R.id.tv_status_no_arrow, 15);
    }

    public ItemMiddleSchoolPlanDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover the root plus the fifteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemMiddleSchoolPlanDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; bindings[0], the root, is
        // passed as llCourseItem.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[6]
            , (RecyclerLottieAnimationView) bindings[3]
            , (RelativeLayout) bindings[2]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (TextView) bindings[10]
            , (WeightTextView) bindings[7]
            );
        // Only the root's tag is reset; every other view was located by id.
        this.llCourseItem.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules the single pass that clears it.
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
        // Nothing is observed, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag; after the first pass hasPendingBindings returns false, and no view
        // has been written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
