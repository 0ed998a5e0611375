/*
 * Concrete binding for the happy-exploring layout, with no layout variables or observed fields.
 * The static block assigns each view with an id a slot number. The public constructor lets
 * mapBindings walk the root view and fill a slot array, and the private constructor casts each
 * slot to its widget type for the base class. After that, invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear mDirtyFlags, since there is nothing to bind.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityStudyCenterHappyExploringBindingImpl extends ActivityStudyCenterHappyExploringBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 14 hold the views with ids. Slot 0 is kept for the root, which the
        // constructor reads as mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_status_bar, 1);
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.iv_monkey, 6);
        sViewsWithIds.put(R.id.ll_extra_gold_num, 7);
        sViewsWithIds.put(R.id.tv_extra_gold_tip, 8);
        sViewsWithIds.put(R.id.tv_extra_gold_num, 9);
        sViewsWithIds.put(R.id.rv_images, 10);
        sViewsWithIds.put(R.id.tv_image_limit, 11);
        sViewsWithIds.put(R.id.checkbox_agreement, 12);
        sViewsWithIds.put(R.id.tv_agreement, 13);
        sViewsWithIds.put(R.id.tv_submit_answer, 14);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityStudyCenterHappyExploringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the 14 views with ids above, plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityStudyCenterHappyExploringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot put in the static block: bgStatusBar takes bindings[1]
        // because bg_status_bar was mapped to 1. The 0 is the count of observed fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's own tag. setRootTag then stores this binding on the root so it can
        // later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, as the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it now.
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
        // No observable fields are registered, so a change notice never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing in the views depends on data, so clearing the flag is the whole pass and
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
    /**
     * Any non-zero value means bindings are pending. The constructor's invalidateAll replaces this
     * start value with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
