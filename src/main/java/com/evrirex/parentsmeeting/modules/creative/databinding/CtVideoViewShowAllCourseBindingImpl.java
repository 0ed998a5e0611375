/*
 * Concrete binding for the show-all-course layout. The static table gives each child view id a
 * slot from 1 to 9. The public constructor has mapBindings fill a ten-element array from the root,
 * with slot 0 holding the root RelativeLayout, and passes the slots to the parent constructor in
 * its parameter order. The layout has no variables or observed fields, so a dirty flag is the only
 * state: invalidateAll sets one bit and requests a rebind, and executeBindings just clears it.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.R;

public class CtVideoViewShowAllCourseBindingImpl extends CtVideoViewShowAllCourseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the bindings[] index cast in the private constructor. For
        // example, all_course_close is put at 7, and bindings[7] is cast to ImageView for
        // allCourseClose.
        sViewsWithIds.put(R.id.creative_v_video_exer_black, 1);
        sViewsWithIds.put(R.id.ll_course_rl, 2);
        sViewsWithIds.put(R.id.all_course_rl, 3);
        sViewsWithIds.put(R.id.all_course_tip, 4);
        sViewsWithIds.put(R.id.all_course_point, 5);
        sViewsWithIds.put(R.id.all_course_tip_num, 6);
        sViewsWithIds.put(R.id.all_course_close, 7);
        sViewsWithIds.put(R.id.rv_album_page, 8);
        sViewsWithIds.put(R.id.all_course_rv, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public CtVideoViewShowAllCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root plus the nine id'd views. sIncludes is null because the layout
        // includes no other layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CtVideoViewShowAllCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding on root, so a later
        // bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so one empty binding pass gets scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag bit used. hasPendingBindings reports true until
                // executeBindings resets it to 0.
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
        // No fields are registered (the local field count is 0), so there is never a change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so resetting the flags is all that a pass does.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
