/*
 * Concrete binding for the evaluation pad layout, which has no variables or expressions, so its
 * update cycle only sets and clears a dirty flag. The public constructor maps the root views into
 * a one-slot array. The private constructor casts slot 0 to the RecyclerView, tags the roots with
 * this binding and calls invalidateAll. That marks the flag and requests a rebind. executeBindings
 * then resets the flag, after which hasPendingBindings reports false.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPlanListV3EvaluationPadBindingImpl extends ItemPlanListV3EvaluationPadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPlanListV3EvaluationPadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills an array of size 1. There are no includes and no id table, so only
        // slot 0, the tagged RecyclerView, is filled.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private ItemPlanListV3EvaluationPadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.rvPlanTaskDetailPad.setTag(null);
        setRootTag(roots);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
