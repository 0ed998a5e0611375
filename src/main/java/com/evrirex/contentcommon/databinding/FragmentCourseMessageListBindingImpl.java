/*
 * Locates the course message list views in an inflated tree and manages the binding's dirty state.
 * The layout has no binding expressions or variables, so the flags only record that a pass is
 * pending. The public constructor maps three slots: slot 0 for the root, and slots 1 and 2 from
 * the id table. It then hands them to the superclass, tags the root and schedules one binding
 * pass.
 */
package com.evrirex.contentcommon.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evrirex.contentcommon.R;

public class FragmentCourseMessageListBindingImpl extends FragmentCourseMessageListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout contains no included layouts.
        sIncludes = null;
        // R.id.pull_refresh maps to slot 1 and R.id.rv_comment to slot 2. The root fills slot 0
        // and becomes rlLoading.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_refresh, 1);
        sViewsWithIds.put(R.id.rv_comment, 2);
    }

    public FragmentCourseMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 3 is the binding array length and must cover the highest slot index, which
        // is 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentCourseMessageListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means there are no observables for onFieldChange to report. The casts
        // follow the base constructor's parameter order: pullRefresh, rlLoading, rvComment.
        super(bindingComponent, root, 0
            , (com.evrirex.ui.smartrefresh.SmartRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Sets the root's tag to the layout tag string rather than clearing it, and this binding
        // is stored separately by setRootTag.
        this.rlLoading.setTag("layout/fragment_course_message_list_0");
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind, so hasPendingBindings reports true
        // until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is defined, so invalidation replaces whatever flags were set before.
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
        // Returns false for every id because no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass consists only of clearing the flags under the lock, since there are no
        // expressions to evaluate.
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
