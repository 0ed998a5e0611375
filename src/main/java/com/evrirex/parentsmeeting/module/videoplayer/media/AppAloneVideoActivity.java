/*
 * Plays a single video full screen, optionally after a three-second preview image, and holds
 * streaming behind network checks. onVideoCreate either calls initData directly or goes through
 * showPreview, whose countdown ends in hidePreviewAndInit and then initData, which reads the
 * intent extras and calls playPSVideo. EventBus network events can pause playback and show a
 * one-time mobile-data dialog that resumes or restarts it. When launched from the course detail
 * page, the activity also takes audio focus through the shared AppAudioFocusChangeListener, and
 * onDestroy releases it after the base class teardown. The static open helpers set the intent
 * extras that this flow reads.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrirex.common.business.AppBll;
import com.evrirex.common.entity.FooterIconEntity;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.floatwindow.FloatWindowManager;
import com.evrirex.common.util.StatusBarConfig;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.config.SDKInfo;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AppAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.player.R;
import com.evrirex.parentsmeeting.module.videoplayer.widget.CourseMediaController;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app中独立的视频播放
 *
 */

public class AppAloneVideoActivity extends VideoActivity {

    /**
     * Loading cover shown from onPlayOpenStart until onPlayOpenSuccess; it is bound in initView
     * and null-checked before each use.
     */
    private RelativeLayout rlFirstBackgroundView;

    /**
     * Set in initData from the videoUrl extra with "" appended, so a missing extra becomes the
     * text "null" rather than a null reference; onRefresh and the mobile-data dialog reuse it to
     * replay.
     */
    private String mVideoUrl;
    String videoName;
    private String encryptInfo;

    /**
     * Cleared after the first NowMobileEvent, so the dialog appears at most once per activity
     * instance.
     */
    private boolean mIsShowMobileAlert = true;// 是否具备了显示流量告警对话框

    /**
     * Value of the from extra that marks a launch through openPlayerFromCourseDetail; it turns on
     * audio focus, the float-window call and the course_id report.
     */
    private static final String FROM_COURSE_DETAIL = "CourseDetail";
    /**
     * Created while the activity is constructed, so onPlayError updates are posted to the looper
     * of the thread that built the activity.
     */
    Handler mHandler = new Handler();

    ImageView ivLoading;
    TextView tvLoadingHint;
    /**
     * -1 means focus has not been requested yet; once it equals AUDIOFOCUS_REQUEST_GRANTED,
     * request() stops asking again.
     */
    private int requestAudioFocusResult = -1;
    /**
     * Per-activity listener added to the shared AppAudioFocusChangeListener; destroyAudioListener
     * removes and destroys it.
     */
    private VideoOnAudioFocusChangeListener audioFocusChangeListener;
    private AppAudioFocusChangeListener appAudioFocusChangeListener;
    private AudioManager audioManager;
    /**
     * Built only on SDK levels above O and kept so that the same request can be abandoned later.
     */
    private AudioFocusRequest mAudioFocusRequest;


