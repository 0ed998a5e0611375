/*
 * Generated data-binding class for the practice-English activity layout, which holds a refresh
 * layout wrapping a RecyclerView under a LinearLayout root. The static inflate and bind factories
 * all end in the tag-checking bind, and that bind constructs the binding. The constructor locates
 * the views once through mapBindings and exposes them as fields. The layout declares no variables,
 * so the dirty-flag methods only track whether a rebind was requested, and executeBindings writes
 * nothing to any view.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public class CtNewdiscoverActivityPracticeEnglishBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each named view id to its slot in the array that mapBindings returns; slot 0 is kept
     * for the root, so the refresh layout gets slot 1 and the RecyclerView slot 2.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_srl_practice_english, 1);
        sViewsWithIds.put(R.id.ct_rlv_practice_english, 2);
    }

    @NonNull
    public final RecyclerView ctRlvPracticeEnglish;
    @NonNull
    public final SmartRefreshLayout ctSrlPracticeEnglish;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll in the constructor narrows it
     * to the single 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    public CtNewdiscoverActivityPracticeEnglishBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and collects 3 views into an array indexed as sViewsWithIds
        // says, so the casts below depend on those slot numbers matching.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ctRlvPracticeEnglish = (RecyclerView) bindings[2];
        this.ctSrlPracticeEnglish = (SmartRefreshLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's layout tag means a second bind on the same view fails the tag check
        // in bind, for example with the message "view tag isn't correct on view:null", instead of
        // creating a duplicate binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses, because the layout has no variables or
            // observable fields to track separately.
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
        // Taking and zeroing the flags under the lock is what makes hasPendingBindings report
        // false afterwards; there are no expressions to apply.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static CtNewdiscoverActivityPracticeEnglishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtNewdiscoverActivityPracticeEnglishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return androidx.databinding.DataBindingUtil.<CtNewdiscoverActivityPracticeEnglishBinding>inflate(inflater, com.evrirex.parentsmeeting.R.layout.ct_newdiscover_activity_practice_english, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static CtNewdiscoverActivityPracticeEnglishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtNewdiscoverActivityPracticeEnglishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind so the same
        // root-tag check applies as for an existing view.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.ct_newdiscover_activity_practice_english, null, false), bindingComponent);
    }

    @NonNull
    public static CtNewdiscoverActivityPracticeEnglishBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CtNewdiscoverActivityPracticeEnglishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is the layout name with the suffix _0 that data binding puts on the
        // root; a view from any other layout is rejected here.
        if (!"layout/ct_newdiscover_activity_practice_english_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CtNewdiscoverActivityPracticeEnglishBinding(bindingComponent, view);
    }
}
