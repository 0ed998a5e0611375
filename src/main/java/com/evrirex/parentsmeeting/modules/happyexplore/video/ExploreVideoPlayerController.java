/*
 * Shows one video card inside a host activity and drives an ExploreVideoPlayerView through
 * binding, playing, pausing, replaying and teardown. The host calls get, then onCreateView to
 * inflate the card into a parent, then onBindData to create the player once and either start
 * playback or show the mobile-data prompt. The player reports back through the listener callbacks:
 * resultFailed marks a failed open so the next play reopens the URL, onPlayOpenSuccess attaches
 * the media controller and notifies the host, and onPlaybackComplete shows the replay cover. The
 * host's page lifecycle maps onto onPageVideoPause, resume and destroy.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.video;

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
import com.evrirex.lib.framework.utils.NetWorkHelper;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.util.UIUtil;

import java.util.HashMap;

public class ExploreVideoPlayerController implements VPlayerCallBack.VPlayerListener, ExPlayerListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Every callback logs through this one logger, so its tag marks all player events from this
     * class.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("===============VideoPlayerController=========");

    //视频播放
    private FrameLayout frameLayout;//视频容器
    private ExploreVideoPlayerView xesVideoView;
    private TextView tvCenterPlay;//再次播放
    private View rlCoverView;//视频暂停状态
    private ImageView ivBackground;
    private ImageView ivFlowBackground;

    //退出按钮
    private ImageView ivBack;
    private ImageView ivFlowBack;

    //流量提示播放布局
    private View llFlowPlayLayout;
    private TextView tvFlowPlayBtn;

    private final Activity activity;
    private final OnExploreVideoPlayListener mPlayListener;

    /**
     * Set by resultFailed and read by btnCenterPlay, so a failed open leads to a fresh
     * playNewVideo instead of resuming a broken player.
     */
    private volatile boolean isOpenFail = false;
    /**
     * Cleared once the user taps the mobile-data continue button, after which the center play
     * button plays directly on mobile data.
     */
    private boolean isMobileFirst = true;//移动网络下是否首次播放
    /**
     * Guards the one-time xesVideoView.onCreate and listener registration, so rebinding a new URL
     * reuses the same player.
     */
    private boolean create = false;
    /**
     * Speed saved at playback completion and reapplied by playNewVideo; 0 means no speed has been
     * saved yet.
     */
    private float mLastSpeed = 0;
    private String mVideoUrl;
    private String mVideoName;

    /**
     * Passed to the view before each open; when true the view stores and clears a resume position
     * for the URL.
     */
    private boolean enableSeekTo = false;
    /**
     * When true, an empty video name is replaced by a fixed default name before opening.
     */
    private boolean enableCompatVideoName = true;//兼容空名称
    private boolean enableMuteTip = false;//播放时检查静音
    private boolean enableWiFi4GCheck = false;//是否开启4/5G检查 ,false 不检查，
    /**
     * Static, so the check runs at most once per process across all controllers, not once per
     * card.
     */
    private static boolean isNotCheckedWiFi4G = true;//一次性
    /**
     * Set when the mobile-data toast is shown and read by onPlayOpenSuccess to skip the mute toast
     * so two toasts don't stack.
     */
    private boolean isShow4GToast = false;

    /**
     * The context is cast to Activity, so passing a non-Activity context throws ClassCastException
     * here.
     */
    private ExploreVideoPlayerController(Context context, OnExploreVideoPlayListener playListener) {
        activity = (Activity) context;
        mPlayListener = playListener;
    }

    public static ExploreVideoPlayerController get(Context context, OnExploreVideoPlayListener playListener) {
        return new ExploreVideoPlayerController(context, playListener);
    }

    /**
     * Must run before onBindData and the setters, since they use the views found here; the cover
     * and center button start hidden and the button shows only the play icon.
     */
    public void onCreateView(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_study_center_explore_video_card, null, false);
        frameLayout = view.findViewById(R.id.fl_junior_video_index);
        xesVideoView = view.findViewById(R.id.vv_video_view);
        tvCenterPlay = view.findViewById(R.id.tv_video_center_play);
        rlCoverView = view.findViewById(R.id.rl_video_cover_view);
        ivBackground = view.findViewById(R.id.iv_video_background);
        ivFlowBackground = view.findViewById(R.id.iv_flow_video_background);

        ivBack = view.findViewById(R.id.iv_video_back);
        ivFlowBack = view.findViewById(R.id.iv_flow_video_back);

        llFlowPlayLayout = view.findViewById(R.id.ll_video_tips);
        tvFlowPlayBtn = view.findViewById(R.id.tv_video_continue);
        //默认是隐藏状态
        rlCoverView.setVisibility(View.GONE);
        tvCenterPlay.setVisibility(View.GONE);
        tvCenterPlay.setText("");
        tvCenterPlay.setCompoundDrawablesWithIntrinsicBounds(R.drawable.happyexplore_icon_video_play, 0, 0, 0);

        initEvent();
        parent.addView(view);
    }

    public void onBindData(String url, String videoName) {
        onBindData(url, videoName, false);
    }

    /**
     * An empty URL returns before any state changes, keeping the previous URL, name and seek flag.
     */
    public void onBindData(String url, String videoName, boolean enableSeekTo) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.enableSeekTo = enableSeekTo;
        mVideoUrl = url;
        mVideoName = videoName;

        frameLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (!create) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(this);
        }
        create = true;

        //检查流量
        if (NetWorkHelper.isMobileDataEnable(activity)) {
            if (enableWiFi4GCheck && isNotCheckedWiFi4G) {
                isNotCheckedWiFi4G = false;
                boolean b1 = AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert();
                boolean b2 = AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI();
                // If either setting asks for a mobile-data alert, playback waits for the continue
                // button instead of starting.
                if (b1 || b2) {
                    /** 播放前清除声音静音 */
                    xesVideoView.setMute(false);
                    //显示流量提示布局
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (null != rlCoverView && null != tvCenterPlay) {
                        rlCoverView.setVisibility(View.GONE);
                        tvCenterPlay.setVisibility(View.GONE);
                    }
                    return;
                } else {
                    XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
                    isShow4GToast = true;
                }
            } else if (!enableWiFi4GCheck || isNotCheckedWiFi4G) {
                /** 播放前清除声音静音 */
                xesVideoView.setMute(false);
                //显示流量提示布局
                llFlowPlayLayout.setVisibility(View.VISIBLE);
                if (null != rlCoverView && null != tvCenterPlay) {
                    rlCoverView.setVisibility(View.GONE);
                    tvCenterPlay.setVisibility(View.GONE);
                }
                return;
            } else {
                XesToastUtils.showToastAtCenter("当前使用移动网络，播放将消耗流量");
                isShow4GToast = true;
            }
        }
        // Reached on Wi-Fi, or on mobile data after the toast, so playback starts without user
        // action.
        btnCenterPlay();
    }

    /**
     * Hides the cover and center button, then picks how to start: a failed open reopens the URL,
     * an initialized player resumes, and an uninitialized one opens the URL for the first time.
     */
    public void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");
        if (null != tvCenterPlay && null != rlCoverView) {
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
     * Opens a URL on the view with the current name and seek setting; an empty URL or a destroyed
     * view makes this a no-op.
     */
    private void playNewVideo(String videoUrl) {
        if (null == xesVideoView || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        xesVideoView.setIsCanPlay(true);
        String name = TextUtils.isEmpty(mVideoName) && enableCompatVideoName ? "学而思网校" : mVideoName;
        xesVideoView.setEnableSeekTo(enableSeekTo);
        xesVideoView.playNewVideo(Uri.parse(videoUrl), name, new HashMap<String, String>());

        // Only speeds other than the default 1.0 are reapplied; for example a video finished at
        // 1.5x restarts at 1.5x on replay.
        if (mLastSpeed != 0 && mLastSpeed != 1.0f) {
            xesVideoView.setCurrentSpeed(mLastSpeed);
        }
    }

    /**
     * Wires the card's buttons; each click listener uses OnUnDoubleClickListener so quick repeated
     * taps don't fire twice.
     */
    private void initEvent() {
        tvCenterPlay.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // On mobile data the first tap shows the data prompt instead of playing; once the
                // continue button has been used, taps play directly.
                if (NetWorkHelper.isMobileDataEnable(activity) && isMobileFirst) {
                    //移动网络下播放流量提示布局
                    llFlowPlayLayout.setVisibility(View.VISIBLE);
                    if (null != tvCenterPlay && null != rlCoverView) {
                        tvCenterPlay.setVisibility(View.GONE);
                        rlCoverView.setVisibility(View.GONE);
                    }
                } else {
                    btnCenterPlay();
                    /** 播放前清除声音静音 */
                    xesVideoView.setMute(false);
                }
            }
        });

        // Continue button on the mobile-data prompt: hides the prompt, plays, and records that the
        // user accepted mobile data.
        tvFlowPlayBtn.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                llFlowPlayLayout.setVisibility(View.GONE);
                btnCenterPlay();
                isMobileFirst = false;
            }
        });

        ivBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != activity) {
                    activity.finish();
                }
            }
        });
        ivFlowBack.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != activity) {
                    activity.finish();
                }
            }
        });
        // Returning true consumes every touch on the background images so taps don't reach views
        // behind the card.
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
     * Pauses only while playing, so calling it when paused or after destroy does nothing.
     */
    public void onPageVideoPause() {
        if (null != xesVideoView && xesVideoView.isPlaying()) {
            pauseVideo();
        }
    }

    private void pauseVideo() {
        xesVideoView.pause();
    }


    /**
     * Re-enables the player and resumes only an initialized one; a video never opened stays
     * unopened until the play button or a bind.
     */
    public void resume() {
        LOGGER.d("onPagerResume");
        if (null != xesVideoView) {
            xesVideoView.setIsPlayerEnable(true);
            if (xesVideoView.isInitialized()) {
                xesVideoView.startPlayer();
            }
        }
    }

    /**
     * Stops and releases the player, then drops the reference; the null-guarded methods become
     * no-ops afterwards.
     */
    public void destroy() {
        LOGGER.d("onPagerDestroy");
        if (null != xesVideoView) {
            xesVideoView.stopPlayer();
            xesVideoView.release();
            xesVideoView.onDestroy();
            xesVideoView = null;
        }
    }

    /**
     * Reattaches a video view as the bottom child of the container; setFlow(false) re-enables it
     * and reattaches its media controller.
     */
    public void addVideoView(ExploreVideoPlayerView videoView) {
        videoView.setFlow(false);
        frameLayout.addView(videoView, 0);
    }

    @Override
    public void onHWRenderFailed() {
        LOGGER.d("onHWRenderFailed");
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        LOGGER.d("onVideoSizeChanged width: " + width + " ,height: " + height);
    }

    @Override
    public void onOpenStart() {
        LOGGER.d("onOpenStart");
    }

    /**
     * If the center button is hidden and the player is disabled or an open had failed, only the
     * failure flag is cleared; otherwise the cover and center button are hidden.
     */
    @Override
    public void onOpenSuccess() {
        LOGGER.d("onOpenSuccess");
        if (null != tvCenterPlay && null != rlCoverView) {
            if (tvCenterPlay.getVisibility() == View.GONE && (!xesVideoView.isIsPlayerEnable() || isOpenFail)) {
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
    public void onBufferComplete() {
        LOGGER.d("onBufferComplete");
    }

    @Override
    public void onSeekComplete() {
        LOGGER.d("onSeekComplete");
    }

    /**
     * Saves the speed, shows the replay cover, stops the player, and detaches and re-adds the
     * container's first child so its controller is rebuilt; that child must be an
     * ExploreVideoPlayerView or the cast throws.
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
        // Marked unplayable so the stopped player doesn't start again before the replay button
        // calls btnCenterPlay.
        xesVideoView.setIsCanPlay(false);
        xesVideoView.stopPlayer();
        //回收
        ExploreVideoPlayerView childAt = (ExploreVideoPlayerView) frameLayout.getChildAt(0);
        ((ViewGroup) childAt.getParent()).removeView(childAt);
        addVideoView(childAt);
        if (null != mPlayListener) {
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

    public void setVideoLayout() {
        Loger.d("setVideoLayout 播放后 重新获取大小");
        if (null != xesVideoView) {
            xesVideoView.setVideoLayout();
        }
    }

    @Override
    public void getPSServerList(int cur, int total, boolean modeChange) {
    }

    /**
     * With mute tips enabled and no data toast shown, a zero music-stream volume produces a mute
     * toast; isShow4GToast is reset only inside this block.
     */
    @Override
    public void onPlayOpenSuccess() {
        if(enableMuteTip && !isShow4GToast){
            try {
                AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (0 == volume) {
                    XesToastUtils.showToastAtCenter("请将设备退出静音模式进行观看");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isShow4GToast = false;
        }

        LOGGER.d("onPlayOpenSuccess");
        if (null != mPlayListener) {
            mPlayListener.onPlayStart();
        }
        // The controller is attached only once the video has opened, and its title is taken from
        // the name the view holds.
        if (null != xesVideoView) {
            xesVideoView.attachMediaController();
            xesVideoView.setControllerFileName(xesVideoView.getVideoName());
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

    @Override
    public void onShare() {

    }

    /**
     * Orientation toggle requests are routed to the activity's back handling.
     */
    @Override
    public void changeLOrP() {
        onUserBackPressed();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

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
    public void onDownloadRateChanged(int kbPerSec) {

    }

    /**
     * Only flags the failure; the next btnCenterPlay reopens the URL.
     */
    @Override
    public void resultFailed(int arg1, int arg2) {
        LOGGER.d("resultFailed");
        isOpenFail = true;
    }

    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        if (null != activity) {
            activity.onBackPressed();
        }
    }

    @Override
    public void setProgress(long position, long duration) {
        LOGGER.d("onProgress ...:position =" + position + ",duration=" + duration);
    }

    @Override
    public void removeLoadingView() {
    }

    public void setFlowPlayBackgroudColor(int resColorId) {
        if (null != tvFlowPlayBtn) {
            tvFlowPlayBtn.setBackgroundColor(UIUtil.getColor(resColorId));
        }
    }

    public void setFlowPlayBackgroudResource(int resId) {
        if (null != tvFlowPlayBtn) {
            tvFlowPlayBtn.setBackgroundResource(resId);
        }
    }

    public void setFlowPlayTextColor(int resColorId) {
        if (null != tvFlowPlayBtn) {
            tvFlowPlayBtn.setTextColor(UIUtil.getColor(resColorId));
        }
    }

    public void setEnableMuteTip(boolean enableMuteTip) {
        this.enableMuteTip = enableMuteTip;
    }

    public boolean isEnableWiFi4GCheck() {
        return enableWiFi4GCheck;
    }

    public void setEnableWiFi4GCheck(boolean enableWiFi4GCheck) {
        this.enableWiFi4GCheck = enableWiFi4GCheck;
    }

    public boolean isEnableCompatVideoName() {
        return enableCompatVideoName;
    }

    public void setEnableCompatVideoName(boolean enableCompatVideoName) {
        this.enableCompatVideoName = enableCompatVideoName;
    }

    /**
     * Ignored after destroy, since the view reference is then null.
     */
    public void setCanChangeOrientation(boolean canChange) {
        if(null == xesVideoView){
            return;
        }
        xesVideoView.setCanChangeOrientation(canChange);
    }

    /**
     * Returns 0 at the end as well as before creation; for example position 60000 with duration
     * 60000 gives 0, so a finished video reports no resume point.
     */
    public long getCurrentPosition() {
        if(null == xesVideoView){
            return 0;
        }
        if(xesVideoView.getCurrentPosition() == xesVideoView.getDuration()){
            return 0;
        }
        return xesVideoView.getCurrentPosition();
    }

    public void onPlaySeekTo(long currentPosition) {
        if(null != xesVideoView){
            xesVideoView.seekTo(currentPosition);
        }
    }
}
