/*
 * Finds the write-comment fragment's views in an inflated tree and hands them to the base binding,
 * then keeps a single dirty bit for scheduled passes. Slot 0 is the root LinearLayout, and slots 1
 * to 4 are filled from the id table. With no variables or observed fields, a binding pass only
 * resets the flag.
 */
package com.evrirex.contentcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.R;

public class FragmentWriteCommentBindingImpl extends FragmentWriteCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include elements exist in this layout, so there is no include table.
        sIncludes = null;
        // For example, R.id.et_write_comment maps to slot 2, which is cast to EditText and becomes
        // etWriteComment. The root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_empty, 1);
        sViewsWithIds.put(R.id.et_write_comment, 2);
        sViewsWithIds.put(R.id.sdl_send_comment, 3);
        sViewsWithIds.put(R.id.tv_send_comment, 4);
    }

    public FragmentWriteCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 5 covers slots 0 through 4. A larger slot index in the table would not fit
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentWriteCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The casts follow the base constructor's parameter order, so slot 1
        // becomes viewEmpty, passed last.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.evrirex.contentcommon.comment.dialog.view.ShadowLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // Leaves the layout tag string on the root view rather than clearing its tag.
        this.rlLoading.setTag("layout/fragment_write_comment_0");
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets bit 0, the only defined flag, under the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work whenever the flag field is non-zero.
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
        // Nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only clears the flags. There are no expressions to write to the views.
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
