package com.evrirex.parentsmeeting.modules.creative.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.evrirex.contentcommon.comment.view.CommentBubbleView;
import com.evrirex.contentcommon.comment.view.CtVideoCommentDetailView;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.common.widget.pageState.CtPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtLiteracyShowAllCourseView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.view.CtVideoExercisesView;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.CtVideoPageStateLayout;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper.CommentObserverVideoView;

/**
 * Binding for the ct_video_activity_detail layout: the views with ids, the two included bindings
 * (comment title and course comment) and the two title bar stubs. The page state layout is the
 * root of the layout.
 */
@SuppressWarnings("unchecked")
public abstract class CtVideoActivityDetailBinding extends ViewDataBinding {
    @NonNull
    public final CommentBubbleView bubbleVideoComment;

    @NonNull
    public final RelativeLayout creativeRlParent;

    @NonNull
    public final RelativeLayout creativeRlStayTitle;

    @NonNull
    public final RelativeLayout creativeRlVideoTitle;

    @NonNull
    public final ImageView creativeVideoDetailBack;

    @NonNull
    public final ImageView creativeVideoDetailBackTemp;

    @NonNull
    public final CtLiteracyShowAllCourseView ctLiteracyShowAllView;

    @NonNull
    public final FrameLayout flVerticalVideoAttention;

    @NonNull
    public final RelativeLayout flVerticalVideoFullScreen;

    @NonNull
    public final FrameLayout flVideoContainer;

    @NonNull
    public final RelativeLayout icdeAppTitleMain;

    @NonNull
    public final CtVideoCourseDetailCommentBinding includeCtVideoCourseDetailComment;

    @NonNull
    public final ImageView ivRlStayBack;

    @NonNull
    public final ImageView ivStayTitleImg;

    @NonNull
    public final ImageView ivTopWindowVideoBackground;

    @NonNull
    public final FrameLayout layoutCustom;

    @NonNull
    public final CtVideoCommentHeadTitleBinding layoutVideoCommentTitle;

    @NonNull
    public final CtPageStateLayout pageStateLayout;

    @NonNull
    public final RelativeLayout rlLeftContent;

    @NonNull
    public final RelativeLayout rlRightContent;

    @NonNull
    public final RelativeLayout rlStayTitleContainer;

    @NonNull
    public final CtVideoCommentDetailView rlVideoCommentDetail;

    @NonNull
    public final CtVideoExercisesView rlVideoDetailExer;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final ViewStubProxy stubTitleBarLeft;

    @NonNull
    public final ViewStubProxy stubTitleBarRight;

    @NonNull
    public final TextView tvStayTitleContent;

    @NonNull
    public final TextView tvVideoName;

    @NonNull
    public final View vIncludeAppTitleMainLine;

    @NonNull
    public final CtVideoPageStateLayout videoPageStateLayout;

    @NonNull
    public final CommentObserverVideoView vvTopWindowVideoViewPlayer;

    /**
     * Parameters follow the alphabetical order of the fields, as CtVideoActivityDetailBindingImpl
     * passes them.
     */
    protected CtVideoActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CommentBubbleView bubbleVideoComment,
            RelativeLayout creativeRlParent,
            RelativeLayout creativeRlStayTitle,
            RelativeLayout creativeRlVideoTitle,
            ImageView creativeVideoDetailBack,
            ImageView creativeVideoDetailBackTemp,
            CtLiteracyShowAllCourseView ctLiteracyShowAllView,
            FrameLayout flVerticalVideoAttention,
            RelativeLayout flVerticalVideoFullScreen,
            FrameLayout flVideoContainer,
            RelativeLayout icdeAppTitleMain,
            CtVideoCourseDetailCommentBinding includeCtVideoCourseDetailComment,
            ImageView ivRlStayBack,
            ImageView ivStayTitleImg,
            ImageView ivTopWindowVideoBackground,
            FrameLayout layoutCustom,
            CtVideoCommentHeadTitleBinding layoutVideoCommentTitle,
            CtPageStateLayout pageStateLayout,
            RelativeLayout rlLeftContent,
            RelativeLayout rlRightContent,
            RelativeLayout rlStayTitleContainer,
            CtVideoCommentDetailView rlVideoCommentDetail,
            CtVideoExercisesView rlVideoDetailExer,
            RecyclerView rvComment,
            ViewStubProxy stubTitleBarLeft,
            ViewStubProxy stubTitleBarRight,
            TextView tvStayTitleContent,
            TextView tvVideoName,
            View vIncludeAppTitleMainLine,
            CtVideoPageStateLayout videoPageStateLayout,
            CommentObserverVideoView vvTopWindowVideoViewPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleVideoComment = bubbleVideoComment;
        this.creativeRlParent = creativeRlParent;
        this.creativeRlStayTitle = creativeRlStayTitle;
        this.creativeRlVideoTitle = creativeRlVideoTitle;
        this.creativeVideoDetailBack = creativeVideoDetailBack;
        this.creativeVideoDetailBackTemp = creativeVideoDetailBackTemp;
        this.ctLiteracyShowAllView = ctLiteracyShowAllView;
        this.flVerticalVideoAttention = flVerticalVideoAttention;
        this.flVerticalVideoFullScreen = flVerticalVideoFullScreen;
        this.flVideoContainer = flVideoContainer;
        this.icdeAppTitleMain = icdeAppTitleMain;
        this.includeCtVideoCourseDetailComment = includeCtVideoCourseDetailComment;
        this.ivRlStayBack = ivRlStayBack;
        this.ivStayTitleImg = ivStayTitleImg;
        this.ivTopWindowVideoBackground = ivTopWindowVideoBackground;
        this.layoutCustom = layoutCustom;
        this.layoutVideoCommentTitle = layoutVideoCommentTitle;
        this.pageStateLayout = pageStateLayout;
        this.rlLeftContent = rlLeftContent;
        this.rlRightContent = rlRightContent;
        this.rlStayTitleContainer = rlStayTitleContainer;
        this.rlVideoCommentDetail = rlVideoCommentDetail;
        this.rlVideoDetailExer = rlVideoDetailExer;
        this.rvComment = rvComment;
        this.stubTitleBarLeft = stubTitleBarLeft;
        this.stubTitleBarRight = stubTitleBarRight;
        this.tvStayTitleContent = tvStayTitleContent;
        this.tvVideoName = tvVideoName;
        this.vIncludeAppTitleMainLine = vIncludeAppTitleMainLine;
        this.videoPageStateLayout = videoPageStateLayout;
        this.vvTopWindowVideoViewPlayer = vvTopWindowVideoViewPlayer;
    }

    @NonNull
    public static CtVideoActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtVideoActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CtVideoActivityDetailBinding>inflateInternal(inflater, R.layout.ct_video_activity_detail, root, attachToRoot, component);
    }

    @NonNull
    public static CtVideoActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CtVideoActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CtVideoActivityDetailBinding>inflateInternal(inflater, R.layout.ct_video_activity_detail, null, false, component);
    }

    public static CtVideoActivityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CtVideoActivityDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (CtVideoActivityDetailBinding) bind(component, view, R.layout.ct_video_activity_detail);
    }
}
