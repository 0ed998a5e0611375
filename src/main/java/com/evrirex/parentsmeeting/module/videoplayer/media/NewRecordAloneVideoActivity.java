/*
 * Plays one video full screen, either a local file or a stream, and can step through a chapter's
 * sections in order. The launch Intent drives everything: onVideoCreate may first request audio
 * focus and show a three-second preview image, and then initData reads the extras, builds the
 * section list and starts playback through playPSVideo. Section navigation keeps curSectionIndex,
 * totalSectionIndex, mVideoUrl and encryptInfo in step and reports each change to the controller
 * and on EventBus. Network events posted on EventBus can pause playback and ask once whether to
 * keep watching on mobile data.
 */
package com.evrirex.parentsmeeting.module.videoplayer.media;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoPlayUpdataEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.widget.MediaControllerActionListener;
import com.evrirex.parentsmeeting.module.videoplayer.widget.NewRecordMediaController;
import com.evrirex.ui.dialog.VerifyCancelAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单独播放视频
 */
public class NewRecordAloneVideoActivity extends VideoActivity implements MediaControllerActionListener {
    /**
     * Value of the "from" extra that turns on audio focus, the float-window call, the speed
     * control and the course_id page-view parameter.
     */
    private static final String FROM_COURSE_DETAIL = "CourseDetail";
    ImageView ivLoading;
    TextView tvLoadingHint;
    private String mVideoUrl;

    private VideoChapterEntity mChapterEntity;

    String videoName;

    private String mVideoSectionId;

    private String encryptInfo;

    private String mChapterJson;

    private List<VideoSectionEntity> sectionList;

    /**
     * Zero-based position of the playing section in sectionList; the controller is shown this
     * value plus one.
     */
    private int curSectionIndex = 0;

    /**
     * Number of playable sections; it stays 1 when no chapter is passed, so a single video shows
     * as 1 of 1.
     */
    private int totalSectionIndex = 1;

    private String curSectionName;

    private RelativeLayout rlFirstBackgroundView;

    /**
     * Makes sure the mobile-data dialog is offered at most once for the life of this activity.
     */
    private boolean mIsShowMobileAlert = true;

    private AudioManager audioManager;
    private AppAudioFocusChangeListener appAudioFocusChangeListener;
    /**
     * -1 means focus has not been requested yet; request() stores the AudioManager result here and
     * skips asking again once it is 1 (granted).
     */
    private int requestAudioFocusResult = -1;
    private VideoOnAudioFocusChangeListener audioFocusChangeListener;
    private AudioFocusRequest mAudioFocusRequest;
    ImageView ivPreview;
    TextView tvCountDown;
    CountDownTimer countDownTimer;
    /**
     * Seconds left on the preview count-down; onTick reads and lowers it once per tick.
     */
    int secondUtilFinish;
    /**
     * Created while the activity is built on the main thread, so posted work runs there.
     */
    Handler mHandler = new Handler();

    /**
     * Read from the "showNewSpeed" extra; attachMediaController uses it to show the speed control
     * and turn off the controller's auto orientation.
     */
    boolean showNewSpeed;

    /**
     * Picks this screen's layout through the inherited mLayoutVideo field.
     */
    public NewRecordAloneVideoActivity() {
        mLayoutVideo = R.layout.activity_video_new_record_alone;
    }

    @Override
    public void onStatusBarConfig(StatusBarConfig statusBarConfig) {
        statusBarConfig.setStatusBarColor(R.color.COLOR_000000);
    }

