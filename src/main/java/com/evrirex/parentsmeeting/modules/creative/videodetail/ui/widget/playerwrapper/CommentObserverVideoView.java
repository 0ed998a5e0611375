/*
 * When playback opens, this view reads the comment area height from the activity's shared comment
 * ViewModel. If no height is set yet, it waits for the height to arrive through LiveData. Each
 * height installs a global layout listener. On every layout pass, the listener compares the video
 * height plus the comment height with the available parent height. From that it publishes a
 * comment position status of 1, 2 or 3, and lifts both the separate bottom progress bar and the
 * controller's bottom bar by the overflow. A full-screen observer on the detail ViewModel sets
 * isHorizeFullScreen for non-vertical video, and the next layout pass reads that flag to cancel
 * the lift.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;

/**
 * 根据评论区高度调整播控位置的视频控件
 */
public class CommentObserverVideoView extends VideoProcessBarVideoView {
    private CtVideoClassDetailViewModel ctVideoClassDetailViewModel;
    private NewCtMediaControllerBottom bottomVideoController;
    /**
     * Holds the last status sent to commentPosStatus, so each status is set only when it changes.
     * It starts at 0, so the first layout pass always publishes a status.
     */
    private int lastCommentStatus;
    private FragmentActivity fragmentActivity;
    /**
     * 横屏视频处于全屏时为 true，此时不做播控偏移
     */
    private boolean isHorizeFullScreen = false;
    /**
     * Only one layout listener is kept registered. Each new comment height replaces it, so layout
     * passes never use a stale height.
     */
    private ViewTreeObserver.OnGlobalLayoutListener commentLayoutListener;
    /**
     * Created once. Once this is non-null, the full-screen observer is already registered and is
     * not added again.
     */
    private Observer<Boolean> fullScreenObserver;

    public CommentObserverVideoView(Context context) {
        super(context);
    }

    public CommentObserverVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 视频打开成功
     */
    @Override
    protected void onPlayOpenSuccess() {
        super.onPlayOpenSuccess();
        this.caculateVideoPoint();
    }


    /**
     * 根据评论高度计算底部播控和进度条的偏移
     */
    private void caculateVideoPoint() {
        // The context must be a FragmentActivity, or this cast throws.
        fragmentActivity = (FragmentActivity) getContext();
        if (ctLiteracyCommentViewModel == null) {
            ctLiteracyCommentViewModel = ViewModelProviders.of(fragmentActivity)
                    .get(CtLiteracyCommentViewModel.class);
        }
        // A null value means the comment height has not been published yet. The observer then
        // calls handleVideoComment on each later change. A known value is handled right away.
        Integer commentHeight = ctLiteracyCommentViewModel.commentHeight.getValue();
        if (commentHeight == null) {
            //监听是否有数据
            if (fragmentActivity != null && fragmentActivity.getLifecycle() != null) {
                ctLiteracyCommentViewModel.commentHeight.observe(fragmentActivity, new Observer<Integer>() {
                    @Override
                    public void onChanged(final Integer commentHeight) {
                        handleVideoComment(commentHeight);
                    }
                });
            }

        } else {
            handleVideoComment(commentHeight);
        }
    }

