/*
 * Binds the guide fragment layout, whose root and eight children are each found by id and handed
 * to the superclass as typed fields. It holds no variables. invalidateAll sets one dirty bit and
 * schedules a pass, and executeBindings only clears that bit.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;

public class FragmentStudyCenterGuideBindingImpl extends FragmentStudyCenterGuideBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids take slots 1 to 8, and slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guide_title, 1);
        sViewsWithIds.put(R.id.guide_task_course_layout, 2);
        sViewsWithIds.put(R.id.guide_task_course_content, 3);
        sViewsWithIds.put(R.id.guide_data, 4);
        sViewsWithIds.put(R.id.guide_step1, 5);
        sViewsWithIds.put(R.id.guide_step2, 6);
        sViewsWithIds.put(R.id.guide_step3, 7);
        sViewsWithIds.put(R.id.guide_iknow, 8);
    }

    /**
     * -1L sets every bit, so a binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public FragmentStudyCenterGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots hold the root plus the eight ids below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentStudyCenterGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order. Slot 4 (guide_data) comes first,
        // slot 8 (guide_iknow) second, and slot 0 becomes guideRoot third.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[4]
                , (Button) bindings[8]
                , (RelativeLayout) bindings[0]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[3]
                , (FrameLayout) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        // The root arrives as guideRoot, so no separate root field is kept; its binding tag is
        // cleared after mapping.
        this.guideRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and requests a rebind.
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
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id because the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can trigger a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags and writes to no view.
            mDirtyFlags = 0;
        }
    }
}
