/*
 * Maps the next-lecture item's views into the fields of ItemReadGameNextLectureBinding and
 * otherwise only tracks a dirty flag. mapBindings fills four slots, and the constructor casts them
 * into the superclass. Each later binding pass just clears mDirtyFlags, because the layout has no
 * variables or expressions.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ItemReadGameNextLectureBindingImpl extends ItemReadGameNextLectureBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are the child views; the root ConstraintLayout takes slot 0 without an
        // entry.
        sViewsWithIds.put(R.id.ll_read_game_bg_image, 1);
        sViewsWithIds.put(R.id.icon_next_lecture_title, 2);
        sViewsWithIds.put(R.id.pag_next_lecture_arrow, 3);
    }

    public ItemReadGameNextLectureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemReadGameNextLectureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, goes in first as clNextLectureRoot, so this binding keeps no separate
        // root field. Slots 2 and 1 are swapped to match the parameter order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.evrirex.parentsmeeting.libpag.XesPAGView) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding on it.
        this.clNextLectureRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings has run once, then false until invalidateAll is
     * called again.
     */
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
        // Clearing the flags is the whole pass; no view is changed.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
