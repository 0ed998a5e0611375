/*
 * Drives one inline card video: it inflates the card layout, opens and resumes the
 * VCVideoPlayerView, and reacts to the player's callbacks. Callers obtain an instance with get and
 * call onCreateView before onBindData, because binding uses the player view found during
 * inflation. pause, resume and destroy follow the page lifecycle. onBindData uses mobile-data
 * state and the Wi-Fi/4G settings to decide whether to start playback through btnCenterPlay.
 * resultFailed, onOpenSuccess and btnCenterPlay share isOpenFail so that a failed URL is reopened,
 * and onPlaybackComplete resets the view and keeps the speed for the next open.
 */
package com.evrirex.parentsmeeting.modules.personals.msg.biz.interaction.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.personals.R;

import java.util.HashMap;

public class VideoPlayerController implements VPlayerCallBack.VPlayerListener, ExPlayerListener,
        SeekBar.OnSeekBarChangeListener {
    private static final Logger LOGGER = LoggerFactory.getLogger("VideoPlayerController");
    private String mVideoName, mVideoUrl;
    private final Activity activity;
    private final VCOnVideoPlayListener mPlayListener;
    private VCVideoPlayerView xesVideoView;
    private ImageView ivCenterPlay;
    private FrameLayout fLVideoMain;
    private volatile boolean isOpenFail = false;
    /**
     * isMobileFirst makes the first tap on mobile data skip the unmute step. create guards the
     * one-time player setup in onBindData.
     */
    private boolean isMobileFirst = true, create = false;
    /**
     * Static, so the one-time mobile-data settings check is shared by every controller in the
     * process rather than done per card.
     */
    private static boolean isNotCheckedWiFi4G = true;
    /**
     * Speed saved when playback completes. A value of 0 means none was saved, so playNewVideo
     * leaves the speed alone.
     */
    private float mLastSpeed = 0.0f;
    private boolean enableSeekTo = false;
    private boolean enableCompatVideoName = true;
    private boolean enableMuteTip = false;
    private int width;
    private int height;
    private boolean enableWiFi4GCheck = false;

    /**
     * Private, so instances come only from get. The context is cast to Activity, so a non-Activity
     * context throws ClassCastException here.
     */
    private VideoPlayerController(Context context, VCOnVideoPlayListener mPlayListener) {
        this.activity = (Activity) context;
        this.mPlayListener = mPlayListener;
    }

    public void onCreateView(ViewGroup viewGroup, int width, int height) {
        // Inflated without a parent and added to viewGroup last. width and height are kept for the
        // setHeight call after each open.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_vc_video_card,
                null, false);
        this.width = width;
        this.height = height;
        fLVideoMain = view.findViewById(R.id.fl_video_main);
        xesVideoView = view.findViewById(R.id.vv_video_view);
        ivCenterPlay = view.findViewById(R.id.iv_video_player_btn);
        ivCenterPlay.setVisibility(View.GONE);
        initEvent();
        viewGroup.addView(view);
    }


    public void onBindData(String url, String name) {
        onBindData(url, name, false);
    }

    public void onBindData(String url, String name, boolean enableSeekTo) {
        // An empty URL returns before anything changes, keeping the previous URL, name and flags.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.enableSeekTo = enableSeekTo;
        mVideoUrl = url;
        mVideoName = name;
        // Player setup and listener registration happen only on the first bind with a URL; later
        // binds reuse the same player.
        if (!create) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(this);
        }
        create = true;
        // On mobile data there are three paths. If the check is enabled and not yet done in this
        // process, a data-usage toast shows and playback starts when neither alert setting is on;
        // otherwise the player is unmuted and the method returns without starting. If the check is
        // disabled, the player is unmuted and nothing starts. If the check is enabled but already
        // done, the toast shows and playback starts. Without mobile data, playback starts
        // directly.
        if (NetWorkHelper.isMobileDataEnable(activity)) {
            if (enableWiFi4GCheck && isNotCheckedWiFi4G) {
                isNotCheckedWiFi4G = false;
                boolean isMobileNotify = AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert();
                boolean isWifiNotify = AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
                if (!isMobileNotify && !isWifiNotify) {
                    XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
                    // Records that the data toast was shown, so onPlayOpenSuccess skips the mute
                    // tip for this open.
                    isShow4GToast = true;
                } else {
                    xesVideoView.setMute(false);
                    if (ivCenterPlay != null) {
                        ivCenterPlay.setVisibility(View.GONE);
                    }
                    return;
                }
            } else if (!enableWiFi4GCheck) {
                xesVideoView.setMute(false);
                if (ivCenterPlay != null) {
                    ivCenterPlay.setVisibility(View.GONE);
                }
                return;
            } else {
                XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
                isShow4GToast = true;
            }
        }
        btnCenterPlay();
    }

    private boolean isShow4GToast = false;

    private void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");
        if (ivCenterPlay != null) {
            ivCenterPlay.setVisibility(View.GONE);
        }
        // After a failed open, the URL is opened again from scratch and the failure flag is
        // cleared. Otherwise a loaded player is resumed and an unloaded one is opened.
        if (isOpenFail) {
            xesVideoView.setIsCanPlay(true);// 设置播放
            playNewVideo(mVideoUrl);
            isOpenFail = false;
            return;
        }

        if (xesVideoView.isInitialized()) { // 可播放
            xesVideoView.startPlayer();
        } else {
            xesVideoView.setIsCanPlay(true);// 设置播放
            playNewVideo(mVideoUrl);
        }
    }

    public static VideoPlayerController get(Context context, VCOnVideoPlayListener mPlayListener) {
        return new VideoPlayerController(context, mPlayListener);
    }

    private void playNewVideo(String url) {
        // Nothing happens without a view or a URL. An empty name is replaced by the built-in
        // placeholder title unless enableCompatVideoName is off.
        if (xesVideoView != null && !TextUtils.isEmpty(url)) {
            xesVideoView.setIsCanPlay(true);
            String name = mVideoName;
            if (TextUtils.isEmpty(name) && enableCompatVideoName) {
                name = "示例课堂";
            }
            // Seek-to is set before opening, so the view's position saving follows this bind's
            // setting. Size, and any speed saved at completion, are applied after the open call.
            xesVideoView.setEnableSeekTo(enableSeekTo);
            xesVideoView.playNewVideo(Uri.parse(url), name, new HashMap<>());
            xesVideoView.setHeight(width, height);
            if (mLastSpeed != 0.0f) {
                xesVideoView.setCurrentSpeed(mLastSpeed);
            }
        }
    }

    private void initEvent() {
        ivCenterPlay.setOnClickListener(new OnUnDoubleClickListener() {

            @Override
            public void onUnDoubleClick(View v) {
                // 只有流量时
                if (NetWorkHelper.isMobileDataEnable(activity) && isMobileFirst) {
                    isMobileFirst = false;
                    if (ivCenterPlay != null) {
                        ivCenterPlay.setVisibility(View.GONE);
                    }
                    btnCenterPlay();
                } else {
                    btnCenterPlay();
                    xesVideoView.setMute(false);
                }
            }
        });
    }

    public void onPageVideoPause() {
        // Skipped when the view has been destroyed or is not playing, so calls after destroy do
        // nothing.
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            pauseVideo();
        }
    }

    private void pauseVideo() {
        xesVideoView.pause();
    }

    public void resume() {
        LOGGER.d("onPagerResume");
        if (xesVideoView != null) {
            // Re-enables the player but resumes only an already loaded one; an unloaded player
            // waits for the play button or the next bind.
            xesVideoView.setIsPlayerEnable(true);
            if (xesVideoView.isInitialized()) {
                xesVideoView.startPlayer();
            }
        }
    }


    public void destroy() {
        LOGGER.d("onPagerDestroy");
        if (xesVideoView != null) {
            // Stop, release and onDestroy run in that order. The reference is then dropped, so the
            // null-checked methods do nothing afterwards.
            xesVideoView.stopPlayer();
            xesVideoView.release();
            xesVideoView.onDestroy();
            xesVideoView = null;
        }
    }

    public void pause() {
        LOGGER.d("onPagerPause");
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            pauseVideo();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onHWRenderFailed() {
        LOGGER.d("onHWRenderFailed");
    }

    @Override
    public void onOpenStart() {
        LOGGER.d("onOpenStart");
    }

    @Override
    public void onOpenSuccess() {
        LOGGER.d("onOpenSuccess");
        if (ivCenterPlay != null) {
            // If the button is already hidden and either the player is disabled or the last open
            // failed, only the failure flag is cleared. In every other case the button is hidden.
            if (ivCenterPlay.getVisibility() == View.GONE && (!xesVideoView.isIsPlayerEnable() || isOpenFail)) {
                isOpenFail = false;
            } else {
                ivCenterPlay.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onOpenFailed(int arg1, int arg2) {
        LOGGER.d("onOpenFailed arg1=" + arg1 + " arg2=" + arg2);
    }

    @Override
    public void onBufferStart() {
        LOGGER.d("onBufferStart");
    }

    @Override
    public void onBufferProgress() {
        LOGGER.d("onBufferProgress");

    }

    @Override
    public void onBufferProgress(float progress) {
        LOGGER.d("onBufferProgress :duration = " + progress);
    }

    @Override
    public void onBufferComplete() {
        LOGGER.d("onBufferComplete");
    }

    @Override
    public void onSeekComplete() {
        LOGGER.d("onSeekComplete");
    }

    @Override
    public void onPlaybackComplete() {
        LOGGER.d("onPlaybackComplete");
        // The speed is kept so the next playNewVideo restores it. The view is then paused,
        // disabled and stopped, and the play button is shown for a replay.
        mLastSpeed = xesVideoView.getSpeed();
        onPageVideoPause();
        ivCenterPlay.setVisibility(View.VISIBLE);
        xesVideoView.setIsCanPlay(false);
        xesVideoView.stopPlayer();

        // Child 0 of fLVideoMain must be a VCVideoPlayerView. It is taken out and re-added through
        // addVideoView, whose setFlow(false) call rebuilds the controller overlay.
        VCVideoPlayerView videoView = (VCVideoPlayerView) fLVideoMain.getChildAt(0);
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        addVideoView(videoView);

        // The listener is told only after the view has been reset.
        if (mPlayListener != null) {
            mPlayListener.onPlayComplete();
        }
    }

    @Override
    public void onCloseStart() {
        LOGGER.d("onCloseStart");
    }

    @Override
    public void onCloseComplete() {
        LOGGER.d("onCloseComplete");
    }

    @Override
    public void resultFailed(int arg1, int arg2) {
        LOGGER.d("resultFailed");
        // This is the only callback that sets isOpenFail, so the next btnCenterPlay reopens the
        // URL instead of resuming.
        isOpenFail = true;
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onDownloadRateChanged(int kbPerSec) {

    }

    @Override
    public void changeLOrP() {
        // Orientation-change requests are handled like the back button and end in the activity's
        // onBackPressed.
        onUserBackPressed();
    }

    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void getPSServerList(int type, int modeGLSetting, boolean needLog) {

    }

    @Override
    public void removeLoadingView() {

    }

    @Override
    public void setProgress(long position, long duration) {
        LOGGER.d("onProgress ...:position ="
                + position + ",duration=" + duration);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onPlaying(long pos, long bufferPos) {
        LOGGER.d("onPlaying");
    }

    @Override
    public void onPlayError() {
        LOGGER.d("onPlayError");
    }

    public void addVideoView(VCVideoPlayerView videoView) {
        // setFlow(false) re-enables the view and rebuilds its controller before the view is
        // inserted at index 0, beneath the other children.
        videoView.setFlow(false);
        fLVideoMain.addView(videoView, 0);
    }

    @Override
    public void onPlayOpenSuccess() {
        // The mute check runs only when it is enabled and no data toast was shown for this open. A
        // STREAM_MUSIC volume of 0 shows a toast asking the user to leave silent mode.
        // Audio-service errors are printed, and the toast flag is cleared only inside this branch.
        if (enableMuteTip && !isShow4GToast) {
            try {
                AudioManager audioM = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int currentVolume = audioM.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume == 0) {
                    XesToastUtils.showToastAtCenter("请将设备退出静音模式进行观看");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShow4GToast = false;
        }
        LOGGER.d("onPlayOpenSuccess");
        if (xesVideoView != null) {
            // The controller overlay is rebuilt after each successful open.
            xesVideoView.attachMediaController();
        }
    }

    @Override
    public void onPlayOpenStart() {
        LOGGER.d("onPlayOpenStart");
    }

    @Override
    public void onSeekTo(long pos) {
        LOGGER.d("onSeekTo");
    }

    public void setEnableMuteTip(boolean enableMuteTip) {
        this.enableMuteTip = enableMuteTip;
    }

    public boolean isEnableWiFi4GCheck() {
        return enableWiFi4GCheck;
    }

    /**
     * Read only during onBindData, so it must be set before binding for the mobile-data check to
     * apply.
     */
    public void setEnableWiFi4GCheck(boolean enableWiFi4GCheck) {
        this.enableWiFi4GCheck = enableWiFi4GCheck;
    }

    public boolean isEnableCompatVideoName() {
        return enableCompatVideoName;
    }

    public void setEnableCompatVideoName(boolean enableCompatVideoName) {
        this.enableCompatVideoName = enableCompatVideoName;
    }
}
