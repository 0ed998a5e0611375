/*
 * Drives the video shown in a course detail page banner: it inflates the player and its overlay
 * views, decides whether to autoplay, and turns player callbacks into visibility changes of the
 * play button, preview image, loading, error, mobile-data and replay layers. Playback starts
 * through btnCenterPlay, which requests audio focus and then either resumes an initialized player
 * or opens the banner URL anew; a failed open sets isOpenFail so the next start reopens the URI. A
 * weakly referenced handler hides the bottom control bar five seconds after the last interaction
 * and relays volume broadcasts, which keep the player's mute state and the mute icon in step with
 * the system music volume. The host drives the lifecycle through dispatchPagerState and
 * setOrientation, and in landscape most banner controls are left alone. Buffering, progress,
 * completion and error codes are forwarded to the VideoProcessInterface given at construction.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.page;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.floatwindow.FloatWindowManager;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.frameutils.network.XesNetworkUtils;
import com.evrirex.lib.frameutils.screen.XesBarUtils;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.lib.share.entity.ShareEntity;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AppAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VPlayerCallBack;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoOnAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.videoplayer.media.VideoOnAudioGain;
import com.evrirex.parentsmeeting.modules.xesmall.R;
import com.evrirex.parentsmeeting.modules.xesmall.course.VideoProcessInterface;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailBannerEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 功能：详情页banner视频
 */
