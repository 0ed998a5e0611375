package com.evrirex.parentsmeeting.modules.xesmall.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.xesmall.R;

/**
 * Binds activity_scan_code_video (root tag "layout/activity_scan_code_video_0"); the layout has no variables.
 */
public class ActivityScanCodeVideoBindingImpl extends ActivityScanCodeVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root, so the ids start at 1, in the order of the base class constructor.
        sViewsWithIds.put(R.id.iv_scan_code_retry_img, 1);
        sViewsWithIds.put(R.id.ll_scan_code_retry, 2);
        sViewsWithIds.put(R.id.tv_scan_code_retry, 3);
        sViewsWithIds.put(R.id.tv_scan_code_retry_content, 4);
        sViewsWithIds.put(R.id.vv_scan_code_video, 5);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;

    public ActivityScanCodeVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityScanCodeVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.evrirex.parentsmeeting.modules.xesmall.widget.ScanCodePlayVideoView) bindings[5]
            );
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is a single dirty bit because the layout has no variables or observed
                // fields. Any nonzero value makes hasPendingBindings return true.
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
        synchronized(this) {
            // With nothing to bind, clearing the flags is the whole update. After this,
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
