/*
 * Concrete binding for the live layout. It locates each view by id and holds no variables or
 * expressions. A static table maps fourteen view ids to slots 1 through 14, and mapBindings walks
 * the tree into a fifteen-slot array whose slot 0 is the root. The private constructor casts the
 * slots into the superclass fields, clears the root's layout tag, tags the root with this binding
 * and calls invalidateAll. Rebinding does nothing beyond clearing the dirty flag, so
 * hasPendingBindings is true from construction until executeBindings has run.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListV3LiveLayoutBindingImpl extends ItemPlanListV3LiveLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each entry maps a view id to an array slot. For example, R.id.viewBottomLine goes to
        // slot 14, and the constructor later casts bindings[14] into the viewBottomLine parameter.
        // Slot 0 is left out because the tagged root fills it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_location, 1);
        sViewsWithIds.put(R.id.ivCourseStudyV3LiveTaskDateIcon, 2);
        sViewsWithIds.put(R.id.tvCourseStudyV3LiveTaskDay, 3);
        sViewsWithIds.put(R.id.viewCourseStudyV3LiveTaskLine, 4);
        sViewsWithIds.put(R.id.clCourseStudyV3LiveTaskCardView, 5);
        sViewsWithIds.put(R.id.tvCourseStudyV3LiveTaskTitle, 6);
        sViewsWithIds.put(R.id.ivCourseStudyV3LiveTaskStateIcon, 7);
        sViewsWithIds.put(R.id.nsvPlanTittleTimeParent, 8);
        sViewsWithIds.put(R.id.ll_plan_tittle_time_parent, 9);
        sViewsWithIds.put(R.id.nsvCourseStudyV3LiveTaskDetailListContainer, 10);
        sViewsWithIds.put(R.id.clCourseStudyV3LiveTaskDetailListContainer, 11);
        sViewsWithIds.put(R.id.rvCourseStudyV3LiveTaskDetailList, 12);
        sViewsWithIds.put(R.id.rvCourseStudyV3LiveTaskOtherList, 13);
        sViewsWithIds.put(R.id.viewBottomLine, 14);
    }

    public ItemPlanListV3LiveLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 covers the root in slot 0 plus the fourteen table slots, so every index the
        // constructor reads exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ItemPlanListV3LiveLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. For example, bindings[5] becomes the first
        // argument, the card view, and bindings[0], the root, becomes the third, the task layout.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.evrirex.parentsmeeting.modules.studycenter.v3.planlist.widget.NoInterceptNestedScrollView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (com.evrirex.ui.widget.WeightTextView) bindings[6]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        // The root's layout tag has done its job once mapping has found it. Clearing it leaves the
        // tag free before setRootTag marks the root with this binding.
        this.clCourseStudyV3LiveTaskLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one pending bit. It overwrites the all-ones start value, and requestRebind
                // then schedules executeBindings.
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
        synchronized(this) {
            // The layout has no expressions to evaluate, so clearing the flag is all a rebind
            // does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