    /**
     * 在全局布局变化时重新计算播控偏移，并监听全屏状态
     *
     * @param commentHeight
     */
    private void handleVideoComment(final int commentHeight) {

        // The old listener is removed before a new one is added, so only the latest commentHeight
        // drives doVideoComment.
        if (commentLayoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(commentLayoutListener);
        }
        commentLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //设置播控进度条上移
                doVideoComment(commentHeight);
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(commentLayoutListener);

        //监听全屏状态播控区域显示
        if (ctVideoClassDetailViewModel == null) {
            ctVideoClassDetailViewModel = ViewModelProviders.of(((FragmentActivity) getContext())).get(CtVideoClassDetailViewModel.class);
        }
        // The layout listener above is refreshed on every call, but the full-screen observer is
        // registered only on the first call.
        if (fullScreenObserver != null) {
            return;
        }
        fullScreenObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Vertical video always keeps the flag false, so full screen never cancels its
                // lift.
                if (ctLiteracyCommentViewModel.isVerticalVideo()) {
                    isHorizeFullScreen = false;
                } else {
                    /*
                     * 说明是横屏
                     * 横屏全屏时取消播控偏移
                     */
                    if (aBoolean) {
                        // Both offsets are reset right away, without waiting for the next layout
                        // pass. From then on, the flag keeps doVideoComment from lifting them
                        // again.
                        CommentObserverVideoView.this.changeVideoBarTranlateY(0);
                        changeBottomVideoControllerView(0);
                        isHorizeFullScreen = true;
                    } else {
                        isHorizeFullScreen = false;
                    }
                }
            }
        };
        ctVideoClassDetailViewModel.isFullScreen.observe((LifecycleOwner) getContext(), fullScreenObserver);


    }


    /**
     * 根据视频和评论的高度更新评论位置状态及播控偏移
     *
     * @param commentHeight
     */
    private void doVideoComment(int commentHeight) {
        // When the window contains creative_rl_parent, the available height is the height of the
        // view's third ancestor. Otherwise it falls back to the screen height.
        View parentView = activity.getWindow().getDecorView().findViewById(R.id.creative_rl_parent);
        int screenHeight = XesScreenUtils.getScreenHeight();
        if (parentView != null) {
            // 取视频外第三层父容器的高度作为可用高度
            ViewGroup vgRlParent = (ViewGroup) getParent().getParent().getParent();
            screenHeight = vgRlParent.getHeight();
        }

        //视频实际高度
        int realHeight = videoView.getHeight();
        // The two inputs are stored on the ViewModel's debug fields.
        ctLiteracyCommentViewModel.debugCommentHeight = commentHeight;
        ctLiteracyCommentViewModel.deBugParentHeight = screenHeight;
        //评论高度加视频高度 如果超过了屏幕高度，评论放到底部，视频区域有多高填多高
        int videoUsefullHeight = realHeight + commentHeight;
        // A non-positive diffValue means the video and the comments overflow the parent. For
        // example, with parent 1600, video 900 and comment 900, the sum is 1800 and diffValue is
        // -200.
        int diffValue = screenHeight - videoUsefullHeight;
        int videoBarTransY = diffValue;

        // When the video fills the parent within 1dp, the status is 3 and the progress bar stays
        // put. The bottom controller still receives diffValue below, and diffValue is not positive
        // whenever commentHeight is at least 0.
        if (matchSize(realHeight, screenHeight)) {
            if (lastCommentStatus != 3) {
                ctLiteracyCommentViewModel.commentPosStatus.setValue(3);
                lastCommentStatus = 3;
            }
            videoBarTransY = 0;
        } else if (videoUsefullHeight < screenHeight) {
            //视频 + 评论的高度都小于父容器了,评论切换跟在下边
            if (lastCommentStatus != 1) {
                ctLiteracyCommentViewModel.commentPosStatus.setValue(1);
                lastCommentStatus = 1;
            }
        } else if (videoUsefullHeight >= screenHeight) {
            {
                // On overflow, the status is 2 when this view's height matches the detail
                // ViewModel's real video height, and 1 otherwise. The expected status is compared
                // first, so an unchanged status is not set again.
                if (lastCommentStatus != (matchSize(realHeight, ctVideoClassDetailViewModel.getVideoRealHeight()) ? 2 : 1)) {
                    if (matchSize(realHeight, ctVideoClassDetailViewModel.getVideoRealHeight())) {
                        ctLiteracyCommentViewModel.commentPosStatus.setValue(2);
                        lastCommentStatus = 2;
                    } else {
                        ctLiteracyCommentViewModel.commentPosStatus.setValue(1);
                        lastCommentStatus = 1;
                    }
                }
            }
        }


        //超出可用高度且不是横屏全屏时，上移进度条和底部播控
        if (diffValue <= 0 && !isHorizeFullScreen) {
            // For example, with diffValue -200 the bar gets bottomMargin 200, and the controller
            // is translated by -200 with bottomMargin 200, which lifts both by 200 px.
            changeVideoBarTranlateY(videoBarTransY);
            changeBottomVideoControllerView(diffValue);
        } else {
            changeVideoBarTranlateY(0);
            changeBottomVideoControllerView(0);
        }
    }

    /**
     * 底部播控区域纵向偏移
     *
     * @param pos
     */
    private void changeBottomVideoControllerView(int pos) {
        if (mMediaController != null) {
            // The controller's bottom view is cast to NewCtMediaControllerBottom, and it is
            // fetched again on each call.
            bottomVideoController = (NewCtMediaControllerBottom) mMediaController.getControllerBottom();
            if (bottomVideoController != null) {
                ViewGroup parent = (ViewGroup) bottomVideoController.getParent();
                if (parent != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
                    // The margin is the negative of the translation. For pos -200, bottomMargin
                    // becomes 200 and translationY becomes -200. A pos of 0 restores both. The
                    // margin field is changed in place on the parent's existing params.
                    layoutParams.bottomMargin = -pos;
                    parent.setTranslationY(pos);
                }
            }
        }
    }

    /**
     * 两个尺寸相差不足 1dp 时视为相等
     *
     * @param videoHegiht
     * @param screenHeigit
     */
    private boolean matchSize(int videoHegiht, int screenHeigit) {
        // The difference must be strictly below dp2px(1). For example, if dp2px(1) returns 3,
        // heights 1598 and 1600 match, while 1597 and 1600 do not.
        return Math.abs(videoHegiht - screenHeigit) < XesDensityUtils.dp2px(1);
    }
}
