/*
 * Binds the selected-message fragment layout to typed fields. These are a title row with
 * course-message and count texts, a write-comment image, a RecyclerView, an all-comments text and
 * the root held as rlLoading. Six id-tagged views plus the root fill a seven-slot array that the
 * constructor casts into these fields. invalidateAll, hasPendingBindings and executeBindings share
 * the dirty flag under the instance lock, and no values are ever pushed into the views.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.comment.R;

public class FragmentSelectMessageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 6, and slot 0 is the root. The constructor's indices must
        // match these numbers.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.tv_course_message, 2);
        sViewsWithIds.put(R.id.tv_message_count, 3);
        sViewsWithIds.put(R.id.img_write_comment, 4);
        sViewsWithIds.put(R.id.rv_comment, 5);
        sViewsWithIds.put(R.id.tv_all_comment, 6);
    }
    /**
     * All bits are set at first. invalidateAll narrows this to 0x1L, and executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ImageView imgWriteComment;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RecyclerView rvComment;
    @NonNull
    public final TextView tvAllComment;
    @NonNull
    public final TextView tvCourseMessage;
    @NonNull
    public final TextView tvMessageCount;

    public FragmentSelectMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: 1 root and 6 ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgWriteComment = (ImageView) bindings[4];
        this.rlLoading = (RelativeLayout) bindings[0];
        // Clears the root's plain tag, which is the marker bind() looked for.
        this.rlLoading.setTag(null);
        this.rlTitle = (RelativeLayout) bindings[1];
        this.rvComment = (RecyclerView) bindings[5];
        this.tvAllComment = (TextView) bindings[6];
        this.tvCourseMessage = (TextView) bindings[2];
        this.tvMessageCount = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings once the dirty bit is set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing, and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, so observed fields cannot schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // After this reset, hasPendingBindings returns false and the views keep their inflated
            // state.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates fragment_select_message, attaches it to root when attachToRoot
        // is true, and returns this binding type.
        return DataBindingUtil.<FragmentSelectMessageBinding>inflate(inflater, com.evrirex.parentsmeeting.R.layout.fragment_select_message, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used, so the view is returned unattached before bind checks its tag.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.fragment_select_message, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSelectMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSelectMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or null tag stops construction with a RuntimeException that names the tag
        // found.
        if (!"layout/fragment_select_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSelectMessageBinding(bindingComponent, view);
    }
}
