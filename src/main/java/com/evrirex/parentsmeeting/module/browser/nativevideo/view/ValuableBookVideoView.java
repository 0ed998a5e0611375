/*
 * Configures the inherited player for one video described by a ValuableSdkBean and hands its
 * drawing surface to the RtcCutVideo singleton. Cutting starts only when the surface exists and
 * the stream has opened: onSurfaceCreated and onPlayOpenSuccess each check the other's flag, so
 * whichever happens second starts it. It is stopped when the surface is destroyed, when opening
 * fails and in stopPlayer, each time before the superclass reacts. attachMediaController swaps in
 * a NewCtMediaControllerView stack and reruns on every configuration change, and a surface
 * recreated after a detach is refreshed by a short muted play.
 */
package com.evrirex.parentsmeeting.module.browser.nativevideo.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.thread.XesMainHandlerUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.browser.nativevideo.bean.ValuableSdkBean;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerBottom;
import com.evrirex.parentsmeeting.module.play.ui.cont.NewCtMediaControllerView;
import com.evrirex.parentsmeeting.module.play.ui.widget.OnVideoChange;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.module.play.ui.widget.VideoView2;
import com.evrirex.parentsmeeting.module.videoplayer.media.RtcCutVideo;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;

/**
 * 贵族视频
 */
public class ValuableBookVideoView extends PlayVideoView {
    private Logger logger = LoggerFactory.getLogger(ValuableBookVideoView.class.getSimpleName());
    private String TAG = ValuableBookVideoView.class.getSimpleName();
    /**
     * detached marks a window detach until the next surface creation; openSuccess is true from a
     * successful open until a failure or stopPlayer.
     */
    private boolean detached = false, openSuccess;
    private ShareEntity shareEntity;
    private Activity mActivity;
    private ValuableSdkBean mValuableSdkBean;
    /**
     * Cached result of the last getGap(OnVideoChange) call; 0 until that runs.
     */
    private int gap;
    /**
     * Last holder seen; it is kept after the surface is destroyed, so a non-null holder does not
     * mean a live surface, which surfaceAvailable tracks instead.
     */
    private SurfaceHolder mHolder;
    private boolean surfaceAvailable;

    /**
     * Sets inherited playback fields: mode 1, and userRatio from the bean's videoRate.
     */
    public ValuableBookVideoView(Activity context, ValuableSdkBean valuableSdkBean) {
        super(context);
        mActivity = context;
        this.mValuableSdkBean = valuableSdkBean;

        mVideoMode = 1;
        userRatio = valuableSdkBean.videoRate;
    }

    public VideoView2 getVideoView() {
        return videoView;
    }

    @Override
    public int getGap(OnVideoChange onVideoChange) {
        gap = super.getGap(onVideoChange);
        return gap;
    }

    public int getGap() {
        return gap;
    }

