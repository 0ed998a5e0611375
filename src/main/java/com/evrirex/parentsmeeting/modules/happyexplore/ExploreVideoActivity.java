/*
 * Plays an exploration video in three phases tracked by exploreVideoPageStatus: an optional
 * transition page (0) with a PAG background, audio and a progress bar, then the video (1), then a
 * result page (2). onCreate reads the intent's JSON extras and asks the ViewModel for the video
 * info. When the LiveData delivers the entity, the transition runs and then play() creates the
 * player, whose controller calls back onPlayStart and onPlayComplete. On completion the play
 * position is cached, the result view is shown, the watched time is reported and a one-second
 * countdown leads to startRecordExploreResult. Back presses and finish(int) go through
 * confirmation dialogs chosen by page status and entity status, and the lifecycle methods pause or
 * release the MediaPlayer, AudioPlayerManager, playVideoTimer and player.
 */
package com.evrirex.parentsmeeting.modules.happyexplore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.util.BuryUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.os.XesCrashReport;
import com.evrirex.lib.frameutils.screen.XesDensityUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreVideoEntity;
import com.evrirex.parentsmeeting.modules.happyexplore.model.ExploreVideoViewModel;
import com.evrirex.parentsmeeting.modules.happyexplore.util.DrawUtil;
import com.evrirex.parentsmeeting.modules.happyexplore.util.ExploreVideoPlayHelper;
import com.evrirex.parentsmeeting.modules.happyexplore.util.TimerHelp;
import com.evrirex.parentsmeeting.modules.happyexplore.video.ExploreVideoPlayerController;
import com.evrirex.parentsmeeting.modules.happyexplore.video.OnExploreVideoPlayListener;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dialog.ConfirmAlertDialog;
import com.evrirex.ui.widget.EasyProgressBar;
import com.evrirex.ui.widget.EasyProgressTip;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.libpag.PAGFile;

/**
 * The player controller is created with this activity as its listener, so onPlayStart and
 * onPlayComplete are called from it.
 */
public class ExploreVideoActivity extends XesBaseActivity implements OnExploreVideoPlayListener {
    private static final String TAG = "ExploreVideoActivity";
    private ConstraintLayout rlVideoContainer;
    private ConstraintLayout rl_study_video_transition;
    private ConstraintLayout rl_study_video_complete;
    private LinearLayoutCompat llExploreVideoTranslateRemind;
    private TextView tvExploreVideoTranslateRemind;
    private TextView tvExploreVideoTranslateTip;
    private EasyProgressBar progressBar;
    private LinearLayoutCompat ll_continue_study_video;
    private LinearLayoutCompat ll_continue_study_video2;
    private LinearLayoutCompat ll_explore_video_result_button_exit;
    private LinearLayoutCompat ll_explore_video_result_button;
    private TextView tv_record_explore_result;
    private TextView tv_record_explore_exit;
    private ImageView iv_record_explore_back;
    private String preClassName = "";

    private Drawable dTitleTop;
    private Drawable dTitleBottom;

    /**
     * Seconds shown on the record button's countdown, starting at 8. onPlayComplete shows the
     * current value, and the TimerTask tt lowers it once per tick on the Timer thread.
     */
    int downCount = 8;

    private AnimatorSet animatorSetAnimator;

    private String cubeId;
    private String classId;
    private String courseId;
    private String planId;
    private String stuCouId;
    private String from;
    private String subjectId;
    private String gradeId;
    private String stuId;

    private View videoStudyCompleteView;

    ExploreVideoViewModel exploreVideoViewModel;

    ExploreVideoPlayerController playerController;

    private ExploreVideoEntity exploreVideoEntity;

    private LottieAnimationView exploreVideoResultLottieView;

    /**
     * Measures watched time for the early-exit report. It is reset and started in onPlayStart,
     * paused on dialogs, onPause and completion, and restarted in onResume and when the user
     * chooses to continue.
     */
    private TimerHelp playVideoTimer = new TimerHelp();

    /**
     * Caches play positions under getVideoPlayDurationKey() so a later start can seek back to
     * them; flushCache runs in onDestroy.
     */
    private ExploreVideoPlayHelper exploreVideoPlayHelper = new ExploreVideoPlayHelper();

    /**
     * Used in initTranslateViewAudio only to read the mp3 length, after which it is released and
     * nulled. playAidouAudio, stopPlayAidouAudio and the lifecycle methods handle it whenever it
     * is non-null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Read from the extra JSON. It decides whether the transition page is visible and whether the
     * transition audio and progress bar run before the video.
     */
    private boolean showLoading = false;
    /**
     * Set in onPause and cleared in onResume. onPlayStart checks it so that a video starting while
     * the screen is hidden is paused instead of being timed.
     */
    private boolean isBackground = false;

    private String mp3Url;
    private String tips;
    private String content;

    private AudioPlayerManager audioPlayerManager;

