/*
 * Binds the v3 course study item layout. mapBindings places the root and five id-bearing children
 * into six slots, and the private constructor casts each slot into a superclass field. The layout
 * has no variables. invalidateAll sets one dirty bit and schedules a pass, and executeBindings
 * only clears that bit.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.ui.widget.WeightTextView;

public class ItemCourseStudyV3BindingImpl extends ItemCourseStudyV3Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The ids take slots 1 to 5, and slot 0 is the root llRoot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_course_study_v3_icon, 1);
        sViewsWithIds.put(R.id.iv_course_study_v3_title, 2);
        sViewsWithIds.put(R.id.iv_course_study_v3_desc, 3);
        sViewsWithIds.put(R.id.iv_course_study_v3_content, 4);
        sViewsWithIds.put(R.id.iv_course_study_v3_status, 5);
    }

    /**
     * Every bit starts set, so a binding is pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ItemCourseStudyV3BindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots hold the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemCourseStudyV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters: content (slot 4), desc (3), icon (1),
        // status (5), title (2) and root (0). Swapping two arguments would cast a view to the
        // wrong type.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (ImageView) bindings[1]
                , (TextView) bindings[5]
                , (WeightTextView) bindings[2]
                , (LinearLayout) bindings[0]
        );
        // Clears the binding tag on the root after mapping.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first pass.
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
        // Returns true for every id because no variable is declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
