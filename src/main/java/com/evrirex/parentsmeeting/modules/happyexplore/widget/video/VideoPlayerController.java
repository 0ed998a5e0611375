/*
 * Embeds a video card in a parent layout and drives an ExamVideoPlayerView through binding,
 * playing, pausing, replaying and teardown. onCreateView inflates the card and wires its buttons,
 * then onBindData creates the player once and either starts playback or, on mobile data, shows a
 * confirm-to-continue prompt. The player calls back into this class, which toggles the cover and
 * center button. A failed open is remembered and the URL reopened on the next play, and the speed
 * at completion is reapplied on replay. The caller must run onCreateView before onBindData and
 * must not use the controller after destroy.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.widget.video;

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
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.util.UIUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.OnVideoPlayListener;

import java.util.HashMap;

/**
 * Acts as listener for the player's callbacks and as the seek bar listener; the seek bar methods
 * are empty.
 */
public class VideoPlayerController implements VPlayerCallBack.VPlayerListener, ExPlayerListener, SeekBar.OnSeekBarChangeListener {
    private static final Logger LOGGER = LoggerFactory.getLogger("===============VideoPlayerController=========");

    private ExamVideoPlayerView xesVideoView;
    private TextView tvCenterPlay;

    private ImageView ivBack;
    private ImageView ivFlowBack;
    /**
     * Set by resultFailed; btnCenterPlay and onOpenSuccess read and clear it, so the next play
     * reopens the URL instead of resuming.
     */
    private volatile boolean isOpenFail = false;
    private TextView tvFlowPlayBtn;
    private FrameLayout frameLayout;
    private ImageView ivBackground;
    private ImageView ivFlowBackground;
    private View rlCoverView;//视频播放结束时显示的View
    private boolean isMobileFirst = true;//是否是第一次播放（针对3G/4G流量）
    private View llFlowPlayLayout;
    private final Activity activity;
    /**
     * Guards the one-time onCreate and listener registration in onBindData.
     */
    private boolean create = false;
    /**
     * Speed captured at playback completion and reapplied by playNewVideo; 0 means none has been
     * recorded.
     */
    private float mLastSpeed = 0;
    private String mVideoUrl;//url
    private String mVideoName;//视频名称
    private boolean enableSeekTo = false;
    private boolean enableCompatVideoName = true;
    private boolean enableMuteTip = false;
    private boolean enableWiFi4GCheck = false;
    /**
     * Static, so it is shared by every controller in the process: once any controller with the
     * check enabled has run the first mobile-data check, all later ones skip it.
     */
    private static boolean isNotCheckedWiFi4G = true;
    /**
     * Set when the mobile data toast is shown; it stops onPlayOpenSuccess from also showing the
     * mute tip.
     */
    private boolean isShow4GToast = false;
    private final OnVideoPlayListener mPlayListener;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException
     * here.
     */
    private VideoPlayerController(Context context, OnVideoPlayListener listener) {
        this.activity = (Activity) context;
        mPlayListener = listener;
    }

    public static VideoPlayerController get(Context context, OnVideoPlayListener listener) {
        return new VideoPlayerController(context, listener);
    }

