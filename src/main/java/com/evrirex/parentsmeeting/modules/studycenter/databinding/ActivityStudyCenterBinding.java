/*
 * Gives typed access to a tab screen whose root view is itself a FragmentStateTabHost holding a
 * tab strip, a tab content frame, a date row and a container frame. The constructor maps the
 * inflated tree once into five slots, with the root in slot 0 and the four children in the slots
 * listed in sViewsWithIds, then keeps each view in a final field. Nothing is bound to data, so
 * executeBindings only resets the dirty mask. Both bind overloads reject a view whose tag does not
 * name this layout.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.widget.FragmentStateTabHost;

public class ActivityStudyCenterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view id and value is its slot in the bindings array, and slot 0 is kept for the
     * root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The tab strip and the content frame are keyed by platform ids rather than module ids, so
        // the layout must declare them under those exact ids for these fields to be filled.
        sViewsWithIds.put(android.R.id.tabs, 1);
        sViewsWithIds.put(R.id.rl_date, 2);
        sViewsWithIds.put(android.R.id.tabcontent, 3);
        sViewsWithIds.put(R.id.fl_container, 4);
    }

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final FragmentStateTabHost fsthScTabhost;
    @NonNull
    public final RelativeLayout rlDate;
    @NonNull
    public final FrameLayout tabcontent;
    @NonNull
    public final TabWidget tabs;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x1 before
     * anyone can read it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityStudyCenterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four mapped children, numbered 1 to 4.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flContainer = (FrameLayout) bindings[4];
        // Slot 0 is the root, so the tab host is the inflated view itself and not a child found
        // inside it.
        this.fsthScTabhost = (FragmentStateTabHost) bindings[0];
        // Removing the root's tag means a later bind on this view fails the tag check, and
        // setRootTag then records this binding on the root.
        this.fsthScTabhost.setTag(null);
        this.rlDate = (RelativeLayout) bindings[2];
        this.tabcontent = (FrameLayout) bindings[3];
        this.tabs = (TabWidget) bindings[1];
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

    /**
     * With no declared variables, every id is accepted and ignored, and true is returned
     * regardless of the value.
     */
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
        // The swap under the lock clears the mask atomically, so hasPendingBindings turns false
        // even though no view changes.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityStudyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStudyCenterBinding) DataBindingUtil.inflate(inflater, R.layout.activity_study_center, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStudyCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is inflated detached, with null parent and false attach, and then passed to bind
     * for the tag check.
     */
    @NonNull
    public static ActivityStudyCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_study_center, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStudyCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyCenterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout and not yet bound carries this tag. Anything else,
        // or a null tag, throws.
        if (!"layout/activity_study_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudyCenterBinding(bindingComponent, view);
    }
}
