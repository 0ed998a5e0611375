/*
 * Plays one course-detail banner video and keeps its overlay views in step with the player.
 * initView finds the views, initData either autoplays (on Wi‑Fi with no live page among the newest
 * activities) or loads a preview image, and initEvent sends the center play, mobile-data prompt,
 * retry, replay and bottom play taps into one start path, btnCenterPlay. Player callbacks update
 * the seek bar, time labels, error and end overlays, and report progress and states to a
 * VideoProcessInterface. One CDHandler is shared by the 5-second control hide timer and the volume
 * broadcast, and the mute icon follows both the player's mute flag and the system music volume.
 * dispatchPagerState pauses, resumes or tears down the player, and audio focus is requested before
 * each start and abandoned on destroy.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BasePager;
import com.evrirex.common.floatwindow.FloatWindowManager;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.common.util.GSONUtil;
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
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.BannerEntity;
import com.evrirex.parentsmeeting.module.videoplayer.media.ExPlayerListener;
import com.evrirex.parentsmeeting.modules.xesmall.widget.MallPlayVideoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts at once as the pager, the player's listener, the seek bar's listener and the audio-gain
 * target, so the video view and seek bar call back into this object directly.
 */
public class CourseDetailBannerVideoPager extends BasePager implements IBasePagerLifeCycle, ExPlayerListener, SeekBar.OnSeekBarChangeListener, VideoOnAudioGain {

    private static final String TAG = "CourseDetailBannerVideo";
    private static final Logger LOGGER = LoggerFactory.getLogger(TAG);
    private MallPlayVideoView xesVideoView;
    private ImageView ivCenterPlay;
    private ImageView ivPreview;
    private VideoProcessInterface processInterface;
    private Activity activity;
    private boolean isLandScape;
    private BannerEntity.BannerItemEntity bannerItemEntity;
    /**
     * Set by resultFailed and cleared by btnCenterPlay (which then reopens the URL from scratch)
     * or by onOpenSuccess; it is volatile, so a write from the player's callback thread is seen by
     * the UI code.
     */
    private volatile boolean isOpenFail = false;
    /**
     * While true, setProgress ignores player updates so the thumb stays where the user is dragging
     * it.
     */
    private Boolean mIsDragging = false;
    /**
     * Limits the mobile-data prompt to the first center-play tap on a mobile network for this
     * pager instance.
     */
    private boolean isMobileFirst = true;
    /**
     * Last position reported by onPlaying; it is not fed back into the player anywhere in this
     * class.
     */
    public long bannerCurrentPosition = 0;
    private FrameLayout flVideoMain;
    public static final int MSG_HIDE = 1;
    public static final int MSG_SEEK_TO = 2;
    public static final int MSG_VOLUME_CHANGED = 3;

    private static final String VOLUME_CHANGED_ACTION
        = "android.media.VOLUME_CHANGED_ACTION";
    private OnPadFullScreenClickListener onPadFullScreenClickListener;
    private View vBottomPlayMain;
    private ImageView ivBottomPlay;
    private ImageView ivBottomExpand;
    private SeekBar sbVideoProgress;
    private TextView tvCurrTime;
    private TextView tvTotalTime;
    private View llMobilePlayLayout;
    private View llMobilePlayBtn;
    private View llPlayErrorLayout;
    private TextView tvPlayErrorTitle;
    private TextView tvPlayErrorBtn;
    private View llPlayLoadingLayout;
    private View llReplayLayout;
    private View llReplayTouchBtn;
    private ImageView ivMute;
    private AudioManager audioManager;
    private BroadcastReceiver volumeReceiver;
    private CDHandler handler;
    private String mCourseName;
    /**
     * Set only on the autoplay path and consumed once in onPlayOpenSuccess, so an autoplayed video
     * opens muted while a video started by hand does not.
     */
    private boolean isWifiMute = false;
    /**
     * Cached by onVolumeChanged; updateMuteIconState reads it only when asked to treat a zero
     * system volume as muted.
     */
    private boolean isVolumeZero;
    /**
     * True only when onPagerPause paused a video that was really playing; pauseDelayStart reads it
     * to decide whether to keep playing after a resume.
     */
    private boolean pargerPause = false;
    ShareEntity shareEntity;
    /**
     * Gates the mute icon: it is true between a successful open and an error or end, and
     * setMuteIconVisible shows the icon only while it holds.
     */
    private boolean isVideoShow;
    /**
     * Starts at -1; once it equals AUDIOFOCUS_REQUEST_GRANTED, request() stops asking the system
     * again.
     */
    private int requestAudioFocusResult = -1;
    private Map<String, Object> outPublicBuryParams;
    private AudioFocusRequest mAudioFocusRequest;
    private AppAudioFocusChangeListener appAudioFocusChangeListener;
    private VideoOnAudioFocusChangeListener audioFocusChangeListener;
    FrameLayout frameLayout;

