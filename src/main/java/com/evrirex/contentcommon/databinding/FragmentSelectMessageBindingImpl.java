/*
 * Maps the select-message fragment's view tree into the base binding's fields and tracks pending
 * binding passes. Seven slots are collected: slot 0 is the root, and slots 1 to 6 come from the id
 * table. The layout declares no variables or observed fields, so one dirty bit only signals that a
 * pass is due, and executeBindings just clears it.
 */
package com.evrirex.contentcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.R;

public class FragmentSelectMessageBindingImpl extends FragmentSelectMessageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include elements.
        sIncludes = null;
        // Each id maps to a slot in the binding array. For example, R.id.img_write_comment maps to
        // 4, and bindings[4] becomes imgWriteComment in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_course_message, 2);
        sViewsWithIds.put(R.id.tv_message_count, 3);
        sViewsWithIds.put(R.id.img_write_comment, 4);
        sViewsWithIds.put(R.id.rv_comment, 5);
        sViewsWithIds.put(R.id.tv_all_comment, 6);
    }

    public FragmentSelectMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The length of 7 covers slot 0 for the root plus the six id-mapped slots numbered 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSelectMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, with the casts in the base constructor's order. Slot 0, the root,
        // becomes rlLoading, and slot 1 becomes rlTitle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Keeps the layout tag string on the root instead of clearing it.
        this.rlLoading.setTag("layout/fragment_select_message_0");
        setRootTag(root);
        // The first pass is scheduled from the constructor, so a new binding reports pending work
        // right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work is nothing more than a non-zero flag field read under the lock.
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
        // No observed fields exist, so no change can make the binding dirty and false is returned.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags under the lock. No view properties are set in the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