    /**
     * Inflates without a parent and attaches the card to the given parent at the end; the cover
     * and center button start hidden, and the button gets the play icon and no text.
     */
    public void onCreateView(ViewGroup parent) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.happyexplore_exam_video_card, null, false);
        frameLayout = rootView.findViewById(R.id.fl_junior_video_index);
        xesVideoView = rootView.findViewById(R.id.vv_video_view);
        tvCenterPlay = rootView.findViewById(R.id.tv_video_center_play);
        rlCoverView = rootView.findViewById(R.id.rl_video_cover_view);
        ivBackground = rootView.findViewById(R.id.iv_video_background);
        ivFlowBackground = rootView.findViewById(R.id.iv_flow_video_background);
        ivBack = rootView.findViewById(R.id.iv_video_back);
        ivFlowBack = rootView.findViewById(R.id.iv_flow_video_back);
        llFlowPlayLayout = rootView.findViewById(R.id.ll_video_tips);
        tvFlowPlayBtn = rootView.findViewById(R.id.tv_video_continue);
        rlCoverView.setVisibility(View.GONE);
        tvCenterPlay.setVisibility(View.GONE);
        tvCenterPlay.setText("");
        tvCenterPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.happyexplore_icon_video_play, 0, 0, 0);
        initEvent();
        parent.addView(rootView);
    }

    public void onBindData(String url, String videosrc) {
        onBindData(url, videosrc, false);
    }

    /**
     * An empty url returns before anything changes, so no player is created and nothing plays.
     */
    public void onBindData(String url, String videosrc, boolean enableSeekTo) {
        if (TextUtils.isEmpty(url)) return;
        this.enableSeekTo = enableSeekTo;
        mVideoUrl = url;
        mVideoName = videosrc;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, making the video container fill its parent's
        // height.
        frameLayout.getLayoutParams().height = -1;
        if (create == false) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(this);
        }
        create = true;
        // On mobile data, either the flow prompt appears and the method returns without playing,
        // or a toast is shown and playback goes ahead; on other networks it plays at once.
        if (NetWorkHelper.isMobileDataEnable(activity)) {
            // First check with checking enabled: the static flag is cleared, then either app
            // setting shows the prompt; if neither is set, the user only gets the toast.
            if (enableWiFi4GCheck && isNotCheckedWiFi4G) {
                isNotCheckedWiFi4G = false;
                boolean isNotificationMobileAlert =
                        AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert();
                boolean isNotificationOnlyWIFI = AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
                if (isNotificationMobileAlert || isNotificationOnlyWIFI) {
                    xesVideoView.setMute(false);
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (rlCoverView != null && tvCenterPlay != null) {
                        rlCoverView.setVisibility(View.GONE);
                        tvCenterPlay.setVisibility(View.GONE);
                    }
                    return;
                }
                XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
                isShow4GToast = true;
            } else {
                // Reached when checking is disabled or the first check already ran; disabled
                // always shows the prompt, and enabled after the first check falls through to the
                // toast and plays.
                if (!enableWiFi4GCheck || isNotCheckedWiFi4G) {
                    xesVideoView.setMute(false);
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (rlCoverView != null && tvCenterPlay != null) {
                        rlCoverView.setVisibility(View.GONE);
                        tvCenterPlay.setVisibility(View.GONE);
                    }
                    return;
                }
                XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
                isShow4GToast = true;
            }
        }
        //播放
        btnCenterPlay();
    }

    /**
     * Hides the cover and center button, then opens the URL after a failure or before the player
     * is initialized, and otherwise resumes the existing player.
     */
    private void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");
        if (tvCenterPlay != null && rlCoverView != null) {
            tvCenterPlay.setVisibility(View.GONE);
            rlCoverView.setVisibility(View.GONE);
        }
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

    /**
     * The view's isCanPlay is set to true here as well as by btnCenterPlay, so any direct caller
     * also gets it set.
     */
    private void playNewVideo(String normalVideoUrl) {
        if (xesVideoView != null && !TextUtils.isEmpty(normalVideoUrl)) {
            xesVideoView.setIsCanPlay(true);
            String videoname = mVideoName;
            // With the fallback enabled, an empty name becomes SDKInfo.appName; with it disabled,
            // the empty or null name is passed through unchanged.
            if (TextUtils.isEmpty(mVideoName)) {
                if (enableCompatVideoName) {
                    videoname = SDKInfo.appName;
                }
            }
            xesVideoView.setEnableSeekTo(enableSeekTo);
            // Opens with an empty header map; the seek setting is pushed first so it applies to
            // this stream.
            xesVideoView.playNewVideo(Uri.parse(normalVideoUrl), videoname,
                    new HashMap<String, String>());
            if (mLastSpeed != 0) {
                xesVideoView.setCurrentSpeed(mLastSpeed);
            }

        }
    }

    /**
     * Routed to the same back handling as onUserBackPressed.
     */
    @Override
    public void changeLOrP() {
        onUserBackPressed();
    }

    private void initEvent() {
        // The center button serves both as first play and as replay after completion.
        tvCenterPlay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (NetWorkHelper.isMobileDataEnable(activity)) {//当前网络是否是移动网络
                    // isMobileFirst is cleared only by the continue button, so after one
                    // confirmation, taps on mobile data play directly.
                    if (isMobileFirst) {
                        llFlowPlayLayout.setVisibility(View.VISIBLE);
                        if (tvCenterPlay != null && rlCoverView != null) {
                            tvCenterPlay.setVisibility(View.GONE);
                            rlCoverView.setVisibility(View.GONE);
                        }
                        return;
                    }
                }
                btnCenterPlay();
                xesVideoView.setMute(false);
            }
        });
        // Continue button of the flow prompt, shown both by onBindData and by the center button on
        // mobile data.
        tvFlowPlayBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                llFlowPlayLayout.setVisibility(View.GONE);
                btnCenterPlay();
                isMobileFirst = false;
            }
        });
        /**
         * 返回事件
         */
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
        // Returning true consumes every touch on the background images, so taps do not reach the
        // views beneath them.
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
     * Pauses only a playing video; a stopped or unopened player is left as is.
     */
    public void onPageVideoPause() {
        if (xesVideoView != null) {
            if (xesVideoView.isPlaying()) {
                pauseVideo();
            }
        }
    }

    /**
     * 暂停播放视频
     */
    private void pauseVideo() {
        xesVideoView.pause();
    }

    /**
     * Marks the player enabled, but only an initialized player restarts; otherwise playback waits
     * for btnCenterPlay.
     */
    public void resume() {
        LOGGER.d("onPagerResume");
        if (xesVideoView != null) {
            xesVideoView.setIsPlayerEnable(true);
            if (xesVideoView.isInitialized()) {
                xesVideoView.startPlayer();
            }
        }
    }

    /**
     * Stops, releases and destroys the player, then drops the reference; create stays true, so
     * onBindData will not recreate it and the controller cannot be bound again.
     */
    public void destroy() {
        LOGGER.d("onPagerDestroy");
        if (xesVideoView != null) {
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

    /**
     * Index 0 puts the video view beneath the card's other children, such as the cover and
     * buttons.
     */
    public void addVideoView(ExamVideoPlayerView videoView) {
        videoView.setFlow(false);
        frameLayout.addView(videoView, 0);
    }

    @Override
    public void removeLoadingView() {

    }

    @Override
    public void onBufferProgress(float v) {
        LOGGER.d("onBufferProgress :duration = " + v);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Only this callback sets isOpenFail; onOpenFailed just logs.
     */
    @Override
    public void resultFailed(int arg1, int arg2) {
        LOGGER.d("resultFailed");
        isOpenFail = true;
    }

    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public void setProgress(long position, long duration) {
        LOGGER.d("onProgress ...:position =" + position + ",duration=" + duration);

    }

    @Override
    public void onHWRenderFailed() {
        LOGGER.d("onHWRenderFailed");
    }

    @Override
    public void onOpenStart() {
        LOGGER.d("onOpenStart");
    }

    /**
     * Example: with the center button hidden and isOpenFail true, only the flag is cleared and the
     * views are left alone; if the button is showing, it and the cover are hidden.
     */
    @Override
    public void onOpenSuccess() {
        LOGGER.d("onOpenSuccess");
        if (tvCenterPlay != null && rlCoverView != null) {
            if (tvCenterPlay.getVisibility() == View.GONE && (xesVideoView.isIsPlayerEnable() == false || isOpenFail)) {
                isOpenFail = false;
            } else {
                tvCenterPlay.setVisibility(View.GONE);
                rlCoverView.setVisibility(View.GONE);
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
    public void onBufferComplete() {
        LOGGER.d("onBufferComplete");
    }

    @Override
    public void onVideoSizeChanged(int i, int i1) {


    }

    @Override
    public void onDownloadRateChanged(int i) {


    }

    @Override
    public void onSeekComplete() {
        LOGGER.d("onSeekComplete");
    }

    /**
     * Stores the speed before stopping so a replay keeps it, then shows the cover with a replay
     * label and icon and blocks further play until btnCenterPlay re-enables it.
     */
    @Override
    public void onPlaybackComplete() {
        LOGGER.d("onPlaybackComplete");
        mLastSpeed = xesVideoView.getSpeed();
        onPageVideoPause();
        rlCoverView.setVisibility(View.VISIBLE);
        tvCenterPlay.setVisibility(View.VISIBLE);
        tvCenterPlay.setText("重新播放");
        tvCenterPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.happyexplore_icon_video_replay2, 0, 0, 0);
        xesVideoView.setIsCanPlay(false);
        xesVideoView.stopPlayer();
        // Assumes frameLayout's first child is the ExamVideoPlayerView; it is removed and re-added
        // at index 0 through addVideoView, which also calls setFlow(false) again.
        ExamVideoPlayerView removeVideo = (ExamVideoPlayerView) frameLayout.getChildAt(0);
        ViewGroup parent = (ViewGroup) removeVideo.getParent();
        parent.removeView(removeVideo);
        addVideoView(removeVideo);
        // The listener is told last, after the cover and the reattached view are in place.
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
    public void onPlaying(long l, long l1) {
        LOGGER.d("onPlaying");
    }

    @Override
    public void onPlayError() {
        LOGGER.d("onPlayError");
    }

    /**
     * With the mute tip enabled and no mobile data toast just shown, a zero media stream volume
     * gets a toast; lookup errors are only printed.
     */
    @Override
    public void onPlayOpenSuccess() {
        if (enableMuteTip && !isShow4GToast) {
            try {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currVolume == 0) {
                    XesToastUtils.showToastAtCenter("请将设备退出静音模式进行观看");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset only inside this branch, so with the mute tip disabled a toast flag set
            // earlier stays true.
            isShow4GToast = false;
        }
        LOGGER.d("onPlayOpenSuccess");
        if (xesVideoView != null) {
            // Attaches the controls only after the open succeeded, and only while the view has not
            // been released by destroy.
            xesVideoView.attachMediaController();
        }
    }

    @Override
    public void onPlayOpenStart() {
        LOGGER.d("onPlayOpenStart");
    }

    @Override
    public void onShare() {

    }

    @Override
    public void onSeekTo(long l) {
        LOGGER.d("onSeekTo");
    }

    @Override
    public void getPSServerList(int currentServerCode, int size, boolean isPlaying) {

    }

    /**
     * Takes a color resource id resolved through UIUtil.getColor; like the other styling setters
     * it does nothing before onCreateView has found the button.
     */
    public void setFlowPlayBackgroudColor(int resColorId) {
        if (tvFlowPlayBtn != null) {
            tvFlowPlayBtn.setBackgroundColor(UIUtil.getColor(resColorId));
        }
    }

    public void setFlowPlayBackgroudResource(int resId) {
        if (tvFlowPlayBtn != null) {
            tvFlowPlayBtn.setBackgroundResource(resId);
        }
    }

    public void setFlowPlayTextColor(int resColorId) {
        if (tvFlowPlayBtn != null) {
            tvFlowPlayBtn.setTextColor(UIUtil.getColor(resColorId));
        }
    }

    /**
     * Read only in onPlayOpenSuccess, so set it before playback opens.
     */
    public void setEnableMuteTip(boolean enableMuteTip) {
        this.enableMuteTip = enableMuteTip;
    }

    public boolean isEnableWiFi4GCheck() {
        return enableWiFi4GCheck;
    }

    /**
     * Read only in onBindData, so set it before binding for the mobile data check to use it.
     */
    public void setEnableWiFi4GCheck(boolean enableWiFi4GCheck) {
        this.enableWiFi4GCheck = enableWiFi4GCheck;
    }

    public boolean isEnableCompatVideoName() {
        return enableCompatVideoName;
    }

    /**
     * When disabled, playNewVideo passes an empty video name through instead of substituting
     * SDKInfo.appName.
     */
    public void setEnableCompatVideoName(boolean enableCompatVideoName) {
        this.enableCompatVideoName = enableCompatVideoName;
    }
}
