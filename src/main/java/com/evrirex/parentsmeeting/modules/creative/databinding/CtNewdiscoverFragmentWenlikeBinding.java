/*
 * Generated data-binding class for the "wenlike" fragment layout, a RelativeLayout root holding a
 * top bar view and a page-state layout. Each static inflate and bind overload forwards to the
 * two-argument bind. That bind checks the root tag and then constructs the binding. The
 * constructor resolves the views once through mapBindings and publishes them as fields. No
 * variables are declared, so the dirty flag only records that a rebind was requested and
 * executeBindings changes no view.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;

public class CtNewdiscoverFragmentWenlikeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the top bar slot 1 and the page-state layout slot 2 in the mapBindings array; slot 0
     * is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topBarLayout, 1);
        sViewsWithIds.put(R.id.pageStateLayout, 2);
    }

    @NonNull
    public final CtPageStateLayout pageStateLayout;
    @Nullable
    public final android.view.View topBarLayout;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Begins as -1, meaning all bits are dirty, until the constructor's invalidateAll sets it to
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public CtNewdiscoverFragmentWenlikeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects 3 views in one pass over the tree; the casts below rely on the slot numbers
        // registered in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // With the root's layout tag cleared, calling bind again on this root throws "view tag
        // isn't correct on view:null" rather than creating a second binding.
        this.mboundView0.setTag(null);
        this.pageStateLayout = (CtPageStateLayout) bindings[2];
        this.topBarLayout = (android.view.View) bindings[1];
        // Registers this binding on the root view so it can be looked up later from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag in use, since nothing in this layout is bound to variables.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags under the same lock as hasPendingBindings keeps the
            // two consistent across threads; nothing is then applied.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CtNewdiscoverFragmentWenlikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtNewdiscoverFragmentWenlikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<CtNewdiscoverFragmentWenlikeBinding>inflate(inflater, R.layout.ct_newdiscover_fragment_wenlike, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CtNewdiscoverFragmentWenlikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtNewdiscoverFragmentWenlikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and routes through bind, so the root-tag check also
        // guards this path.
        return bind(inflater.inflate(R.layout.ct_newdiscover_fragment_wenlike, null, false), bindingComponent);
    }

    @NonNull
    public static CtNewdiscoverFragmentWenlikeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtNewdiscoverFragmentWenlikeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the data-binding tag for this layout passes; any other view makes
        // bind throw before construction.
        if (!"layout/ct_newdiscover_fragment_wenlike_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CtNewdiscoverFragmentWenlikeBinding(bindingComponent, view);
    }
}
