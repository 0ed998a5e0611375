/*
 * Data binding class for the item_course_comment_list layout: it exposes the layout's views as
 * public fields and keeps the dirty-flag bookkeeping that the data binding library calls into. The
 * static inflate and bind methods are the entry points, and every path ends in bind or
 * DataBindingUtil.inflate. bind checks the root tag before the constructor runs. The constructor
 * takes views from mapBindings by index: the root is slot 0 and the ids registered in
 * sViewsWithIds are slots 1 to 12. No variables or observable fields are bound, so executeBindings
 * only clears the flags.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.comment.R;
import com.evrirex.ui.widget.CircleImageView;

public class ItemCourseCommentListBinding extends ViewDataBinding {
    /**
     * Null because the layout has no include tags to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the constructor's casts
     * depend on these indexes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final CircleImageView civPortrait;
    @NonNull
    public final ImageView imgLike;
    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final LinearLayout llReplay;
    @NonNull
    public final LinearLayout llTeacherInfo;
    @NonNull
    public final RelativeLayout rlLoading;
    @NonNull
    public final RelativeLayout rlUserInfo;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLikeCount;
    @NonNull
    public final TextView tvReplyContent;
    @NonNull
    public final TextView tvTeacherReply;
    @NonNull
    public final TextView tvTitle;
    /**
     * Starts with every bit set, so a pending rebind is reported even before invalidateAll sets it
     * to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.rl_user_info, 1);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.civ_portrait, 2);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.ll_teacher_info, 3);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.tv_title, 4);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.tv_content, 5);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.ll_like, 6);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.tv_like_count, 7);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.img_like, 8);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.tv_comment, 9);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.ll_replay, 10);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.tv_teacher_reply, 11);
        ItemCourseCommentListBinding.sViewsWithIds.put(R.id.tv_reply_content, 12);
    }

    public ItemCourseCommentListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 slots hold the root at index 0 plus the twelve ids registered in the static block.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.civPortrait = (CircleImageView) bindings[2];
        this.imgLike = (ImageView) bindings[8];
        this.llLike = (LinearLayout) bindings[6];
        this.llReplay = (LinearLayout) bindings[10];
        this.llTeacherInfo = (LinearLayout) bindings[3];
        // The root has no entry in sViewsWithIds, so it is always slot 0.
        this.rlLoading = (RelativeLayout) bindings[0];
        // Clears the layout marker tag after mapping, so calling bind on this same root again
        // would throw.
        this.rlLoading.setTag(null);
        this.rlUserInfo = (RelativeLayout) bindings[1];
        this.tvComment = (TextView) bindings[9];
        this.tvContent = (TextView) bindings[5];
        this.tvLikeCount = (TextView) bindings[7];
        this.tvReplyContent = (TextView) bindings[12];
        this.tvTeacherReply = (TextView) bindings[11];
        this.tvTitle = (TextView) bindings[4];
        // Stores this binding on the root so the data binding library can find it from the view
        // later.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same lock as executeBindings, so a reset cannot be lost while flags are
        // being cleared.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value, including the initial -1, counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and cleared under the lock, so hasPendingBindings returns false once
            // this has run.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing the value.
        return true;
    }

    @NonNull
    public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component when the caller gives none.
        return ItemCourseCommentListBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The inflated root is attached to root only when attachToRoot is true.
        return (ItemCourseCommentListBinding) DataBindingUtil.inflate(inflater, com.evrirex.parentsmeeting.R.layout.item_course_comment_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return ItemCourseCommentListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then checks the tag through bind.
        return ItemCourseCommentListBinding.bind(inflater.inflate(com.evrirex.parentsmeeting.R.layout.item_course_comment_list, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ItemCourseCommentListBinding bind(@NonNull View view) {
        return ItemCourseCommentListBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCourseCommentListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag also fails this check, so a view from any other layout throws.
        if (!"layout/item_course_comment_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCourseCommentListBinding(bindingComponent, view);
    }
}
