/*
 * Fills the fields of ItemPlanListV3PreparationItemBinding from an inflated tree and tracks a
 * single dirty flag, because no data is written to the views. mapBindings gathers the views into a
 * 7-slot array by id, and the private constructor hands each cast slot to the superclass.
 * invalidateAll sets mDirtyFlags and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListV3PreparationItemBindingImpl extends ItemPlanListV3PreparationItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each view id its slot in the bindings array. Slot 0 belongs to the root, so the
        // six ids take slots 1 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_divider, 1);
        sViewsWithIds.put(R.id.cl_course_study_v3_preparation, 2);
        sViewsWithIds.put(R.id.iv_course_study_v3_preparation_icon, 3);
        sViewsWithIds.put(R.id.iv_course_study_v3_preparation_title, 4);
        sViewsWithIds.put(R.id.iv_course_study_v3_preparation_content, 5);
        sViewsWithIds.put(R.id.iv_course_study_v3_preparation_status, 6);
    }

    public ItemPlanListV3PreparationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the six mapped ids plus the root. For example, R.id.view_divider maps to 1, so
        // bindings[1] becomes viewDivider below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPlanListV3PreparationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 there are no observable fields, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.evrirex.ui.widget.WeightTextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Drops the string tag mapBindings read from the root. setRootTag then attaches this
        // binding to the root view.
        this.clRoot.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 1. Both values are nonzero, so the binding is
        // pending until the first executeBindings.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to the views, so clearing the flag is the only effect.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
