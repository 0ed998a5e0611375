/*
 * Provides the concrete binding for item_study_center_task_live_video. mapBindings fills a 17-slot
 * array from the root and the id table. The constructor casts each slot to its view type, passes
 * the views to the parent class, and keeps the root LinearLayout privately. The layout carries no
 * variables or observed fields. As a result, requestRebind and executeBindings only move the dirty
 * flag between pending and done.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;

public class ItemStudyCenterTaskLiveVideoBindingImpl extends ItemStudyCenterTaskLiveVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, so the sixteen ids take slots 1 to 16. For example, R.id.study_task
        // maps to 15, and bindings[15] is cast to StudyTaskItem and becomes studyTask.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_cover_white, 1);
        sViewsWithIds.put(R.id.v_cover_transparency, 2);
        sViewsWithIds.put(R.id.tv_date_layout, 3);
        sViewsWithIds.put(R.id.v_data_line, 4);
        sViewsWithIds.put(R.id.tv_date_day, 5);
        sViewsWithIds.put(R.id.tv_date_week, 6);
        sViewsWithIds.put(R.id.ll_task_item, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.tv_content, 9);
        sViewsWithIds.put(R.id.ll_quick_parent, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.tv_quick, 13);
        sViewsWithIds.put(R.id.ll_task, 14);
        sViewsWithIds.put(R.id.study_task, 15);
        sViewsWithIds.put(R.id.tv_hidden, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemStudyCenterTaskLiveVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests seventeen slots: the root plus the sixteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemStudyCenterTaskLiveVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. For example,
        // llQuickParent takes bindings[10] from ll_quick_parent. Each index must match the number
        // put in sViewsWithIds.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[7]
            , (StudyTaskItem) bindings[15]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[6]
            , (ImageView) bindings[16]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , (View) bindings[2]
            , (View) bindings[1]
            , (View) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it. setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 1 marks the one binding as dirty, and requestRebind schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so any id is accepted and nothing is kept.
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
            // No expressions need evaluating; clearing the flag ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