    //为true时关闭自动旋转并显示倍速设置
    boolean showNewSpeed;

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        statusBarConfig.setStatusBarColor(R.color.COLOR_000000);
    }

    public AppAloneVideoActivity() {

        mLayoutVideo = R.layout.activity_video_alone;
    }

    /**
     * Full screen is set before the base class builds the view; then come audio focus, then the
     * preview or a direct load, and last the fixed-orientation extra.
     */
    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        //隐藏系统状态栏
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onVideoCreate(savedInstanceState);

        if (isFromCourseDetail()) {
            startRequestAudioFocus();//从课程详情进入时请求音频焦点
        }

        // An empty or missing previewUrl skips the countdown and starts loading at once.
        if (TextUtils.isEmpty(getPreviewUrl())) {
            initData();
        } else {
            showPreview();
        }
        // Applied only when the extra is present, and it then turns auto rotation off; without the
        // extra, orientation stays under the base class's automatic handling.
        if (getIntent().hasExtra("isFixLand")) {
            if (getIntent().getBooleanExtra("isFixLand", true)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mIsLand = true;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mIsLand = false;
            }
            setAutoOrientation(false);
        }
    }

    /**
     * Reads the extras and starts playback. Paths starting with /storage count as local files and
     * play without a network check. Any other URL waits for the first pre-draw pass, so the window
     * is laid out, and then plays only if AppBll's isNetWorkAlert() returns true.
     */
    protected void initData() {
        mVideoUrl = getIntent().getStringExtra("videoUrl") + "";
        videoName = getIntent().getStringExtra("videoName");
        encryptInfo = getIntent().getStringExtra("encryptInfo");
        if (TextUtils.isEmpty(videoName)) {
            // Falls back to the app name when no title is given.
            videoName = SDKInfo.appName;
        }
        showNewSpeed = getIntent().getBooleanExtra("showNewSpeed", false);
        if (mVideoUrl.startsWith("/storage")) {// 本地视频
            playPSVideo(mVideoUrl, videoName, "", encryptInfo);
        } else {
            ViewTreeObserver viewTreeObserver = getWindow().getDecorView().getViewTreeObserver();
            viewTreeObserver.addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // Removed on its first call, so each initData call starts playback at
                            // most once; returning false skips only that one frame.
                            getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                            if (AppBll.getInstance(AppAloneVideoActivity.this).isNetWorkAlert()) {
                                playPSVideo(mVideoUrl, videoName, "", encryptInfo);
                            }
                            return false;
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private String getPreviewUrl() {
        return getIntent().getStringExtra("previewUrl");
    }

    private String getFrom() {
        return getIntent().getStringExtra("from");
    }

    /**
     * A null or empty from value gives false rather than a NullPointerException.
     */
    private boolean isFromCourseDetail() {
        String from = getFrom();
        return !TextUtils.isEmpty(from) && from.equals(FROM_COURSE_DETAIL);
    }

    /**
     * Shows the preview image with a countdown and starts a 4 s timer that ticks each second; the
     * final tick and onFinish both lead to hidePreviewAndInit.
     */
    private void showPreview() {
        if (isFromCourseDetail()) {
            FloatWindowManager.onOtherWind(this, getClass().getSimpleName() + "_playPSVideo");
        }
        if (ivPreview != null) {
            ivPreview.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            updateCountDownText("3");
            ImageLoader.with(this).load(getPreviewUrl()).into(ivPreview);
            // Counts the ticks that still show a number: 3, 2 and 1, and then the fourth tick ends
            // the preview.
            secondUtilFinish = 3;
        }
        countDownTimer = new CountDownTimer(4000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (secondUtilFinish > 0) {
                    // Rounds the remaining time up to whole seconds and subtracts one. For
                    // example, a tick at about 4000 ms gives (4000+999)/1000-1 = 3, and one at
                    // 3000 ms gives 2.
                    String second = String.valueOf((millisUntilFinished + 999) / 1000 - 1);
                    updateCountDownText(second);
                } else {
                    // Fourth tick: the timer is cancelled so onFinish does not also fire, and the
                    // video starts.
                    countDownTimer.cancel();
                    hidePreviewAndInit();
                }
                secondUtilFinish--;
            }

            @Override
            public void onFinish() {
                hidePreviewAndInit();
            }
        };
        countDownTimer.start();
    }

    private void updateCountDownText(String second) {
        if (tvCountDown != null) {
            String countDown = String.format("%s秒后开始试听", second);
            tvCountDown.setText(countDown);
        }
    }

    /**
     * The visibility check lets this run only once: whichever of the final tick or onFinish
     * arrives first hides the preview and calls initData, and any later call finds it hidden and
     * does nothing.
     */
    private void hidePreviewAndInit() {
        if (ivPreview != null && ivPreview.getVisibility() == View.VISIBLE) {
            tvCountDown.setVisibility(View.GONE);
            ivPreview.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * 网络切换.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent event) {
        // Runs on the posting thread. For netWorkType 2 it re-posts at most one follow-up event:
        // OnlyWIFIEvent if the wifi-only setting is on, otherwise NowMobileEvent if the mobile
        // alert setting is on, otherwise nothing.
        if (event.netWorkType == 2) {
            //只在wifi下下载
            if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI()) {
                EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
            } else if (AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert()) {
                //流量下提示警告
                EventBus.getDefault().post(new AppEvent.NowMobileEvent());
            }
        }
    }

    /**
     * 只在wifi下下载 .
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.OnlyWIFIEvent onlyWIFIEvent) {
        // Only stops the refresh layout; the player is left as it is.
        stopShowRefresyLayout();
    }

    /**
     * 流量界面告警提示.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent event) {
        if (mIsShowMobileAlert) {
            // Records whether the player was initialized and whether this handler paused it. The
            // continue button can then resume a video it paused, or start playback from scratch if
            // nothing was set up yet.
            final boolean initApi = isInitialized();
            boolean finalPause = false;
            if (initApi && vPlayer.isPlaying()) {
                vPlayer.pause();
                finalPause = true;
            }
            final boolean finalPause1 = finalPause;
            // Subscribers run on the poster's thread, so the dialog is built on the main looper.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            VerifyCancelAlertDialog verifyCancelAlertDialog = new
                                    VerifyCancelAlertDialog(AppAloneVideoActivity.this, ContextManager
                                    .getApplication(), false, 1);
                            verifyCancelAlertDialog.setCancelBtnListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Back leaves the player instead of continuing on
                                            // mobile data.
                                            onUserBackPressed();
                                        }
                                    });

                            verifyCancelAlertDialog.setVerifyBtnListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (initApi) {
                                                if (finalPause1 && vPlayer != null) {
                                                    vPlayer.start();
                                                }
                                            } else {
                                                playPSVideo(mVideoUrl, videoName, "", encryptInfo);
                                            }
                                        }
                                    });

                            verifyCancelAlertDialog.setCancelShowText("返回").setVerifyShowText("继续观看").
                                    initInfo("您当前使用的是3G/4G网络，是否继续观看？", 200).showDialog();

                        }
                    });
            // Cleared right after posting, before the dialog is shown, so a later NowMobileEvent
            // does not build a second dialog.
            mIsShowMobileAlert = false;
        }
    }

    /**
     * Minimal launch with only videoUrl: no preview, the default title and automatic orientation.
     */
    public static void openAppAloneVideoActivity(Context context, String videoUrl) {
        Intent intent = new Intent(context, AppAloneVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        context.startActivity(intent);
    }

    public static void openAppAloneVideoActivity(Context context, String videoUrl, boolean isFixLand) {
        Intent intent = new Intent(context, AppAloneVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("isFixLand", isFixLand);
        context.startActivity(intent);
    }

    /**
     * Course-detail launch: sets the from marker that turns on audio focus and the course_id
     * report, enables the speed control through showNewSpeed, and supplies previewUrl for the
     * countdown.
     */
    public static void openPlayerFromCourseDetail(Context context, String videoUrl, boolean isFixLand, String videoName, String previewUrl, String courseId) {
        Intent intent = new Intent(context, AppAloneVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("isFixLand", isFixLand);
        intent.putExtra("previewUrl", previewUrl);
        intent.putExtra("videoName", videoName);
        intent.putExtra("showNewSpeed", true);
        intent.putExtra("from", FROM_COURSE_DETAIL);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    public static void openAppAloneVideoActivity(Context context, String videoUrl, String videoName, boolean isFixLand) {
        Intent intent = new Intent(context, AppAloneVideoActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("isFixLand", isFixLand);
        intent.putExtra("videoName", videoName);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before teardown so that a pending tick cannot call initData on a
        // destroyed activity; audio focus is released after super.onDestroy().
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        destroyAudioListener();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Rebinds the views after each layout load by the base class, so the view fields point into
     * the current layout.
     */
    @Override
    protected void loadLandOrPortView() {
        super.loadLandOrPortView();
        initView();
    }

    ImageView ivPreview;
    TextView tvCountDown;
    /**
     * Kept so that onDestroy and the final tick can cancel it.
     */
    CountDownTimer countDownTimer;
    /**
     * Number of countdown ticks that still show a number before the preview ends.
     */
    int secondUtilFinish;

    private void initView() {
        rlFirstBackgroundView = findViewById(R.id.rl_course_video_first_backgroud);
        ivLoading = findViewById(R.id.iv_course_video_loading_bg);
        updateLoadingImage();
        tvLoadingHint = findViewById(R.id.tv_course_video_loading_content);
        if (tvLoadingHint != null) {
            tvLoadingHint.setText(R.string.player_loading_text);
        }
        // 返回按钮
        View iv_course_video_back = findViewById(R.id.iv_course_video_back);
        // initView needs iv_course_video_back in every layout this activity loads, because it sets
        // the listener without a null check.
        iv_course_video_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Preview views are looked up here; showPreview and the countdown code accept them being
        // null.
        ivPreview = findViewById(R.id.iv_preview);
        tvCountDown = findViewById(R.id.tv_count_down);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Same network check as the remote path in initData.
        if (AppBll.getInstance().isNetWorkAlert()) {
            playPSVideo(mVideoUrl, videoName, "", encryptInfo);
        }
    }

    @Override
    protected void startPlayNextVideo() {
        super.startPlayNextVideo();
    }

    @Override
    protected void onPlayOpenStart() {
        if (rlFirstBackgroundView != null) {
            rlFirstBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPlayOpenSuccess() {
        if (rlFirstBackgroundView != null) {
            rlFirstBackgroundView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void playingPosition(long currentPosition, long duration) {
        super.playingPosition(currentPosition, duration);
    }

    @Override
    protected void attachMediaController() {
        // Releases any earlier controller before building a new one. The next-video button is
        // hidden; when showNewSpeed is true, the controller's auto rotation is off and its speed
        // button is shown.
        if (mMediaController != null) {
            mMediaController.release();
        }
        mMediaController = new CourseMediaController(this, this, true);
        mMediaController.setmAnchorLocation(17);
        mMediaController.setDrawHeight(true);
        mMediaController.setAnchorView(videoView.getRootView());
        mMediaController.setPlayNextVisable(false);
        if (showNewSpeed) {
            mMediaController.setAutoOrientation(false);
            mMediaController.setSetSpeedVisable(true);
        }
        setFileName();
        showLongMediaController();
    }

    @Override
    protected void resultFailed(int zyplayercode, int responsecode) {
        // Shows one general toast; both result codes are ignored.
        XesToastUtils.showToast("视频加载失败");
    }

    @Override
    protected void resultComplete() {
        // Stores position 0 once playback completes.
        savePosition(0);
    }

    @Override
    protected void onPlayError() {
        // Posted through mHandler: replaces the loading hint with an unsupported-local-file
        // message and hides the loading progress bar.
        mHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (tvLoadingHint != null) {
                            tvLoadingHint.setText("您的手机暂时不支持播放本地资源");
                        }
                        View pbaLoading = findViewById(R.id.probar_course_video_loading_progress);
                        pbaLoading.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    protected Object getPvBuryParams() {
        // The map is empty unless the launch came from course detail; then course_id holds the
        // courseId extra, which is null if that extra was not set.
        Map<String, String> map = new HashMap<>();
        if (isFromCourseDetail() && getIntent() != null) {
            map.put("course_id", getIntent().getStringExtra("courseId"));
        }
        return map;
    }

    @Override
    protected void updateIcon() {
        updateLoadingImage();
        updateRefreshImage();
    }

    /**
     * Reads the icon from the cached FooterIconEntity. The no-click URL for id "6" replaces the
     * loading image, with the bundled logo as placeholder and error image; a missing entity or an
     * empty URL leaves the current image.
     */
    protected void updateLoadingImage() {
        FooterIconEntity entity = (FooterIconEntity) mShareDataManager.getCacheEntity(FooterIconEntity.class, false, "sp_efficient_footer_icon", 2);

        if (entity != null) {
            String url = entity.getNoClickUrlById("6");
            if (url != null && !"".equals(url)) {
                ImageLoader loader = ImageLoader.with(this);
                loader.load(url)
                        .placeHolder(R.drawable.bg_full_screen_video_loading_logo)
                        .error(R.drawable.bg_full_screen_video_loading_logo)
                        .into(ivLoading);
            }
        }
    }


    /**
     * Creates the audio manager and listeners lazily, so repeated calls reuse them. The
     * per-activity listener is added to the shared singleton only on the first call, and then
     * request() asks for focus.
     */
    public void startRequestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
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
     * Returns -1 without asking when setup is missing or focus is already granted; otherwise it
     * returns the system's result and passes it to the shared listener. SDK O and below use the
     * legacy stream call. Above O, an AudioFocusRequest with media usage and movie content type is
     * built, accepting delayed gain, and kept in mAudioFocusRequest for abandoning.
     */
    private int request() {
        if (audioManager == null || appAudioFocusChangeListener == null) {
            return -1;
        }
        if (requestAudioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return -1;
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            requestAudioFocusResult = audioManager.requestAudioFocus(this.appAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            appAudioFocusChangeListener.setResult(requestAudioFocusResult);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    .build();
            mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(audioAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(appAudioFocusChangeListener)
                    .build();
            requestAudioFocusResult = audioManager.requestAudioFocus(mAudioFocusRequest);
            logger.d("request:requestAudioFocus:result2=" + requestAudioFocusResult);
            appAudioFocusChangeListener.setResult(requestAudioFocusResult);
        }
        return requestAudioFocusResult;
    }

    /**
     * Mirrors request() by SDK level: it detaches the per-activity listener from the shared
     * singleton and abandons focus the same way it was requested, then destroys that listener.
     * None of this runs when audioManager is null, that is, when startRequestAudioFocus was never
     * called.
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

}
