/*
 * Gives typed access to the views of a study-centre screen: a root container holding a task label,
 * a course label, a date row and a content frame. The constructor walks the inflated tree once
 * into a five-slot array, with slot 0 for the root and slots 1 to 4 from sViewsWithIds, and stores
 * each view in a final field. No variables or observable fields are declared, so a rebind does
 * nothing but clear the dirty mask. Every inflate overload ends in DataBindingUtil or in bind, and
 * bind accepts only views that carry this layout's tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ActivityStudyCenter1Binding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child's resource id to its slot in the bindings array, leaving slot 0 for the root
     * view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_task, 1);
        sViewsWithIds.put(R.id.tv_course, 2);
        sViewsWithIds.put(R.id.rl_date, 3);
        sViewsWithIds.put(R.id.fl_container, 4);
    }

    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlDate;
    @NonNull
    public final TextView tvCourse;
    @NonNull
    public final TextView tvTask;
    /**
     * Bit mask of pending changes, guarded by this object's lock. The invalidateAll call in the
     * constructor replaces the all-ones start value with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityStudyCenter1Binding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 5 covers slots 0 through 4, one more than the highest slot listed in
        // sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.flContainer = (FrameLayout) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind looks for, and setRootTag
        // then ties the root to this binding.
        this.mboundView0.setTag(null);
        this.rlDate = (RelativeLayout) bindings[3];
        this.tvCourse = (TextView) bindings[2];
        this.tvTask = (TextView) bindings[1];
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
            // Any set bit, including the single bit from invalidateAll, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so any id and value are ignored and the call reports true.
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
        // Reading and zeroing the mask under the lock means a concurrent invalidateAll is either
        // consumed now or left for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityStudyCenter1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyCenter1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityStudyCenter1Binding) DataBindingUtil.inflate(inflater, R.layout.activity_study_center1, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityStudyCenter1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result is never attached, and bind then checks its tag.
     */
    @NonNull
    public static ActivityStudyCenter1Binding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_study_center1, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityStudyCenter1Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStudyCenter1Binding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that is already bound had this tag cleared by the constructor, so a second bind
        // on the same view fails here as well.
        if (!"layout/activity_study_center1_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStudyCenter1Binding(bindingComponent, view);
    }
}