    private ConfirmAlertDialog retryDialog;
    private ConfirmAlertDialog confirmAlertDialog;
    private ConfirmAlertDialog studyCompleteDialog;

    // 当前页面状态 0：过渡页；1：视频；2：结果页
    private int exploreVideoPageStatus = -1;
    private XesPAGView pagView;
    private DataLoadEntity dataLoadEntity;
    /**
     * Becomes true once the transition has finished; until then onResume restarts mediaPlayer if
     * one exists and the page is not the video.
     */
    private boolean isPlayAudioComplete = false;

    /**
     * Set in onDestroy so that a later onPlayComplete does not schedule tt on the cancelled Timer.
     */
    private boolean cancelTask = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_center_explore_video);
        exploreVideoViewModel = ViewModelProviders.of(this).get(ExploreVideoViewModel.class);
        dataLoadEntity = new DataLoadEntity(mContext);
        // initData must run first because the transition view uses tips, content and showLoading,
        // and initView must run before it because it finds the transition container.
        initData();
        initView();
        initExploreVideoStudyTranslateView();
        // The LiveData observer is only dispatched once the activity is at least started, so the
        // result view built on the next line exists before any callback can reach reportCallback
        // or onPlayComplete.
        getVideoInfoByCubeId();
        initExploreVideoStudyCompleteView();
    }


    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String params = (String) bundle.get("extrakey_jsonparam");
            String extParam = (String) bundle.get("extrakey_ext_jsonparam");
            Loger.d("params: " + params);
            Loger.d("extParam: " + extParam);
            try {
                // optString turns missing keys into empty strings, so absent ids are sent as ""
                // rather than null.
                JSONObject jsonObject = new JSONObject(params);
                courseId = jsonObject.optString("courseId");
                planId = jsonObject.optString("planId");
                cubeId = jsonObject.optString("cubeId");
                classId = jsonObject.optString("classId");
                subjectId = jsonObject.optString("subjectId");
                gradeId = jsonObject.optString("gradeId");
                stuCouId = jsonObject.optString("stuCouId");
                from = jsonObject.optString("from");
                // The extra JSON is optional. Without it showLoading stays false and mp3Url, tips
                // and content stay null.
                if (!TextUtils.isEmpty(extParam)) {
                    JSONObject jsonObjectExt = new JSONObject(extParam);
                    showLoading = jsonObjectExt.optBoolean("show_loading", false);
                    mp3Url = jsonObjectExt.optString("show_loading_mp3_path");
                    tips = jsonObjectExt.optString("show_loading_tips");
                    content = jsonObjectExt.optString("show_loading_content");
                    preClassName = jsonObjectExt.optString("pre_class_name");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // stuId stays null when no user info is available.
        MyUserInfoEntity entity = UserBll.getInstance().getMyUserInfoEntity();
        if (entity != null) {
            stuId = entity.getStuId();
        }
        // String.valueOf on a null String gives "null", so when the bundle was missing, every id
        // is reported as the text "null".
        BuryUtil.show(R.string.pv_03_150, String.valueOf(gradeId), String.valueOf(planId), String.valueOf(classId),
                String.valueOf(subjectId), stuId, String.valueOf(courseId), from);
    }

    private void initView() {
        rlVideoContainer = findViewById(R.id.rl_exam_video_player);
        rl_study_video_transition = findViewById(R.id.rl_study_video_transition);
        rl_study_video_complete = findViewById(R.id.rl_study_video_complete);

    }


    /**
     * Builds the transition page shown before the video starts.
     */
    private void initExploreVideoStudyTranslateView() {
        // Inflated without a parent, so the XML root's layout params are dropped; explicit
        // MATCH_PARENT params are supplied when the view is added below.
        View transitionView = LayoutInflater.from(this).inflate(R.layout.layout_explore_video_study_translate_view, null);
        transitionView.findViewById(R.id.tv_explore_video_translate_tip);
        llExploreVideoTranslateRemind = transitionView.findViewById(R.id.ll_explore_video_translate_remind);

        pagView = transitionView.findViewById(R.id.pag_bg);
        PAGFile fileAnimation = XesPAGFile.Load(mContext.getAssets(), "explore_upload/right_scroll_pag/BG_star_magnet_PAG.pag");
        pagView.setComposition(fileAnimation);
        pagView.setRepeatCount(-1);

        Drawable d2 = ResourcesCompat.getDrawable(getResources(), R.drawable.happyexplore_ic_explore_video_translate_progress_bg, null);
        // The same EasyProgressTip, with 12sp white text over the d2 background, serves as both
        // the size and the draw interface of the progress bar.
        EasyProgressTip easyProgressTip = new EasyProgressTip(XesDensityUtils.sp2px(12), Color.WHITE, 0,
                d2);
        progressBar = transitionView.findViewById(R.id.progressBar);
        progressBar.setSizeInterface(easyProgressTip).setDrawInterface(easyProgressTip);
        tvExploreVideoTranslateTip = transitionView.findViewById(R.id.tv_explore_video_translate_tip);
        tvExploreVideoTranslateTip.setText(tips);
        tvExploreVideoTranslateRemind = transitionView.findViewById(R.id.tv_explore_video_translate_remind);
        tvExploreVideoTranslateRemind.setText(content);

        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        rl_study_video_transition.addView(transitionView, layoutParams);
        if (showLoading) {
            rl_study_video_transition.setVisibility(View.VISIBLE);
        } else {
            rl_study_video_transition.setVisibility(View.GONE);
        }
        // Status 0 is set even when the transition page is hidden; onBackPressed uses it to ignore
        // back until the video starts.
        this.setExploreVideoPageStatus(0);
    }


    /**
     * Called from the Timer thread by tt, so the text change is posted to the main thread. For a
     * save title T and time 7 the label reads "T(7s)". The catch covers a missing LiveData value
     * or theme config in the chain.
     */
    private void setExploreVideoCompleteDate(final int time) {
        AppMainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    tv_record_explore_result.setText(exploreVideoViewModel.getScientificInquiryVideoLiveData().getValue().getVideoThemeConf().getSaveBtnTitle() + "(" + time + "s)");
                } catch (Exception e) {
                    e.printStackTrace();
                    XesCrashReport.postCatchedException(e);
                }
            }
        });
    }

    /**
     * Builds the result page shown after the video completes.
     */
    private void initExploreVideoStudyCompleteView() {
        // Inflated once and reused: onPlayComplete removes it from its container and adds it again
        // after each playback.
        videoStudyCompleteView = LayoutInflater.from(this).inflate(R.layout.layout_explore_video_study_complete_view, null);
        exploreVideoResultLottieView = videoStudyCompleteView.findViewById(R.id.explore_video_result_lottie_view);
        ll_explore_video_result_button = videoStudyCompleteView.findViewById(R.id.ll_explore_video_result_button);
        ll_explore_video_result_button_exit = videoStudyCompleteView.findViewById(R.id.ll_explore_video_result_button_exit);
        ll_continue_study_video = videoStudyCompleteView.findViewById(R.id.ll_continue_study_video);
        ll_continue_study_video2 = videoStudyCompleteView.findViewById(R.id.ll_continue_study_video2);
        tv_record_explore_result = videoStudyCompleteView.findViewById(R.id.tv_record_explore_result);
        tv_record_explore_exit = videoStudyCompleteView.findViewById(R.id.tv_record_explore_exit);
        iv_record_explore_back = videoStudyCompleteView.findViewById(R.id.iv_record_explore_back);

        // Both continue buttons stop the result audio and then replay the video.
        ll_continue_study_video.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (audioPlayerManager != null) audioPlayerManager.stop();
                studyExploreVideoAgain();
            }
        });

        ll_continue_study_video2.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (audioPlayerManager != null) audioPlayerManager.stop();
                studyExploreVideoAgain();
            }
        });

        tv_record_explore_result.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (audioPlayerManager != null) audioPlayerManager.stop();
                startRecordExploreResult();
            }
        });

        tv_record_explore_exit.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                ExploreVideoActivity.this.finish();
            }
        });

        // The back icon closes the screen if the result is uploaded (status 3) and asks for
        // confirmation at status 2. At any other status it does nothing.
        iv_record_explore_back.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (isUploadedExploreVideoResult()) {
                    ExploreVideoActivity.this.finish();
                } else if ((exploreVideoEntity != null && (exploreVideoEntity.getStatus() == 2))) {
                    showExitConfirmCompleteDialog();
                }
            }
        });
    }


    private void setExploreVideoResultAnimation() {
        // Lottie asks this delegate for each image asset. "dabiaoti.png" gets the main title and
        // every other asset gets the subtitle, using the remote images from praseImg when they
        // have arrived and the bundled drawables otherwise.
        exploreVideoResultLottieView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                Log.d("TAG%%%", "fetchBitmap:fileName --- " + asset.getFileName());
                if (TextUtils.equals(asset.getFileName(), "dabiaoti.png")) {
                    if (dTitleTop == null) {
                        dTitleTop = getResources().getDrawable(R.drawable.dabiaoti);
                    }
                    return DrawUtil.drawableToBitMap(dTitleTop, asset.getWidth(), asset.getHeight());
                } else {
                    if (dTitleBottom == null) {
                        dTitleBottom = getResources().getDrawable(R.drawable.xiaobiaoti);
                    }
                    return DrawUtil.drawableToBitMap(dTitleBottom, asset.getWidth(), asset.getHeight());
                }
            }
        });
        exploreVideoResultLottieView.setAnimation("explore_video_result_lottie/data.json");
        // The result button grows from half size and fades in over 300 ms after a 1000 ms delay.
        // The control point y of 1.3 makes the curve overshoot 1, so the button briefly grows past
        // its full size.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ll_explore_video_result_button, "scaleX", 0.5f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ll_explore_video_result_button, "scaleY", 0.5f, 1.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ll_explore_video_result_button, "alpha", 0.0f, 1.0f);
        // A new AnimatorSet is built on each call; reportCallback calls this and then starts the
        // set.
        animatorSetAnimator = new AnimatorSet();
        animatorSetAnimator.playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator);
        animatorSetAnimator.setDuration(300);
        animatorSetAnimator.setStartDelay(1000);
        animatorSetAnimator.setInterpolator(new PathInterpolator(0.3f, 1.3f, 0.3f, 1.0f));
        animatorSetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Alpha is forced to 0 when the set starts so the fade begins from invisible.
                if (ll_explore_video_result_button != null) {
                    ll_explore_video_result_button.setVisibility(View.VISIBLE);
                    ll_explore_video_result_button.setAlpha(0.0f);
                }
            }
        });
    }


    /**
     * Plays the transition audio and progress bar before the video, or starts the video directly.
     */
    private void initTranslateViewAudio() {
        int mp3Duration = 0;
        if (!showLoading) {
            play();
        } else {
            // The MediaPlayer is used here only to read the length. prepare() loads mp3Url
            // synchronously on the main thread, and the player is released at once because the
            // audio itself is played through AudioPlayerManager.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            try {
                mediaPlayer.setDataSource(mp3Url);
                mediaPlayer.prepare();
                mp3Duration = mediaPlayer.getDuration();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (IOException e) {
                e.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            XesLog.d(TAG, "mp3 length is : " + mp3Duration);
            // An unknown or failed length falls back to 5000 ms; for example, an IOException in
            // prepare leaves 0, so the progress bar runs for 5 seconds.
            if (mp3Duration <= 0) {
                mp3Duration = 5 * 1000;
            }

            Log.e(TAG, "mp3 length is : " + mp3Duration);

            if (mp3Duration > 0) {
                if (showLoading) {
                    llExploreVideoTranslateRemind.setVisibility(View.VISIBLE);
                    tvExploreVideoTranslateTip.setVisibility(View.VISIBLE);
                } else {
                    llExploreVideoTranslateRemind.setVisibility(View.GONE);
                    tvExploreVideoTranslateTip.setVisibility(View.GONE);
                }
                pagView.play();

                // These callbacks only log. Moving on to the video is driven by the end of the
                // progress bar, not by the audio finishing.
                playAudio(mp3Url, new PlayerCallback() {
                    @Override
                    public void onCompletion(Object dataSource, AudioPlayerManager audioPlayerManager) {
                        Log.e(TAG, "play complete ");
                    }

                    @Override
                    public void onProgress(int progress, Object dataSource, AudioPlayerManager audioPlayerManager) {
                        Log.e(TAG, "play progress is  " + progress + " , progressFloat is ");
                    }
                });

                startProgressBar(mp3Duration);
            } else {
                rl_study_video_transition.removeAllViews();
                isPlayAudioComplete = true;
                play();
            }
        }
    }

    private void startProgressBar(int mp3Duration) {
        // The progress goes from 0 to 100 linearly over the mp3 length; a 4000 ms file advances it
        // 25 per second. When it ends, a 100 ms delayed step stops mediaPlayer, clears the
        // transition, marks it complete and starts the video.
        ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", 0, 100);
        animator.setDuration(mp3Duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopPlayAidouAudio();
                        rl_study_video_transition.removeAllViews();
                        isPlayAudioComplete = true;
                        play();
                    }
                }, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }


    /**
     * Playback starts only when the caller's prepared listener runs, since prepareAsync returns
     * before the data is ready. isPlayAudioComplete is cleared first so onResume can restart this
     * audio.
     */
    private void playAidouAudio(AssetFileDescriptor afd, MediaPlayer.OnPreparedListener preparedListener, MediaPlayer.OnCompletionListener onCompletionListener) {
        try {
            isPlayAudioComplete = false;
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(preparedListener);
            // The error listener resets the player and returns false, which by MediaPlayer's
            // contract makes the completion listener run next.
            mediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video",
                        "\u64ad\u653e\u7231\u8c46\u97f3\u9891\u5931\u8d25\uff1a" + what);
                mediaPlayer.reset();
                return false;
            });
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video",
                    "\u64ad\u653e\u7231\u8c46\u97f3\u9891");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void stopPlayAidouAudio() {
        // stop() can throw IllegalStateException on a player that was never prepared, so the call
        // is wrapped.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initVideoStudyCompleteViewDismiss() {
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(ll_explore_video_result_button, "alpha", 1.0f, 0.0f);
    }

    /**
     * Requests the video info and starts the transition once it arrives.
     */
    private void getVideoInfoByCubeId() {
        // The request starts the load, and the observer runs each time the LiveData value is set
        // while the activity is started. A null value is still stored in the field before the
        // early return.
        exploreVideoViewModel.getVideoInfoByCubeId(courseId, planId, cubeId);
        exploreVideoViewModel.getScientificInquiryVideoLiveData().observe(this, exploreVideoEntity -> {
            this.exploreVideoEntity = exploreVideoEntity;
            if (exploreVideoEntity == null) {
                return;
            }
            // Tips from the intent take priority. Without them the entity's extra gold tips are
            // shown behind a fixed prefix, and the tip line is hidden when there are none.
            if (TextUtils.isEmpty(tips)) {
                if (TextUtils.isEmpty(exploreVideoEntity.getExtraGoldTips())) {
                    tvExploreVideoTranslateTip.setVisibility(View.GONE);
                } else {
                    tvExploreVideoTranslateTip.setText("\u5c0f\u63d0\u793a\uff1a" + exploreVideoEntity.getExtraGoldTips());
                }
            }
            praseImg(exploreVideoEntity);
            initTranslateViewAudio();
        });
    }

    private void praseImg(ExploreVideoEntity exploreVideoEntity) {
        // Both title images load asynchronously. A success replaces dTitleTop or dTitleBottom, and
        // the Lottie delegate uses that image if the load finishes before it fetches the asset.
        ImageLoader.with(mContext)
                .load(exploreVideoEntity.getVideoThemeConf().getMainTitleUrl()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                dTitleTop = drawable;
                Log.d("TAG%%%", "big success:fileName --- " + exploreVideoEntity.getVideoThemeConf().getMainTitleUrl());
            }

            @Override
            public void onFail() {
                Log.d("TAG%%%", "big fa:fileName --- " + exploreVideoEntity.getVideoThemeConf().getMainTitleUrl());
            }
        });
        ImageLoader.with(mContext).load(exploreVideoEntity.getVideoThemeConf().getSubTitleUrl()).asBitmap(new SingleConfig.BitmapListener() {
            @Override
            public void onSuccess(Drawable drawable) {
                dTitleBottom = drawable;
                Log.d("TAG%%%", "small success:fileName --- " + exploreVideoEntity.getVideoThemeConf().getSubTitleUrl());
            }

            @Override
            public void onFail() {
                Log.d("TAG%%%", "small fa:fileName --- " + exploreVideoEntity.getVideoThemeConf().getSubTitleUrl());
            }
        });
    }

    /**
     * Reports the watched duration of the video.
     */
    private void reportExploreStuStatus(int timeDuration, boolean showLoading) {
        Loger.d("\u4e50\u63a2\u7a76 \u8bb0\u5f55\u89c6\u9891\u64ad\u653e\u81ea\u7136\u65f6\u957f: " + timeDuration);
        UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video",
                "\u8bb0\u5f55\u89c6\u9891\u64ad\u653e\u81ea\u7136\u65f6\u957f: " + timeDuration);
        // The loading state is posted before the request, and reportCallback posts success or
        // error through the same dataLoadEntity.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        // The showLoading argument is true after completion and on retry, and false when leaving
        // mid-video from the exit dialog.
        exploreVideoViewModel.reportExploreStuStatus(courseId, planId, cubeId, timeDuration, stuCouId, showLoading, reportCallback,
                dataLoadEntity);
    }

    /**
     * Handles the report result. The returned status is stored on the entity, where 3 means
     * uploaded (isUploadedExploreVideoResult) and 2 makes back presses ask before leaving.
     */
    public AbstractBusinessDataCallBack reportCallback = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // objData[0] must be an Integer; the cast unboxes it, and any other type throws
            // ClassCastException.
            int status = (int) objData[0];
            postDataLoadEvent(dataLoadEntity.webDataSuccess());
            exploreVideoEntity.setStatus(status);
            playAudio(exploreVideoViewModel.getScientificInquiryVideoLiveData().getValue().getVideoThemeConf().getBgm(), null);
            ll_explore_video_result_button.setVisibility(View.VISIBLE);
            ll_explore_video_result_button_exit.setVisibility(View.GONE);

            setExploreVideoResultAnimation();
            // The record-result button appears only when there is a next cube (non-zero id).
            tv_record_explore_result.setVisibility(exploreVideoEntity.getNextCubeId() != 0 ? View.VISIBLE : View.GONE);
            exploreVideoResultLottieView.setVisibility(View.VISIBLE);
            exploreVideoResultLottieView.playAnimation();
            animatorSetAnimator.start();
        }

        @Override
        public void onDataFail(int errStatus, String failMsg) {
            // On failure all result controls are hidden and the retry dialog offers to send the
            // report again.
            ll_explore_video_result_button.setVisibility(View.GONE);
            ll_explore_video_result_button_exit.setVisibility(View.GONE);
            exploreVideoResultLottieView.setVisibility(View.GONE);
            postDataLoadEvent(dataLoadEntity.webDataError());
            showRetryDialog();
        }
    };

    /**
     * Creates the player and binds the video.
     */
    private void play() {
        Loger.d("\u521b\u5efa\u64ad\u653e\u5668");
        // play() is reached only from the observer path after its null check, so
        // exploreVideoEntity is expected to be non-null when bound below.
        playerController = ExploreVideoPlayerController.get(ExploreVideoActivity.this, ExploreVideoActivity.this);
        playerController.onCreateView(rlVideoContainer);
        playerController.setFlowPlayBackgroudResource(R.drawable.shape_rc_eb002a_30dp);
        playerController.setEnableMuteTip(true);
        playerController.setEnableWiFi4GCheck(true);
        playerController.setEnableCompatVideoName(false);
        // The controller may not rotate; the activity keeps itself in sensor landscape through
        // onConfigurationChanged.
        playerController.setCanChangeOrientation(false);

        playerController.onBindData(exploreVideoEntity.getVideoUrl(), exploreVideoEntity.getVideoName(), false);
        setExploreVideoPageStatus(1);
    }

    @Override
    public void onPlayStart() {
        Loger.d("onPlayStart isBackground\uff1a" + isBackground);
        if (isBackground) {
            UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video", "onPlayStart isBackground true");
            playerController.onPageVideoPause();
            return;
        }
        // The cached position is in milliseconds, taken from getCurrentPosition. A value of 0 or
        // less means nothing was cached, so playback starts from the beginning.
        long duration = exploreVideoPlayHelper.getVideoPlayDuration(getVideoPlayDurationKey());
        UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video", "onPlayStart isBackground false, duration: " + duration);
        if (duration > 0) {
            playerController.onPlaySeekTo(duration);
        }
        removeAllView();
        // The watch timer starts from zero at each start, so an early exit reports only the time
        // since the latest start.
        playVideoTimer.reset();
        playVideoTimer.start();
    }

    /**
     * Runs on the Timer thread once a second. From 8 it shows 7, 6 … 0, and on the ninth tick,
     * about nine seconds after scheduling, it moves on to recording the result. It waits while
     * the video is replayed.
     */
    TimerTask tt = new TimerTask() {
        @Override
        public void run() {
            if (getExploreVideoPageStatus() == 1) return;
            downCount--;
            if (downCount >= 0) {
                setExploreVideoCompleteDate(downCount);
            } else {
                cancel();
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioPlayerManager != null) audioPlayerManager.stop();
                        startRecordExploreResult();
                    }
                });
            }
        }
    };
    /**
     * A TimerTask can be scheduled only once. If the video completes again after a replay,
     * schedule throws IllegalStateException, the catch below absorbs it, and the first countdown
     * keeps running, skipping ticks while the status is 1.
     */
    Timer t = new Timer();

    @Override
    public void onPlayComplete() {
        try {
            // Status 2 must be set before scheduling so the countdown in tt stops skipping ticks.
            this.setExploreVideoPageStatus(2);
            playVideoTimer.pause();
            long currentPosition = playerController.getCurrentPosition();
            // The end position is cached under the same key onPlayStart reads.
            exploreVideoPlayHelper.putVideoPlayDuration(getVideoPlayDurationKey(), currentPosition);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT);
            rl_study_video_complete.removeAllViews();
            // Shows the current count before the first tick, for example "(8s)" after the first
            // completion.
            setExploreVideoCompleteDate(downCount);
            rl_study_video_complete.addView(videoStudyCompleteView, layoutParams);

            try {
                if (t != null) {
                    if (!cancelTask) {
                        // The first tick comes 1 s after scheduling, then one tick every second.
                        t.schedule(tt, 1000, 1000);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If the result is already uploaded, only the exit button is offered. Otherwise the
            // full video length from the entity is reported, not the measured watch time.
            if (isUploadedExploreVideoResult()) {
                ll_explore_video_result_button.setVisibility(View.GONE);
                ll_explore_video_result_button_exit.setVisibility(View.VISIBLE);
            } else {
                reportExploreStuStatus(exploreVideoEntity != null ? exploreVideoEntity.getVideoTime() : 0, true);
            }
            clickExploreVideoBuryData(R.string.click_03_149_009);
            UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video", "onPlayComplete");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void releaseAudio(AssetFileDescriptor afd) {
        if (afd != null) {
            try {
                afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closing through finish(int) shows the exit dialog instead; the code argument is ignored.
     */
    @Override
    public void finish(int code) {
        showExitConfirmDialog();
    }

    @Override
    public void onBackPressed() {
        // Status 1 (video) always asks. Status 2 asks only while the result is unrecorded (status
        // 2). Status 0 ignores back once the video info has arrived. Anything else, including the
        // initial -1, closes.
        if (getExploreVideoPageStatus() == 1) {
            showExitConfirmDialog();
        } else if (getExploreVideoPageStatus() == 2 && (exploreVideoEntity != null && exploreVideoEntity.getStatus() == 2)) {
            showExitConfirmCompleteDialog();
        } else if (getExploreVideoPageStatus() == 0 && exploreVideoEntity != null) {
            // back is ignored on the transition page
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Asks whether to leave while the video is playing.
     */
    private void showExitConfirmDialog() {
        // The dialog is created once and reused, with its text and listeners set again on each
        // show. The subtitle is read from the current LiveData value, so the video info must
        // already be loaded.
        if (confirmAlertDialog == null) {
            confirmAlertDialog = new ConfirmAlertDialog(mContext, getApplication(), false, 2);
        }
        confirmAlertDialog.initInfo("\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f",
                exploreVideoViewModel.getScientificInquiryVideoLiveData().getValue().getVideoThemeConf().getSubTitle());
        confirmAlertDialog.setVerifyShowText("\u7ee7\u7eed\u5b66\u4e60");
        confirmAlertDialog.setCancelShowText("\u9000\u51fa");
        confirmAlertDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Continue resumes playback and the watch timer and returns the page to status 1.
                playerController.resume();
                playVideoTimer.reStart();
                setExploreVideoPageStatus(1);
                clickExploreVideoBuryData(R.string.click_03_149_001);
                if (audioPlayerManager != null) audioPlayerManager.stop();
                UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video",
                        "\u7ee7\u7eed\u64ad\u653e\u89c6\u9891");
            }
        });

        confirmAlertDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (audioPlayerManager != null) audioPlayerManager.stop();
                // The watch time is reported in whole seconds; 95,400 ms gives 95 because integer
                // division truncates. The report is sent before finish(), so its callback may
                // arrive while the screen is closing.
                reportExploreStuStatus((int) (playVideoTimer.getDuration() / 1000), false);
                long currentPosition = playerController.getCurrentPosition();
                exploreVideoPlayHelper.putVideoPlayDuration(getVideoPlayDurationKey(), currentPosition);
                clickExploreVideoBuryData(R.string.click_03_149_010);
                if (audioPlayerManager != null) audioPlayerManager.stop();
                finish();
            }
        });

        // The video and the watch timer are paused before the dialog appears, so time spent
        // deciding is not counted.
        if (playerController != null) {
            playerController.onPageVideoPause();
        }
        playVideoTimer.pause();
        confirmAlertDialog.showDialog();
    }


    /**
     * Asks whether to leave once the video is finished but the result is not recorded.
     */
    private void showExitConfirmCompleteDialog() {
        // Unlike the video exit dialog, this one pauses nothing. Verify goes on to recording the
        // result and cancel closes the screen.
        if (studyCompleteDialog == null) {
            studyCompleteDialog = new ConfirmAlertDialog(mContext, getApplication(), false, 2);
        }
        studyCompleteDialog.initInfo("\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f",
                exploreVideoViewModel.getScientificInquiryVideoLiveData().getValue().getVideoThemeConf().getSubTitle());
        studyCompleteDialog.setVerifyShowText("\u8bb0\u5f55\u6210\u679c");
        studyCompleteDialog.setCancelShowText("\u9000\u51fa");
        studyCompleteDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (audioPlayerManager != null) audioPlayerManager.stop();
                startRecordExploreResult();
            }
        });

        studyCompleteDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (audioPlayerManager != null) audioPlayerManager.stop();
                clickExploreVideoBuryData(R.string.click_03_149_001);
                finish();
            }
        });
        studyCompleteDialog.showDialog();
    }

    /**
     * Offers a retry when reporting the play status failed.
     */
    private void showRetryDialog() {
        if (retryDialog == null) {
            retryDialog = new ConfirmAlertDialog(mContext, getApplication(), false, 1);
        }
        retryDialog.initInfo("\u89c6\u9891\u64ad\u653e\u72b6\u6001\u4e0a\u62a5\u5931\u8d25");
        retryDialog.setVerifyShowText("\u91cd\u8bd5");
        retryDialog.setCancelShowText("\u9000\u51fa");
        retryDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // The retry resends the full video length, 0 without an entity, with showLoading
                // true as on completion.
                reportExploreStuStatus(exploreVideoEntity == null ? 0 : exploreVideoEntity.getVideoTime(), true);
            }
        });

        retryDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (audioPlayerManager != null) audioPlayerManager.stop();
                clickExploreVideoBuryData(R.string.click_03_149_001);
                finish();
            }
        });
        retryDialog.showDialog();
    }

    /**
     * Replays the video from the result page.
     */
    private void studyExploreVideoAgain() {
        // Setting status 1 makes the countdown task skip ticks until the video completes again.
        // btnCenterPlay restarts playback, and the result controls are hidden.
        rl_study_video_complete.removeAllViews();
        stopPlayAidouAudio();
        this.setExploreVideoPageStatus(1);
        clickExploreVideoBuryData(R.string.click_03_149_002);
        playerController.btnCenterPlay();
        ll_explore_video_result_button.setVisibility(View.GONE);
        ll_explore_video_result_button_exit.setVisibility(View.GONE);
        exploreVideoResultLottieView.setVisibility(View.GONE);
    }

    private void startRecordExploreResult() {
        // Collects the ids for the next cube, with cubeId 0 when there is no entity, then logs the
        // click and closes the screen.
        JSONObject mJSON = new JSONObject();
        try {
            mJSON.put("courseId", courseId);
            mJSON.put("planId", planId);
            mJSON.put("cubeId", exploreVideoEntity == null ? 0 : exploreVideoEntity.getNextCubeId());
            mJSON.put("classId", classId);
            mJSON.put("stuCouId", stuCouId);
            mJSON.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        clickExploreVideoBuryData(R.string.click_03_149_003);
        finish();
    }

    private boolean isUploadedExploreVideoResult() {
        // Status 3 comes from reportCallback storing the server's status on the entity.
        return exploreVideoEntity != null && exploreVideoEntity.getStatus() == 3;
    }


    /**
     * Key under which the play position is cached: course, plan and student.
     */
    private String getVideoPlayDurationKey() {
        // For courseId c1, planId p2 and student s3 the key is "c1_p2_s3"; without user info it is
        // "c1_p2". Null ids appear as "null" through string concatenation.
        MyUserInfoEntity entity = UserBll.getInstance().getMyUserInfoEntity();
        String key = this.courseId + "_" + this.planId;
        if (entity == null) return key;
        return key + "_" + entity.getStuId();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Every configuration change requests sensor landscape again before the base class handles
        // it.
        setHorizontalScreen(ExploreVideoActivity.this);
        super.onConfigurationChanged(newConfig);
    }


    private void setHorizontalScreen(Activity activity) {
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * -1 before setup, then 0 for the transition, 1 for the video and 2 for the result.
     */
    public int getExploreVideoPageStatus() {
        return exploreVideoPageStatus;
    }

    public void setExploreVideoPageStatus(int exploreVideoPageStatus) {
        this.exploreVideoPageStatus = exploreVideoPageStatus;
    }


    private void clickExploreVideoBuryData(int id) {
        // Sends the same ids as the page view event in initData, without the from value.
        BuryUtil.click(id, String.valueOf(gradeId), String.valueOf(planId), String.valueOf(classId),
                String.valueOf(subjectId), stuId, String.valueOf(courseId));
    }

    private void removeAllView() {
        // Clears both overlays so the video container underneath is visible once playback starts.
        rl_study_video_transition.removeAllViews();
        rl_study_video_complete.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;
        // The transition audio resumes only outside the video phase and only while the transition
        // has not finished.
        if (getExploreVideoPageStatus() != 1 && mediaPlayer != null && !isPlayAudioComplete) {
            mediaPlayer.start();
        }
        // The watch timer and player are resumed on every return to the foreground, whatever the
        // page status.
        playVideoTimer.reStart();
        if (playerController != null) {
            playerController.resume();
            playerController.setVideoLayout();
        }
        UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBackground = true;
        try {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The result audio is stopped and released when the screen is hidden. The field keeps
            // its reference, and playAudio fetches a manager again only when the field is null.
            if (audioPlayerManager != null) {
                audioPlayerManager.stop();
                audioPlayerManager.pause();
                audioPlayerManager.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        playVideoTimer.pause();
        if (playerController != null) {
            playerController.onPageVideoPause();
        }
        UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video", "onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flushing the cache lets cached positions outlast this screen.
        if (exploreVideoPlayHelper != null) {
            exploreVideoPlayHelper.flushCache();
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // cancelTask is set before the cancels so that a later onPlayComplete skips scheduling.
        // Nulling t has the same effect through its null check.
        if (tt != null) {
            cancelTask = true;
            tt.cancel();
        }

        if (t != null) {
            cancelTask = true;
            // purge removes the cancelled tasks from the Timer's queue after the Timer itself is
            // cancelled.
            t.cancel();
            t.purge();
            t = null;
        }

        playVideoTimer.cancel();
        if (playerController != null) {
            playerController.destroy();
        }
        UmsAgentManager.umsAgentDebug(mContext, "study-center-explore-video", "onDestroy");
    }

    /**
     * One AudioPlayerManager is shared by the result audio and the transition audio. If something
     * is playing, it is stopped before the new URL starts. The callback may be null, as it is for
     * the background music.
     */
    public void playAudio(String audioUrl, PlayerCallback playerLiveAudioCallback) {
        if (audioPlayerManager == null) {
            audioPlayerManager = AudioPlayerManager.get(mContext);
        }
        int state = audioPlayerManager.getState();
        // 4: currently playing
        if (state == 4) {
            audioPlayerManager.stop();
        }
        audioPlayerManager.start(audioUrl, playerLiveAudioCallback);
    }
}
