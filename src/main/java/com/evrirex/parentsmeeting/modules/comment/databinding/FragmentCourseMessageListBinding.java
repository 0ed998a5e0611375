/*
 * Binds the comment list fragment layout to three typed fields: the root as rlLoading, a
 * SmartRefreshLayout and a RecyclerView. The constructor maps the root plus two id-tagged views
 * into a three-slot array. The dirty-flag methods only track whether the one rebind has run, since
 * no variables or observed fields feed the views.
 */
package com.evrirex.parentsmeeting.modules.comment.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.ui.smartrefresh.SmartRefreshLayout;

public class FragmentCourseMessageListBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pull_refresh, 1);
        // pull_refresh takes slot 1 and rv_comment slot 2. Slot 0 is the root, which has no entry
        // in this map.
        sViewsWithIds.put(R.id.rv_comment, 2);
    }
    /**
     * -1L sets every bit, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final SmartRefreshLayout pullRefresh;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RecyclerView rvComment;

    public FragmentCourseMessageListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 covers the root plus the two ids mapped above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.pullRefresh = (SmartRefreshLayout) bindings[1];
        // The root itself is the loading container, so it comes from slot 0 rather than from an id
        // lookup.
        this.rlLoading = (RelativeLayout) bindings[0];
        // Drops the marker tag that bind() matched, leaving the root's plain tag null.
        this.rlLoading.setTag(null);
        this.rvComment = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only dirty bit. requestRebind then queues executeBindings.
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
        // Any variable id is accepted and discarded, and true is returned regardless.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole effect: no view is updated, and hasPendingBindings
            // reads false afterwards.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with the fragment_course_message_list layout. attachToRoot
        // decides whether the view is added to root.
        return DataBindingUtil.<FragmentCourseMessageListBinding>inflate(inflater, com.evrirex.parentsmeeting.R.layout.fragment_course_message_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so nothing is attached. bind then checks the marker tag
        // before constructing the binding.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.fragment_course_message_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCourseMessageListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCourseMessageListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted. A null or different tag throws
        // RuntimeException.
        if (!"layout/fragment_course_message_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCourseMessageListBinding(bindingComponent, view);
    }
}
