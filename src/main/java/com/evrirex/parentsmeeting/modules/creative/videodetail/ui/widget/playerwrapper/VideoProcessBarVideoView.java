/*
 * Adds a separate bottom progress bar to the media controller video view. The bar is attached when
 * playback opens successfully, updated with duration, cached duration and position on each playing
 * tick, and removed when playback completes or fails to open. The bar follows the controller's
 * visibility. It shows with the controller only for vertical video that is not in landscape, and
 * hides when the controller hides. Subclasses move the bar vertically through
 * changeVideoBarTranlateY, which edits the layout params created at attach time.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoBottomBridge;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtLiteracyCommentViewModel;

/**
 * 带底部独立进度条的视频控件
 */
public class VideoProcessBarVideoView extends MediaControllerVideoView {

    /**
     * 进度条
     */
    private VideoBottomBridge videoBottomBridge;
    /**
     * Public, and filled lazily from the activity's ViewModelProviders, so the subclass can reuse
     * the same instance.
     */
    public CtLiteracyCommentViewModel ctLiteracyCommentViewModel;
    /**
     * The params object passed when the bar is attached, and reused later for vertical offsets. It
     * stays null until the first attach, so changeVideoBarTranlateY does nothing before then.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public VideoProcessBarVideoView(Context context) {
        super(context);
    }

    public VideoProcessBarVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPlayOpenSuccess() {
        super.onPlayOpenSuccess();
        this.addBottomSeekBar();
        if (null != mMediaController) {
            // This cast requires the controller's bottom view to be a NewCtMediaControllerBottom.
            NewCtMediaControllerBottom newCtMediaControllerBottom =
                    (NewCtMediaControllerBottom) mMediaController.getControllerBottom();
            newCtMediaControllerBottom.setBottomChangeListener(new NewCtMediaControllerBottom
                    .BottomControllerChangeListener() {
                @Override
                public void controllerChange(int newStatus) {
                    if (newStatus == 1) {
                        // Controller可见
                        if (null != videoBottomBridge) {
                            // 横屏或者不是竖屏视频时，不需要显示底部
                            videoBottomBridge.setVisible(!mIsLand && isVerticalVideo);
                        }
                    } else if (newStatus == 2) {
                        // Controller不可见
                        if (null != videoBottomBridge) {
                            videoBottomBridge.setVisible(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void playComplete() {
        super.playComplete();
        this.removeSeekBar();
    }

    @Override
    protected void uiOnPlaying(long position, long duration) {
        super.uiOnPlaying(position, duration);
        // The bar is null until the first successful open, so ticks before that are ignored.
        if (null != videoBottomBridge) {
            videoBottomBridge.setDuration(duration);
            videoBottomBridge.setVideoCachedDuration(getVideoCachedDuration());
            videoBottomBridge.setSeekPos(position);
        }
    }

    @Override
    protected void uiOpenFailed(int state, int message) {
        super.uiOpenFailed(state, message);
        this.removeSeekBar();
    }


    public void addBottomSeekBar() {
        // Any previously attached bar is removed before attaching again, so repeated opens do not
        // stack bars. The VideoBottomBridge object itself is reused.
        removeSeekBar();
        if (null == videoBottomBridge) {
            videoBottomBridge = new VideoBottomBridge();
        }
        createCtVideoViewModelIfNull();
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Attaches the bar into this view with full-size params. Those params are the ones later
        // changed by changeVideoBarTranlateY.
        videoBottomBridge.addView(2, getContext
                (), this, layoutParams);
        //横屏或者不是竖屏视频时，不需要显示底部
        if (mIsLand || !isVerticalVideo) {
            videoBottomBridge.setVisible(false);
        }
    }

    /**
     * 实现底部进度条位移
     *
     * @param transY
     */
    protected  void changeVideoBarTranlateY(float transY){
        if(layoutParams!=null){
            // The offset becomes a bottom margin with the opposite sign, and the cast truncates
            // toward zero. For example, a transY of -200.7 gives a bottomMargin of 200.
            int transFactInt = (int) -transY;
            // An unchanged margin returns early, which skips a needless setLayoutParams call and
            // relayout on every layout pass.
            if(layoutParams.bottomMargin == transFactInt){
                return;
            }
            layoutParams.bottomMargin = transFactInt;
            videoBottomBridge.setLayoutParams(layoutParams);
        }
    }

    private void createCtVideoViewModelIfNull() {
        if (ctLiteracyCommentViewModel == null) {
            ctLiteracyCommentViewModel = ViewModelProviders.of(((FragmentActivity) getContext()))
                    .get(CtLiteracyCommentViewModel.class);
        }
    }

    private void removeSeekBar() {
        if (null != videoBottomBridge) {
            videoBottomBridge.removeView();
        }
    }

}
