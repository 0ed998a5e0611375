/*
 * Video player view for exam playback that builds its own controller pair, an
 * ExamMediaControllerView plus an ExamMediaControllerBottom, whenever attachMediaController runs.
 * It skips that build while an end view or the error view is shown. Controllers are rebuilt on
 * configuration changes outside flow mode and when flow mode is left. The bottom bar is kept so
 * that setCurrentSpeed can forward the speed. With enableSeekTo on, the playback position is saved
 * under mUri + ".last" on each progress callback and removed when playback completes.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.video;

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
import com.evrirex.parentsmeeting.modules.studycenter.R;

public class ExamVideoPlayerView extends PlayVideoView {
    private float currentSpeed = 1.0f;
    /**
     * Replaced on each build. When a build is skipped for an end view or an error, it still points
     * at the previous bar.
     */
    private ExamMediaControllerBottom controllerBottom;

    /**
     * Off by default; no progress is stored or removed until setEnableSeekTo(true).
     */
    private boolean enableSeekTo = false;

    public ExamVideoPlayerView(Context context) {
        super(context);
    }

    public ExamVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void attachMediaController() {
        super.attachMediaController();
        // This runs again on every configuration change outside flow mode and on setFlow(false).
        // The old controller is released and removed before a new one is built.
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        if (null != endView) {
            // Removing and re-adding the end view puts it last among the children, so it draws
            // above the controller and other views.
            removeView(endView);
            addView(endView);
        } else if (playerCoverView.getErrorVisibility() == View.VISIBLE) {
            // error view is showing, no controller
        } else {
            // A fresh controller is built each time and stored in mMediaController, so the next
            // attach releases this one.
            ExamMediaControllerView liveMediaControllerView = new ExamMediaControllerView(getContext(), this);
            mMediaController = liveMediaControllerView;
            liveMediaControllerView.setShareVisible(false);
            controllerBottom = new ExamMediaControllerBottom(getContext(), liveMediaControllerView, this);
            liveMediaControllerView.setControllerBottom(controllerBottom);
            controllerBottom.setPlayNextVisable(false);
            controllerBottom.setAutoOrientation(true);//默认设置自动旋转
            addController(mMediaController, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            setDestroyNotStop(true);
            playerCoverView.showBack(false);
        }
    }

    /**
     * Set on detach and cleared at the end of every onSurfaceCreated, so only the first surface
     * after a detach sees it as true.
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
        // Acts only when the view was detached and no end view or error view is showing.
        if (detached && (endView == null) && playerCoverView.getErrorVisibility() != View.VISIBLE) {
            if (isInitialized() && !isPlaying()) {
                // The current volumes are captured as locals so that the delayed task can restore
                // them.
                float left = leftVolume;
                float right = rightVolume;
                // Playback runs muted for 180 ms on the new surface, then the volume is restored
                // and the player paused again, so it returns to its paused state.
                setVolume(0f, 0f);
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
        // Rebuilds the controller for the new orientation, unless in flow mode.
        if (!isDisable()) {
            attachMediaController();
        }
        // The cover's back button is hidden after every configuration change, including in flow
        // mode.
        playerCoverView.showBack(false);
        if (endView != null) {
            boolean land = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE;
            // Relies on the end view containing this back button; it is shown only in landscape.
            View backView = endView.findViewById(R.id.player_iv_video_end_back);
            if (land) {
                backView.setVisibility(View.VISIBLE);
            } else {
                backView.setVisibility(View.GONE);
            }
        }
    }

    public void setFlow(boolean flow) {
        // The disabled state is what onConfigurationChanged checks through isDisable, so in flow
        // mode rotations do not rebuild the controller.
        disable(flow);
        playerCoverView.setFlow(flow);
        if (flow) {
            detachedMediaController();
        } else {
            attachMediaController();
        }
    }

    public void setCurrentSpeed(float currentSpeed) {
        // Does nothing before the first controller build.
        if (null != controllerBottom) {
            controllerBottom.setCurrentSpeed(currentSpeed);
        }
    }


    @Override
    public void addEndView(View view) {
        super.addEndView(view);
    }

    @Override
    protected void uiOpenFailed(int what, int extra) {
        super.uiOpenFailed(what, extra);
    }

    @Override
    protected void playingPosition(long position, long duration) {
        super.playingPosition(position, duration);
        try {
            if (enableSeekTo) {
                //播放中记录进度
                ShareDataManager.getInstance().put(mUri + ".last", position, 1);
            }
            // This log runs on every progress callback, even when enableSeekTo is off.
            logger.d("getStartPosition:mUri=" + mUri + ".last,start=" + position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void playComplete() {
        super.playComplete();
        try {
            if (enableSeekTo) {
                //播放结束移除进度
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
    public int getGap(OnVideoChange mOnVideoChange) {
        // Tablets always get a gap of 0; other devices use the parent's value.
        if (DeviceUtils.isTablet(activity)) {
            return 0;
        }
        return super.getGap(mOnVideoChange);
    }
}
