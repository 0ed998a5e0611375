/*
 * Gives typed access to one plan record row: a root container with title, tip and time labels, a
 * teacher info block, a quick label, a task block and a study task item. The constructor maps the
 * row's tree into eight slots once and stores each in a final field. Nothing is bound to data, so
 * invalidateAll only schedules a rebind and executeBindings only clears the pending mask. Rows can
 * be inflated through the overloads, or an existing view can be wrapped through bind after its tag
 * is checked.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;

public class ItemPlanListRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each child id its slot from 1 to 7, with slot 0 left for the row's root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The three label ids use the app's R class and the remaining four the module's R class. A
        // key that does not match the layout's id leaves its field null.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.ll_teacher_info, 4);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.tv_quick, 5);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.ll_task, 6);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.study_task, 7);
    }

    @NonNull
    public final LinearLayout llTask;
    @NonNull
    public final LinearLayout llTeacherInfo;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final StudyTaskItem studyTask;
    @NonNull
    public final TextView tvQuick;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;
    /**
     * Pending-change mask. Its all-ones start is overwritten with 0x1 by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPlanListRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: index 0 for the root and 1 to 7 for the mapped children.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llTask = (LinearLayout) bindings[6];
        this.llTeacherInfo = (LinearLayout) bindings[4];
        // The root lives only in this private field, and callers reach it through the binding's
        // root view instead.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout marker on the root, so a second bind on the same row view throws.
        this.mboundView0.setTag(null);
        this.studyTask = (StudyTaskItem) bindings[7];
        this.tvQuick = (TextView) bindings[5];
        this.tvTime = (TextView) bindings[3];
        this.tvTip = (TextView) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting bit 0x1 and requesting a rebind makes hasPendingBindings true until
            // executeBindings runs.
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
     * No variables are declared for this row, so any id is accepted and true is returned.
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
        // Swaps the mask to zero under the lock, which is all a rebind does here.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemPlanListRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, which returns this binding for the module's row layout and
     * attaches it to root only when attachToRoot is true.
     */
    @NonNull
    public static ItemPlanListRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPlanListRecordBinding) DataBindingUtil.inflate(inflater, com.evrirex.parentsmeeting.modules.studycenter.R.layout.item_plan_list_record, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemPlanListRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlanListRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, then reuses bind so the tag check applies to this path too.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.modules.studycenter.R.layout.item_plan_list_record, null, false), bindingComponent);
    }

    @NonNull
    public static ItemPlanListRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPlanListRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view whose tag is not this layout's marker, including a null tag or a row
        // view that was already bound.
        if (!"layout/item_plan_list_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPlanListRecordBinding(bindingComponent, view);
    }
}