    /**
     * initEvent dereferences the overlay views without null checks, so they must already be
     * inflated when this constructor runs its setup calls.
     */
    public CourseDetailBannerVideoPager(Context context, BannerEntity.BannerItemEntity bannerItemEntity, VideoProcessInterface processInterface, OnPadFullScreenClickListener onPadFullScreenClickListener, String courseName, Map<String, Object> outPublicBuryParams) {
        super(context);
        this.processInterface = processInterface;
        // The context must be an Activity, or this cast throws; the activity is later used to
        // change the requested orientation and for the float window call.
        this.activity = (Activity) context;
        this.bannerItemEntity = bannerItemEntity;
        this.onPadFullScreenClickListener = onPadFullScreenClickListener;
        this.mCourseName = courseName;
        this.outPublicBuryParams=outPublicBuryParams;
        // The audio service comes from the application context, so the manager does not keep the
        // activity alive.
        audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The handler is created before initData because an autoplay started there reaches
        // startControlFadeOut, which skips the hide timer when the handler is null.
        handler = new CDHandler(this);
        initData();
        initEvent();
        registerVolumeReceiver();
    }

    /**
     * Static and holding the pager only weakly, so a pending delayed hide message does not keep
     * the pager alive; once the pager is collected, messages are dropped. Only MSG_HIDE and
     * MSG_VOLUME_CHANGED are acted on; other codes are ignored.
     */
    static class CDHandler extends Handler {

        private WeakReference<CourseDetailBannerVideoPager> pagerReference;

        public CDHandler(CourseDetailBannerVideoPager pager) {
            this.pagerReference = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CourseDetailBannerVideoPager pager = pagerReference.get();
            if (pager == null) {
                return;
            }
            if (msg.what == MSG_HIDE) {
                LOGGER.d("MSG_HIDE");
                pager.setBottomPlayMainGone();
            } else if (msg.what == MSG_VOLUME_CHANGED) {
                pager.onVolumeChanged();
            }
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
    }

    /**
     * Needs the video view to exist, so it must be called after inflation and before
     * onPagerDestroy nulls the view.
     */
    public void setShareEntity(ShareEntity shareEntity){
        this.shareEntity = shareEntity;
        xesVideoView.setShareEntity(shareEntity);
    }

    public interface OnPadFullScreenClickListener {
        void onPadFullScreenClick(boolean isFull);
    }

    public MallPlayVideoView getXesVideoView() {
        return xesVideoView;
    }

    public void setXesVideoView(MallPlayVideoView xesVideoView) {
        this.xesVideoView = xesVideoView;
    }

    /**
     * Inserting at index 0 makes the given view the first child of frameLayout, so it is drawn
     * beneath the container's other children.
     */
    public void addVideoView(MallPlayVideoView xesVideoView) {
        frameLayout.addView(xesVideoView,0);
        xesVideoView.setFlow(false);
    }
    @Override
    public View initView() {
        // Starts with every overlay (mobile prompt, error, loading, replay, bottom bar) hidden, so
        // only the center play button and the preview image show until playback begins.
        View inflate = View.inflate(mContext, R.layout.pager_course_detail_banner_video3, null);
        frameLayout=(FrameLayout)inflate.findViewById(R.id.fl_course_detail_index);
        flVideoMain = inflate.findViewById(R.id.fl_course_detail_banner_video_main);
        xesVideoView = inflate.findViewById(R.id.vv_course_detail_banner_video);
        ivCenterPlay = inflate.findViewById(R.id.iv_course_detail_banner_center_play);
        ivPreview = inflate.findViewById(R.id.iv_course_detail_banner_video_preview);
        vBottomPlayMain = inflate.findViewById(R.id.ll_course_detail_banner_play_bottom);
        ivBottomPlay = inflate.findViewById(R.id.iv_course_detail_banner_play_bottom_status);
        ivBottomExpand = inflate.findViewById(R.id.iv_course_detail_banner_play_bottom_expand_zoom);
        sbVideoProgress = inflate.findViewById(R.id.course_player_seekBar);
        tvCurrTime = inflate.findViewById(R.id.curr_time);
        tvTotalTime = inflate.findViewById(R.id.total_time);
        llMobilePlayLayout = inflate.findViewById(R.id.ll_course_detail_banner_video_tips);
        llMobilePlayBtn = inflate.findViewById(R.id.tv_course_detail_banner_video_jixu);
        llPlayErrorLayout = inflate.findViewById(R.id.ll_course_detail_error_tips);
        tvPlayErrorTitle = inflate.findViewById(R.id.tv_course_detail_banner_video_error_title);
        tvPlayErrorBtn = inflate.findViewById(R.id.tv_course_detail_banner_video_error);
        llPlayLoadingLayout = inflate.findViewById(R.id.ll_course_detail_play_loading);
        llReplayLayout = inflate.findViewById(R.id.ll_course_detail_replay);
        llReplayTouchBtn = inflate.findViewById(R.id.ll_course_detail_replay_touch);
        ivMute = inflate.findViewById(R.id.iv_course_detail_banner_center_mute);
        llMobilePlayLayout.setVisibility(View.GONE);
        llPlayErrorLayout.setVisibility(View.GONE);
        llPlayLoadingLayout.setVisibility(View.GONE);
        llReplayLayout.setVisibility(View.GONE);
        vBottomPlayMain.setVisibility(View.GONE);
        ivBottomPlay.setSelected(false);
        ivCenterPlay.setVisibility(View.VISIBLE);

        // Pushes the player below the status bar before the first layout pass.
        setVideoViewTopMargin();

        // isVideoShow is still false here, so this call hides the mute icon and sets its image
        // from the current mute and volume state.
        setMuteIconVisible(false);

        sbVideoProgress.setOnSeekBarChangeListener(this);

        return inflate;
    }

