/*
 * Drives the screen for a tutoring exercise with a real teacher on video: a teacher question clip,
 * a student camera or avatar tile, a recording microphone with countdown, a transition animation
 * and a teacher feedback clip. The usual path runs as follows. The constructor loads the skin and
 * wires the views. initRealPersonPager sets up the student tile. startLoadTeacherQuesVideo plays
 * the question clip until its position reaches startRecordPointTime, which mutes it and asks
 * RealPersonVideoAction to start recording. showMicLayout and the recording flags then run until a
 * tap or the countdown calls stopRecord. startLoadTeacherFeedbackVideo then swaps the question
 * player out for the feedback player. All callbacks report back through RealPersonVideoAction, and
 * onDestroy cancels the pending main-thread runnables and players.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.live.bean.LiveViewRegion;
import com.evrirex.base.live.framework.live.datastorage.DataStorage;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.string.XesConvertUtils;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.lib.imageloader.SingleConfig;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.libpag.XesPAGImage;
import com.evrirex.parentsmeeting.libpag.XesPAGView;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.CircleCountDownView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.interfaces.IPlayBackProvider;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.player.view.BaseLiveLoadingView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.programencourage.view.SimplePagViewListener;
import com.evrirex.parentsmeeting.modules.livebusiness.utils.CircleBitmapUtil;
import com.evrirex.parentsmeeting.modules.livebusiness.widget.BigLiveToast;
import com.evrirex.parentsmeeting.modules.livebusiness.widgets.LiveVideoView;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.bll.RealPersonVideoAction;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view.EmptyLiveLoadingView;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.realpersonvideo.view.VideoViewPlayController;
import com.evrirex.parentsmeeting.modules.liverecord.skin.SkinInfo;
import com.evrirex.parentsmeeting.modules.liverecord.skin.SkinManage;
import com.evrirex.ui.dataload.DataLoadView;

import java.io.File;

import org.libpag.PAGFile;
import org.libpag.PAGView;

/**
 * 真人辅导视频直播详情Pager
 */
public class RealPersonVideoPager extends BaseLivePluginView {

    /**
     * Holds the student tile: either the live camera surface or the avatar with its frame.
     */
    ConstraintLayout clStuVideoLayout;
    /**
     * Holds the mic button, its animations and the countdown ring; shown while recording and
     * hidden by hideMicLayout.
     */
    ConstraintLayout clRecordLayout;

    /**
     * 标识是否显示了学生视频
     */
    boolean hasShowStuVideo = false;


    /**
     * The dependent fields are assigned before initView runs, because initView reads skinInfo,
     * mDataStorage and realPersonVideoAction. The skin is looked up by skin type, subject id and
     * the fixed key "videoanswer".
     */
    public RealPersonVideoPager(Context context, ILiveRoomProvider liveRoomProvider, DLLoggerToDebug loggerToDebug, RealPersonVideoAction realPersonVideoAction) {
        super(context);
        this.mLiveRoomProvider = liveRoomProvider;
        this.realPersonVideoAction = realPersonVideoAction;
        this.mDataStorage = liveRoomProvider.getDataStorage();
        this.loggerToDebug = loggerToDebug;
        int subjectId = liveRoomProvider.getLiveRoomData().getSubjectId();
        this.skinInfo = SkinManage.getSkinInfo(liveRoomProvider.getLiveRoomData().getSkinType(), subjectId, "videoanswer");
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_record_real_person_video_layout;
    }

