/*
 * Concrete binding for the home layout: a static table gives each view with an id an array slot,
 * and the public constructor walks the inflated tree into a seven-slot array before passing those
 * views to the parent's fields. The layout has no variables or expressions, so the rebind cycle
 * only sets and clears a dirty flag. invalidateAll marks work and calls requestRebind to schedule
 * executeBindings, and executeBindings resets the flag to zero.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityAQiuHomeLayoutBindingImpl extends ActivityAQiuHomeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the bindings array used by the private constructor; slot 0
        // is kept for the root view, which is why mapBindings is asked for 7 slots to hold six
        // ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_root_layout, 1);
        sViewsWithIds.put(R.id.rv_aqiu_home_list, 2);
        sViewsWithIds.put(R.id.btn_aqiu_home_back, 3);
        sViewsWithIds.put(R.id.tv_aqiu_home_title, 4);
        sViewsWithIds.put(R.id.ll_gold_coin_area, 5);
        sViewsWithIds.put(R.id.tv_aqiu_home_gold_coin, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAQiuHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Example: R.id.btn_aqiu_home_back was put at slot 3, so bindings[3] is cast to ImageButton
     * and becomes btnAqiuHomeBack; the casts must stay in step with the slot table above.
     */
    private ActivityAQiuHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag on the root element once that view has been captured in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later lookup of that root finds this same
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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
            // This layout declares no variable ids, so nothing is stored and every call reports
            // success regardless of variableId.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered and there is never
        // a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, executing the bindings reduces to clearing the
            // dirty flag under the same lock used by invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
