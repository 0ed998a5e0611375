/*
 * Binds the write-comment fragment layout to typed fields. These are an EditText for the text, a
 * ShadowLayout wrapping a send TextView, a placeholder View and the LinearLayout root held as
 * rlLoading. The constructor maps the root and four id-tagged views into a five-slot array. The
 * dirty-flag methods only record whether the single rebind has run, since nothing is bound into
 * the views.
 */
package com.evrirex.parentsmeeting.modules.comment.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.contentcommon.comment.dialog.view.ShadowLayout;

public class FragmentWriteCommentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 follow this map, and slot 0 is the root.
        sViewsWithIds.put(R.id.view_empty, 1);
        sViewsWithIds.put(R.id.et_write_comment, 2);
        sViewsWithIds.put(R.id.sdl_send_comment, 3);
        sViewsWithIds.put(R.id.tv_send_comment, 4);
    }
    /**
     * -1L marks everything dirty until invalidateAll sets it to 0x1L.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final EditText etWriteComment;
    @NonNull
    public final LinearLayout rlLoading;
    @NonNull
    public final ShadowLayout sdlSendComment;
    @NonNull
    public final TextView tvSendComment;
    @NonNull
    public final View viewEmpty;

    public FragmentWriteCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 5 is the LinearLayout root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.etWriteComment = (EditText) bindings[2];
        // The root is cast to LinearLayout, so the cast throws ClassCastException if the layout's
        // root type differs.
        this.rlLoading = (LinearLayout) bindings[0];
        this.rlLoading.setTag(null);
        this.sdlSendComment = (ShadowLayout) bindings[3];
        this.tvSendComment = (TextView) bindings[4];
        // Kept as a plain View, so any widget type under view_empty casts without error.
        this.viewEmpty = (View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one dirty bit before requestRebind queues executeBindings.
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
        // Any id and value are accepted and ignored, and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever makes this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The only effect is resetting the flags under the lock. hasPendingBindings then
            // becomes false, and the views are untouched.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable DataBindingComponent bindingComponent) {
        // Inflates fragment_write_comment through DataBindingUtil, adding it to root only if
        // attachToRoot is true.
        return DataBindingUtil.<FragmentWriteCommentBinding>inflate(inflater, com.evrirex.parentsmeeting.R.layout.fragment_write_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWriteCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed through bind's tag check.
        return bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.fragment_write_comment, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWriteCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWriteCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException, naming the tag found, when the view is not tagged for
        // fragment_write_comment, a null tag included.
        if (!"layout/fragment_write_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWriteCommentBinding(bindingComponent, view);
    }
}
