package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.R;

public abstract class CtLiteracyItemCommentListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView civPortrait;
    @NonNull
    public final ImageView imgLike;
    @NonNull
    public final LinearLayout llLike;
    @NonNull
    public final LinearLayout llReplay;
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
     * _localFieldCount is the number of observed fields. The implementation passes 0.
     */
    protected CtLiteracyItemCommentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView civPortrait,
        ImageView imgLike,
        LinearLayout llLike,
        LinearLayout llReplay,
        TextView tvComment,
        TextView tvContent,
        TextView tvLikeCount,
        TextView tvReplyContent,
        TextView tvTeacherReply,
        TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civPortrait = civPortrait;
        this.imgLike = imgLike;
        this.llLike = llLike;
        this.llReplay = llReplay;
        this.tvComment = tvComment;
        this.tvContent = tvContent;
        this.tvLikeCount = tvLikeCount;
        this.tvReplyContent = tvReplyContent;
        this.tvTeacherReply = tvTeacherReply;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CtLiteracyItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root,  boolean attachToRoot) {
        // Uses the application-wide default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtLiteracyItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root,  boolean attachToRoot,
           @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to root. A null root means its XML
        // layout params are not applied until it gets a parent.
        return ViewDataBinding.<CtLiteracyItemCommentListBinding>inflateInternal(inflater, R.layout.ct_literacy_item_comment_list, root, attachToRoot, component);
    }

    @NonNull
    public static CtLiteracyItemCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtLiteracyItemCommentListBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller must add the root view to a
        // parent itself.
        return ViewDataBinding.<CtLiteracyItemCommentListBinding>inflateInternal(inflater, R.layout.ct_literacy_item_comment_list, null, false, component);
    }

    public static CtLiteracyItemCommentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtLiteracyItemCommentListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of a ct_literacy_item_comment_list layout.
        return (CtLiteracyItemCommentListBinding)bind(component, view, R.layout.ct_literacy_item_comment_list);
    }
}