    /**
     * Casts the video view's layout params to FrameLayout.LayoutParams, which holds only while its
     * parent in the layout is a FrameLayout; the top margin becomes the status bar height.
     */
    private void setVideoViewTopMargin() {
        int statusBarHeight = XesBarUtils.getStatusBarHeight(mContext);
        FrameLayout.LayoutParams videoViewLp = (FrameLayout.LayoutParams) xesVideoView.getLayoutParams();
        videoViewLp.topMargin = statusBarHeight;
        xesVideoView.setLayoutParams(videoViewLp);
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
     * 是否自动播放：最近页面中有直播页面时不自动播放，否则仅在wifi下自动播放
     */
    public boolean shouldAutoPlay() {
        // Looks for a live page among the newest activities and returns true only when none is
        // found and Wi‑Fi is on; if reading the activity list throws, the error is logged and the
        // check goes on as if no live page exists.
        boolean autoPlay = false;
        boolean hasLivePage = false;
        try {
            List<Activity> list = BaseApplication.getInstance().getListActivity();
            if (XesEmptyUtils.isNotEmpty(list)) {
                int size = list.size();
                // Walks from the newest activity backwards and stops after the fourth one: with
                // size 10, indices 9, 8, 7 and 6 are checked, and at i = 6 the test 6 < 7 breaks
                // the loop. A simple class name containing either marker string stops the scan at
                // once.
                for (int i = size - 1; i > -1; i--) {
                    String name = list.get(i).getClass().getSimpleName();
                    if (name != null && (name.contains("LiveVideo") || name.contains("AuditClassLive"))) {
                        hasLivePage = true;
                        break;
                    }
                    if (i < size - 3) {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            logger.e(e);
        }
        if (!hasLivePage) {
            boolean isWifi = XesNetworkUtils.isWifiDataEnable(mContext);
            if (!isWifi) {
                autoPlay = false;
            } else {
                autoPlay = true;
            }
        }
        return autoPlay;
    }

    /**
     * Most callbacks here only log; the ones that act drive the center button, preview, end view
     * and the process interface.
     */
    private VPlayerCallBack.VPlayerListener getvPlayerListener() {
        return new VPlayerCallBack.VPlayerListener() {

            @Override
            public void onVideoSizeChanged(int arg1, int arg2) {
                LOGGER.d("onVideoSizeChanged");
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
                // Shows the center play button again only in portrait, only if it is hidden, and
                // only when the player is disabled or the previous open failed; the failure flag
                // is then cleared.
                if (ivCenterPlay != null && ivCenterPlay.getVisibility() == View.GONE &&
                        !isLandScape && (!xesVideoView.isIsPlayerEnable() || isOpenFail)) {
                    ivCenterPlay.setVisibility(View.VISIBLE);
                    isOpenFail = false;
                }
                // The preview image is removed as soon as the stream opens, whichever path started
                // it.
                if (ivPreview.getVisibility() == View.VISIBLE)
                    ivPreview.setVisibility(View.GONE);
            }

            @Override
            public void onOpenFailed(int arg1, int arg2) {
                LOGGER.d("onOpenFailed");
            }

            @Override
            public void onBufferStart() {
                LOGGER.d("onBufferStart");
                // Buffering hides the center button and reports code 1 to the process interface;
                // buffer completion reports 2, and openErrorView reports 3 or 4.
                if (ivCenterPlay != null) {
                    ivCenterPlay.setVisibility(View.GONE);
                }
                if (processInterface != null) {
                    processInterface.onPlayError(1);
                }
            }

            @Override
            public void onBufferComplete() {
                LOGGER.d("onBufferComplete");
                if (llPlayErrorLayout.getVisibility() == View.VISIBLE) {
                    llPlayErrorLayout.setVisibility(View.GONE);
                }
                if (processInterface != null) {
                    processInterface.onPlayError(2);
                }
            }

            @Override
            public void onDownloadRateChanged(int arg1) {

            }

            @Override
            public void getPSServerList(int cur, int max, boolean isFirst) {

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
                // When playback finishes, the stored entry keyed by the video URL plus ".last" is
                // removed from the shared data manager.
                mShareDataManager.remove(1, bannerItemEntity.getVideoUrl() + ".last");
                showEnd();
                if (vBottomPlayMain != null) {
                    vBottomPlayMain.setVisibility(View.GONE);
                }
                if (processInterface != null) {
                    processInterface.onPlayComplete();
                }
            }

            // Adds a retry view as the player's end view; tapping it removes that view and reopens
            // the URL through playNewVideo. Clearing isVideoShow hides the mute icon until the
            // next successful open.
            public void showEnd() {
                final View retryView = xesVideoView.inflaterView(R.layout.ct_layout_video_retry, false);
                retryView.findViewById(R.id.ct_tv_video_retyr).setOnClickListener(new View.OnClickListener() {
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
            public void onPlaying(long curPosition, long duration) {
                // The position is saved before it is forwarded, so getBannerCurrentPosition
                // reflects the latest tick even when no process interface is set.
                setBannerCurrentPosition(curPosition);
                LOGGER.d("onPlaying");
                if (processInterface != null) {
                    processInterface.onProcess(curPosition, duration);
                }
            }

            @Override
            public void onPlayError() {
                // An error hides the loading overlay and the mute icon; the error overlay itself
                // is shown by resultFailed or openErrorView.
                LOGGER.d("onPlayError");
                if (llPlayLoadingLayout.getVisibility() == View.VISIBLE) {
                    llPlayLoadingLayout.setVisibility(View.GONE);
                }
                isVideoShow = false;
                setMuteIconVisible(false);
            }
        };
    }

    /**
     * Parses the banner URL on each call and opens it with an empty header map under the course
     * name; it does nothing once the video view has been released.
     */
    private void playNewVideo() {
        if (xesVideoView != null) {
            xesVideoView.playNewVideo(Uri.parse(bannerItemEntity.getVideoUrl()), mCourseName, new HashMap<String, String>());
        }
    }

    private void initEvent() {
        //中间的播放按钮
        ivCenterPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //当前网络处于流量网络并且是第一次进入开启视频显示提示框
                if (XesNetworkUtils.isMobileDataEnable(mContext) && isMobileFirst) {
                    isMobileFirst = false;
                    llMobilePlayLayout.setVisibility(View.VISIBLE);
                    if (ivCenterPlay != null) {
                        ivCenterPlay.setVisibility(View.GONE);
                    }
                    return;
                }
                btnCenterPlay();
            }
        });

        //流量播放继续按钮
        llMobilePlayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each retry-style button hides its own overlay and then reuses btnCenterPlay, so
                // the failed-open, resume and fresh-open logic lives in one place.
                llMobilePlayLayout.setVisibility(View.GONE);
                btnCenterPlay();
            }
        });

        //加载异常点击重试按钮
        tvPlayErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPlayErrorLayout.setVisibility(View.GONE);
                btnCenterPlay();
            }
        });

