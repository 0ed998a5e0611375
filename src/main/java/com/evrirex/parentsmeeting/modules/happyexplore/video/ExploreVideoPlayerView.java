/*
 * Extends the shared PlayVideoView with this module's media controller, a resume-position store
 * and a redraw after detachment. attachMediaController replaces the base controller with an
 * ExamMediaControllerView and bottom bar, or keeps an end view on top, or adds nothing while the
 * error cover shows. setFlow toggles between disabled with no controller and enabled with the
 * controller attached. While seeking is enabled, playingPosition saves the position under the URL
 * plus ".last" and playComplete removes it.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.module.play.ui.widget.OnVideoChange;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.video.ExamMediaControllerBottom;
import com.evrirex.parentsmeeting.modules.happyexplore.widget.video.ExamMediaControllerView;

public class ExploreVideoPlayerView extends PlayVideoView {
    private ExamMediaControllerBottom controllerBottom;
    private float currentSpeed = 1.0f;
    private boolean enableSeekTo = false;
    private boolean detached = false;

    public ExploreVideoPlayerView(Context context) {
        super(context);
    }

    public ExploreVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * After the base attach, the existing controller is released and removed, so repeated calls
     * never stack controllers.
     */
    @Override
    public void attachMediaController() {
        super.attachMediaController();
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        // Removing and re-adding the end view makes it the last child, drawn above everything
        // else.
        if (endView != null) {
            removeView(endView);
            addView(endView);
        } else {
            // No controller is added while the error cover is visible.
            if (playerCoverView.getErrorVisibility() == View.VISIBLE) {
                return;
            }
            ExamMediaControllerView view = new ExamMediaControllerView(getContext(), this);
            mMediaController = view;
            view.setShareVisible(false);
            view.setControllerBottom(controllerBottom = new ExamMediaControllerBottom(getContext(), view, this));
            controllerBottom.setPlayNextVisable(false);
            controllerBottom.setAutoOrientation(true);
            addController(mMediaController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Set with the new controller so the base view does not stop playback on destroy.
            setDestroyNotStop(true);
            playerCoverView.showBack(false);
        }
    }

    /**
     * Remembered so the next surface creation knows the view came back from being detached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        // A paused, initialized player shows a blank surface after reattachment; starting muted
        // and pausing 180 ms later draws a frame without sound, skipped when an end view or error
        // is showing.
        if (detached) {
            if (endView == null) {
                if (playerCoverView.getErrorVisibility() != View.VISIBLE) {
                    if (isInitialized() && !isPlaying()) {
                        // 静音播放一帧后恢复音量并暂停，以重新显示画面
                        final float left = leftVolume;
                        // Volumes are captured before muting so the delayed task restores the
                        // user's levels rather than zero.
                        final float right = rightVolume;
                        setVolume(0, 0);
                        start();
                        AppMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setVolume(left, right);
                                pause();
                            }
                        }, 180);
                    }
                }
            }
        }
        // Reset on every surface creation so the redraw runs once per detachment.
        detached = false;
    }

    public void setFlow(boolean flow) {
        disable(flow);
        playerCoverView.setFlow(flow);
        if (flow) {
            detachedMediaController();
        } else {
            attachMediaController();
        }
    }

    /**
     * Does nothing until attachMediaController has built the bottom bar.
     */
    public void setCurrentSpeed(float currentSpeed) {
        if (controllerBottom != null) {
            controllerBottom.setCurrentSpeed(currentSpeed);
        }
    }

    @Override
    public void addEndView(View endView) {
        super.addEndView(endView);
    }

    @Override
    protected void uiOpenFailed(int arg1, int arg2) {
        logger.d("打开失败 uiOpenFailed");
        super.uiOpenFailed(arg1, arg2);
    }

    @Override
    protected void playingPosition(long currentPosition, long duration) {
        super.playingPosition(currentPosition, duration);
        try {
            if (enableSeekTo) {
                // Overwrites one entry per URL on each position update, so the stored value is the
                // latest position.
                ShareDataManager.getInstance().put(mUri + ".last", currentPosition, 1);
            }
            logger.d("getStartPosition:mUri=" + mUri + ".last,start=" + currentPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void playComplete() {
        super.playComplete();
        try {
            if (enableSeekTo) {
                // Removed on completion so a finished video does not resume from its end.
                ShareDataManager.getInstance().remove(1, mUri + ".last");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isEnableSeekTo() {
        return enableSeekTo;
    }

    public void setEnableSeekTo(boolean enableSeekTo) {
        this.enableSeekTo = enableSeekTo;
    }

    @Override
    public int getGap(OnVideoChange onVideoChange) {
        // Tablets get a gap of 0; other devices use the base calculation.
        if (DeviceUtils.isTablet(activity)) {
            return 0;
        }
        return super.getGap(onVideoChange);
    }

    public String getVideoName() {
        return this.mDisplayName;
    }
}
