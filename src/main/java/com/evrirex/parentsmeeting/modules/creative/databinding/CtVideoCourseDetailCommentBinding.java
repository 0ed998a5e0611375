/*
 * Declares the typed handle for the course detail comment bar: thirteen view references fixed at
 * construction and static factories that inflate R.layout.ct_video_course_detail_comment or bind a
 * view already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component along to the deprecated ones. Those then call into ViewDataBinding with this one
 * layout resource. The video detail screen reaches this binding through its include in slot 3.
 */
package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoCollectCommentLikeLayout;

/**
 * The fields cover the share, collect, comment and write-comment controls, including separate
 * image and text views for a full-screen variant, plus a divider view.
 */
public abstract class CtVideoCourseDetailCommentBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivCreateShare;
    @NonNull
    public final ImageView ivCreateWriteComment;
    @NonNull
    public final ImageView ivCreateWriteCommentVideoFullScreen;
    @NonNull
    public final ImageView ivVoiceImage;
    @NonNull
    public final LinearLayout llDeclaimerEntrance;
    @NonNull
    public final CtVideoCollectCommentLikeLayout rlCreateCollect;
    @NonNull
    public final RelativeLayout rlCreateComment;
    @NonNull
    public final RelativeLayout rlCreateShare;
    @NonNull
    public final RelativeLayout rlWriteComment;
    @NonNull
    public final TextView tvCreateWriteComment;
    @NonNull
    public final TextView tvCreateWriteCommentVideoFullScreen;
    @NonNull
    public final TextView tvWriteComment;
    @NonNull
    public final View vWriteCommentLine;

    /**
     * Parameters arrive in the same alphabetical order as the fields; a change to the field set
     * must change this order and every caller's argument list together.
     */
    protected CtVideoCourseDetailCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivCreateShare, ImageView ivCreateWriteComment,
        ImageView ivCreateWriteCommentVideoFullScreen, ImageView ivVoiceImage,
        LinearLayout llDeclaimerEntrance, CtVideoCollectCommentLikeLayout rlCreateCollect,
        RelativeLayout rlCreateComment, RelativeLayout rlCreateShare,
        RelativeLayout rlWriteComment, TextView tvCreateWriteComment,
        TextView tvCreateWriteCommentVideoFullScreen, TextView tvWriteComment, View vWriteCommentLine) {
        // _localFieldCount is passed on to ViewDataBinding, which uses it to size its table of
        // watched fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCreateShare = ivCreateShare;
        this.ivCreateWriteComment = ivCreateWriteComment;
        this.ivCreateWriteCommentVideoFullScreen = ivCreateWriteCommentVideoFullScreen;
        this.ivVoiceImage = ivVoiceImage;
        this.llDeclaimerEntrance = llDeclaimerEntrance;
        this.rlCreateCollect = rlCreateCollect;
        this.rlCreateComment = rlCreateComment;
        this.rlCreateShare = rlCreateShare;
        this.rlWriteComment = rlWriteComment;
        this.tvCreateWriteComment = tvCreateWriteComment;
        this.tvCreateWriteCommentVideoFullScreen = tvCreateWriteCommentVideoFullScreen;
        this.tvWriteComment = tvWriteComment;
        this.vWriteCommentLine = vWriteCommentLine;
    }

    @NonNull
    public static CtVideoCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root,  boolean attachToRoot) {
        // Delegates to the component overload below, supplying DataBindingUtil's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtVideoCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable ViewGroup root,  boolean attachToRoot,
           @Nullable Object component) {
        // inflateInternal inflates the comment bar layout under the given parent and returns the
        // binding the library creates for it.
        return ViewDataBinding.<CtVideoCourseDetailCommentBinding>inflateInternal(inflater, R.layout.ct_video_course_detail_comment, root, attachToRoot, component);
    }

    @NonNull
    public static CtVideoCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the overload below with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtVideoCourseDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
           @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must place the returned
        // root view itself.
        return ViewDataBinding.<CtVideoCourseDetailCommentBinding>inflateInternal(inflater, R.layout.ct_video_course_detail_comment, null, false, component);
    }

    public static CtVideoCourseDetailCommentBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtVideoCourseDetailCommentBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast holds because the binding is resolved by this layout's resource id.
        return (CtVideoCourseDetailCommentBinding)bind(component, view, R.layout.ct_video_course_detail_comment);
    }
}