    /**
     * The full-screen flags are set before the superclass sets up the video. When a previewUrl
     * extra is present, initData is put off until the preview count-down ends; otherwise it runs
     * at once.
     */
    @Override
    protected void onVideoCreate(Bundle savedInstanceState) {
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onVideoCreate(savedInstanceState);
        if (isFromCourseDetail()) {
            startRequestAudioFocus();
        }
        if (TextUtils.isEmpty(getPreviewUrl())) {
            initData();
        } else {
            showPreview();
        }
        // Orientation is pinned only when the launcher passed isFixLand; without it the
        // superclass's orientation handling stays as it is.
        if (getIntent().hasExtra("isFixLand")) {
            //是否可以翻转屏幕
            setAutoOrientation(false);
            //横竖屏展示
            boolean isFixLand = getIntent().getBooleanExtra("isFixLand", true);
            mIsLand = isFixLand;
            if (mIsLand) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the launch extras and starts playback. When a chapter is passed, only sections whose
     * getIsVDownLoad() is 4 are kept, and lastSectionId picks the start index. Example: five
     * sections with three kept, and the id matching the second kept one, gives curSectionIndex 1
     * and totalSectionIndex 3. When no id matches, the index keeps its earlier value.
     */
    protected void initData() {
        Intent intent = getIntent();
        // Concatenating with "" keeps mVideoUrl non-null, so the startsWith check below cannot
        // throw.
        mVideoUrl = "" + intent.getStringExtra("videoUrl");
        videoName = intent.getStringExtra("videoName");
        mVideoSectionId = intent.getStringExtra("lastSectionId");
        encryptInfo = intent.getStringExtra("encryptInfo");
        mChapterEntity = (VideoChapterEntity) intent.getSerializableExtra("videoChapterEntity");
        // The list is rebuilt only while it is empty, so a second call, for example from
        // hidePreviewAndInit, keeps the list and index already set.
        if (sectionList == null || sectionList.size() <= 0) {
            if (mChapterEntity != null) {
                mChapterJson = mChapterEntity.getChapterSectionInfo();
                if (sectionList == null) {
                    sectionList = new ArrayList<>();
                }
                sectionList.clear();
                for (int i = 0; i < mChapterEntity.getLstVideoSection().size(); i++) {
                    VideoSectionEntity videoSection = mChapterEntity.getLstVideoSection().get(i);
                    if (videoSection.getIsVDownLoad() == 4) {
                        sectionList.add(videoSection);
                    }
                }
            }

            if (sectionList != null) {
                totalSectionIndex = sectionList.size();
                for (int i = 0; i < sectionList.size(); i++) {
                    if (TextUtils.equals(mVideoSectionId, sectionList.get(i).getvSectionID())) {
                        curSectionIndex = i;
                        curSectionName = sectionList.get(i).getvSectionName();
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(videoName)) {
            videoName = SDKInfo.appName;
        }
        showNewSpeed = intent.getBooleanExtra("showNewSpeed", false);
        // Paths under /storage are local files and play at once. Anything else waits for the first
        // pre-draw and plays only if AppBll's isNetWorkAlert() returns true.
        if (mVideoUrl.startsWith("/storage")) {
            playPSVideo(mVideoUrl, videoName, "", encryptInfo);
        } else {
            getWindow().getDecorView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so it fires only once; returning false cancels
                    // that one draw pass.
                    getWindow().getDecorView().getViewTreeObserver().removeOnPreDrawListener(this);
                    if (AppBll.getInstance(NewRecordAloneVideoActivity.this).isNetWorkAlert()) {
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
     * True only when the "from" extra equals FROM_COURSE_DETAIL; a null or empty extra gives
     * false.
     */
    private boolean isFromCourseDetail() {
        String from = getFrom();
        return !TextUtils.isEmpty(from) && from.equals(FROM_COURSE_DETAIL);
    }

    /**
     * Shows the preview image with a count-down and runs initData once it ends. The timer ticks at
     * about 4000, 3000, 2000 and 1000 ms left, showing 3, 2 and 1 on the first three ticks. On the
     * fourth tick secondUtilFinish has reached 0, so the timer is cancelled and playback starts.
     */
    private void showPreview() {
        if (isFromCourseDetail()) {
            FloatWindowManager.onOtherWind(this, getClass().getSimpleName() + "_" + "playPSVideo");
        }
        if (null != ivPreview) {
            //这时候显示预览图
            ivPreview.setVisibility(View.VISIBLE);
            tvCountDown.setVisibility(View.VISIBLE);
            secondUtilFinish = 3;
            updateCountDownText(secondUtilFinish + "");
            ImageLoader.with(this).load(getPreviewUrl()).into(ivPreview);
        }

        countDownTimer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (secondUtilFinish > 0) {
                    // Adding 999 rounds up a slightly late tick: 3998 ms gives 4998 / 1000 = 4,
                    // minus 1 shows 3.
                    String second = String.valueOf((millisUntilFinished + 999) / 1000 - 1);
                    updateCountDownText(second);
                } else {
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
        if (null != tvCountDown) {
            tvCountDown.setText(String.format("%s秒后开始试听", second));
        }
    }

    /**
     * The visibility check makes this run only once per preview, so onFinish firing after onTick
     * has already ended the preview does not call initData a second time.
     */
    private void hidePreviewAndInit() {
        if (null != ivPreview && ivPreview.getVisibility() == View.VISIBLE) {
            tvCountDown.setVisibility(View.GONE);
            ivPreview.setVisibility(View.GONE);
            initData();
        }
    }

    /**
     * With POSTING mode this runs on the thread that posted the event. For network type 2 it posts
     * a follow-up event, and the only-Wi-Fi setting is checked before the mobile-alert setting.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent event) {
        if (event.netWorkType == 2) {
            if (AppBll.getInstance().getAppInfoEntity().isNotificationOnlyWIFI()) {
                EventBus.getDefault().post(new AppEvent.OnlyWIFIEvent());
            } else if (AppBll.getInstance().getAppInfoEntity().isNotificationMobileAlert()) {
                EventBus.getDefault().post(new AppEvent.NowMobileEvent());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.OnlyWIFIEvent event) {
        stopShowRefresyLayout();
    }

    /**
     * Pauses the player only if it was playing and records that in finalPause1. The dialog's
     * continue button then resumes only a player this method paused, or starts playback if the
     * player was never set up. The dialog is built on the main looper because the event may arrive
     * on any thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(AppEvent.NowMobileEvent event) {
        if (mIsShowMobileAlert) {
            boolean initialized = isInitialized();
            boolean finalPause = false;
            if (initialized) {
                if (vPlayer.isPlaying()) {
                    vPlayer.pause();
                    finalPause = true;
                }
            }
            boolean finalPause1 = finalPause;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    VerifyCancelAlertDialog dialog = new VerifyCancelAlertDialog(NewRecordAloneVideoActivity.this,
                            ContextManager.getApplication(), false, 1);
                    dialog.setCancelBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onUserBackPressed();
                        }
                    });
                    dialog.setVerifyBtnListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (initialized) {
                                if (finalPause1) {
                                    if (vPlayer != null) {
                                        vPlayer.start();
                                    }
                                }
                            } else {
                                playPSVideo(mVideoUrl, videoName, "", encryptInfo);
                            }
                        }
                    });
                    dialog.setCancelShowText("返回").setVerifyShowText("继续观看").initInfo(
                            "您当前使用的是3G/4G网络，是否继续观看？", 200)
                            .showDialog();
                }
            });
            // Cleared right after posting the dialog, so later mobile events do nothing, even
            // before the dialog appears.
            mIsShowMobileAlert = false;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stopping the count-down keeps it from calling initData after the activity is gone.
        if (null != countDownTimer) {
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
     * Views are looked up again after each call to the superclass's layout step, so the fields
     * refer to the views currently shown.
     */
    @Override
    protected void loadLandOrPortView() {
        super.loadLandOrPortView();
        initView();
    }

    /**
     * 界面初始化
     */
    private void initView() {
        rlFirstBackgroundView = (RelativeLayout) findViewById(R.id.rl_course_video_first_backgroud);
        ivLoading = findViewById(R.id.iv_course_video_loading_bg);
        updateLoadingImage();
        tvLoadingHint = (TextView) findViewById(R.id.tv_course_video_loading_content);
        if (tvLoadingHint != null) {
            tvLoadingHint.setText(R.string.player_loading_text);
        }
        // The back control is looked up without a null check, so the layout must contain
        // iv_course_video_back.
        findViewById(R.id.iv_course_video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivPreview = findViewById(R.id.iv_preview);
        tvCountDown = findViewById(R.id.tv_count_down);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (AppBll.getInstance().isNetWorkAlert()) {
            playPSVideo(mVideoUrl, videoName, "", encryptInfo);
        }
    }

    /**
     * On the last section the controller shows its completion view. Otherwise playback moves on;
     * for example, with 3 sections and index 1 it moves to index 2.
     */
    @Override
    protected void startPlayNextVideo() {
        if (curSectionIndex == totalSectionIndex - 1) {
            mMediaController.showCompleteView();
        } else {
            onNextVideoClick();
        }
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
    protected void playingPosition(long position, long duration) {
        super.playingPosition(position, duration);
    }

    /**
     * Any earlier controller is released before a new one takes its place. The play-next button is
     * hidden, and the speed control shows only when showNewSpeed is set. setFileName then fills in
     * the section label before the controller is shown.
     */
    @Override
    protected void attachMediaController() {
        if (mMediaController != null) {
            mMediaController.release();
        }
        mMediaController = new NewRecordMediaController(this, this, this, true);
        mMediaController.setmAnchorLocation(Gravity.CENTER);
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

    /**
     * Does nothing until a controller exists. The label is one-based: index 0 of 3 shows as 1 of
     * 3.
     */
    @Override
    protected void setFileName() {
        if (mMediaController != null) {
            super.setFileName();
            mMediaController.setSectionName(curSectionIndex + 1, totalSectionIndex, curSectionName);
        }
    }

    @Override
    protected void resultFailed(int arg1, int arg2) {
        // A position is saved only after playback has gone past 0.
        if (mCurrentPosition > 0) {
            savePosition(mCurrentPosition);
        }
        XesToastUtils.showToast("视频加载失败");
    }

    @Override
    protected void resultComplete() {
        // Stores 0 before the superclass handles completion, so the saved position belongs to a
        // finished video.
        mCurrentPosition = 0;
        savePosition(mCurrentPosition);
        super.resultComplete();
    }

    @Override
    protected void onPlayError() {
        // The text and progress bar are changed on the main thread through mHandler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tvLoadingHint != null) {
                    tvLoadingHint.setText("您的手机暂时不支持播放本地资源");
                }
                findViewById(R.id.probar_course_video_loading_progress).setVisibility(View.INVISIBLE);
            }
        });
    }

    public static void openAppAloneVideoActivity(Context context, String url) {
        Intent intent = new Intent(context, NewRecordAloneVideoActivity.class);
        intent.putExtra("videoUrl", url);
        context.startActivity(intent);
    }

    public static void openAppAloneVideoActivity(Context context, String url, boolean isLand) {
        Intent intent = new Intent(context, NewRecordAloneVideoActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("isFixLand", isLand);
        context.startActivity(intent);
    }

    /**
     * This is the only launcher that sets previewUrl, showNewSpeed, from and courseId. That
     * enables the preview, the speed control, audio focus and the course_id page-view parameter.
     */
    public static void openPlayerFromCourseDetail(Context context, String url, boolean isLand, String videoName, String previewUrl, String courseId) {
        Intent intent = new Intent(context, NewRecordAloneVideoActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("isFixLand", isLand);
        intent.putExtra("previewUrl", previewUrl);
        intent.putExtra("videoName", videoName);
        intent.putExtra("showNewSpeed", true);
        intent.putExtra("from", FROM_COURSE_DETAIL);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    public static void openAppAloneVideoActivity(Context context, String url, String videoName, boolean isLand) {
        Intent intent = new Intent(context, NewRecordAloneVideoActivity.class);
        intent.putExtra("videoUrl", url);
        intent.putExtra("isFixLand", isLand);
        intent.putExtra("videoName", videoName);
        context.startActivity(intent);
    }

    @Override
    protected void updateIcon() {
        updateLoadingImage();
        updateRefreshImage();
    }

    /**
     * Uses the cached footer icon entity and loads the icon URL for id "6" into ivLoading, falling
     * back to the bundled logo on placeholder or error. A missing entity or empty URL leaves the
     * image as it is.
     */
    protected void updateLoadingImage() {
        FooterIconEntity footerIconEntity = (FooterIconEntity) mShareDataManager.getCacheEntity(FooterIconEntity.class,
                false, "sp_efficient_footer_icon", 2);
        if (footerIconEntity != null) {
            String url = footerIconEntity.getNoClickUrlById("6");
            if (url != null && !"".equals(url)) {
                ImageLoader.with(this)
                        .load(url)
                        .placeHolder(R.drawable.bg_full_screen_video_loading_logo)
                        .error(R.drawable.bg_full_screen_video_loading_logo)
                        .into(ivLoading);
            }
        }
    }

    /**
     * The shared AppAudioFocusChangeListener singleton gets this screen's listener added only the
     * first time, because its field is null only then. Repeated calls just call request() again.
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
     * Returns -1 without asking when focus is already granted or setup has not run. API 26 and
     * below use the stream-based call. Newer releases build an AudioFocusRequest that accepts
     * delayed gain, and keep it in mAudioFocusRequest so it can be abandoned later. Each result is
     * passed to the shared listener.
     */
    private int request() {
        if (audioManager != null) {
            if (appAudioFocusChangeListener != null) {
                if (requestAudioFocusResult != 1) {
                    if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O) {
                        requestAudioFocusResult = audioManager.requestAudioFocus(appAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                        appAudioFocusChangeListener.setResult(requestAudioFocusResult);
                        return requestAudioFocusResult;
                    } else if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O) {
                        mAudioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                                .setAudioAttributes(
                                        new AudioAttributes.Builder()
                                                .setUsage(AudioAttributes.USAGE_MEDIA)
                                                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                                                .build()
                                )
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
        }
        return -1;
    }

    /**
     * Follows the same version split as request(), abandoning focus with the same listener or
     * request object that was used to ask for it. The listener is removed from the shared
     * singleton before being destroyed.
     */
    private void destroyAudioListener() {
        if (audioManager != null) {
            if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.O) {
                if (appAudioFocusChangeListener != null) {
                    appAudioFocusChangeListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
                    audioManager.abandonAudioFocus(appAudioFocusChangeListener);
                }
            } else {
                if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.O && mAudioFocusRequest != null) {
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

    /**
     * The map holds course_id only for course-detail launches; otherwise it is empty.
     */
    @Override
    protected Object getPvBuryParams() {
        Map<String, String> params = new HashMap<>();
        if (isFromCourseDetail() && getIntent() != null) {
            params.put("course_id", getIntent().getStringExtra("courseId"));
        }
        return params;
    }

    /**
     * Saves the current position, then moves forward and wraps from the last section to the first.
     * For example, with 3 sections and index 2, the index is set to -1 and then raised to 0. The
     * new section's URL and encryption info replace the current ones before playback, and its id
     * is posted on EventBus.
     */
    @Override
    public void onNextVideoClick() {
        if (sectionList != null) {
            if (curSectionIndex >= totalSectionIndex - 1) {
                curSectionIndex = -1;
            }
            savePosition();
            curSectionIndex++;
            VideoSectionEntity nextVideo = sectionList.get(curSectionIndex);
            curSectionName = nextVideo.getvSectionName();
            mVideoUrl = nextVideo.getvDownLoadPath();
            encryptInfo = nextVideo.getEncryptInfo();
            playPSVideo(mVideoUrl, videoName, "", encryptInfo);
            if (mMediaController != null) {
                mMediaController.setSectionName(curSectionIndex + 1, totalSectionIndex, curSectionName);
            }
            EventBus.getDefault().post(new VideoPlayUpdataEntity(nextVideo.getvSectionID()));
        }
    }

    /**
     * Unlike the next button this does not wrap: at index 0 nothing happens. Otherwise it saves
     * the position, steps back one section, plays it and posts its id on EventBus.
     */
    @Override
    public void onPreVideoClick() {
        if (sectionList != null) {
            if (curSectionIndex > 0) {
                savePosition();
                curSectionIndex--;
                VideoSectionEntity preVideo = sectionList.get(curSectionIndex);
                curSectionName = preVideo.getvSectionName();
                mVideoUrl = preVideo.getvDownLoadPath();
                encryptInfo = preVideo.getEncryptInfo();
                playPSVideo(mVideoUrl, videoName, "", encryptInfo);
                if (mMediaController != null) {
                    mMediaController.setSectionName(curSectionIndex + 1, totalSectionIndex, curSectionName);
                }
                EventBus.getDefault().post(new VideoPlayUpdataEntity(preVideo.getvSectionID()));
            }
        }
    }
}
