/*
 * Concrete binding for the rewards layout that locates its views once and passes them to the
 * parent constructor for storage in the public fields. A static id-to-slot table drives
 * mapBindings, which fills a 21-element array with the root in slot 0 and one view in each of
 * slots 1 through 20. With no variables or observed fields, the only state is a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class LayoutReadGameRewardsViewBindingImpl extends LayoutReadGameRewardsViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a unique slot from 1 to 20, and every slot must stay below the size 21
        // given to mapBindings; a new view needs an entry here, a larger size, and a matching
        // constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_read_game_rewards_uncompleted, 1);
        sViewsWithIds.put(R.id.iv_dialog_award_bg, 2);
        sViewsWithIds.put(R.id.tv_dialog_award_content, 3);
        sViewsWithIds.put(R.id.ll_dialog_content, 4);
        sViewsWithIds.put(R.id.ll_dialog_award_progress, 5);
        sViewsWithIds.put(R.id.iv_dialog_award_get, 6);
        sViewsWithIds.put(R.id.tv_dialog_award_progress_value, 7);
        sViewsWithIds.put(R.id.iv_dialog_award_to_complete, 8);
        sViewsWithIds.put(R.id.cl_read_game_rewards_completed, 9);
        sViewsWithIds.put(R.id.iv_dialog_award_get_chest_title, 10);
        sViewsWithIds.put(R.id.pag_dialog_award_get, 11);
        sViewsWithIds.put(R.id.iv_dialog_award_get_chest, 12);
        sViewsWithIds.put(R.id.ll_dialog_award_get_list, 13);
        sViewsWithIds.put(R.id.cl_read_game_rewards_success, 14);
        sViewsWithIds.put(R.id.iv_dialog_award_chest_success_title, 15);
        sViewsWithIds.put(R.id.pag_dialog_award_success, 16);
        sViewsWithIds.put(R.id.ll_dialog_award_list, 17);
        sViewsWithIds.put(R.id.iv_dialog_award_upgrades, 18);
        sViewsWithIds.put(R.id.iv_dialog_award_success_remind_bg, 19);
        sViewsWithIds.put(R.id.iv_dialog_award_close, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LayoutReadGameRewardsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns the array indexed by slot; sIncludes is null, so no
        // nested bindings are collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LayoutReadGameRewardsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: clReadGameRewardsCompleted
        // reads slot 9 and clReadGameRewardsUncompleted reads slot 1, matching their entries in
        // sViewsWithIds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[11]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the root can later
        // be mapped back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and any nonzero value means a rebind is pending; this
                // replaces the all-bits-set starting value during construction.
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
        // No variables exist, so nothing is stored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a rebind only resets the flag, and hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
