/*
 * Concrete binding for item_read_game_before_class_detail: it finds the thirteen id-bearing views
 * once, at construction, and passes them up to the abstract parent's fields. No variables or
 * observable fields exist here. The dirty flag therefore only records that a first pass is due,
 * and executeBindings merely clears it.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemReadGameBeforeClassDetailBindingImpl extends ItemReadGameBeforeClassDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. For example,
     * R.id.tv_before_class_detail_add goes to slot 11, and the constructor passes bindings[11] as
     * tvBeforeClassDetailAdd.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_before_class_detail_bg, 1);
        sViewsWithIds.put(R.id.iv_before_class_detail_title, 2);
        sViewsWithIds.put(R.id.ll_before_class_detail_content, 3);
        sViewsWithIds.put(R.id.ll_before_class_detail_public_account, 4);
        sViewsWithIds.put(R.id.tv_before_class_detail_public_account_title, 5);
        sViewsWithIds.put(R.id.tv_before_class_detail_public_account_content, 6);
        sViewsWithIds.put(R.id.tv_before_class_detail_follow, 7);
        sViewsWithIds.put(R.id.ll_before_class_detail_teacher_class, 8);
        sViewsWithIds.put(R.id.tv_before_class_detail_teacher_class_title, 9);
        sViewsWithIds.put(R.id.tv_before_class_detail_teacher_class_content, 10);
        sViewsWithIds.put(R.id.tv_before_class_detail_add, 11);
        sViewsWithIds.put(R.id.iv_before_class_detail_close, 12);
        sViewsWithIds.put(R.id.dlv_loading_view, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemReadGameBeforeClassDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 slots cover the root at index 0 plus the 13 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemReadGameBeforeClassDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so each index here must
        // match the id stored for it in sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.evrirex.ui.dataload.DataLoadView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared, then setRootTag stores this binding on the root view so it
        // can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single dirty bit; requestRebind then schedules executeBindings, so right after
                // construction hasPendingBindings reports true.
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
        // Nothing is stored because no variables exist, and true is returned for every id.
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
            // No view depends on data, so a pass only resets the flags to 0, which makes
            // hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
