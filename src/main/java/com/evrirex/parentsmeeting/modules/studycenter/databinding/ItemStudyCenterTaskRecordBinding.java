/*
 * Ties the task-record list item layout to typed fields for its nine views, so callers reach them
 * without lookups. Each static bind or inflate entry point ends in the tag check in bind, and then
 * in the constructor. The constructor takes every view from the array that mapBindings fills using
 * the id table. No variables are bound: a dirty-flag word is set when the binding is built and
 * cleared by the next binding pass, and no values are written to the views.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.ui.custom.StudyTaskItem;

public class ItemStudyCenterTaskRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the root,
     * so the ids use slots 1 to 8 and the array needs 9 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.tv_date, 1);
        // tv_title, tv_content and tv_tip come from the com.evrirex.parentsmeeting R class; the
        // other ids come from this module's R.
        ItemStudyCenterTaskRecordBinding.sViewsWithIds.put(com.evrirex.parentsmeeting.R.id.tv_title, 2);
        ItemStudyCenterTaskRecordBinding.sViewsWithIds.put(com.evrirex.parentsmeeting.R.id.tv_content, 3);
        ItemStudyCenterTaskRecordBinding.sViewsWithIds.put(com.evrirex.parentsmeeting.R.id.tv_tip, 4);
        ItemStudyCenterTaskRecordBinding.sViewsWithIds.put(R.id.tv_quick, 5);
        ItemStudyCenterTaskRecordBinding.sViewsWithIds.put(R.id.ll_task, 6);
        ItemStudyCenterTaskRecordBinding.sViewsWithIds.put(R.id.study_task, 7);
        ItemStudyCenterTaskRecordBinding.sViewsWithIds.put(R.id.tv_hidden, 8);
    }
    
    /**
     * Pending-change bits, always read and written while holding the lock on this. It starts at -1
     * (all bits set), invalidateAll sets it to 1, and executeBindings sets it to 0. Any non-zero
     * value means a binding pass is still owed.
     */
    private long mDirtyFlags;
    @NonNull
    public final LinearLayout llTask;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final StudyTaskItem studyTask;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final ImageView tvHidden;
    @NonNull
    public final TextView tvQuick;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;

    public ItemStudyCenterTaskRecordBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        this.mDirtyFlags = -1L;
        // The 9 must stay one more than the largest index in sViewsWithIds. For example, tv_date
        // is listed at 1, so mapBindings[1] becomes tvDate.
        final Object[] mapBindings = mapBindings(dataBindingComponent, view, 9, ItemStudyCenterTaskRecordBinding.sIncludes, ItemStudyCenterTaskRecordBinding.sViewsWithIds);
        this.llTask = (LinearLayout)mapBindings[6];
        (this.rootLayout = (LinearLayout)mapBindings[0]).setTag((Object)null);
        this.studyTask = (StudyTaskItem)mapBindings[7];
        this.tvContent = (TextView)mapBindings[3];
        this.tvDate = (TextView)mapBindings[1];
        this.tvHidden = (ImageView)mapBindings[8];
        this.tvQuick = (TextView)mapBindings[5];
        this.tvTip = (TextView)mapBindings[4];
        this.tvTitle = (TextView)mapBindings[2];
        this.setRootTag(view);
        // Marks everything dirty and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        this.invalidateAll();
    }

    @NonNull
    public static ItemStudyCenterTaskRecordBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStudyCenterTaskRecordBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Only a view carrying this layout's tag is accepted. An untagged view throws with the
        // message "view tag isn't correct on view:null".
        if ("layout/item_study_center_task_record_0".equals(view.getTag())) {
            return new ItemStudyCenterTaskRecordBinding(dataBindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @NonNull
    public static ItemStudyCenterTaskRecordBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStudyCenterTaskRecordBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates with no parent and without attaching, then goes through the tag check in bind.
        return bind(layoutInflater.inflate(R.layout.item_study_center_task_record, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemStudyCenterTaskRecordBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        return inflate(layoutInflater, viewGroup, b, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStudyCenterTaskRecordBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b, @Nullable final DataBindingComponent dataBindingComponent) {
        // The library inflates into the given parent and chooses the binding class; the cast
        // expects this class.
        return (ItemStudyCenterTaskRecordBinding)DataBindingUtil.inflate(layoutInflater, R.layout.item_study_center_task_record, viewGroup, b, dataBindingComponent);
    }

    protected void executeBindings() {
        synchronized (this) {
            // Taking and zeroing the flags under the lock uses up all pending changes in a single
            // pass.
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    public boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
}
