/*
 * Card video view that rebuilds its own controller overlay, refreshes a paused frame after the
 * view is reattached, and can save the playback position for each URI. attachMediaController
 * discards any existing controller. It then either restacks the end view or builds a
 * VCMediaControllerView with a VCMediaControllerBottom, which setCurrentSpeed later updates. The
 * detached flag links onDetachedFromWindow to the next onSurfaceCreated. enableSeekTo, set by the
 * owner before opening, decides whether playingPosition and playComplete touch the stored
 * position.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.video;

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
import com.evrirex.parentsmeeting.modules.personals.R;

public class VCVideoPlayerView extends PlayVideoView {

    private float currentSpeed = 1.0f;

    private boolean enableSeekTo = false;


    /**
     * Set only when a new controller is built. While an end view or the error cover blocks that on
     * the first attach, it stays null and speed updates are dropped.
     */
    private VCMediaControllerBottom controllerBottom;

    /**
     * Set when the view leaves the window and cleared by the next onSurfaceCreated in every
     * branch.
     */
    private boolean detached = false;

    @Override
    public void attachMediaController() {
        super.attachMediaController();
        // Whatever controller super attached, or one kept from an earlier call, is released and
        // removed, so repeated calls, such as one on each rotation, do not stack overlays.
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        if (endView != null) {
            // Removing and re-adding the end view moves it to the top of the child order, and no
            // controller is built while it exists.
            removeView(endView);
            addView(endView);
        } else {
            // With the error cover showing, the method returns after the old controller has
            // already been removed.
            if (playerCoverView.getErrorVisibility() == VISIBLE) {
                return;
            }
            VCMediaControllerView mediaController = new VCMediaControllerView(getContext(), this);
            mMediaController = mediaController;
            mediaController.setShareVisible(false);
            controllerBottom = new VCMediaControllerBottom(getContext(), mediaController, this);
            mediaController.setControllerBottom(controllerBottom);
            controllerBottom.setPlayNextVisable(false);
            controllerBottom.setAutoOrientation(true);
            // -1 is MATCH_PARENT for both width and height, so the overlay covers the whole
            // player.
            addController(mMediaController, new ViewGroup.LayoutParams(-1, -1));
            setDestroyNotStop(true);
            playerCoverView.showBack(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (detached && endView == null) {
            if (playerCoverView.getErrorVisibility() == VISIBLE) {
                detached = false;
                return;
            }
            // Only a loaded, paused player gets this treatment. The volumes are captured before
            // muting so that the task posted with a 180 ms delay restores the same levels.
            if (isInitialized() && !isPlaying()) {
                // Briefly play muted to refresh the new surface, then restore volume and pause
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
        // Rebuilding the controller on every rotation lets the new overlay's constructor read the
        // new orientation. The cover's back button stays hidden afterwards.
        attachMediaController();
        playerCoverView.showBack(false);
        if (endView != null) {
            boolean currentIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
            // The end view's back image is shown only in landscape; this lookup expects the end
            // view to contain player_iv_video_end_back.
            View backImg = endView.findViewById(R.id.player_iv_video_end_back);
            if (currentIsLandscape) {
                backImg.setVisibility(View.VISIBLE);
            } else {
                backImg.setVisibility(View.GONE);
            }
        }
    }

    public VCVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VCVideoPlayerView(Context context) {
        super(context);
    }


    /**
     * Passing true disables the view and removes the controller overlay. Passing false restores
     * the overlay by rebuilding it through attachMediaController.
     */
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
     * Ignored until attachMediaController has built a controller bar.
     */
    public void setCurrentSpeed(float speed) {
        if (controllerBottom != null) {
            controllerBottom.setCurrentSpeed(speed);
        }
    }


    @Override
    public void addEndView(View view) {
        super.addEndView(view);
    }

    @Override
    protected void uiOpenFailed(int arg1, int arg2) {
        super.uiOpenFailed(arg1, arg2);
    }

    @Override
    protected void playingPosition(long start, long duration) {
        super.playingPosition(start, duration);
        // When enableSeekTo is on, each position update is stored under the URI plus ".last" in
        // store 1. Exceptions are printed so that a storage failure stays inside this playback
        // callback.
        try {
            if (enableSeekTo) {
                ShareDataManager.getInstance().put(mUri + ".last", start, 1);
            }
            logger.d("getStartPosition:mUri=" + mUri + ".last,start=" + start);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void playComplete() {
        super.playComplete();
        try {
            // Completion deletes that stored position, so a finished video keeps no saved
            // position.
            if (enableSeekTo) {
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
        // Tablets get a gap of 0, and other devices use the parent's value.
        if (DeviceUtils.isTablet(activity)) {
            return 0;
        } else {
            return super.getGap(onVideoChange);
        }
    }
}