    @Override
    public void attachMediaController() {
        super.attachMediaController();
        if (mMediaController != null) {
            mMediaController.release();
            removeView(mMediaController);
        }
        //已有结束界面时，重新添加到最上层
        if (endView != null) {
            removeView(endView);
            addView(endView);
        } else {
            // Built fresh on each call, with the share entity and title reapplied from fields, so
            // they survive a rotation.
            NewCtMediaControllerView contro = new NewCtMediaControllerView(getContext(), this);
            mMediaController = contro;
            mMediaController.setShareEntity(shareEntity);
            mMediaController.setFileName(mValuableSdkBean.title);
            contro.setShareVisible(false);
            contro.hideLock(true);
            // 底部
            NewCtMediaControllerBottom controllerBottom = new NewCtMediaControllerBottom(getContext(), contro, this);
            contro.setControllerBottom(controllerBottom);
            controllerBottom.setPlayNextVisable(false);
            controllerBottom.setAutoOrientation(false);
            // Matches the parent in both dimensions so the controller covers the whole video.
            addController(mMediaController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setDestroyNotStop(false);
            playerCoverView.showBack(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Every configuration change, such as a rotation, tears down and rebuilds the controller
        // through attachMediaController.
        super.onConfigurationChanged(newConfig);
        attachMediaController();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        XesLog.dt(TAG, "onSurfaceCreated:openSuccess=" + openSuccess);
        surfaceAvailable = true;
        mHolder = holder;
        if (detached) {
            if (endView == null) {
                //重新附着后静音短暂播放再暂停，刷新画面
                if (playerCoverView.getErrorVisibility() != View.VISIBLE) {
                    if (isInitialized()) {
                        if (!isPlaying()) {
                            // Volumes are copied to locals before muting so the delayed lambda
                            // restores the pre-mute levels rather than 0.
                            float leftVolume = this.leftVolume;
                            float rightVolume = this.rightVolume;
                            setVolume(0, 0);
                            start();
                            // After 180 ms the volume is restored and playback paused again,
                            // leaving a freshly drawn frame.
                            XesMainHandlerUtils.postDelayed(() -> {
                                setVolume(leftVolume, rightVolume);
                                pause();
                            }, 180);
                        }
                    }
                }
            }
        }
        // Cleared on every surface creation, so the refresh runs at most once per detach.
        detached = false;
        XesCrashReport.d(TAG, "onSurfaceCreated:openSuccess=" + openSuccess);
        if (openSuccess) {
            // Handles the order where the open succeeded before the surface existed. Example:
            // cutRate 0.25 passes 0.75 as the third numeric argument.
            RtcCutVideo.getInstance().javaStartRtmp(holder.getSurface(), 0, 0, 1f - mValuableSdkBean.cutRate, 1.f, vPlayer.getNativeMediaPlayer(), 0, "ValuableBookVideoView1");
        }
    }

    @Override
    public void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        mHolder = holder;
        surfaceAvailable = false;
        XesCrashReport.d(TAG, "onSurfaceDestroyed");
        // Called on every surface destruction, even when cutting never started because the open
        // had not succeeded.
        RtcCutVideo.getInstance().javaStopRtmp(holder.getSurface(), vPlayer.getNativeMediaPlayer());
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        // The value is also kept in the field so controllers rebuilt later receive it.
        if (mMediaController != null) {
            mMediaController.setShareEntity(shareEntity);
        }
    }

    @Override
    protected void playOldVideo() {
        //fid优先
        if (!TextUtils.isEmpty(mValuableSdkBean.fid)) {
            playOldStreamVideo();
        } else if (!TextUtils.isEmpty(mValuableSdkBean.url)) {
            super.playOldVideo();
        }
    }

    @Override
    protected void onPlayOpenSuccess() {
        super.onPlayOpenSuccess();
        XesLog.dt(TAG, "onPlayOpenSuccess");
        XesCrashReport.d(TAG, "onPlayOpenSuccess");
        openSuccess = true;
        // Handles the order where the surface came first; mHolder is the holder saved in
        // onSurfaceCreated.
        if (surfaceAvailable) {
            RtcCutVideo.getInstance().javaStartRtmp(mHolder.getSurface(), 0, 0, 1f - mValuableSdkBean.cutRate, 1.f, vPlayer.getNativeMediaPlayer(), 0, "ValuableBookVideoView2");
        }
    }

    @Override
    protected void openFailed(MediaErrorInfo errorInfo, int arg1, int arg2) {
        // Cleared first so a later surface creation does not restart cutting on a failed stream.
        openSuccess = false;
        XesCrashReport.d(TAG, "openFailed:arg2=" + arg2);
        // Cutting is stopped before super handles the error; it is skipped when no surface has
        // been seen yet or no player exists.
        if (mHolder != null) {
            if (vPlayer != null) {
                RtcCutVideo.getInstance().javaStopRtmp(mHolder.getSurface(), vPlayer.getNativeMediaPlayer());
            }
        }
        XesLog.dt(TAG, "openFailed:arg2=" + arg2);
        super.openFailed(errorInfo, arg1, arg2);
    }

    @Override
    public void stopPlayer() {
        XesCrashReport.d(TAG, "stopPlayer");
        // Cleared so a later surface creation does not restart cutting on a stopped player.
        openSuccess = false;
        if (mHolder != null) {
            if (vPlayer != null) {
                RtcCutVideo.getInstance().javaStopRtmp(mHolder.getSurface(), vPlayer.getNativeMediaPlayer());
            }
        }
        // Cutting is stopped before the superclass stops the player whose native handle was passed
        // to it.
        super.stopPlayer();
        XesLog.dt(TAG, "stopPlayer");

    }

}
