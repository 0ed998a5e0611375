/*
 * Concrete binding for the course detail comment bar, which has no variables, no includes and no
 * watched fields. mapBindings fills a 13-slot array: the root RelativeLayout in slot 0 and twelve
 * id-bearing views in slots 1 to 12. The constructor casts each slot into the matching parent
 * field. Rebinding only sets and clears one dirty flag, because there are no values to write.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.R;

@SuppressWarnings("unchecked")
public class CtVideoCourseDetailCommentBindingImpl extends CtVideoCourseDetailCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so mapBindings gets a null include table.
        sIncludes = null;
        // Each id is paired with the slot the constructor casts from; the root is not listed
        // because it always takes slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_write_comment_line, 1);
        sViewsWithIds.put(R.id.rl_create_share, 2);
        sViewsWithIds.put(R.id.iv_create_share, 3);
        sViewsWithIds.put(R.id.rl_create_collect, 4);
        sViewsWithIds.put(R.id.rl_create_comment, 5);
        sViewsWithIds.put(R.id.iv_create_write_comment, 6);
        sViewsWithIds.put(R.id.iv_create_write_comment_video_full_screen, 7);
        sViewsWithIds.put(R.id.tv_create_write_comment, 8);
        sViewsWithIds.put(R.id.tv_create_write_comment_video_full_screen, 9);
        sViewsWithIds.put(R.id.iv_voice_image, 10);
        sViewsWithIds.put(R.id.ll_declaimer_entrance, 11);
        sViewsWithIds.put(R.id.tv_write_comment, 12);
    }

    public CtVideoCourseDetailCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CtVideoCourseDetailCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example
        // rlWriteComment is ninth but comes from slot 0, the root. A local field count of 0 means
        // nothing is watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoCollectCommentLikeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[1]
            );
        // Clears the tag mapBindings used to find the root, leaving it null after mapping.
        this.rlWriteComment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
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

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field ids are registered, so every change report returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Executing bindings only resets the dirty mask, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
