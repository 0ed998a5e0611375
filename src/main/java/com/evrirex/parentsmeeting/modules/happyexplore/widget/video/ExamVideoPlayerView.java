/*
 * Video player that swaps the inherited media controller for the Exam controller pair and can save
 * playback position per URI. attachMediaController builds an ExamMediaControllerView with an
 * ExamMediaControllerBottom, keeps the bottom in controllerBottom for setCurrentSpeed, and is
 * called again from onConfigurationChanged and setFlow(false). When enableSeekTo is true,
 * playingPosition stores progress under mUri plus ".last" and playComplete removes that entry. The
 * detached flag links onDetachedFromWindow to the next onSurfaceCreated.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget.video;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.DeviceUtils;
import com.evrirex.parentsmeeting.module.play.ui.widget.OnVideoChange;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.modules.happyexplore.R;

public class ExamVideoPlayerView extends PlayVideoView {
    private ExamMediaControllerBottom controllerBottom;
    private float currentSpeed = 1.0f;

    public ExamVideoPlayerView(Context context) {
        super(context);
    }

    public ExamVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachMediaController() {
        super.attachMediaController();
        // Whatever controller the parent attached is released and taken out of the view tree
        // before any replacement is built.
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        if (endView != null) {
            // Removing and re-adding the end view puts it last among the children, so it is drawn
            // above everything else; no new controller is built in this case.
            removeView(endView);
            addView(endView);
        } else {
            // While the error cover is visible, no controller is built.
            if (playerCoverView.getErrorVisibility() == View.VISIBLE) {
                return;
            }
            ExamMediaControllerView mediaController = new ExamMediaControllerView(getContext(), this);
            mMediaController = mediaController;
            mediaController.setShareVisible(false);
            controllerBottom = new ExamMediaControllerBottom(getContext(), mediaController, this);
            mediaController.setControllerBottom(controllerBottom);
            controllerBottom.setPlayNextVisable(false);
            controllerBottom.setAutoOrientation(true);
            // -1 is MATCH_PARENT, so the controller fills the player in both directions.
            addController(mMediaController, new ViewGroup.LayoutParams(-1, -1));
            setDestroyNotStop(true);
            playerCoverView.showBack(false);
        }
    }

    /**
     * Set when the view leaves its window and cleared on the next surface creation, so the restart
     * below runs at most once per detach.
     */
    private boolean detached = false;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (detached && endView == null && playerCoverView.getErrorVisibility() != View.VISIBLE) {
            // If playback was paused, it starts muted for 180 ms, then the volumes captured here
            // are restored and playback pauses again, so the paused state after reattaching is
            // kept.
            if (isInitialized() && !isPlaying()) {
                final float left = leftVolume;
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
        detached = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The controller is rebuilt on every configuration change outside flow mode, so title
        // visibility follows the new orientation.
        if (!isDisable()) {
            attachMediaController();
        }
        playerCoverView.showBack(false);
        if (endView != null) {
            // The back button inside the end view is shown only in landscape.
            boolean isLand = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            View back = endView.findViewById(R.id.player_iv_video_end_back);
            if (isLand) {
                back.setVisibility(View.VISIBLE);
            } else {
                back.setVisibility(View.GONE);
            }
        }
    }

    public void setFlow(boolean isFlow) {
        // The flag drives both the parent disable state and the cover; turning flow off calls
        // attachMediaController again to rebuild the controller.
        super.disable(isFlow);
        playerCoverView.setFlow(isFlow);
        if (isFlow) {
            detachedMediaController();
        } else {
            attachMediaController();
        }
    }


    /**
     * Off by default; position saving and cleanup below happen only after setEnableSeekTo(true).
     */
    private boolean enableSeekTo = false;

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
    protected void uiOpenFailed(int open_error, int errorCount) {
        super.uiOpenFailed(open_error, errorCount);
    }

    @Override
    protected void playingPosition(long currentPosition, long duration) {
        super.playingPosition(currentPosition, duration);
        try {
            if (enableSeekTo) {
                // The key is the URI plus ".last", for example "x.mp4" stores under "x.mp4.last";
                // the debug line after it is written even when saving is off.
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
                // A completed video has its saved entry removed under the same key.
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
    public int getGap(OnVideoChange videoChange) {
        // Tablets always get a gap of 0; other devices use the value from the parent.
        if (DeviceUtils.isTablet(activity)) {
            return 0;
        }
        return super.getGap(videoChange);
    }
}
