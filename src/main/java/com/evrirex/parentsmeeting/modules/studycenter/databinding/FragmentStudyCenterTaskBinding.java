/*
 * Gives typed access to the task screen of the study centre. It covers a loading container at the
 * root, an empty-state frame, a coordinator with an app bar and title view, a pull-to-refresh list
 * and a switch bar with count and content labels. The constructor fills a ten-slot array in one
 * pass over the tree and copies each slot into a final field. No data is bound, so the dirty mask
 * only tracks whether a rebind is scheduled and executeBindings just clears it. Inflating through
 * any overload or binding an existing view ends in the tag check in bind.
 */
package com.evrirex.parentsmeeting.modules.studycenter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.R;
import com.evrirex.parentsmeeting.modules.studycenter.widget.StudyTaskTitleView;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public class FragmentStudyCenterTaskBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 2 to 9 to children by id. Slot 0 belongs to the root and slot 1 to the
     * empty-state frame, which is not keyed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // This id comes from the app's R class while the rest come from the module's R class. Each
        // key must equal the id the layout actually assigns, or that field stays null.
        sViewsWithIds.put(R.id.rl_parent, 2);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.rbl, 3);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.view_task_title, 4);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.pull_refresh, 5);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.rv_task, 6);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.ll_switch, 7);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.tv_switch_count, 8);
        sViewsWithIds.put(com.evrirex.parentsmeeting.modules.studycenter.R.id.tv_switch_content, 9);
    }

    @NonNull
    public final FrameLayout llEmpty;
    @NonNull
    public final LinearLayout llSwitch;
    @NonNull
    public final SmartRefreshLayout pullRefresh;
    @NonNull
    public final AppBarLayout rbl;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final CoordinatorLayout rlParent;
    @NonNull
    public final RecyclerView rvTask;
    @NonNull
    public final TextView tvSwitchContent;
    @NonNull
    public final TextView tvSwitchCount;
    @NonNull
    public final StudyTaskTitleView viewTaskTitle;
    /**
     * Replaced by 0x1 in the constructor via invalidateAll, then zeroed by the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentStudyCenterTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots hold the root, the empty-state frame and the eight mapped children, indices 0
        // through 9.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Slot 1 is not listed in sViewsWithIds yet is filled, and its tag is cleared below just
        // like the root's.
        this.llEmpty = (FrameLayout) bindings[1];
        this.llEmpty.setTag(null);
        this.llSwitch = (LinearLayout) bindings[7];
        this.pullRefresh = (SmartRefreshLayout) bindings[5];
        this.rbl = (AppBarLayout) bindings[3];
        // Slot 0 is the inflated root, so the loading container is the outermost view and the
        // coordinator at slot 2 sits inside it.
        this.rlLoading = (RelativeLayout) bindings[0];
        // Clearing the root's tag removes the marker bind checks for, so the same view cannot be
        // bound twice.
        this.rlLoading.setTag(null);
        this.rlParent = (CoordinatorLayout) bindings[2];
        this.rvTask = (RecyclerView) bindings[6];
        this.tvSwitchContent = (TextView) bindings[9];
        this.tvSwitchCount = (TextView) bindings[8];
        this.viewTaskTitle = (StudyTaskTitleView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because no variables exist to need separate bits.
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
     * Always reports the variable as set, ignoring both the id and the value.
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
        // Takes and clears the mask in one locked step so a concurrent invalidateAll cannot be
        // lost between the read and the reset.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentStudyCenterTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to DataBindingUtil with the module's layout id, which may attach the result to
     * root when attachToRoot is true.
     */
    @NonNull
    public static FragmentStudyCenterTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentStudyCenterTaskBinding) DataBindingUtil.inflate(inflater, com.evrirex.parentsmeeting.modules.studycenter.R.layout.fragment_study_center_task, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentStudyCenterTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and no attachment, then routes through bind so the tag is
     * verified.
     */
    @NonNull
    public static FragmentStudyCenterTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.evrirex.parentsmeeting.modules.studycenter.R.layout.fragment_study_center_task, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentStudyCenterTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentStudyCenterTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The check rejects views from other layouts and views whose tag the constructor has
        // already cleared, and it throws with whatever tag was found.
        if (!"layout/fragment_study_center_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentStudyCenterTaskBinding(bindingComponent, view);
    }
}