        //重播按钮，直接使用播放按钮逻辑
        llReplayTouchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llReplayLayout.setVisibility(View.GONE);
                btnCenterPlay();
            }
        });

        //点击播放器
        xesVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LOGGER.d("xesVideoView");
                if (processInterface != null) {
                    processInterface.onScrollToTop();
                }
                if (xesVideoView != null && !isLandScape) {
                    if (vBottomPlayMain.getVisibility() == View.VISIBLE) {
                        vBottomPlayMain.setVisibility(View.GONE);
                        startControlFadeOut(false);
                    } else {
                        startControlFadeOut(true);
                    }
                }
                if (xesVideoView != null) {
                    if (xesVideoView.isMute()) {
                        xesVideoView.setMute(false);
                    }
                }
            }
        });

        //底部播放按钮
        ivBottomPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bottom button pauses only when the video is playing in portrait; in every
                // other case it goes through the full start path. The reported status is the
                // action taken, not the state before the tap.
                if (xesVideoView != null && xesVideoView.isPlaying() && !isLandScape) {
                    onPageVideoPause();
                    ivBottomPlay.setSelected(false);
                    buryClick("暂停");
                } else {
                    btnCenterPlay();
                    ivBottomPlay.setSelected(true);
                    buryClick("播放");
                }
            }
        });

        //播放器底部放大按钮
        ivBottomExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On pads the host decides full screen, with the requested state being the
                // opposite of the current one; on phones the requested orientation is flipped
                // directly. changeLOrP and onUserBackPressed reuse this handler through
                // performClick.
                if (WindowAdaptionUtil.getPadAdapterRules().isSupportPad(activity)) {
                    if (onPadFullScreenClickListener != null) {
                        onPadFullScreenClickListener.onPadFullScreenClick(!isLandScape);
                    }
                } else if (isLandScape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });

        //静音按钮
        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon is refreshed with detectVolumeZero false, so right after a tap it
                // reflects only the player's own mute flag.
                setPlayerMute(!isPlayerMute());
                updateMuteIconState(false);
            }
        });
    }

    /**
     * Sends nothing when the item is missing or has no click id. The outer public params are
     * copied first and the item's click params second, so item values win on duplicate keys, and
     * video_url and videostatus overwrite any keys with those names before the map is serialized
     * to JSON.
     */
    private void buryClick(String videoStatus) {
        if (bannerItemEntity == null) {
            return;
        }
        String clickId = bannerItemEntity.getClickId();
        if (!TextUtils.isEmpty(clickId)) {
            Map<String, Object> map = new HashMap<>();
            if (!XesEmptyUtils.isEmpty(outPublicBuryParams)) {
                map.putAll(outPublicBuryParams);
            }
            if (!XesEmptyUtils.isEmpty(bannerItemEntity.getClickParams())) {
                map.putAll(bannerItemEntity.getClickParams());
            }
            map.put("video_url", bannerItemEntity.getVideoUrl());
            map.put("videostatus", videoStatus);
            XrsBury.clickBury4id(clickId, GSONUtil.GsonString(map));
        }
    }

    /**
     * Acts only when the video is playing in portrait; it resets the bottom button and restarts
     * the hide timer before pausing.
     */
    public void onPageVideoPause() {
        if (xesVideoView != null) {
            if (xesVideoView.isPlaying() && !isLandScape) {
                ivBottomPlay.setSelected(false);
                startControlFadeOut(true);
                pauseVideo();
            }
        }
    }

    /**
     * Requests audio focus first, then hides every overlay. A previously failed open is reopened
     * from the URL and the flag cleared; an initialized player is resumed (in portrait, with the
     * bottom button selected and the hide timer started); otherwise the URL is opened fresh.
     */
    private void btnCenterPlay() {
        LOGGER.d("ivCenterPlay");
        startRequestAudioFocus();
        FloatWindowManager.onOtherWind(activity, "CourseDetailBannerVideo3Pager_ivCenterPlay");
        if (ivCenterPlay != null) {
            ivCenterPlay.setVisibility(View.GONE);
        }
        if (llPlayLoadingLayout != null) {
            llPlayLoadingLayout.setVisibility(View.GONE);
        }
        if (llPlayErrorLayout != null) {
            llPlayErrorLayout.setVisibility(View.GONE);
        }
        if (llReplayLayout != null) {
            llReplayLayout.setVisibility(View.GONE);
        }
        if (isOpenFail) {
            playNewVideo();
            isOpenFail = false;
            return;
        }
        // The preview is hidden here only on the non-failure paths; after a reopen, onOpenSuccess
        // removes it instead.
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
        return xesVideoView != null && xesVideoView.isPlaying();
    }

    /**
     * 1 resumes, 2 pauses and 3 tears down; any other state value is ignored.
     */
    @Override
    public void dispatchPagerState(int state) {
        LOGGER.d("dispatchPagerState state:" + state);
        switch (state) {
            case 2:
                onPagerPause();
                break;
            case 3:
                onPagerDestroy();
                break;
            case 1:
                onPagerResume();
                break;
        }
    }

    @Override
    public void onPagerCreate() {

    }

    @Override
    public void onShare() {

    }

    @Override
    public void onPagerLoad() {
        LOGGER.d("onPagerLoad");
    }

    /**
     * Per the item's image type, type 1 (not 16:9) is fitted inside with a 28 dp top inset, and
     * any other type is stretched to fill the view.
     */
    private void loadPreview() {
        if (bannerItemEntity.getImgType() == 1) {
            //非16:9比例
            ivPreview.setPadding(0, XesDensityUtils.dp2px(28), 0, 0);
            ivPreview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            //正常的16:9比例
            ivPreview.setPadding(0, 0, 0, 0);
            ivPreview.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        ImageLoader.with(mContext).load(bannerItemEntity.getVideoPreviewImg()).into(ivPreview);
    }

    /**
     * Resuming only touches a player that was already opened; an unopened player stays on its
     * preview.
     */
    @Override
    public void onPagerResume() {
        LOGGER.d("onPagerResume");
        if (xesVideoView != null && xesVideoView.isInitialized()) {
            pauseDelayStart();
        }
    }

    /**
     * Starts the player on each call. If the pager had not paused a playing video, it plays
     * silently for 50 ms, then pauses and restores full volume, so the frame appears without sound
     * while the video stays paused. If onPagerPause had paused playback, the video simply keeps
     * playing. The flag is then reset.
     */
    private void pauseDelayStart() {
        if (xesVideoView == null) {
            return;
        }
        xesVideoView.startPlayer();
        //未因页面暂停时，静音播放后延时50ms暂停并恢复音量
        if (pargerPause == false) {
            setVolume(0);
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

    /**
     * Applies the same gain to the left and right channels; 0 silences the player and 1.0 restores
     * full volume.
     */
    private void setVolume(float vlume) {
        if (xesVideoView != null) {
            xesVideoView.setVolume(vlume, vlume);
        }
    }

    /**
     * Marks pargerPause only when something was really playing, so the next resume knows to
     * continue playback.
     */
    @Override
    public void onPagerPause() {
        LOGGER.d("onPagerPause");
        if (xesVideoView != null && xesVideoView.isPlaying()) {
            pargerPause = true;
            pauseVideo();
        }
        if (vBottomPlayMain != null) {
            vBottomPlayMain.setVisibility(View.GONE);
        }

        // A failed open shows the error overlay with -1, which selects the message without a code;
        // otherwise, in portrait, the bottom button is reset and the hide timer restarted.
        if (isOpenFail) {
            openErrorView(-1);
        } else {
            if (xesVideoView != null && !isLandScape) {
                ivBottomPlay.setSelected(false);
                startControlFadeOut(true);
                pauseVideo();
            }
        }
    }


    /**
     * Abandons audio focus and then nulls the audio manager, after which getCurrentVolume returns
     * 0 and request() returns -1 without asking. The view is stopped, released and dropped, and
     * pending handler messages are removed so no hide or volume message runs afterwards; an
     * exception in this teardown is caught and not rethrown.
     */
    @Override
    public void onPagerDestroy() {
        LOGGER.d("onPagerDestroy");
        destroyAudioListener();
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

    /**
     * Runs the same teardown as a pager destroy and also unregisters the volume receiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onPagerDestroy();
        destroyAudioListener();
        unRegistetVolumeReceiver();
    }

    /**
     * Landscape hides the bottom bar and the mute icon. Portrait clears flVideoMain, reruns
     * pauseDelayStart when the player is not enabled, and asks for the mute icon, which
     * setMuteIconVisible still hides unless isVideoShow is true. The video view then relayouts for
     * the new orientation.
     */
    public void setOrientation(boolean landScape) {
        LOGGER.d("setOrientation");
        isLandScape = landScape;
        if (isLandScape) {
            vBottomPlayMain.setVisibility(View.GONE);
        }
        if (landScape) {
            LOGGER.d("height:" + XesScreenUtils.getScreenHeight());
            setMuteIconVisible(false);
        } else {
            flVideoMain.removeAllViews();
            if (xesVideoView != null && !xesVideoView.isIsPlayerEnable()) {
                vBottomPlayMain.setVisibility(View.GONE);
                pauseDelayStart();
            }
            setMuteIconVisible(true);
        }
        if (xesVideoView != null) {
            xesVideoView.setVideoLayout();
            xesVideoView.setIsLand(landScape);
        }
    }

    /**
     * 设置播放器标题栏是否显示
     *
     * @param isVisibility true显示，false不显示
     */
    public void setVideoViewTitleBarVisibility(boolean isVisibility) {
        // Hides the title when the argument is false; nothing happens if the view or its
        // controller is missing.
        if (xesVideoView != null && xesVideoView.getmMediaController() != null) {
            xesVideoView.getmMediaController().hideTitle(!isVisibility);
        }
    }

    /**
     * Resets both progress layers, marks the button as playing and starts the hide timer.
     * isVideoShow turns true so the mute icon can show in portrait. The first open after an
     * autoplay consumes isWifiMute and starts muted; later opens re-apply the player's current
     * mute flag.
     */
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
        if (isWifiMute) {
            isWifiMute = false;
            setPlayerMute(true);
            updateMuteIconState(false);
        } else {
            setPlayerMute(isPlayerMute());
        }
    }

    @Override
    public void onPlayOpenStart() {
        LOGGER.d("onPlayOpenStart");
    }

    @Override
    public void onSeekTo(long position) {
        LOGGER.d("onSeekTo");
    }

    @Override
    public void changeLOrP() {
        if (ivBottomExpand != null) {
            ivBottomExpand.performClick();
        }
    }

    @Override
    public void onBufferProgress() {
        LOGGER.d("onBufferProgress");
    }

    @Override
    public void onBufferProgress(float duration) {
        LOGGER.d("onBufferProgress :duration = " + duration);
        // A reported buffer value of exactly 0 is treated as a load failure and shows the error
        // overlay.
        if (duration == 0.0) {
            openErrorView(-1);
        } else {
            // The value is rounded to a whole percent and scaled by 10 for the secondary progress;
            // on a bar whose max is 1000, 42.6 becomes 43 and then 430. From 95 up the bar is
            // filled to its max.
            int percent = Math.round(duration);
            if (percent >= 95) { // Make sure it gets reached
                sbVideoProgress.setSecondaryProgress(sbVideoProgress.getMax());
            } else {
                sbVideoProgress.setSecondaryProgress(percent * 10);
            }
        }
    }

    @Override
    public void setProgress(long position, long duration) {
        LOGGER.d("onProgress ...:position =" + position + ",duration=" + duration);
        // While the user drags, player updates are dropped so the thumb and current-time label
        // stay under the user's control.
        if (mIsDragging) {
            return;
        }
        if (sbVideoProgress != null) {
            // Progress is position over duration scaled to the bar's max: position 30000, duration
            // 120000 and max 1000 give 250. A zero or negative duration disables the bar instead
            // of dividing, but the labels are still set.
            if (duration > 0) {
                sbVideoProgress.setEnabled(true);
                int pos = (int) (position * 1.0 / duration * sbVideoProgress.getMax());
                sbVideoProgress.setProgress(pos);
            } else {
                sbVideoProgress.setEnabled(false);
            }
        }
        if (tvTotalTime != null) {
            tvTotalTime.setText(stringForTime(duration));
        }
        if (tvCurrTime != null) {
            tvCurrTime.setText(stringForTime(position));
        }
    }

    /**
     * Converts milliseconds to whole seconds and formats with hours only when there are any:
     * 3725000 ms gives 3725 s and "1:02:05", and 65000 ms gives "01:05".
     */
    private String stringForTime(float millTime) {
        int totalSeconds = Math.round(millTime) / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public void onCloseStart() {
        LOGGER.d("onCloseStart");
    }

    /**
     * Marks the open as failed so the next btnCenterPlay reopens the URL; the error overlay is
     * shown only in portrait.
     */
    @Override
    public void resultFailed(int arg0, int arg1) {
        LOGGER.d("resultFailed");
        isOpenFail = true;
        if (!isLandScape)
            openErrorView(arg0);
    }

    /**
     * Always hides the center button, the loading overlay and the mute icon. The error text and
     * the onPlayError report (4 without a network, 3 with one) happen only when the error overlay
     * was hidden, so repeated calls do not report again. A code of -1 leaves the code off the
     * network message.
     */
    private void openErrorView(int arg0) {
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
                if (arg0 == -1) {
                    tvPlayErrorTitle.setText("加载失败，请检查网络设置");
                } else {
                    tvPlayErrorTitle.setText("加载失败，请检查网络设置(" + arg0 + ")");
                }
                if (processInterface != null) {
                    processInterface.onPlayError(4);
                }
            } else {
                tvPlayErrorTitle.setText("加载失败，请重试");
                if (processInterface != null) {
                    processInterface.onPlayError(3);
                }
            }
            if (vBottomPlayMain != null && vBottomPlayMain.getVisibility() == View.VISIBLE) {
                vBottomPlayMain.setVisibility(View.GONE);
            }
        }

        isVideoShow = false;
        setMuteIconVisible(false);
    }

    /**
     * Back is treated like the expand button, so it toggles orientation or the pad full-screen
     * state.
     */
    @Override
    public void onUserBackPressed() {
        LOGGER.d("onUserBackPressed");
        if (ivBottomExpand != null) {
            ivBottomExpand.performClick();
        }
    }

    /*******************************************　播放器进度条　***************************************************************/

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
        // Only user drags update the current-time label, as a preview of where the seek will land;
        // the player itself is not moved until the drag ends. Duration 120000, progress 250 and
        // max 1000 give 30000 ms, shown as "00:30".
        if (!fromuser)
            return;
        long newposition = (xesVideoView.getDuration() * progress) / sbVideoProgress.getMax();
        if (tvCurrTime != null)
            tvCurrTime.setText(stringForTime((int) newposition));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The hide timer is cancelled while dragging so the controls stay visible.
        mIsDragging = true;
        startControlFadeOut(false);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the same proportional position on release, then clears the drag flag so
        // progress updates resume, and restarts the hide timer.
        long newposition = (xesVideoView.getDuration() * seekBar.getProgress()) / sbVideoProgress.getMax();
        xesVideoView.seekTo((int) newposition);
        mIsDragging = false;
        ivBottomPlay.setSelected(true);
        startControlFadeOut(true);
    }

    /**
     * Always cancels a pending hide; true schedules a new MSG_HIDE 5000 ms later, false only
     * cancels. After teardown the handler is null and this does nothing.
     */
    private void startControlFadeOut(Boolean isStart) {
        if (handler != null) {
            handler.removeMessages(MSG_HIDE);
            if (isStart) {
                handler.sendEmptyMessageDelayed(MSG_HIDE, 5000);
            }
        }
    }

    /**
     * A system music volume of 0 mutes the player, and any nonzero volume unmutes it, including a
     * mute the user set with the icon. The icon is then refreshed with the zero-volume check on.
     */
    private void onVolumeChanged() {
        isVolumeZero = getCurrentVolume() == 0;
        if (isVolumeZero) {
            setPlayerMute(true);
        } else if (isPlayerMute()) {
            setPlayerMute(false);
        }
        updateMuteIconState(true);
    }

    /**
     * Returns 0 once the audio manager has been released, so after teardown the volume reads as
     * zero.
     */
    private int getCurrentVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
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
     * Shows the muted image when the player is muted, or when the caller asks for the zero-volume
     * check and the cached system volume is 0; otherwise shows the unmuted image.
     */
    private void updateMuteIconState(boolean detectVolumeZero) {
        if (ivMute != null) {
            if ((detectVolumeZero && isVolumeZero) || isPlayerMute()) {
                ivMute.setImageResource(R.drawable.ic_course_detail_banner_mute);
            } else {
                ivMute.setImageResource(R.drawable.ic_course_detail_banner_unmute);
            }
        }
    }

    /**
     * Refreshes the icon image first; the icon becomes visible only when it is requested and a
     * video is currently showing.
     */
    private void setMuteIconVisible(boolean isVisible) {
        if (ivMute != null) {
            updateMuteIconState(true);
            ivMute.setVisibility(isVisible && isVideoShow ? View.VISIBLE : View.GONE);
        }
    }

    /*******************************************　播放器进度条End　***********************************************************/

    public BannerEntity.BannerItemEntity getBannerItemEntity() {
        return bannerItemEntity;
    }

    public long getBannerCurrentPosition() {
        return bannerCurrentPosition;
    }

    public void setBannerCurrentPosition(long bannerCurrentPosition) {
        this.bannerCurrentPosition = bannerCurrentPosition;
    }

    /**
     * Target of the delayed MSG_HIDE message, so the bottom controls disappear 5 seconds after the
     * last startControlFadeOut(true).
     */
    private void setBottomPlayMainGone() {
        if (vBottomPlayMain != null) {
            vBottomPlayMain.setVisibility(View.GONE);
        }
    }


    @Override
    public void onAudioGain(boolean result) {

    }

    /**
     * Reuses the existing receiver or creates one, then registers it for the volume-change action.
     * Each broadcast is turned into MSG_VOLUME_CHANGED so onVolumeChanged runs through the
     * handler.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (volumeReceiver == null) {
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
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

    /**
     * Unregisters and drops the receiver, so the next onStart builds a new one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mContext != null && volumeReceiver != null) {
            mContext.unregisterReceiver(volumeReceiver);
            volumeReceiver = null;
        }
    }

    /***************焦点**************/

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
     * Asks only when the manager and listener exist and focus is not already granted; otherwise it
     * returns -1. Up to API level O it uses the stream-based call; above it, it builds a
     * media/movie AudioFocusRequest that accepts delayed gain. The result is handed to the
     * app-wide listener in both cases.
     */
    private int request() {
        if (audioManager != null && appAudioFocusChangeListener != null
                && requestAudioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                requestAudioFocusResult = audioManager.requestAudioFocus(
                        appAudioFocusChangeListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
                appAudioFocusChangeListener.setResult(requestAudioFocusResult);
                return requestAudioFocusResult;
            } else {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                    // 设置音频的属性
                    AudioAttributes audioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                            .build();
                    // 创建AudioFocusRequest对象
                    mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                            .setAudioAttributes(audioAttributes)
                            .setAcceptsDelayedFocusGain(true)
                            .setOnAudioFocusChangeListener(appAudioFocusChangeListener)
                            .build();

                    requestAudioFocusResult = audioManager.requestAudioFocus(mAudioFocusRequest);
                    logger.d("request:requestAudioFocus:result2=" + requestAudioFocusResult);
                    appAudioFocusChangeListener.setResult(requestAudioFocusResult);
                    return requestAudioFocusResult;
                }
            }
        }
        return -1;
    }

    /**
     * Mirrors request(): it removes the pager's listener from the app-wide one and abandons focus
     * the same way it was requested, but on newer API levels only if a request object was built.
     * The pager's own listener is then destroyed.
     */
    private void destroyAudioListener() {
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                if (appAudioFocusChangeListener != null) {
                    appAudioFocusChangeListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
                    audioManager.abandonAudioFocus(appAudioFocusChangeListener);
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                if (mAudioFocusRequest != null) {
                    if (appAudioFocusChangeListener != null) {
                        appAudioFocusChangeListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
                        audioManager.abandonAudioFocusRequest(mAudioFocusRequest);
                    }
                }
            }
            if (audioFocusChangeListener != null) {
                audioFocusChangeListener.destory();
            }
        }
    }

    /**************************音量广播*******************************/

    private void registerVolumeReceiver() {
        if (volumeReceiver == null) {
            volumeReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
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

    /**
     * Unregisters without clearing the field, so volumeReceiver still refers to the receiver
     * afterwards.
     */
    private void unRegistetVolumeReceiver() {
        if (mContext != null && volumeReceiver != null) {
            mContext.unregisterReceiver(volumeReceiver);
        }
    }

    /**************************音量广播*******************************/
    private void buryClickBanner(String idIndex, String coTypeCode, String gradeCode) {

    }

    @Override
    public void removeLoadingView() {

    }

}