public class CourseDetailBannerVideo3Pager extends BasePager implements IBasePagerLifeCycle
        , ExPlayerListener, SeekBar.OnSeekBarChangeListener, VideoOnAudioGain {

    /**
     * Holds the pager only through a weak reference, so messages still queued after the pager is
     * dropped do not keep it in memory; a message that arrives after collection is ignored.
     */
    static class CDHandler extends Handler {

        private WeakReference<CourseDetailBannerVideo3Pager> pagerReference;

        public CDHandler(CourseDetailBannerVideo3Pager pager) {
            pagerReference = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CourseDetailBannerVideo3Pager pager = pagerReference.get();
            if (pager == null) {
                return;
            }
            // MSG_HIDE comes from startControlFadeOut and MSG_VOLUME_CHANGED from the volume
            // broadcast receiver; MSG_SEEK_TO is accepted but does nothing.
            switch (msg.what) {
                case MSG_HIDE:
                    LOGGER.d("MSG_HIDE");
                    pager.setBottomPlayMainGone();
                    break;
                case MSG_SEEK_TO:
                    break;
                case MSG_VOLUME_CHANGED:
                    pager.onVolumeChanged();
                    break;
                default:
                    break;
            }
        }
    }

    private static final Logger LOGGER = LoggerFactory.getLogger("CourseDetailBannerVideo");
    private static final String TAG = "CourseDetailBannerVideo";
    public static final int MSG_HIDE = 0x01;
    public static final int MSG_SEEK_TO = 0x02;
    public static final int MSG_VOLUME_CHANGED = 0x03;
    /**
     * System broadcast sent when a stream volume changes; the receiver registered in onStart
     * listens for it.
     */
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * 播放视频的View
     */
    private MallPlayVideoView xesVideoView;
    /**
     * 中间的播放图片
     */
    private ImageView ivCenterPlay;
    private ImageView ivPreview;
    /**
     * 底部的Layout，
     */
    private View vBottomPlayMain;
    /**
     * 底部的播放/暂停按钮
     */
    private ImageView ivBottomPlay;
    /**
     * 底部的横屏放大按钮
     */
    private ImageView ivBottomExpand;
    /**
     * //视频进度
     */
    private SeekBar sbVideoProgress;
    /**
     * //视频的currentTime
     */
    private TextView tvCurrTime;
    /**
     * //视频的totalTime
     */
    private TextView tvTotalTime;

    /**
     * //移动网络切换提示Layout
     */
    private View llMobilePlayLayout;
    /**
     * //移动网络，继续播放按钮
     */
    private View llMobilePlayBtn;
    /**
     * //网络错误Layout
     */
    private View llPlayErrorLayout;
    /**
     * //网络错误 标题
     */
    private TextView tvPlayErrorTitle;
    /**
     * //网络错误，重试按钮
     */
    private TextView tvPlayErrorBtn;
    /**
     * //加载中Loading
     */
    private View llPlayLoadingLayout;
    /**
     * True while the user drags the seek bar; setProgress returns early meanwhile, so player
     * updates do not move the thumb under the finger.
     */
    private Boolean mIsDragging = false;
    /**
     * //播放完成布局
     */
    private View llReplayLayout;
    /**
     * //播放完成布局，点击重播按钮
     */
    private View llReplayTouchBtn;
    /**
     * //第一次移动网络播放，不自动播放，提示是否继续
     */
    private boolean isMobileFirst = true;
    /**
     * 当前是否是横屏状态
     */
    private boolean isLandScape;
    /**
     * 视频进度回调
     */
    private VideoProcessInterface processInterface;
    /**
     * Host activity, used to change the requested screen orientation.
     */
    private Activity activity;
    private CDHandler handler;
    /**
     * Set by resultFailed and cleared by btnCenterPlay or onOpenSuccess; while true, the next
     * start reopens the URI through playNewVideo instead of resuming, and onPagerPause shows the
     * error layer.
     */
    private volatile boolean isOpenFail = false;
    FrameLayout frameLayout;
    private FrameLayout flVideoMain;
    /**
     * Last playback position reported by onPlaying; sent with the click tracking event in
     * buryClick.
     */
    public long bannerCurrentPosition = 0;
    private CourseDetailBannerEntity bannerEntity;
    private String mCourseName;
    private AudioManager audioManager;
    /**
     * //wifi切换自动播放，先静音播放，
     */
    private boolean isWifiMute = false;
    /**
     * Created once in onStart and reused across start/stop cycles; registered in onStart and
     * unregistered in onStop.
     */
    private BroadcastReceiver volumeReceiver;
    private ImageView ivMute;
    /**
     * Cached result of the last volume check; lets updateMuteIconState(true) show the mute icon
     * when the system volume is zero even if the player is not muted.
     */
    private boolean isVolumeZero;
    /**
     * Set once the player opens successfully and cleared on an error or at the end of playback;
     * setMuteIconVisible shows the mute icon only while it holds.
     */
    private boolean isVideoShow;

    /**
     * Records that onPagerPause stopped a playing video, so pauseDelayStart resumes it instead of
     * starting muted and pausing again; reset after every pauseDelayStart.
     */
    private boolean pargerPause = false;
    ShareEntity shareEntity;

    /**
     * The context is cast to Activity, so it must be one. audioManager and handler are set before
     * initData runs, because initData may autoplay through btnCenterPlay, which requests audio
     * focus only when audioManager exists and schedules the control fade through the handler.
     */
    public CourseDetailBannerVideo3Pager(Context context, CourseDetailBannerEntity entity, VideoProcessInterface processInterface, String courseName) {
        super(context);
        this.processInterface = processInterface;
        activity = (Activity) context;
        this.bannerEntity = entity;
        this.mCourseName = courseName;
        audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        handler = new CDHandler(this);
        initData();
        initEvent();
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /**
     * Also hands the entity to the video view, so it must be called while xesVideoView is
     * non-null, that is, before onPagerDestroy.
     */
    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
        xesVideoView.setShareEntity(shareEntity);
    }

    public MallPlayVideoView getXesVideoView() {
        return xesVideoView;
    }

    public void setXesVideoView(MallPlayVideoView xesVideoView) {
        this.xesVideoView = xesVideoView;
    }

    /**
     * Index 0 places the view first among frameLayout's children, so it is drawn beneath the
     * overlays that follow it.
     */
    public void addVideoView(MallPlayVideoView xesVideoView) {
        frameLayout.addView(xesVideoView, 0);
        xesVideoView.setFlow(false);
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.pager_course_detail_banner_video3, null);
        frameLayout = (FrameLayout) view.findViewById(R.id.fl_course_detail_index);
        flVideoMain = (FrameLayout) view.findViewById(R.id.fl_course_detail_banner_video_main);
        xesVideoView = (MallPlayVideoView) view.findViewById(R.id.vv_course_detail_banner_video);
        ivCenterPlay = (ImageView) view.findViewById(R.id.iv_course_detail_banner_center_play);
        ivPreview = (ImageView) view.findViewById(R.id.iv_course_detail_banner_video_preview);
        vBottomPlayMain = view.findViewById(R.id.ll_course_detail_banner_play_bottom);
        ivBottomPlay = (ImageView) view.findViewById(R.id.iv_course_detail_banner_play_bottom_status);
        ivBottomExpand = (ImageView) view.findViewById(R.id.iv_course_detail_banner_play_bottom_expand_zoom);
        sbVideoProgress = (SeekBar) view.findViewById(R.id.course_player_seekBar);
        tvCurrTime = (TextView) view.findViewById(R.id.curr_time);
        tvTotalTime = (TextView) view.findViewById(R.id.total_time);

        llMobilePlayLayout = view.findViewById(R.id.ll_course_detail_banner_video_tips);
        llMobilePlayBtn = view.findViewById(R.id.tv_course_detail_banner_video_jixu);
        llPlayErrorLayout = view.findViewById(R.id.ll_course_detail_error_tips);
        tvPlayErrorTitle = (TextView) view.findViewById(R.id.tv_course_detail_banner_video_error_title);
        tvPlayErrorBtn = (TextView) view.findViewById(R.id.tv_course_detail_banner_video_error);
        llPlayLoadingLayout = view.findViewById(R.id.ll_course_detail_play_loading);
        llReplayLayout = view.findViewById(R.id.ll_course_detail_replay);
        llReplayTouchBtn = view.findViewById(R.id.ll_course_detail_replay_touch);
        ivMute = view.findViewById(R.id.iv_course_detail_banner_center_mute);

        llMobilePlayLayout.setVisibility(View.GONE);
        llPlayErrorLayout.setVisibility(View.GONE);
        llPlayLoadingLayout.setVisibility(View.GONE);
        llReplayLayout.setVisibility(View.GONE);
        vBottomPlayMain.setVisibility(View.GONE);
        ivBottomPlay.setSelected(false);
        ivCenterPlay.setVisibility(View.VISIBLE);
        setVideoViewTopMargin();
        setMuteIconVisible(false);

        sbVideoProgress.setOnSeekBarChangeListener(this);
        return view;
    }

    /**
     * Pushes the video down by the status bar height; the cast requires the video view's parent in
     * the layout to be a FrameLayout.
     */
    private void setVideoViewTopMargin() {
        int statusBar = XesBarUtils.getStatusBarHeight(mContext);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) xesVideoView.getLayoutParams();
        layoutParams.topMargin = statusBar;
        xesVideoView.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        LOGGER.d("initData");
        if (xesVideoView != null) {
            xesVideoView.onCreate();
            xesVideoView.setPlayerListener(this);
            xesVideoView.setVPlayerListener(getvPlayerListener());
            xesVideoView.setDisplayName(mCourseName);
        }
        if (shouldAutoPlay()) {
            isWifiMute = true;
            btnCenterPlay();
        } else {
            loadPreview();
        }
    }

    /**
     * 是否应该自动播放
     */
    public boolean shouldAutoPlay() {
        // Autoplay is allowed only when no live class activity is near the top of the stack and
        // Wi-Fi data is enabled; an exception while reading the stack is logged and counts as no
        // live activity.
        boolean shouldAutoPlay = false;
        boolean liveRunning = false;
        try {
            List<Activity> activities = BaseApplication.getInstance().getListActivity();
            if (XesEmptyUtils.isNotEmpty(activities)) {
                String activityName;
                // A class name containing LiveVideo or AuditClassLive blocks autoplay; the walk
                // starts at the top of the stack.
                for (int i = activities.size() - 1, count = activities.size(); i > -1; i--) {
                    activityName = activities.get(i).getClass().getSimpleName();
                    if (activityName != null
                            && (activityName.contains("LiveVideo") || activityName.contains("AuditClassLive"))) {
                        liveRunning = true;
                        break;
                    }
                    // With count 10, indices 9, 8, 7 and 6 are checked and the loop breaks after
                    // index 6 because 6 < 7, so at most the top four activities are inspected.
                    if (i < count - 3) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            logger.e(e);
        }
        if (!liveRunning) {
            if (XesNetworkUtils.isWifiDataEnable(mContext)) {
                shouldAutoPlay = true;
            }
        }
        return shouldAutoPlay;
    }

    private VPlayerCallBack.VPlayerListener getvPlayerListener() {
        // Player callbacks that drive the overlays and forward buffering, progress and completion
        // to processInterface.
        return new VPlayerCallBack.VPlayerListener() {
            @Override
            public void onHWRenderFailed() {
                LOGGER.d("onHWRenderFailed");
            }

            @Override
            public void onVideoSizeChanged(int width, int height) {
                LOGGER.d("onVideoSizeChanged");
            }

            @Override
            public void onOpenStart() {
                LOGGER.d("onOpenStart");
            }

            @Override
            public void onOpenSuccess() {
                LOGGER.d("onOpenSuccess");
                // After a successful open, shows the center play button again in portrait when it
                // was hidden and either the player reports not enabled or this open follows a
                // failure, then clears the failure flag.
                if (ivCenterPlay != null && ivCenterPlay.getVisibility() == View.GONE && !isLandScape) {
                    //ivCenterPlay隐藏且是竖屏状态才处理
                    if (!xesVideoView.isIsPlayerEnable() || isOpenFail) {
                        //播放始终不可用，或网络错误后重播
                        ivCenterPlay.setVisibility(View.VISIBLE);
                        isOpenFail = false;
                    }
                }
                // The preview image is only needed until the video itself can show.
                if (ivPreview.getVisibility() == View.VISIBLE) {
                    ivPreview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onOpenFailed(int what, int extra) {
                LOGGER.d("onOpenFailed");
            }

            @Override
            public void onBufferStart() {
                LOGGER.d("onBufferStart");
                if (ivCenterPlay != null) {
                    ivCenterPlay.setVisibility(View.GONE);
                }
                if (processInterface != null) {
                    processInterface.onPlayError(1);//缓冲中
                }
            }

            @Override
            public void onBufferComplete() {
                LOGGER.d("onBufferComplete");
                // Buffering finished means the stream is delivering again, so an error layer left
                // from an earlier failure is removed.
                if (llPlayErrorLayout.getVisibility() == View.VISIBLE) {
                    llPlayErrorLayout.setVisibility(View.GONE);
                }
                if (processInterface != null) {
                    processInterface.onPlayError(2);//缓冲完毕
                }
            }

            @Override
            public void onSeekComplete() {
                LOGGER.d("onSeekComplete");
            }

            @Override
            public void onPlaybackComplete() {
                LOGGER.d("onPlaybackComplete");
                if (ivCenterPlay != null && !isLandScape) {
                    ivCenterPlay.setVisibility(View.INVISIBLE);
                }
                // Drops the key built from the banner URL plus ".last" from mShareDataManager once
                // playback reaches the end.
                mShareDataManager.remove(1, bannerEntity.getUrl() + ".last");
                showEnd();
                if (vBottomPlayMain != null) {//播放完成也隐藏底部布局
                    vBottomPlayMain.setVisibility(View.GONE);
                }
                if (processInterface != null) {
                    processInterface.onPlayComplete();
                }
            }

            // Adds a retry view to the player's end area; tapping it removes that view and reopens
            // the banner URL from the start through playNewVideo. Clearing isVideoShow hides the
            // mute icon.
            public void showEnd() {
                final View retryView = xesVideoView.inflaterView(R.layout.ct_layout_video_retry, false);
                TextView tvRetry = retryView.findViewById(R.id.ct_tv_video_retyr);
                tvRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xesVideoView.removeEndView(retryView);
                        playNewVideo();
                    }
                });
                xesVideoView.addEndView(retryView);
                isVideoShow = false;
                setMuteIconVisible(false);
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
            public void onPlaying(long curr, long duration) {
                // Stores the position for the tracking event before forwarding progress.
                setBannerCurrentPosition(curr);
                LOGGER.d("onPlaying");
                if (processInterface != null) {
                    processInterface.onProcess(curr, duration);
                }
            }

            @Override
            public void onPlayError() {
                // Only hides the loading layer and the mute icon; the error layer itself is shown
                // from resultFailed, onBufferProgress or onPagerPause.
                LOGGER.d("onPlayError");
                if (llPlayLoadingLayout.getVisibility() == View.VISIBLE) {
                    llPlayLoadingLayout.setVisibility(View.GONE);
                }
                isVideoShow = false;
                setMuteIconVisible(false);
            }

            @Override
            public void onDownloadRateChanged(int kBytesPerSecond) {

            }

            @Override
            public void getPSServerList(int event, int curIndex, boolean isModeChanged) {

            }
        };
    }

    /**
     * 错误重新播放，需要重置视频uri
     */
    private void playNewVideo() {
        // Passes the banner URL, the course name as display name and an empty header map; does
        // nothing once the view has been released.
        if (xesVideoView != null) {
            xesVideoView.playNewVideo(Uri.parse(bannerEntity.getUrl()), mCourseName, new HashMap<String, String>());
        }
    }

    /**
     * Wires the click handlers; every play path ends in btnCenterPlay, after the tapped overlay is
     * hidden.
     */
    private void initEvent() {
        ivCenterPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first tap on mobile data shows the data usage prompt; isMobileFirst is
                // cleared so later taps play directly, and the prompt's own button starts
                // playback.
                if (XesNetworkUtils.isMobileDataEnable(mContext) && isMobileFirst) {//移动网络弹出窗提醒消费
                    isMobileFirst = false;
                    llMobilePlayLayout.setVisibility(View.VISIBLE);
                    if (ivCenterPlay != null) {
                        ivCenterPlay.setVisibility(View.GONE);
                    }
                } else {
                    btnCenterPlay();
                }
            }
        });
        llMobilePlayBtn.setOnClickListener(new View.OnClickListener() {//移动网络播放
            @Override
            public void onClick(View v) {
                llMobilePlayLayout.setVisibility(View.GONE);
                btnCenterPlay();
            }
        });
        tvPlayErrorBtn.setOnClickListener(new View.OnClickListener() {//网络错误重试
            @Override
            public void onClick(View v) {
                llPlayErrorLayout.setVisibility(View.GONE);
                btnCenterPlay();
            }
        });
        llReplayTouchBtn.setOnClickListener(new View.OnClickListener() {//重播
            @Override
            public void onClick(View v) {
                llReplayLayout.setVisibility(View.GONE);
                btnCenterPlay();
            }
        });
        // Tapping the video scrolls the page up, sends a tracking event and in portrait toggles
        // the control timer: a visible bottom bar is hidden and its pending hide cancelled,
        // otherwise a fresh five second hide is queued. It also lifts any player mute, including
        // the automatic Wi-Fi one.
        xesVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOGGER.d("xesVideoView");
                if (processInterface != null) {
                    processInterface.onScrollToTop();
                }
                buryClick();
                if (xesVideoView != null && !isLandScape) {
                    if (vBottomPlayMain.getVisibility() == View.VISIBLE) {
                        vBottomPlayMain.setVisibility(View.GONE);
                        startControlFadeOut(false);
                    } else {
                        startControlFadeOut(true);
                    }
                }
                if (xesVideoView != null && xesVideoView.isMute()) {
                    xesVideoView.setMute(false);
                }
            }
        });
        ivBottomPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In portrait a playing video is paused; in landscape, or when the video is
                // stopped, the tap always goes to btnCenterPlay.
                if (xesVideoView != null && xesVideoView.isPlaying() && !isLandScape) {
                    onPageVideoPause();
                    ivBottomPlay.setSelected(false);
                } else {
                    btnCenterPlay();
                    ivBottomPlay.setSelected(true);
                }
            }
        });
        ivBottomExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击放大，缩小按钮
                // Only requests the orientation; isLandScape itself changes when the host calls
                // setOrientation.
                if (isLandScape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the player mute and redraws the icon from the player state alone,
                // ignoring the cached zero-volume flag.
                setPlayerMute(!isPlayerMute());
                updateMuteIconState(false);
            }
        });
    }

    /**
     * Sends the banner click event with URL, course id, category and the last position recorded by
     * onPlaying; skipped without a banner entity.
     */
    private void buryClick() {
        if (bannerEntity != null) {
            XrsBury.clickBury(mContext.getResources().getString(R.string.click_02_09_083)
                    , "1", bannerEntity.getUrl(), bannerEntity.getCourseId(), bannerEntity.getCategory(), getBannerCurrentPosition());
        }
    }

    /**
     * Acts only on a playing video in portrait; the bottom button is deselected and the bar hide
     * is queued before the pause.
     */
    public void onPageVideoPause() {
        if (xesVideoView != null && xesVideoView.isPlaying() && !isLandScape) {//横屏状态下banner视频不受控制
            ivBottomPlay.setSelected(false);
            startControlFadeOut(true);
            pauseVideo();
        }
    }

    /**
     * Central start path used by autoplay, every overlay button and the bottom play button. It
     * requests audio focus, notifies FloatWindowManager, sends a tracking event and hides all
     * overlays. After a failed open it reopens the URI and returns; otherwise it hides the preview
     * and resumes an initialized player, or opens the URI when the player is not initialized.
     */
    private void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");
        startRequestAudioFocus();
        FloatWindowManager.onOtherWind(activity, "CourseDetailBannerVideo3Pager_ivCenterPlay");
        // bannerEntity must be non-null here, as its fields are read without a check.
        buryClickBanner(bannerEntity.getUrl(), bannerEntity.getCourseId(), bannerEntity.getBackground());
        if (ivCenterPlay != null) {
            ivCenterPlay.setVisibility(View.GONE);//中间播放按钮
        }
        if (llPlayLoadingLayout != null) {//加载loading
            llPlayLoadingLayout.setVisibility(View.GONE);
        }
        if (llPlayErrorLayout != null) {//网络错误
            llPlayErrorLayout.setVisibility(View.GONE);
        }
        if (llReplayLayout != null) {//播放完成布局 重播按钮
            llReplayLayout.setVisibility(View.GONE);
        }
        // A failed player is not resumed; its source is set again instead.
        if (isOpenFail) {
            playNewVideo();
            isOpenFail = false;
            return;
        }
        if (ivPreview.getVisibility() == View.VISIBLE) {
            ivPreview.setVisibility(View.GONE);
        }
        if (xesVideoView != null && xesVideoView.isInitialized()) {
            xesVideoView.startPlayer();
            if (!isLandScape) {
                ivBottomPlay.setSelected(true);
                startControlFadeOut(true);
            }
        } else {
            playNewVideo();
        }
    }

    public void pauseVideo() {
        if (xesVideoView != null) {
            xesVideoView.pause();
        }
    }

    public boolean isPlaying() {
        if (xesVideoView != null) {
            return xesVideoView.isPlaying();
        }
        return false;
    }

    @Override
    public void dispatchPagerState(int state) {
        LOGGER.d("dispatchPagerState" + " state:" + state);
        if (state == 2) {
            onPagerPause();
        } else if (state == 3) {
            onPagerDestroy();
        } else if (state == 1) {
            onPagerResume();
        }
    }

    @Override
    public void onPagerCreate() {

    }

    @Override
    public void onPagerLoad() {
        LOGGER.d("onPagerLoad");
    }

    private void loadPreview() {
        // Teacher-image banners (flag 1) get 28 dp top padding and FIT_CENTER, which keeps the
        // aspect ratio; all others fill the view with FIT_XY and no padding.
        if (bannerEntity.getIsBannerTeacherImg() == 1) {
            ivPreview.setPadding(0, XesDensityUtils.dp2px(28), 0, 0);
            ivPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            ivPreview.setPadding(0, 0, 0, 0);
            ivPreview.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ImageLoader.with(mContext).load(bannerEntity.getBackground()).into(ivPreview);
    }

    @Override
    public void onPagerResume() {
        LOGGER.d("onPagerResume");
        if (xesVideoView != null && xesVideoView.isInitialized()) {
            pauseDelayStart();
        }
    }

    /**
     * Starts the player, then, unless the pager had paused a playing video, mutes it and pauses it
     * 50 ms later with volume restored to 1.0. A video stopped by onPagerPause thus resumes, while
     * any other initialized video ends up paused. The flag is cleared either way.
     */
    private void pauseDelayStart() {
        if (xesVideoView == null) {
            return;
        }
        xesVideoView.startPlayer();
        //记录上次暂停状态：被页面暂停过的视频恢复播放，否则静音启动后再暂停
        if (!pargerPause) {
            setVolume(0.0f);
            xesVideoView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pauseVideo();
                    setVolume(1.0f);
                }
            }, 50);
        }
        pargerPause = false;
    }

    private void setVolume(float volume) {
        // Sets the left and right channel gain to the same value on the player.
        if (xesVideoView != null) {
            xesVideoView.setVolume(volume, volume);
        }
    }

    @Override
    public void onPagerPause() {
        LOGGER.d("onPagerPause");
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            pargerPause = true;
            pauseVideo();
        }
        if (vBottomPlayMain != null) {//底部播放控制栏隐藏
            vBottomPlayMain.setVisibility(View.GONE);
        }
        if (isOpenFail) {
            openErrorView(-1);
        } else {
            if (xesVideoView != null && !isLandScape) {//横屏状态下banner视频不受控制
                ivBottomPlay.setSelected(false);
                startControlFadeOut(true);
                pauseVideo();
            }
        }
    }

    @Override
    public void onPagerDestroy() {
        LOGGER.d("onPagerDestroy");
        audioManager = null;
        try {
            if (xesVideoView != null) {
                xesVideoView.stopPlayer();
                xesVideoView.release();
                xesVideoView.onDestroy();
                xesVideoView = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onPagerDestroy();
        destroyAudioListener();
    }

    /**
     * Called by the host on rotation. Landscape hides the bottom bar and mute icon. Portrait
     * clears flVideoMain, runs pauseDelayStart when the player reports not enabled, and asks for
     * the mute icon, which shows only if isVideoShow is set. The video view then lays itself out
     * for the new orientation.
     */
    public void setOrientation(boolean isLandscape) {
        LOGGER.d("setOrientation");
        this.isLandScape = isLandscape;
        if (isLandscape) {
            vBottomPlayMain.setVisibility(View.GONE);
        }
        if (isLandscape) {//横屏
            LOGGER.d("height:" + XesScreenUtils.getScreenHeight());
            setMuteIconVisible(false);
        } else {//竖屏
            flVideoMain.removeAllViews();
            if (xesVideoView != null && !xesVideoView.isIsPlayerEnable()) {
                vBottomPlayMain.setVisibility(View.GONE);
                pauseDelayStart();
            }
            setMuteIconVisible(true);
        }
        if (xesVideoView != null) {
            xesVideoView.setVideoLayout();
            xesVideoView.setIsLand(isLandscape);
        }
    }

    @Override
    public void onPlayOpenSuccess() {
        LOGGER.d("onPlayOpenSuccess");
        if (sbVideoProgress != null) {
            sbVideoProgress.setProgress(0);
            sbVideoProgress.setSecondaryProgress(0);
        }
        if (ivBottomPlay != null) {
            ivBottomPlay.setSelected(true);
        }
        startControlFadeOut(true);
        isVideoShow = true;
        if (!isLandScape) {
            setMuteIconVisible(true);
        }

        //wifi网络切换静音
        if (isWifiMute) {
            isWifiMute = false;
            setPlayerMute(true);
            updateMuteIconState(false);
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
    public void changeLOrP() {//点击放大，缩小按钮
        if (ivBottomExpand != null) {
            ivBottomExpand.performClick();
        }
    }

    @Override
    public void onBufferProgress() {
        LOGGER.d("onBufferProgress");
    }

    @Override
    public void onBufferProgress(float percent) {
        LOGGER.d("onBufferProgress :duration = " + percent);
        if (percent == 0) {
            openErrorView(-1);
        } else {
            int duration = Math.round(percent);
            if (duration >= 95) {
                sbVideoProgress.setSecondaryProgress(sbVideoProgress.getMax());
            } else {
                sbVideoProgress.setSecondaryProgress(duration * 10);
            }
        }
    }

    @Override
    public void setProgress(long currtion, long duration) {
        LOGGER.d("onProgress ..." + ":position =" + currtion + ",duration=" + duration);
        if (mIsDragging) {
            return;
        }
        if (sbVideoProgress != null) {
            if (duration > 0) {
                sbVideoProgress.setEnabled(true);
                int pos = (int) (1.0 * currtion / duration * sbVideoProgress.getMax());
                sbVideoProgress.setProgress(pos);
            } else {
                sbVideoProgress.setEnabled(false);
            }
        }
        if (tvTotalTime != null) {
            tvTotalTime.setText(stringForTime(duration));
        }
        if (tvCurrTime != null) {
            tvCurrTime.setText(stringForTime(currtion));
        }
    }

    /**
     * Formats milliseconds as mm:ss, or as h:mm:ss from one hour up: 125400 gives 125 s, "02:05";
     * 3725000 gives 3725 s, "1:02:05".
     */
    private String stringForTime(float timeMs) {
        int totalSeconds = Math.round(timeMs) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ?
                String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds) :
                String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    @Override
    public void onCloseStart() {
        LOGGER.d("onCloseStart");
    }

    @Override
    public void resultFailed(int what, int extra) {
        LOGGER.d("resultFailed");
        isOpenFail = true;
        if (!isLandScape) {//横屏状态下banner视频不受控制
            openErrorView(what);
        }
    }

    /**
     * Hides the play button and the loading layer. The title and error code are set only when the
     * error layer was hidden, so a failure already on screen is not reported again. Without a
     * network, code 4 is sent and a what other than -1 is appended, so what 5 shows "(5)"; with a
     * network, code 3 is sent. The mute icon is hidden in every case.
     */
    private void openErrorView(int what) {
        LOGGER.d("openErrorView");
        if (ivCenterPlay.getVisibility() == View.VISIBLE) {
            ivCenterPlay.setVisibility(View.GONE);
        }
        if (llPlayLoadingLayout.getVisibility() == View.VISIBLE) {
            llPlayLoadingLayout.setVisibility(View.GONE);
        }
        if (llPlayErrorLayout.getVisibility() == View.GONE) {
            llPlayErrorLayout.setVisibility(View.VISIBLE);
            if (!XesNetworkUtils.isNetworkAvailable(mContext)) {
                if (what == -1) {
                    tvPlayErrorTitle.setText("加载失败，请检查网络设置");
                } else {
                    tvPlayErrorTitle.setText("加载失败，请检查网络设置(" + what + ")");
                }
                if (processInterface != null) {
                    processInterface.onPlayError(4);//错误码：网络未连接
                }
            } else {
                tvPlayErrorTitle.setText("加载失败，请重试");
                if (processInterface != null) {
                    processInterface.onPlayError(3);//错误码：服务器无应答
                }
            }
            if (vBottomPlayMain != null && vBottomPlayMain.getVisibility() == View.VISIBLE) {
                vBottomPlayMain.setVisibility(View.GONE);
            }
        }
        isVideoShow = false;
        setMuteIconVisible(false);
    }

    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        if (ivBottomExpand != null) {//切换横竖屏
            ivBottomExpand.performClick();
        }
    }

    /**
     * Banners whose isGroupon() is true use a different event id; both events carry the URL,
     * course id, background, course type and live flag.
     */
    private void buryClickBanner(String videoid, String courseid, String picid) {
        if (bannerEntity.isGroupon()) {
            BuryUtil.click(R.string.xesmall_click_02_06_021, videoid, courseid, picid,
                    bannerEntity.getCourseType(), bannerEntity.getIsLive());
        } else {
            BuryUtil.click(R.string.xesmall_click_02_06_020, videoid, courseid, picid,
                    bannerEntity.getCourseType(), bannerEntity.getIsLive());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        long duration = xesVideoView.getDuration();
        long pos = (duration * progress) / sbVideoProgress.getMax();
        if (tvCurrTime != null) {
            tvCurrTime.setText(stringForTime((int) pos));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {//进度拖动事件
        mIsDragging = true;
        startControlFadeOut(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        long duration = xesVideoView.getDuration();
        long pos = (duration * seekBar.getProgress()) / sbVideoProgress.getMax();
        xesVideoView.seekTo((int) pos);
        mIsDragging = false;
        ivBottomPlay.setSelected(true);
        startControlFadeOut(true);
    }

    /**
     * Each call drops a pending hide; with true, a new one is queued 5000 ms later, so the bar
     * disappears five seconds after the last interaction. Does nothing once the handler is
     * released.
     */
    private void startControlFadeOut(Boolean isStart) {
        if (handler != null) {
            handler.removeMessages(CourseDetailBannerVideo3Pager.MSG_HIDE);
            if (isStart) {
                handler.sendEmptyMessageDelayed(CourseDetailBannerVideo3Pager.MSG_HIDE, 5 * 1000);
            }
        }
    }

    /**
     * 底部整个布局隐藏
     */
    private void setBottomPlayMainGone() {
        if (vBottomPlayMain != null) {
            vBottomPlayMain.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        /**
         * 注册监听音量改变广播
         */
        if (volumeReceiver == null) {
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Work is posted to the handler rather than done in onReceive, and is skipped
                    // once the handler is released.
                    if (handler != null) {
                        handler.sendEmptyMessage(MSG_VOLUME_CHANGED);
                    }
                }
            };
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);
        mContext.registerReceiver(volumeReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mContext != null) {
            if (volumeReceiver != null) {
                mContext.unregisterReceiver(volumeReceiver);
            }
        }
    }

    private void onVolumeChanged() {
         /*
        1.音量为0，则播放器自动全静音，显示静音图标
        2.音量不为0且播放器静音，则取消播放器静音
         */
        isVolumeZero = getCurrentVolume() == 0;
        // Example: the volume drops to 0 and the player is muted; raising it to 3 while muted
        // unmutes the player, so a mute set with the icon is also lifted by any nonzero volume
        // change.
        if (isVolumeZero) {
            setPlayerMute(true);
        } else if (isPlayerMute()) {
            setPlayerMute(false);
        }
        updateMuteIconState(true);
    }

    /**
     * Reads the STREAM_MUSIC volume; returns 0 once audioManager was cleared in onPagerDestroy.
     */
    private int getCurrentVolume() {
        int volume = 0;
        if (audioManager != null) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return volume;
    }

    private boolean isPlayerMute() {
        return xesVideoView != null && xesVideoView.isMute();
    }

    private void setPlayerMute(boolean mute) {
        if (xesVideoView != null) {
            xesVideoView.setMute(mute);
        }
    }

    /**
     * Shows the mute icon when the player is muted, or when checkVolume is set and the last volume
     * check found zero.
     */
    private void updateMuteIconState(boolean checkVolume) {
        if (ivMute != null) {
            if ((checkVolume && isVolumeZero) || isPlayerMute()) {
                ivMute.setImageResource(R.drawable.ic_course_detail_banner_mute);
            } else {
                ivMute.setImageResource(R.drawable.ic_course_detail_banner_unmute);
            }
        }
    }

    /**
     * Redraws the icon first, then shows it only when it is asked for and isVideoShow holds.
     */
    private void setMuteIconVisible(boolean visible) {
        if (ivMute != null) {
            updateMuteIconState(true);
            ivMute.setVisibility(visible && isVideoShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void removeLoadingView() {

    }

    public CourseDetailBannerEntity getBannerEntity() {
        return this.bannerEntity;
    }

    public long getBannerCurrentPosition() {
        return this.bannerCurrentPosition;
    }

    public void setBannerCurrentPosition(long currentPosition) {
        this.bannerCurrentPosition = currentPosition;
    }

    @Override
    public void onShare() {

    }

    /**
     * Audio focus state: the request object used above O, the shared app listener, this pager's
     * listener and the last request result, which starts at -1 so the first call always requests.
     */
    private AudioFocusRequest mAudioFocusRequest;
    private AppAudioFocusChangeListener appAudioFocusChangeListener;
    private VideoOnAudioFocusChangeListener audioFocusChangeListener;
    private int requestAudioFocusResult = -1;

    /**
     * This pager's listener is created once and added to the shared AppAudioFocusChangeListener
     * instance only on the first call, so repeated play taps do not register it twice.
     */
    public void startRequestAudioFocus() {
        if (audioFocusChangeListener == null) {
            audioFocusChangeListener = new VideoOnAudioFocusChangeListener(this);
        }
        if (appAudioFocusChangeListener == null) {
            appAudioFocusChangeListener = AppAudioFocusChangeListener.getInstance();
            appAudioFocusChangeListener.addOnAudioFocusChangeListener(audioFocusChangeListener);
        }
        request();
    }

    /**
     * Skips the request once focus was granted (AUDIOFOCUS_GAIN) and returns -1 then, as it also
     * does without audioManager or listener. Up to and including O it uses the stream-based
     * requestAudioFocus; above O it builds an AudioFocusRequest for media movie content that
     * accepts delayed gain. The result is stored and handed to the shared listener.
     */
    private int request() {
        int result;
        if (audioManager != null && appAudioFocusChangeListener != null) {
            if (requestAudioFocusResult != AudioManager.AUDIOFOCUS_GAIN) {
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {//8.0及以下
                    result = audioManager.requestAudioFocus(appAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    requestAudioFocusResult = result;
                    appAudioFocusChangeListener.setResult(result);
                } else {
                    mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_MEDIA)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                    .build())
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(appAudioFocusChangeListener)
                            .build();
                    int result2 = audioManager.requestAudioFocus(mAudioFocusRequest);
                    requestAudioFocusResult = result2;
                    logger.d("request:requestAudioFocus:result2=" + requestAudioFocusResult);
                    appAudioFocusChangeListener.setResult(result2);
                }
                return requestAudioFocusResult;
            }
        }
        return -1;

    }

    /**
     * Uses the release call that matches the API used in request: abandonAudioFocus up to O, and
     * above O abandonAudioFocusRequest, which needs the stored request. This pager's listener is
     * detached from the shared instance before focus is abandoned, and nothing runs without
     * audioManager.
     */
    private void destroyAudioListener() {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                if (appAudioFocusChangeListener != null) {
                    appAudioFocusChangeListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
                    audioManager.abandonAudioFocus(appAudioFocusChangeListener);
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                if (mAudioFocusRequest != null && appAudioFocusChangeListener != null) {
                    appAudioFocusChangeListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
                    audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
                }
            }
            if (audioFocusChangeListener != null) {
                audioFocusChangeListener.destory();
            }
        }
    }

    @Override
    public void onAudioGain(boolean isGain) {

    }

}