    /**
     * Binds every view and gives each PAG view its composition. It also installs the three
     * listeners that drive retry, the countdown timeout and the manual stop. The two video views
     * are initialized here, but their players are only created later by the startLoad methods.
     */
    public void initView() {
        super.initViews();
        teacherQuesVideoView = findViewById(R.id.lvv_ques_video_player);
        videoLoadingView = findViewById(R.id.video_loading_view);
        teacherFeedbackVideoView = findViewById(R.id.lvv_feedback_video_player);
        ivTeacherFrame = findViewById(R.id.iv_teacher_frame);
        clStuVideoLayout = findViewById(R.id.cl_stu_video_layout);
        ivStuVideoFrame = findViewById(R.id.iv_stu_video_frame);
        stuGlSurfaceView = findViewById(R.id.sfv_stu_video);
        ivStuHead = findViewById(R.id.iv_stu_head);
        jiliPagView = findViewById(R.id.jili_pag_view);
        clRecordLayout = findViewById(R.id.cl_record_layout);
        ivMicBg = findViewById(R.id.iv_mic_bg);
        micWarePagView = findViewById(R.id.mic_bg_ware_pag_view);
        micPagView = findViewById(R.id.mic_pag_view);
        circleCountDown = findViewById(R.id.cdv_circle_count_down);
        transitionPagView = findViewById(R.id.transition_pag_view);
        reportLoading = findViewById(R.id.report_loading);
        reportLoading.setShowLoadingBackground(false);
        teacherQuesVideoView.initialize(mContext, null, false);
        teacherFeedbackVideoView.initialize(mContext, null, false);
        // A skin-supplied PAG file is used when it exists on disk; otherwise the bundled asset is
        // loaded. The same rule applies to the feedback animation below.
        SkinManage.setImageBitmap(ivTeacherFrame, skinInfo.getTeachervideoIcon());
        if(new File(skinInfo.getScenechangePag()).exists()){
            transitionPagFile = XesPAGFile.Load(skinInfo.getScenechangePag());
        }else{
            transitionPagFile = XesPAGFile.Load(mContext.getAssets(), "live_record_real_person_video/transition/cut_to_pag.pag");
        }
        transitionPagView.setComposition(transitionPagFile);
        PAGFile jiliPagFile;
        if(new File(skinInfo.getGoodspeakPag()).exists()){
            jiliPagFile = XesPAGFile.Load(skinInfo.getGoodspeakPag());
        }else{
            jiliPagFile = XesPAGFile.Load(mContext.getAssets(), "live_record_real_person_video/feedback/feedback_pag.pag");
        }
        jiliPagView.setComposition(jiliPagFile);
        // The mic and playback-wave animations always come from bundled assets, whatever the skin.
        PAGFile pagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/mic/mic.pag");
        micPagView.setComposition(pagFile);
        // This is a local variable, not the micBgWarePagFile field. The field therefore stays null
        // until onVolumeUpdate loads its own wave composition into micWarePagView.
        PAGFile micBgWarePagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/play_audio_ware/play_audio_ware.pag");
        micWarePagView.setComposition(micBgWarePagFile);
        // Tapping the error view hands the retry to the action, which reloads the data; nothing
        // here changes the loading view itself.
        reportLoading.setErrorRefreshListener(new DataLoadView.OnClickLoadListener() {
            @Override
            public void onClick(View v) {
                if (realPersonVideoAction != null) {
                    realPersonVideoAction.refreshRequestData();
                }
            }
        });
        // When the ring runs out while recording, the flag is cleared first so that a later tap
        // cannot stop the recording again. stopRecord is then called with code 2.
        circleCountDown.setAddCountDownListener(new CircleCountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
                if (isRecording) {
                    isRecording = false;
                    if (realPersonVideoAction != null) {
                        realPersonVideoAction.stopRecord(2);
                    }
                }
            }
        });
        // A manual stop is accepted only while recording and only after more than 5000 ms. For
        // example, a tap 3200 ms after recordStartTime shows the too-short toast and keeps
        // recording; a tap at 6000 ms clears isRecording and calls stopRecord with code 1.
        ivMicBg.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View view) {
                if (isRecording) {
                    long nowTime = System.currentTimeMillis();
                    long playTime = nowTime - recordStartTime;
                    if (playTime > 5 * 1000) {
                        isRecording = false;
                        if (realPersonVideoAction != null) {
                            realPersonVideoAction.stopRecord(1);
                        }
                    } else {
                        BigLiveToast.showTopToast("录音时长太短，请认真作答哦");
                    }
                }
            }
        });
    }

    /**
     * Shows the student tile in one of two modes. With needStuVideo it marks hasShowStuVideo,
     * shows the camera surface and starts a 640x480 preview into it. Without it, the surface is
     * hidden and the avatar is shown as a circle inside a frame; the frame comes from the skin
     * file when it exists, else a bundled drawable. The avatar stays empty when the user has no
     * avatar URL.
     */
    public void initRealPersonPager(boolean needStuVideo) {
        clStuVideoLayout.setVisibility(View.VISIBLE);
        if (needStuVideo) {
            hasShowStuVideo = true;
            SkinManage.setImageBitmap(ivStuVideoFrame, skinInfo.getStudentvideoIcon());
            ivStuHead.setVisibility(View.GONE);
            stuGlSurfaceView.setVisibility(View.VISIBLE);
            if (realPersonVideoAction != null) {
                realPersonVideoAction.startPreCamera(false, VIDEO_WIDTH, VIDEO_HEIGHT, stuGlSurfaceView);
            }
            // Lets the camera surface draw above other surfaces in the window, such as the video
            // players, while staying below the regular views.
            stuGlSurfaceView.setZOrderMediaOverlay(true);
        } else {
            if(new File(skinInfo.getStudentimageIcon()).exists()){
                SkinManage.setImageBitmap(ivStuVideoFrame, skinInfo.getStudentimageIcon());
            }else{
                ImageLoader.with(mContext).load(R.drawable.live_business_record_real_person_no_video_stu_frame_icon).into(ivStuVideoFrame);
            }
            ivStuHead.setVisibility(View.VISIBLE);
            stuGlSurfaceView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mDataStorage.getUserInfo().getAvatar())) {
                ImageLoader.with(mContext).asCircle().load(mDataStorage.getUserInfo().getAvatar()).into(ivStuHead);
            }
        }
    }

    /**
     * 显示切场景PAG
     */
    public void showTransitionView() {
        // The transition animation always plays, whether the avatar loads, fails or is missing.
        // Only on a successful load is the avatar cropped to a 360x360 circle and put into
        // replaceable image slot 2 of the transition composition before playback.
        if (!TextUtils.isEmpty(mDataStorage.getUserInfo().getAvatar())) {
            ImageLoader.with(mContext).load(mDataStorage.getUserInfo().getAvatar()).asCircle().asBitmap(new SingleConfig.BitmapListener() {
                @Override
                public void onSuccess(Drawable d) {
                    if (d != null) {
                        Bitmap resultBitmap = CircleBitmapUtil.getCircleBitmap(d, 360, 360);
                        if (transitionPagFile != null) {
                            if (resultBitmap != null) {
                                transitionPagFile.replaceImage(2, XesPAGImage.FromBitmap(resultBitmap));
                            }
                        }
                    }
                    startPlayTransitionPag();
                }

                @Override
                public void onFail() {
                    addLogToFile("showTransitionView 用户头像下载失败");
                    startPlayTransitionPag();
                }
            });
        } else {
            addLogToFile("showTransitionView 用户头像为空");
            startPlayTransitionPag();
        }
    }

    /**
     * Reports the start and the end of the transition to the action. At the end it also hides the
     * transition view so it no longer covers the screen.
     */
    PAGView.PAGViewListener transitionPagListener = new SimplePagViewListener() {

        @Override
        public void onAnimationStart(PAGView pagView) {
            if (realPersonVideoAction != null) {
                realPersonVideoAction.transitionStart();
            }
        }

        @Override
        public void onAnimationEnd(PAGView pagView) {
            if (transitionPagView != null) {
                transitionPagView.clearAnimation();
                transitionPagView.setVisibility(GONE);
            }
            if (realPersonVideoAction != null) {
                realPersonVideoAction.transitionEnd();
            }
        }

        @Override
        public void onAnimationCancel(PAGView pagView) {
        }

        @Override
        public void onAnimationRepeat(PAGView pagView) {
        }
    };

    /**
     * The listener is removed before being added, so repeated transitions never attach it twice
     * and fire transitionStart or transitionEnd more than once. Progress is reset to 0 so each
     * call plays from the first frame.
     */
    private void startPlayTransitionPag() {
        if (transitionPagView != null) {
            transitionPagView.setVisibility(View.VISIBLE);
            transitionPagView.removeListener(transitionPagListener);
            transitionPagView.addListener(transitionPagListener);
            transitionPagView.setProgress(0);
            transitionPagView.play();
        }
    }

    /**
     * Switches the student tile from avatar mode to camera mode at most once, when video becomes
     * needed after initRealPersonPager chose the avatar. hasShowStuVideo blocks repeat switches,
     * and the visibility check skips the work if the surface is already showing.
     */
    public void setStuSurfaceViewState(boolean needStuVideo) {
        if (needStuVideo && !hasShowStuVideo) {
            hasShowStuVideo = true;
            if (stuGlSurfaceView.getVisibility() != View.VISIBLE) {
                if(new File(skinInfo.getStudentvideoIcon()).exists()){
                    SkinManage.setImageBitmap(ivStuVideoFrame, skinInfo.getStudentvideoIcon());
                }else{
                    ImageLoader.with(mContext).load(R.drawable.live_business_record_real_person_video_stu_frame_icon).into(ivStuVideoFrame);
                }
                ivStuHead.setVisibility(View.GONE);
                stuGlSurfaceView.setVisibility(View.VISIBLE);
                if (realPersonVideoAction != null) {
                    realPersonVideoAction.startPreCamera(false, VIDEO_WIDTH, VIDEO_HEIGHT, stuGlSurfaceView);
                }
                stuGlSurfaceView.setZOrderMediaOverlay(true);

            }
        }
    }

    /**
     * Tears down the recording UI in the reverse order it was built. It first removes the mic
     * listener so the end-of-animation loop cannot re-post itself, then stops the countdown and
     * both animations, and finally cancels any pending replay or delayed show. isRecording is
     * cleared here, so a later tap on the mic does nothing.
     */
    public void hideMicLayout() {
        micPagView.removeListener(micPagListener);
        clRecordLayout.setVisibility(View.GONE);
        isRecording = false;
        circleCountDown.setVisibility(View.GONE);
        circleCountDown.stopCountDown();

        if (micPagView.isPlaying()) {
            micPagView.stop();
        }
        micPagView.clearAnimation();

        if (micWarePagView.isPlaying()) {
            micWarePagView.stop();
        }
        micWarePagView.clearAnimation();
        LiveMainHandler.removeCallbacks(playMicPagRunnable);
        if (showMicRunnable != null) {
            LiveMainHandler.removeCallbacks(showMicRunnable);
        }
    }

    /**
     * recordStartTime is set only on the first call of a recording, so the 5-second tap check
     * measures from the true start. The mic animation and the countdown of recordTime appear 1000
     * ms after the layout, through showMicRunnable, which hideMicLayout and onDestroy can cancel.
     */
    public void showMicLayout(final int recordTime) {
        if (!isRecording) {
            isRecording = true;
            recordStartTime = System.currentTimeMillis();
        }

        clRecordLayout.setVisibility(View.VISIBLE);
        showMicRunnable = new Runnable() {
            @Override
            public void run() {
                palyRecordMicPag();
                circleCountDown.setCountdownTime(recordTime);
                circleCountDown.setVisibility(View.VISIBLE);
                circleCountDown.startCountDown();
            }
        };
        LiveMainHandler.postDelayed(showMicRunnable, 1000);
    }

    /**
     * Holds only the most recently posted delayed show, which is the one that the cancel calls
     * remove.
     */
    private Runnable showMicRunnable;

    /**
     * Re-runs the mic animation; it is posted 1500 ms after each pass by micPagListener.
     */
    private Runnable playMicPagRunnable = new Runnable() {
        @Override
        public void run() {
            palyRecordMicPag();
        }
    };

    /**
     * Plays one pass of the mic animation from frame 0 and marks recording if it is not already
     * marked. The listener is removed and then re-added to keep a single registration, because
     * this method runs again after every pass.
     */
    public void palyRecordMicPag() {
        if (!isRecording) {
            isRecording = true;
            recordStartTime = System.currentTimeMillis();
        }
        clRecordLayout.setVisibility(View.VISIBLE);
        micPagView.removeListener(micPagListener);
        micPagView.addListener(micPagListener);
        micPagView.setProgress(0);
        micPagView.play();
    }

    /**
     * Each finished pass schedules the next one 1500 ms later. The mic therefore pulses in a loop
     * until hideMicLayout removes this listener and the pending runnable.
     */
    PAGView.PAGViewListener micPagListener = new SimplePagViewListener() {

        @Override
        public void onAnimationEnd(PAGView pagView) {
            LiveMainHandler.postDelayed(playMicPagRunnable, 1500);
        }

        @Override
        public void onAnimationCancel(PAGView pagView) {
        }

        @Override
        public void onAnimationRepeat(PAGView pagView) {
        }

        @Override
        public void onAnimationStart(PAGView pagView) {
        }
    };


    /**
     * Stops and hides the volume wave; onVolumeUpdate re-arms it 2000 ms after each volume report.
     */
    private Runnable cancelMicBgWarePag = new Runnable() {
        @Override
        public void run() {
            if (micWarePagView != null) {
                micWarePagView.stop();
                micWarePagView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Every volume report pushes the wave's stop time 2000 ms into the future. With reports every
     * 100 ms the wave keeps looping, and 2 seconds of no reports hide it. If the wave is already
     * playing nothing else happens. Otherwise the start is posted to the main thread, and the wave
     * loops forever (repeat count -1) until cancelMicBgWarePag stops it. The value argument is not
     * read.
     */
    public void onVolumeUpdate(int value) {
        LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
        LiveMainHandler.postDelayed(cancelMicBgWarePag, 2 * 1000);
        if (micWarePagView.isPlaying()) {
            return;
        }
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (micWarePagView.getVisibility() != View.VISIBLE) {
                    micWarePagView.setVisibility(View.VISIBLE);
                }

                // The first start loads the mic background wave composition into the field and
                // adds a listener that forces the view visible when playback begins. The field
                // stays set afterwards, so later starts reuse that composition and add no more
                // listeners.
                if (micBgWarePagFile == null) {
                    micBgWarePagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/mic_bg_ware/mic_bg_ware.pag");
                    if (micBgWarePagFile != null) {
                        micWarePagView.setComposition(micBgWarePagFile);
                    }
                    micWarePagView.addListener(new SimplePagViewListener() {
                        @Override
                        public void onAnimationStart(PAGView pagView) {
                            if (micWarePagView.getVisibility() != View.VISIBLE) {
                                micWarePagView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onAnimationCancel(PAGView pagView) {
                        }

                        @Override
                        public void onAnimationEnd(PAGView pagView) {
                        }

                        @Override
                        public void onAnimationRepeat(PAGView pagView) {
                        }
                    });
                }
                micWarePagView.setProgress(0);
                micWarePagView.setRepeatCount(-1);
                micWarePagView.play();
            }
        });

    }

    /**
     * Position in whole seconds at which the question clip hands over to the student, compared
     * against the player position divided by 1000.
     */
    long startRecordPointTime = 0;
    /**
     * Gates whether the question player may show and restart itself when it opens or renders; set
     * by setPlayTeacherQuesVideoFlag.
     */
    boolean canPlayTeacherQuesVideo = false;
    /**
     * Callbacks of the question clip player. Its open and render events only show the view and
     * restart playback when canPlayTeacherQuesVideo allows it. Progress events trigger the start
     * of recording.
     */
    IPlayBackProvider iQuesPlayBackProvider = new IPlayBackProvider() {
        @Override
        public void onRenderingStart() {
            addLogToFile("QuesVideo onRenderingStart");
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (canPlayTeacherQuesVideo) {
                        teacherQuesVideoView.setVisibility(View.VISIBLE);
                        mQuesIJKController.reStartPlay();
                    }
                }
            });
        }

        @Override
        public void doSeiCurrent(long setCurrentTime) {

        }

        @Override
        public void doPlaying(long currentPosition, long playDuration) {
            // Integer division turns milliseconds into seconds. If startRecordPointTime is 12, a
            // position of 12340 gives 12 and matches, and so does every other progress report
            // inside that second. The clip is muted rather than paused, and startRecord is posted
            // to the main thread.
            if (startRecordPointTime == currentPosition / 1000) {
                //请跟读哟
                mQuesIJKController.setVolume(0f);
                LiveMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (realPersonVideoAction != null) {
                            realPersonVideoAction.startRecord();
                        }
                    }
                });
            }
        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void addView(BaseLivePluginView baseLivePluginView, String videoLayer, LiveViewRegion liveViewRegion) {
        }

        @Override
        public void removeView(BaseLivePluginView baseLivePluginView) {
        }

        @Override
        public void onOpenStart() {
        }

        @Override
        public void onAccuratePause(long pos) {
        }

        @Override
        public void doSeek(long position, long cacheDuration) {
        }

        @Override
        public void onPlaybackComplete() {
        }

        @Override
        public void onOpenFailed(MediaErrorInfo mediaErrorInfo) {
            addLogToFile("QuesVideo onOpenFailed ErrorMsg = " + mediaErrorInfo.mErrorMsg);
        }

        @Override
        public void onPlayError() {
            addLogToFile("QuesVideo onPlayError");
        }

        @Override
        public void onStopPlay() {
        }

        @Override
        public void onOpenSuccess() {
            // Unlike onRenderingStart, this restarts playback only when the view is not yet
            // visible, so an already-visible player is left alone.
            LiveMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (canPlayTeacherQuesVideo) {
                        if (teacherQuesVideoView.getVisibility() != View.VISIBLE) {
                            teacherQuesVideoView.setVisibility(View.VISIBLE);
                            mQuesIJKController.reStartPlay();
                        }
                    }
                }
            });
        }

    };

    /**
     * Takes seconds, to match the currentPosition / 1000 comparison in doPlaying.
     */
    public void setStartRecordPointTime(long pointTime) {
        this.startRecordPointTime = pointTime;
    }

    /**
     * Besides storing the flag, it replays an idle question clip from position 0 at full volume.
     * This undoes the mute applied at the record point, and it does so even when canPlay is false.
     * It does nothing before startLoadTeacherQuesVideo has created the player.
     */
    public void setPlayTeacherQuesVideoFlag(boolean canPlay) {
        this.canPlayTeacherQuesVideo = canPlay;
        if (mQuesIJKController != null && !mQuesIJKController.isPlaying()) {
            mQuesIJKController.reStartPlay();
            mQuesIJKController.seekTo(0);
            mQuesIJKController.setVolume(1.0f);
            if (teacherQuesVideoView.getVisibility() != View.VISIBLE) {
                teacherQuesVideoView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Pauses only a player that exists and is playing, so it is safe to call before loading or
     * after the clip has stopped.
     */
    public void onPauseQuesVideo() {
        if (mQuesIJKController != null && mQuesIJKController.isPlaying()) {
            mQuesIJKController.pausePlay();
        }
    }


    /**
     * Makes the handover from question clip to feedback clip happen once, whichever of
     * onRenderingStart or onOpenSuccess fires first.
     */
    boolean teacherVideoIsOpen = false;
    /**
     * Callbacks of the feedback clip player. Its first open or render stops and hides the question
     * player. The end of playback, or any open or play error, leads to showResultView so the
     * exercise can always move on.
     */
    IPlayBackProvider iPlayBackProvider = new IPlayBackProvider() {
        @Override
        public void onRenderingStart() {
            addLogToFile("feedbackVideo onRenderingStart");
            // The handover is immediate here because frames are already being drawn.
            if (!teacherVideoIsOpen) {
                teacherVideoIsOpen = true;
                if (realPersonVideoAction != null) {
                    realPersonVideoAction.onTeacherVideoOpenSuccess();
                }
                teacherFeedbackVideoView.setVisibility(View.VISIBLE);
                // 释放question ks
                if (mQuesIJKController != null) {
                    mQuesIJKController.stopPlay();
                }
                if (teacherQuesVideoView != null) {
                    teacherQuesVideoView.setVisibility(GONE);
                }
            }
        }

        @Override
        public void addView(BaseLivePluginView baseLivePluginView, String videoLayer, LiveViewRegion liveViewRegion) {

        }

        @Override
        public void removeView(BaseLivePluginView baseLivePluginView) {

        }

        @Override
        public void onOpenStart() {

        }

        @Override
        public void doSeiCurrent(long setCurrentTime) {

        }

        @Override
        public void doPlaying(long currentPosition, long playDuration) {

        }

        @Override
        public void onPrepared() {

        }

        @Override
        public void onAccuratePause(long pos) {

        }

        @Override
        public void doSeek(long position, long cacheDuration) {

        }

        // Playback finishing hands control to the result view.
        @Override
        public void onPlaybackComplete() {
            //回调关闭prompt打开结果按钮
            addLogToFile("feedbackVideo onPlaybackComplete");
            if (realPersonVideoAction != null) {
                realPersonVideoAction.showResultView();
            }
        }

        // On failure the action still receives onTeacherVideoOpenSuccess before showResultView, so
        // its flow continues just as for a clip that opened and finished.
        @Override
        public void onOpenFailed(MediaErrorInfo mediaErrorInfo) {
            addLogToFile("feedbackVideo onOpenFailed ErrorMsg = " + mediaErrorInfo.mErrorMsg);
            if (realPersonVideoAction != null) {
                realPersonVideoAction.onTeacherVideoOpenSuccess();
                realPersonVideoAction.showResultView();
            }
        }

        @Override
        public void onPlayError() {
            addLogToFile("feedbackVideo onPlayError");
            if (realPersonVideoAction != null) {
                realPersonVideoAction.onTeacherVideoOpenSuccess();
                realPersonVideoAction.showResultView();
            }
        }

        @Override
        public void onStopPlay() {

        }

        @Override
        public void onOpenSuccess() {
            if (!teacherVideoIsOpen) {
                teacherVideoIsOpen = true;
                if (realPersonVideoAction != null) {
                    realPersonVideoAction.onTeacherVideoOpenSuccess();
                }
                // The feedback view is shown and the question player stopped 200 ms after open,
                // rather than at once as in onRenderingStart. The action is notified immediately.
                LiveMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        teacherFeedbackVideoView.setVisibility(View.VISIBLE);
                        //释放mQuesIJKController
                        if (mQuesIJKController != null) {
                            mQuesIJKController.stopPlay();
                        }
                        if (teacherQuesVideoView != null) {
                            teacherQuesVideoView.setVisibility(GONE);
                        }
                    }
                }, 200);
            }

        }

    };

    /**
     * Creates a new question player on every call and replaces the previous reference. The player
     * gets the app, user, plan and long-connection settings from mDataStorage. A live type id that
     * fails to parse falls back to 3. Room ids are passed only when the room list is non-null. The
     * layout's shared loading view is used with both area covers turned off. The player starts at
     * speed 1.0 and without its completion view.
     */
    public void startLoadTeacherQuesVideo(String mVideoUrl, int mVideoProtocol) {
        teacherQuesVideoView.setVisibility(View.VISIBLE);
        mQuesIJKController = new VideoViewPlayController(mContext, iQuesPlayBackProvider,
                teacherQuesVideoView,
                mDataStorage.getEnterConfig().getAppId(), mDataStorage.getEnterConfig().getAppKey(),
                mDataStorage.getUserInfo().getPsim().getPsId(),
                mDataStorage.getUserInfo().getPsim().getPsPwd(),
                XesConvertUtils.tryParseInt(mDataStorage.getPlanInfo().getLiveTypeId(), 3),
                mDataStorage.getPlanInfo().getId(), mDataStorage.getEnterConfig().isThirdVideoLive()
                , mDataStorage.getEnterConfig().getStrategyType());
        mQuesIJKController.setUserInfo(mDataStorage.getUserInfo().getName(), mDataStorage.getUserInfo().getId());
        mQuesIJKController.setLiveRoomProvider(mLiveRoomProvider);
        mQuesIJKController.setClassModeState(true);
        if (mDataStorage.getEnterConfig().getIrcRooms() != null) {
            mQuesIJKController.setLongConnectionInfo(mDataStorage.getEnterConfig().getStuIrcId(), mDataStorage.getEnterConfig().getIrcRooms().toArray(new String[mDataStorage.getEnterConfig().getIrcRooms().size()]));
        }
        mQuesIJKController.setmCurrentStreamId(mVideoUrl);
        videoLoadingView.setType(mDataStorage.getEnterConfig().getSkinType());
        videoLoadingView.showTeacherAreaCover(false);
        videoLoadingView.showCoursewareAreaCover(false);
        mQuesIJKController.setLoadingView(videoLoadingView);
        mQuesIJKController.initPlayer();
        mQuesIJKController.startPlay(mVideoUrl, mVideoProtocol, 0f, null, null, false);
        mQuesIJKController.setSpeed(1.0f);
        mQuesIJKController.setShowCompleteView(false);
    }

    /**
     * Built the same way as the question player, except that it uses an empty loading view, passes
     * true instead of false as the last startPlay argument, and reports through iPlayBackProvider.
     */
    public void startLoadTeacherFeedbackVideo(String mFeedbackVideoUrl, int mFeedbackVideoProtocol) {
        teacherFeedbackVideoView.setVisibility(View.VISIBLE);
        mFeedbackIJKController = new VideoViewPlayController(mContext, iPlayBackProvider,
                teacherFeedbackVideoView,
                mDataStorage.getEnterConfig().getAppId(), mDataStorage.getEnterConfig().getAppKey(),
                mDataStorage.getUserInfo().getPsim().getPsId(),
                mDataStorage.getUserInfo().getPsim().getPsPwd(),
                XesConvertUtils.tryParseInt(mDataStorage.getPlanInfo().getLiveTypeId(), 3),
                mDataStorage.getPlanInfo().getId(), mDataStorage.getEnterConfig().isThirdVideoLive(),
                mDataStorage.getEnterConfig().getStrategyType());
        mFeedbackIJKController.setUserInfo(mDataStorage.getUserInfo().getName(), mDataStorage.getUserInfo().getId());
        mFeedbackIJKController.setLiveRoomProvider(mLiveRoomProvider);
        mFeedbackIJKController.setClassModeState(true);
        if (mDataStorage.getEnterConfig().getIrcRooms() != null) {
            mFeedbackIJKController.setLongConnectionInfo(mDataStorage.getEnterConfig().getStuIrcId(), mDataStorage.getEnterConfig().getIrcRooms().toArray(new String[mDataStorage.getEnterConfig().getIrcRooms().size()]));
        }
        mFeedbackIJKController.setmCurrentStreamId(mFeedbackVideoUrl);
        mFeedbackIJKController.setLoadingView(new EmptyLiveLoadingView(mContext, mDataStorage.getEnterConfig().getSkinType()));
        mFeedbackIJKController.initPlayer();
        mFeedbackIJKController.startPlay(mFeedbackVideoUrl, mFeedbackVideoProtocol, 0f, null, null, true);
        mFeedbackIJKController.setSpeed(1.0f);
        mFeedbackIJKController.setShowCompleteView(false);
    }

    /**
     * Replays the feedback reward animation from its first frame; nothing here hides it again.
     */
    public void playJiLiPag() {
        jiliPagView.setVisibility(VISIBLE);
        jiliPagView.setProgress(0);
        jiliPagView.play();
    }

    /**
     * Posted to the main thread so that background callers can use it. Showing always displays the
     * error state with the given tip, not a spinner, and relies on the retry listener set in
     * initView. Hiding both removes the view and clears its loading state.
     */
    public void showHideLoading(final boolean show, final String ErrorTips) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    reportLoading.setVisibility(View.VISIBLE);
                    reportLoading.setWebErrorTipResource(ErrorTips);
                    reportLoading.showErrorView(1, 1);
                } else {
                    reportLoading.setVisibility(View.GONE);
                    reportLoading.hideLoadingView();
                }
            }
        });
    }

    /**
     * Writes to the debug logger when one was supplied, and also to Logcat under a fixed tag in
     * debug builds only.
     */
    private void addLogToFile(String content) {
        if (loggerToDebug != null) {
            loggerToDebug.d(content);
        }
        if (AppConfig.DEBUG) {
            Log.e("RealPersonVideoBll", content);
        }
    }

    /**
     * Cancels the wave timer first so no stop fires after teardown. It then hides the loading view
     * and destroys both players if they were created. Recording is stopped only when the countdown
     * is visible. The mic runnables are cancelled and any playing animation is stopped. The camera
     * surface is hidden and the field set to null, so no method of this pager can reach it
     * afterwards.
     */
    public void onDestroy() {
        LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
        showHideLoading(false, "");
        if (mQuesIJKController != null) {
            mQuesIJKController.onDestroy();
        }
        if (mFeedbackIJKController != null) {
            mFeedbackIJKController.onDestroy();
        }
        if (circleCountDown.getVisibility() == View.VISIBLE) {
            isRecording = false;
            circleCountDown.stopCountDown();
        }
        if (micWarePagView != null && micWarePagView.isPlaying()) {
            micWarePagView.stop();
            micWarePagView.clearAnimation();
            micWarePagView.setVisibility(View.GONE);
        }
        LiveMainHandler.removeCallbacks(playMicPagRunnable);
        if (showMicRunnable != null) {
            LiveMainHandler.removeCallbacks(showMicRunnable);
        }
        if (micPagView != null && micPagView.isPlaying()) {
            micPagView.stop();
            micPagView.clearAnimation();
            micPagView.setVisibility(View.GONE);
        }
        if (stuGlSurfaceView != null) {
            stuGlSurfaceView.setVisibility(View.GONE);
            stuGlSurfaceView = null;
        }
    }

    ILiveRoomProvider mLiveRoomProvider;
    RealPersonVideoAction realPersonVideoAction;
    DataStorage mDataStorage;
    SkinInfo skinInfo;
    ImageView ivTeacherFrame;
    LiveVideoView teacherQuesVideoView;
    LiveVideoView teacherFeedbackVideoView;
    BaseLiveLoadingView videoLoadingView;
    ImageView ivStuVideoFrame;
    GLSurfaceView stuGlSurfaceView;
    ImageView ivStuHead;
    XesPAGView jiliPagView;
    ImageView ivMicBg;
    XesPAGView micWarePagView;
    XesPAGView micPagView;
    CircleCountDownView circleCountDown;
    XesPAGView transitionPagView;
    DataLoadView reportLoading;
    PAGFile transitionPagFile;
    PAGFile micBgWarePagFile;
    /**
     * Shared by the countdown, the mic tap, showMicLayout, palyRecordMicPag and hideMicLayout.
     * Whichever stops the recording first clears it, so stopRecord is called once per recording.
     */
    boolean isRecording = false;
    /**
     * Wall-clock milliseconds at which the current recording began; used only for the 5-second tap
     * check.
     */
    long recordStartTime = 0;

    DLLoggerToDebug loggerToDebug;

    /**
     * Null until startLoadTeacherQuesVideo runs, which is why every caller checks it first.
     */
    VideoViewPlayController mQuesIJKController;
    VideoViewPlayController mFeedbackIJKController;

    /**
     * Camera preview size passed to startPreCamera for the student tile.
     */
    private final int VIDEO_WIDTH = 640;
    private final int VIDEO_HEIGHT = 480;
}
