package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

/**
 * Binding of a load page's content (ct_fragment_wenlike_content_layout_load): its refresh layout
 * and the list inside it. No variables, so it only holds the views.
 */
public class CtFragmentGeneralContentLayoutLoadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so the ids take the slots from 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_newdiscover_smartReFreshLayout, 1);
        sViewsWithIds.put(R.id.ct_newdiscover_recyclerView, 2);
    }

    @NonNull
    public final SmartRefreshLayout ctNewdiscoverSmartReFreshLayout;
    @NonNull
    public final RecyclerView ctNewdiscoverRecyclerView;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public CtFragmentGeneralContentLayoutLoadBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ctNewdiscoverSmartReFreshLayout = (SmartRefreshLayout) bindings[1];
        this.ctNewdiscoverRecyclerView = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CtFragmentGeneralContentLayoutLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.<CtFragmentGeneralContentLayoutLoadBinding>inflate(inflater, R.layout.ct_fragment_wenlike_content_layout_load, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtFragmentGeneralContentLayoutLoadBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtFragmentGeneralContentLayoutLoadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/ct_fragment_wenlike_content_layout_load_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CtFragmentGeneralContentLayoutLoadBinding(bindingComponent, view);
    }
}
