/*
 * Embeds an ExamVideoPlayerView in an inflated card layout and, on binding a URL, decides whether
 * to start playback at once or first show a mobile-data confirmation panel. Instances come from
 * get(), and onCreateView must run before onBindData because binding reads the inflated views. The
 * first bind creates the player and registers this object as both its player listener and its
 * VPlayer listener, so the callbacks below drive the cover, replay and failure state. A failed
 * open sets a flag that makes the next play reopen the URL, and resume, pause and destroy pass
 * page lifecycle calls to the player.
 */
package com.evrirex.parentsmeeting.modules.studycenter.widget.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evrirex.common.business.AppBll;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.R;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnVideoPlayListener;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.UIUtil;

import java.util.HashMap;

public class VideoPlayerController implements ExPlayerListener,
        VPlayerCallBack.VPlayerListener, SeekBar.OnSeekBarChangeListener {

    /**
     * log tag
     */
    private static final Logger LOGGER = LoggerFactory
            .getLogger("===============VideoPlayerController=========");
    /**
     * Static, so it is shared by every instance in the process: the first bind on mobile data with
     * the check enabled clears it, and later binds in any instance skip the first branch of
     * onBindData.
     */
    private static boolean isNotCheckedWiFi4G = true;
    private FrameLayout frameLayout;
    private TextView tvCenterPlay;
    private View rlCoverView;
    private ImageView ivBackground, ivFlowBackground;
    private ImageView ivBack, ivFlowBack;
    private View llFlowPlayLayout;
    private TextView tvFlowPlayBtn;
    private String mVideoName;
    private String mVideoUrl;
    private final OnVideoPlayListener mPlayListener;
    private final Activity activity;
    // 是否播放失败
    private volatile boolean isOpenFail = false;
    /**
     * 移动网络下是否尚未确认流量播放
     */
    private boolean isMobileFirst = true;
    /**
     * Guards player creation and listener registration so that binding the same instance again
     * does not repeat them.
     */
    private boolean create = false;
    /**
     * Zero means no speed is saved; onPlaybackComplete stores the player speed here and
     * playNewVideo reapplies it after the next open.
     */
    private float mLastSpeed = 0;
    /**
     * Stored by onBindData and handed to the player on each playNewVideo call.
     */
    private boolean enableSeekTo = false;

    /**
     * 兼容视频播放时的名称，如果null/空串 使用Application名称
     */
    private boolean enableCompatVideoName = true;
    /**
     * 提示媒体音量为0
     */
    private boolean enableMuteTip = false;

    /**
     * 是否开启4G/wifi区分，默认否
     */
    private boolean enableWiFi4GCheck = false;
    /**
     * Set whenever the mobile-data toast is shown; while it is true, onPlayOpenSuccess shows no
     * mute toast.
     */
    private boolean isShow4GToast = false;

    /**
     * Set in onCreateView and set to null by destroy; the methods that null-check it do nothing
     * after destroy.
     */
    private ExamVideoPlayerView xesVideoView;

    /**
     * @param context  context
     * @param listener 接口
     */
    private VideoPlayerController(Context context, OnVideoPlayListener listener) {
        // The cast requires an Activity, so any other Context throws ClassCastException here.
        activity = (Activity) context;
        mPlayListener = listener;
    }

    /**
     * 创建布局
     *
     * @param container 容器
     */
    public void onCreateView(ViewGroup container) {

        // Inflated without attaching to a parent, then added to the container once the views are
        // found and the listeners are wired.
        View v = LayoutInflater.from(activity).inflate(R.layout.exam_video_card, null, false);
        frameLayout = v.findViewById(R.id.fl_junior_video_index);
        xesVideoView = v.findViewById(R.id.vv_video_view);
        tvCenterPlay = v.findViewById(R.id.tv_video_center_play);
        rlCoverView = v.findViewById(R.id.rl_video_cover_view);
        ivBackground = v.findViewById(R.id.iv_video_background);
        ivFlowBackground = v.findViewById(R.id.iv_flow_video_background);
        ivBack = v.findViewById(R.id.iv_video_back);
        ivFlowBack = v.findViewById(R.id.iv_flow_video_back);
        llFlowPlayLayout = v.findViewById(R.id.ll_video_tips);
        tvFlowPlayBtn = v.findViewById(R.id.tv_video_continue);

        // The cover and the center button start hidden; only onPlaybackComplete shows them again,
        // as a replay prompt.
        rlCoverView.setVisibility(View.GONE);
        tvCenterPlay.setVisibility(View.GONE);

        tvCenterPlay.setText("");
        // An icon with empty text; onPlaybackComplete later changes both to the replay text and
        // icon.
        tvCenterPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_play, 0, 0, 0);
        initEvent();
        container.addView(v);
    }

    /**
     * Binds with seeking disabled.
     */
    public void onBindData(String videoUrl, String videoName) {
        onBindData(videoUrl, videoName, false);
    }

    public void onBindData(String videoUrl, String videoName, boolean enableSeekTo) {
        // An empty URL returns before any state changes, so an earlier binding stays in effect.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        this.enableSeekTo = enableSeekTo;
        mVideoUrl = videoUrl;
        mVideoName = videoName;
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // onCreate and listener registration run only on the first non-empty bind of this
        // instance.
        if (!create) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(this);
        }
        create = true;
        boolean isMobileDataEnable = NetWorkHelper.isMobileDataEnable(activity);
        // Reachable only once per process, on mobile data with the check enabled. Saved app
        // settings then choose between the confirmation panel and a toast followed by immediate
        // playback.
        if (isMobileDataEnable && enableWiFi4GCheck && isNotCheckedWiFi4G) {
            isNotCheckedWiFi4G = false;
            boolean isNotificationMobileAlert = AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert();
            boolean isNotificationOnlyWIFI = AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
            // Either setting (mobile alert or Wi-Fi only) shows the panel and waits for its
            // continue button instead of playing.
            if (isNotificationMobileAlert || isNotificationOnlyWIFI) {
                xesVideoView.setMute(false);
                llFlowPlayLayout.setVisibility(View.VISIBLE);
                if (rlCoverView != null && tvCenterPlay != null) {
                    rlCoverView.setVisibility(View.GONE);
                    tvCenterPlay.setVisibility(View.GONE);
                }
            } else {
                XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
                isShow4GToast = true;
                btnCenterPlay();
            }
        } else if (isMobileDataEnable && (!enableWiFi4GCheck || isNotCheckedWiFi4G)){
            xesVideoView.setMute(false);
            llFlowPlayLayout.setVisibility(View.VISIBLE);
            if (rlCoverView != null && tvCenterPlay != null) {
                rlCoverView.setVisibility(View.GONE);
                tvCenterPlay.setVisibility(View.GONE);
            }
        } else if (isMobileDataEnable && enableWiFi4GCheck) {
            XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
            isShow4GToast = true;
            btnCenterPlay();
        } else {
            // Not on mobile data, so playback starts directly.
            btnCenterPlay();
        }
    }

    /**
     * Chooses how to start: after a failed open it reopens the URL; if the player is initialized
     * it resumes; otherwise it opens the URL fresh.
     */
    private void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");
        if (tvCenterPlay != null && rlCoverView != null) {
            tvCenterPlay.setVisibility(View.GONE);
            rlCoverView.setVisibility(View.GONE);
        }
        // isOpenFail is set by resultFailed and cleared here once the reopen has been issued.
        if (isOpenFail) {
            xesVideoView.setIsCanPlay(true);
            playNewVideo(mVideoUrl);
            isOpenFail = false;
        } else {
            if (xesVideoView.isInitialized()) {
                xesVideoView.startPlayer();
            } else {
                xesVideoView.setIsCanPlay(true);
                playNewVideo(mVideoUrl);
            }
        }
    }

    public static VideoPlayerController get(Context context, OnVideoPlayListener listener) {
        return new VideoPlayerController(context, listener);
    }

    /**
     * An empty URL or a destroyed player leaves this as a no-op.
     */
    private void playNewVideo(String url) {
        if (xesVideoView != null && !TextUtils.isEmpty(url)) {
            xesVideoView.setIsCanPlay(true);
            // With compat on, an empty or null name falls back to SDKInfo.appName. For example, a
            // name of "" gives appName, but with compat off it stays "".
            String setVideoName = TextUtils.isEmpty(mVideoName) && enableCompatVideoName ? SDKInfo.appName : mVideoName;
            xesVideoView.setEnableSeekTo(enableSeekTo);
            xesVideoView.playNewVideo(Uri.parse(url), setVideoName, new HashMap<String, String>());
            // The saved speed is applied after playNewVideo, so a replay keeps the speed the
            // previous run ended with.
            if (mLastSpeed != 0) {
                xesVideoView.setCurrentSpeed(mLastSpeed);
            }
        }
    }

    private void initEvent() {
        // On mobile data, before the user has confirmed through the panel, a tap shows the panel
        // instead of playing; isMobileFirst is cleared only by the panel's continue button.
        tvCenterPlay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                boolean isMobileDataEnable = NetWorkHelper.isMobileDataEnable(activity);
                if (isMobileDataEnable && isMobileFirst) {
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (tvCenterPlay != null && rlCoverView != null) {
                        tvCenterPlay.setVisibility(View.GONE);
                        rlCoverView.setVisibility(View.GONE);
                    }
                    return;
                }
                btnCenterPlay();
                xesVideoView.setMute(false);
            }
        });
        // Continue on the panel: hides it, plays, and records the confirmation so later center
        // taps on mobile data play directly.
        tvFlowPlayBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                llFlowPlayLayout.setVisibility(View.GONE);
                btnCenterPlay();
                isMobileFirst = false;
            }
        });
        // Both back buttons, on the normal view and on the panel, finish the Activity.
        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        ivFlowBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        // Returning true consumes every touch on the background images so it does not reach the
        // views behind them.
        ivBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        ivFlowBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 暂停
     */
    public void onPageVideoPause() {
        // Pauses only while playing, so calling it when idle or after destroy does nothing.
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            pauseVideo();
        }
    }

    private void pauseVideo() {
        xesVideoView.pause();
    }

    /**
     * Re-enables the player, but restarts it only if initialized; a player that has never opened
     * stays idle until a play is triggered.
     */
    public void resume() {
        LOGGER.d("onPagerResume");
        if (xesVideoView != null) {
            // 播放器使能
            xesVideoView.setIsPlayerEnable(true);
            if (xesVideoView.isInitialized()) {
                xesVideoView.startPlayer();
            }
        }
    }

    /**
     * 控件销毁
     */
    public void destroy() {
        LOGGER.d("onPagerDestroy");
        // Stop, release, then onDestroy, and finally drop the reference, which turns the
        // null-checked methods into no-ops.
        if (xesVideoView != null) {
            xesVideoView.stopPlayer();
            xesVideoView.release();
            xesVideoView.onDestroy();
            xesVideoView = null;
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        LOGGER.d("onPagerPause");
        if (xesVideoView != null) {
            if (xesVideoView.isPlaying()) {
                pauseVideo();
            }
        }
    }

    /**
     * Turns flow off on the given view and inserts it at index 0, below the other children of the
     * frame.
     */
    public void addVideoView(ExamVideoPlayerView xesVideoView) {
        xesVideoView.setFlow(false);
        frameLayout.addView(xesVideoView, 0);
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
        if (tvCenterPlay != null && rlCoverView != null) {
            // If the center button is already hidden and the player is disabled or an open had
            // failed, only the failure flag is cleared; otherwise the cover and center button are
            // hidden.
            if (tvCenterPlay.getVisibility() == View.GONE && (!xesVideoView.isIsPlayerEnable() || isOpenFail)) {
                isOpenFail = false;
            } else {
                tvCenterPlay.setVisibility(View.GONE);
                rlCoverView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only logged; the flag that triggers a reopen is set in resultFailed.
     */
    @Override
    public void onOpenFailed(int arg1, int arg2) {
        LOGGER.d("onOpenFailed arg1=" + arg1 + " arg2=" + arg2);
    }

    @Override
    public void onBufferStart() {
        LOGGER.d("onBufferStart");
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
        // The speed is read before the player is stopped, so the next playNewVideo can restore it.
        mLastSpeed = xesVideoView.getSpeed();
        // 暂停播放
        onPageVideoPause();
        rlCoverView.setVisibility(View.VISIBLE);
        tvCenterPlay.setVisibility(View.VISIBLE);
        tvCenterPlay.setText("重新播放");
        tvCenterPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_video_replay2, 0, 0, 0);

        // Blocks playback until btnCenterPlay sets it true again through the replay tap.
        xesVideoView.setIsCanPlay(false);
        // 停止播放
        xesVideoView.stopPlayer();
        // This local shadows the field and takes the frame's first child, which the cast requires
        // to be an ExamVideoPlayerView. It is removed from its parent first because Android's
        // addView throws when a view already has one.
        ExamVideoPlayerView xesVideoView = (ExamVideoPlayerView) frameLayout.getChildAt(0);
        ((ViewGroup) xesVideoView.getParent()).removeView(xesVideoView);
        addVideoView(xesVideoView);
        // The listener is told only after the cover and player reset are done.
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
    public void onPlaying(long currentPosition, long duration) {
        LOGGER.d("onPlaying");
    }

    @Override
    public void onPlayError() {
        LOGGER.d("onPlayError");
    }

    @Override
    public void onPlayOpenSuccess() {
        // With the mute tip on and no mobile-data toast shown, a music-stream volume of 0 produces
        // a toast. Failures while reading the volume are printed and ignored.
        if (enableMuteTip && !isShow4GToast) {
            try {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (volume == 0) {
                    XesToastUtils.showToastAtCenter("请将设备退出静音模式进行观看");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShow4GToast = false;
        }
        LOGGER.d("onPlayOpenSuccess");
        if (xesVideoView != null) { // 视频播放成功以后才放出播放控制器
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

    /**
     * The orientation-change callback is handled as a back press.
     */
    @Override
    public void changeLOrP() {
        onUserBackPressed();
    }

    @Override
    public void onBufferProgress() {
        LOGGER.d("onBufferProgress");
    }

    @Override
    public void onBufferProgress(float duration) {
        LOGGER.d("onBufferProgress :duration = " + duration);
    }

    @Override
    public void resultFailed(int arg1, int arg2) {
        LOGGER.d("resultFailed");
        // 标记打开失败，下次点击播放时重新打开视频
        isOpenFail = true;
    }

    /**
     * 返回操作
     */
    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        // Delegates to the Activity, which decides whether to close.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void setProgress(long position, long duration) {
        // Progress is only logged; the seek bar callbacks below are empty.
        LOGGER.d("onProgress ...:position =" + position + ",duration=" + duration);
    }

    @Override
    public void removeLoadingView() {

    }

    /**
     * 设置流量播放背景颜色
     */
    public void setFlowPlayBackgroudColor(int colorResId) {
        // The flow-panel styling setters do nothing before onCreateView has found the button.
        if (tvFlowPlayBtn != null) {
            tvFlowPlayBtn.setBackgroundColor(UIUtil.getColor(colorResId));
        }
    }

    /**
     * 设置流量播放背景资源
     */
    public void setFlowPlayBackgroudResource(int drawableResId) {
        if (tvFlowPlayBtn != null) {
            tvFlowPlayBtn.setBackgroundResource(drawableResId);
        }
    }

    /**
     * 设置流量播放文字颜色
     */
    public void setFlowPlayTextColor(int colorResId) {
        if (tvFlowPlayBtn != null) {
            tvFlowPlayBtn.setTextColor(UIUtil.getColor(colorResId));
        }
    }

    /**
     * Read in onPlayOpenSuccess, so it must be set before the video opens to take effect.
     */
    public void setEnableMuteTip(boolean enableMuteTip) {
        this.enableMuteTip = enableMuteTip;
    }

    public boolean isEnableWiFi4GCheck() {
        return enableWiFi4GCheck;
    }

    /**
     * Read in onBindData, so it must be set before binding to change which branch runs.
     */
    public void setEnableWiFi4GCheck(boolean enableWiFi4GCheck) {
        this.enableWiFi4GCheck = enableWiFi4GCheck;
    }

    public boolean isEnableCompatVideoName() {
        return enableCompatVideoName;
    }

    /**
     * Read in playNewVideo each time a URL is opened.
     */
    public void setEnableCompatVideoName(boolean enableCompatVideoName) {
        this.enableCompatVideoName = enableCompatVideoName;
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
    public void getPSServerList(int cur, int total, boolean modeChange) {

    }

    @Override
    public void onDownloadRateChanged(int kbPerSec) {

    }

    @Override
    public void onShare() {

    }
}
