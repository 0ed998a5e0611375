/*
 * Binds the views of the study center course child fragment layout, a loading container holding an
 * empty view, a pull-to-refresh wrapper and a task list, to public fields so callers need no
 * findViewById. The static inflate and bind methods create or check a layout view and all end in
 * the constructor. The constructor maps each view into a slot array once, then marks the binding
 * dirty. The layout binds no variables, so each rebind pass only takes and clears the dirty flags.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public class FragmentStudyCenterCourseChildBinding extends ViewDataBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets null for included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is taken by the
     * root view, so ids start at slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    public final View llEmpty;
    @NonNull
    public final SmartRefreshLayout pullRefresh;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RecyclerView rvTask;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_empty, 1);
        sViewsWithIds.put(R.id.pull_refresh, 2);
        sViewsWithIds.put(R.id.rv_task, 3);
    }

    /**
     * Dirty bits, guarded by this binding's monitor. Starting at all bits set makes
     * hasPendingBindings report true before the first pass. Only bit 0 is used, as the flag
     * mapping at the end of the class shows.
     */
    private long mDirtyFlags = -1L;

    public FragmentStudyCenterCourseChildBinding(@NonNull DataBindingComponent bindingComponent,
                                                 @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three views with ids, indexed as in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.llEmpty = (View) bindings[1];
        this.pullRefresh = (SmartRefreshLayout) bindings[2];
        // The root sits in slot 0 and clearing its tag removes the layout marker now that mapping
        // is done; setRootTag then stores this binding on the root so the binding can be found
        // from the view again.
        this.rlLoading = (RelativeLayout) bindings[0];
        this.rlLoading.setTag(null);
        this.rvTask = (RecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0 under the lock keeps it from racing with executeBindings, which reads
            // and clears the flags.
            mDirtyFlags = 0x1L;
        }
        // Schedules a rebind pass, which ends in executeBindings.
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

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so an invalidation arriving later is kept
        // for the next pass and not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStudyCenterCourseChildBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyCenterCourseChildBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup root,
                                                                boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding typed to this class.
        return DataBindingUtil
                .<FragmentStudyCenterCourseChildBinding>inflate(inflater,
                        com.evrirex.parentsmeeting.R.layout.fragment_study_center_course_child, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStudyCenterCourseChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyCenterCourseChildBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the layout tag is
        // checked.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.fragment_study_center_course_child, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStudyCenterCourseChildBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyCenterCourseChildBinding bind(@NonNull View view,
                                                             @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects any view not inflated from this layout, including one with a null
        // tag, by throwing RuntimeException and not building a binding on the wrong views.
        if (!"layout/fragment_study_center_course_child_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStudyCenterCourseChildBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): empty
    flag mapping end*/

}
