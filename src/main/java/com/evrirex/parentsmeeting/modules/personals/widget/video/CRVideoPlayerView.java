/*
 * A video view that builds its own full-screen controller only in landscape and holds a requested
 * video size until its drawing surface exists. attachMediaController drops any existing
 * controller, then returns early in portrait, when an end view exists or when the cover shows an
 * error. Otherwise it builds a controller with its bottom bar. When the surface first appears for
 * an initialized, paused player with no end view or error, onSurfaceCreated plays it muted and
 * pauses it 180 ms later with the volume restored, then applies content mode 2 and the stored
 * size.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.video;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;

public class CRVideoPlayerView extends PlayVideoView {

    /**
     * Last positive size passed to setVideoViewWH; stays 0 until then.
     */
    private int mVideoWidth = 0, mVideoHeight = 0;
    /**
     * Becomes true once a surface exists and false on detach; it gates the muted start and
     * applying the size.
     */
    private boolean surfaceCreate = false;

    public CRVideoPlayerView(Context context) {
        super(context);
    }

    public CRVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void attachMediaController() {
        super.attachMediaController();
        // Any controller already held is released and removed before the early returns, so in
        // portrait, with an end view or with an error, no controller view stays attached.
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }

        if (!mIsLand) {
            // 单次请求题目不可以支持竖屏
            return;
        }

        if (endView != null) {
            // Removing and re-adding makes the end view the last child, so it draws above the
            // others.
            removeView(endView);
            addView(endView);

            return;
        }

        // 单次请求题目的视频，不可以播放时，会无法播放器会显示错误的过。此时无需初始化控制条
        if (playerCoverView.getErrorVisibility() == View.VISIBLE) {

            return;
        }

        mMediaController = new NewCtMediaControllerView(getContext(), this);
        /** 不需要分享 */
        mMediaController.setShareVisible(false);
        mMediaController.show();
        NewCtMediaControllerBottom mediaControllerBottom = new NewCtMediaControllerBottom(getContext(), mMediaController, this);
        mMediaController.setControllerBottom(mediaControllerBottom);
        /** 不支持连续播放下一个 */
        mediaControllerBottom.setPlayNextVisable(false);
        /** 全屏与竖屏自动切换控制 */
        mediaControllerBottom.setAutoOrientation(true);
        mMediaController.setFileName(" ");
        // Always hideTitle(false) here, because portrait returned above.
        mMediaController.hideTitle(!mIsLand);
        addController(mMediaController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setDestroyNotStop(false);
        playerCoverView.showBack(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        surfaceCreate = false;

    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        if (!surfaceCreate && endView == null && playerCoverView.getErrorVisibility() != View.VISIBLE && isInitialized() && !isPlaying()) {
            // The volume is captured before muting so the delayed task can restore it.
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
        vPlayer.setContentMode(2);
        surfaceCreate = true;
        // Reapplies a size that arrived before the surface existed.
        setVideoViewWH(mVideoWidth, mVideoHeight);

    }

    @Override
    protected void onConfigurationChanged(Configuration conf) {
        super.onConfigurationChanged(conf);
    }

    public void setVideoViewWH(int width, int height) {
        // Example: setVideoViewWH(1280, 720) before the surface stores the pair, and
        // onSurfaceCreated later calls setHeight(1280, 720); a width or height of 0 or less is
        // ignored and the stored size is kept.
        if (width <= 0 || height <= 0) {
            return;
        }
        mVideoWidth = width;
        mVideoHeight = height;
        if (surfaceCreate) {
            setHeight(width, height);
        }

    }

    public void setContentMode() {
        if (vPlayer != null) {
            vPlayer.setContentMode(2);
        }
    }

    @Override
    public void setAutoOrientation(boolean isAutoOrientation) {
        super.setAutoOrientation(isAutoOrientation);
    }
}
