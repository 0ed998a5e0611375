/*
 * Fills the fields of ItemPlanListV3ThemeCardLayoutBinding from an inflated tree and keeps one
 * dirty flag, because no data reaches the views. mapBindings places the views into a 5-slot array
 * by id, and the private constructor passes the cast slots upward. Unlike the preparation layouts,
 * the root here is clThemeParent. mDirtyFlags is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemPlanListV3ThemeCardLayoutBindingImpl extends ItemPlanListV3ThemeCardLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id gets a slot from 1 to 4, and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_theme_close, 2);
        sViewsWithIds.put(R.id.rv_theme_list, 3);
        sViewsWithIds.put(R.id.dlv_view, 4);
    }

    public ItemPlanListV3ThemeCardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the four mapped ids plus the root. For example, R.id.dlv_view maps to 4, so
        // bindings[4] becomes dlvView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPlanListV3ThemeCardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.evrirex.ui.dataload.DataLoadView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.evrirex.ui.widget.WeightTextView) bindings[1]
            );
        // Clears the root's string tag after mapBindings has used it. setRootTag then links the
        // root to this binding.
        this.clThemeParent.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1, which is still nonzero, so a rebind is
        // pending.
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
        // Clearing the flag is the whole rebind here, and it makes hasPendingBindings return false
        // until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
