/*
 * Extends the base video view for a course detail page, adding its own controller,
 * interactive-question countdowns, touch routing and playback-duration reporting. Question list,
 * chapter info and exercise settings are cached here, so values set before a
 * NewCtLivePlaybackMediaController exists are applied when attachMediaController builds one. On
 * each playback tick the view checks whether a question time point is up to five seconds ahead and
 * runs a countdown tip on the cover. Open, pause, start and stop overrides maintain shared
 * timestamps that playTime turns into a played-seconds figure, reported when a video is replaced,
 * stopped, completed or destroyed.
 */
package com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.playerwrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evrirex.common.observer.OnPlayedDurationChangedListener;
import com.evrirex.common.pad.PadAdaptionPage;
import com.evrirex.common.pad.WindowAdaptionUtil;
import com.evrirex.contentcommon.comment.view.VoicePlayerBrowserLayout;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.parentsmeeting.module.play.entity.EventMessage;
import com.evrirex.parentsmeeting.module.play.entity.NetConstant;
import com.evrirex.parentsmeeting.module.play.log.PlayerLog;
import com.evrirex.parentsmeeting.module.play.ui.widget.IPlayerCoverView;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayVideoView;
import com.evrirex.parentsmeeting.module.play.ui.widget.PlayerCoverStatusPager;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.ps.MediaErrorInfo;
import com.evrirex.parentsmeeting.modules.creative.R;
import com.evrirex.parentsmeeting.modules.creative.databinding.CtVideoActivityDetailBinding;
import com.evrirex.parentsmeeting.modules.creative.videodetail.entity.CtLiteracyChapterInfoEntity;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.NewBottom;
import com.evrirex.parentsmeeting.modules.creative.videodetail.ui.widget.NewCtLivePlaybackMediaController;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtDetailLog;
import com.evrirex.parentsmeeting.modules.creative.videodetail.vmode.CtVideoClassDetailViewModel;
import com.evrirex.parentsmeeting.modules.creative.videodetail.weidget.VerticalTouchInter;

import java.util.HashMap;
import java.util.List;

public class MediaControllerVideoView extends PlayVideoView {
    private List<VideoQuestionEntity> videoQuestionEntities;
    /**
     * Set by the matching setters so that a controller built later by attachMediaController
     * receives the cached question list, chapter info and exercise state.
     */
    private boolean isSetQues = false;
    private boolean isSetChapter = false;
    private boolean isSetExercises = false;
    private CtLiteracyChapterInfoEntity chapterInfo;
    private boolean mIsShowExercises;
    private View.OnClickListener listener;
    /**
     * Copied from the old controller before it is released, so a rebuilt controller keeps the same
     * play-next button state.
     */
    private boolean playNextDisable = false;
    private boolean playNextVisable = true;
    private boolean scrollOver = false;
    /**
     * True until the first onPlayNew call, so no duration report is sent before any video has
     * played.
     */
    private boolean first = true;
    private CtVideoActivityDetailBinding mBinding;
    /**
     * True from the moment a countdown starts until playback leaves the five-second window of that
     * question.
     */
    private boolean isCheckingQuestion = false;
    private Handler handler = AppMainHandler.getMainHandler();
    private QueQun queQun = new QueQun();
    /**
     * Starts at -1 so the first matching question, index 0, is not mistaken for one already
     * counted down.
     */
    private int lastQuestionIndex = -1;
    private int nowQuestionIndex = 0;
    private VerticalTouchInter verticalTouchInter;
    /**
     * Set on detach together with the playing state at that moment; onSurfaceCreated reads both
     * and clears detached.
     */
    private boolean detached = false;
    private boolean isPlaying = true;
    /**
     * Elapsed-realtime and wall-clock moments of the last successful open; -1 means no duration
     * report is pending, and each report point resets both after sending.
     */
    private long succTime = -1;
    private long succTimeSys = -1;
    /**
     * Start of the current pause on both clocks, or -1 while not paused.
     */
    private long pauseStartTime = -1;
    private long pauseStartTimeSys = -1;
    /**
     * Milliseconds spent paused since the last open, summed each time a pause ends or is followed
     * by another pause.
     */
    private long pauseTime = 0;
    private long openTime;
    /**
     * Playback milliseconds summed per tick, scaled by speed; used to cap the clock-based duration
     * in playTime.
     */
    private long playingTime;
    private String itemId;
    private String courseId, playId;
    CtDetailLog ctDetailLog;
    private OnPlayedDurationChangedListener playedDurationChangedListener = null;

    public MediaControllerVideoView(Context context) {
        super(context);
        init(context);
    }

    public MediaControllerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The context must be a FragmentActivity, because both the log helper and the view-model
        // observer registered in getVerticalFullScreen are scoped to it.
        ctDetailLog = CtDetailLog.getInstance((FragmentActivity) getContext());
        getVerticalFullScreen();
    }

    @Override
    protected void loadView() {
        onSizeChanged = true;
        super.loadView();
    }

    /**
     * The binding is kept for touchEvent, which forwards touches to its rvComment list; the touch
     * handler is also passed to the current controller when it is of the detail type.
     */
    public void setVerticalTouchInter(VerticalTouchInter verticalTouchInter, CtVideoActivityDetailBinding mBinding) {
        this.verticalTouchInter = verticalTouchInter;
        this.mBinding = mBinding;
        if (mMediaController instanceof NewCtLivePlaybackMediaController) {
            ((NewCtLivePlaybackMediaController) mMediaController).setVerticalTouchInter(verticalTouchInter);
        }
    }

    @Override
    public void playNewVideo(Uri intent, String liveAssessment, HashMap<String, String> heads) {
        super.playNewVideo(intent, liveAssessment, heads);
        onPlayNew();
    }

    @Override
    public void playNewVideo(Uri intent, String liveAssessment, HashMap<String, String> heads, int listplayFlag) {
        super.playNewVideo(intent, liveAssessment, heads, listplayFlag);
        onPlayNew();
    }

    /**
     * Without a controller the build is posted to the main handler, removing any end view first so
     * attachMediaController does not return early on it; an existing controller is just told a new
     * video started.
     */
    private void onPlayNew() {
        if (mMediaController == null) {
            AppMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (endView != null) {
                        removeView(endView);
                        endView = null;
                    }
                    try {
                        attachMediaController();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            mMediaController.playNewVideo();
        }
        // Reports the duration of the previous video: skipped on the first call, and only when
        // that video reached openSuccess, with succTime reset afterwards so stopPlayer or
        // onDestroy do not report it again.
        if (!first) {
            if (succTime > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                long times = playTime("playNewVideo", stringBuilder);
                PlayerLog.click_07_01_003(courseId, playId, "" + seekTime, "" + times, itemId, "1", stringBuilder.toString(), ctDetailLog.getPlaysource(), ctDetailLog.getVideo_screen(), ctDetailLog.getVideotype(), ctDetailLog.getAnthology_type());
                succTime = -1;
                succTimeSys = -1;
            }
        }
        first = false;
    }

    public void setScrollOver(boolean scrollOver) {
        this.scrollOver = scrollOver;
    }

    protected void onPlayOpenSuccess() {
        // Lets the controller lay itself out for a vertical or horizontal video once the stream
        // has opened.
        super.onPlayOpenSuccess();
        if (mMediaController != null) {
            mMediaController.onPlayOpenSuccess(isVerticalVideo);
        }
    }

    protected void createPlayer() {
        // Any exception while creating the player is printed and swallowed; the long controller is
        // shown only when creation succeeded.
        try {
            super.createPlayer();
            showLongMediaController();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void resetMediaController() {
        super.resetMediaController();
        showLongMediaController();
    }

    public boolean showError() {
        if (playerCoverView == null) {
            return false;
        }
        return playerCoverView.getErrorVisibility() == VISIBLE;
    }

    @Override
    protected void addCover() {
        super.addCover();
        // Hides the back button inside the cover's refresh layout when the cover and that button
        // exist.
        if (playerCoverView != null && playerCoverView.getView() != null) {
            View back = playerCoverView.getView().findViewById(R.id.iv_layout_video_resfresh_back);
            if (back != null) {
                back.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void createCover() {
        // Each cover state reports the show event with its own code string, after the base class
        // has updated the UI; buffering is reported only on buffer start.
        playerCoverView = new PlayerCoverStatusPager(getContext(), this) {
            public void uiOpenStart() {
                super.uiOpenStart();
                ctDetailLog.show_07_01_008("7");
            }

            public void uiBuffering(int type) {
                super.uiBuffering(type);
                if (type == NetConstant.VIDEO_PLAYER_BUFFER_START) {
                    ctDetailLog.show_07_01_008("8");
                }
            }

            protected void handleNoNet(ClickListener listener) {
                super.handleNoNet(listener);
                ctDetailLog.show_07_01_008("9");
            }

            protected void handleUseMobile(ClickListener clickListener) {
                super.handleUseMobile(clickListener);
                ctDetailLog.show_07_01_008("3");
            }
        };
    }

    @Override
    public void attachMediaController() {
        // The controller created by the base class is released and removed right away, but its
        // play-next flags are read first and carried over to the replacement.
        super.attachMediaController();
        if (mMediaController != null) {
            mMediaController.release();
            removeView((View) mMediaController);
            playNextDisable = mMediaController.isPlayNextDisable();
            playNextVisable = mMediaController.isPlayNextVisable();
        }
        // No new controller is built while an end view or an error is on the cover.
        if (endView != null) {
            return;
        }
        if (playerCoverView.getErrorVisibility() == VISIBLE) {
            return;
        }
        NewCtLivePlaybackMediaController mediaController = new NewCtLivePlaybackMediaController(activity, this);
        mediaController.setVerticalTouchInter(verticalTouchInter);
        mediaController.setPlayNextDisable(playNextDisable);
        mediaController.setPlayNextVisable(playNextVisable);
        mediaController.setiPlayerCoverView(playerCoverView);
        // Settings are applied before addController, so the controller is added already carrying
        // the lock state, play-next flags, cover reference and bottom bar.
        mediaController.setLock(tempVideoLock ? 1 : 0);
        mediaController.setControllerBottom(new NewBottom(getContext(), mediaController, this));
        mMediaController = mediaController;
        mediaController.setAutoOrientation(true);
        if (endView != null) {
            mediaController.setCanTouch(false);
        }
        addController(mediaController, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setControllerFileName();
        showLongMediaController();

        mediaController.setShareVisible(true);
        // Values cached by the setters are re-applied, so anything set before this controller
        // existed still reaches it.
        if (isSetQues) {
            mediaController.setLstQuestionEntity(videoQuestionEntities);
        }
        if (isSetChapter) {
            mediaController.setChapterInfo(chapterInfo);
        }
        if (isSetExercises) {
            mediaController.showExercises(mIsShowExercises, listener);
        }
        boolean is_Land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Overrides the earlier share visibility: on devices where pad rules apply it follows the
        // pad full-screen state, for which the context must also be a PadAdaptionPage, otherwise
        // it is shown only in landscape.
        mediaController.setShareVisible(WindowAdaptionUtil.getPadAdapterRules().isSupportPad((Activity) getContext()) ? ((PadAdaptionPage) getContext()).isPadFullScreen() : is_Land);
        playerCoverView.showBack(false);
    }

    public void setHeight(int width, int height) {
        // The cover's back button is hidden again after every resize.
        super.setHeight(width, height);
        playerCoverView.showBack(false);
    }

    public void addRightBottomFollow(View view) {
        playerCoverView.addRightBottomFollow(view);
    }

    public boolean isRightBottomFollowShow() {
        return playerCoverView.isRightBottomFollowShow();
    }


    public void removeRightBottomFollow(View view) {
        playerCoverView.removeRightBottomFollow(view);
    }

    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (playerCoverView != null) {
            boolean islandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            // The cover receives the new orientation and the gap from getGap, so its layout
            // follows rotations.
            int gap = getGap(null);
            playerCoverView.onConfigurationChanged(islandscape, gap);
        }
    }

    /**
     * Example: a question at 100 s and position 96,500 ms give currentSeconds 96 and qtime 4, so a
     * countdown from 4 starts once; lastQuestionIndex stops the same question from restarting it
     * on later ticks inside the window.
     */
    protected void uiOnPlaying(long currentPosition, long duration) {
        super.uiOnPlaying(currentPosition, duration);
        if (mMediaController != null) {
            long currentSeconds = currentPosition / 1000;
            int qtime = checkQuestionPos(currentSeconds);
            if (qtime > 0) {
                if (!isCheckingQuestion && nowQuestionIndex != lastQuestionIndex) {
                    isCheckingQuestion = true;
                    queQun.setTime(qtime);
                    queQun.run();
                    lastQuestionIndex = nowQuestionIndex;
                }
            } else {
                // Leaving the window cancels any pending countdown step and clears tip type 1, so
                // a new question can start a fresh countdown.
                if (isCheckingQuestion) {
                    handler.removeCallbacks(queQun);
                    playerCoverView.setTips(1, "");
                    isCheckingQuestion = false;
                }
            }
        }
    }


    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
    }

    public void onGetUrl() {
        if (playerCoverView != null) {
            playerCoverView.uiOpenStart();
        }
    }

    /**
     * A single shared instance, so handler.removeCallbacks in uiOnPlaying cancels whichever
     * countdown is pending.
     */
    private class QueQun implements Runnable {
        private int time;

        public void setTime(int time) {
            this.time = time;
        }

        /**
         * Shows tip type 2 with the remaining seconds and reposts itself each second while more
         * than one remains; starting from 4 it shows 4, 3, 2 and 1, then stops.
         */
        @Override
        public void run() {
            playerCoverView.setTips(2, time + "S" + "进入互动题");
            if (time > 1) {
                time--;
                handler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Walks the list in order and returns the seconds until the first question whose time point
     * lies 0 to 5 seconds ahead, also storing its index in nowQuestionIndex; returns -1 for a null
     * list or no match. A point exactly at the current second returns 0, which uiOnPlaying handles
     * like no match.
     */
    int checkQuestionPos(long second) {
        if (videoQuestionEntities != null) {
            for (int i = 0; i < videoQuestionEntities.size(); i++) {
                long diff = videoQuestionEntities.get(i).getTimePoint() - second;
                if (diff <= 5 && diff >= 0) {
                    nowQuestionIndex = i;
                    return (int) diff;
                }
            }
        }
        return -1;
    }

    public void setQuestionList(List<VideoQuestionEntity> list) {
        videoQuestionEntities = list;
        isSetQues = true;
        if (mMediaController instanceof NewCtLivePlaybackMediaController) {
            ((NewCtLivePlaybackMediaController) mMediaController).setLstQuestionEntity(list);
        }
    }

    public void setChapterInfo(CtLiteracyChapterInfoEntity chapterInfo) {
        this.chapterInfo = chapterInfo;
        isSetChapter = true;
        if (mMediaController instanceof NewCtLivePlaybackMediaController) {
            ((NewCtLivePlaybackMediaController) mMediaController).setChapterInfo(chapterInfo);
        }
    }

    /**
     * Caches the state and listener for rebuilt controllers before forwarding them to the current
     * controller.
     */
    public void showExercises(boolean isShow, View.OnClickListener listener) {
        this.mIsShowExercises = isShow;
        this.listener = listener;
        isSetExercises = true;
        if (mMediaController instanceof NewCtLivePlaybackMediaController) {
            NewCtLivePlaybackMediaController mediaController = (NewCtLivePlaybackMediaController) mMediaController;
            if (mediaController != null) {
                mediaController.showExercises(isShow, listener);
            }
        }
    }

    /**
     * The exercise name goes only to the current controller; a controller rebuilt later gets the
     * cached state and listener through the overload without a name.
     */
    public void showExercises(boolean isShow, String ex_name, View.OnClickListener listener) {
        this.mIsShowExercises = isShow;
        this.listener = listener;
        isSetExercises = true;
        if (mMediaController instanceof NewCtLivePlaybackMediaController) {
            ((NewCtLivePlaybackMediaController) mMediaController).showExercises(isShow, ex_name, listener);
        }
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Remembers whether playback was running when the view left the window, for the check in
        // onSurfaceCreated.
        isPlaying = isPlaying();
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
        super.onSurfaceCreated(surfaceHolder);
        // When a detached view gets a new surface while paused, with no end view or error, an
        // initialized player and scrollOver off, it starts muted and 180 ms later restores the
        // saved volumes and pauses again, running the paused video once on the new surface without
        // sound; these start and pause calls also pass through the bookkeeping overrides below.
        if (detached && endView == null && playerCoverView.getErrorVisibility() != VISIBLE && !isPlaying && isInitialized() && !scrollOver) {
            float temLeftVolume = leftVolume;
            float temRightVolume = rightVolume;
            setVolume(0, 0);
            start();
            AppMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVolume(temLeftVolume, temRightVolume);
                    pause();
                }
            }, 180);
        }
        detached = false;
    }

    public void startPlayNextVideo() {
        // The event is posted only while the activity is not finishing.
        if (!activity.isFinishing()) {
            EventMessage.post(activity, 4873);
        }
    }

    public void startPlayNextPlanVideo() {
        EventMessage.post(activity, 4874);
        // Clears the user-pause flag so the next video is not held as paused by the user.
        setUserPauseInternal(false);
    }

    @Override
    public void next() {
        super.next();
        startPlayNextPlanVideo();
    }

    @Override
    protected void openStart() {
        super.openStart();
        // Marks the open request and clears all timers, so nothing from the previous video leaks
        // into the next report.
        openTime = SystemClock.elapsedRealtime();
        pauseStartTime = -1;
        pauseStartTimeSys = -1;
        pauseTime = 0;
        succTime = -1;
        succTimeSys = -1;
    }

    @Override
    protected void openSuccess() {
        super.openSuccess();
        succTime = SystemClock.elapsedRealtime();
        succTimeSys = System.currentTimeMillis();
        // Response time is the gap in milliseconds between openStart and this success on the
        // monotonic clock.
        ctDetailLog.setResponsetime("" + (succTime - openTime));
        // Identifiers are captured now, so the later duration report names this video even if the
        // log helper changes first.
        itemId = ctDetailLog.getItemId();
        courseId = ctDetailLog.getCourseId();
        playId = ctDetailLog.getPlayId();
        String duration_type;
        // Buckets the duration in whole seconds: up to 60 gives "1", 61–180 "2", 181–300 "3",
        // 301–600 "4", 601–1800 "5", 1801–3600 "6", longer "7"; for example 200 s gives "3".
        long time = this.getDuration() / 1000;
        if (time < 61) {
            duration_type = "1";
        } else if (time < 181) {
            duration_type = "2";
        } else if (time < 301) {
            duration_type = "3";
        } else if (time < 601) {
            duration_type = "4";
        } else if (time < 1801) {
            duration_type = "5";
        } else if (time < 3601) {
            duration_type = "6";
        } else {
            duration_type = "7";
        }
        logger.d("openSuccess:time=" + time + ",duration_type=" + duration_type);
        ctDetailLog.setDuration_type(duration_type);
        ctDetailLog.show_07_01_008("11");
        if (playedDurationChangedListener != null) {
            playedDurationChangedListener.onStatusChange();
        }
    }

    @Override
    public void pause() {
        super.pause();
        String itemId = ctDetailLog.getItemId();
        PlayerLog.click_07_01_002(ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), itemId, "1");
        // If a pause is already open, its interval so far is added to pauseTime before the start
        // is moved, so back-to-back pauses are not lost.
        if (pauseStartTime != -1) {
            pauseTime += SystemClock.elapsedRealtime() - pauseStartTime;
            logger.d("pause:pauseTime=" + pauseTime);
        }
        pauseStartTime = SystemClock.elapsedRealtime();
        pauseStartTimeSys = System.currentTimeMillis();
        logger.d("pause:time=" + pauseStartTime);
    }

    /**
     * Adds 1000 / mySpeed milliseconds per tick, treating each call as one second at normal speed;
     * at speed 2 it adds 500, and speed 0 is counted as normal speed.
     */
    @Override
    protected void playingPosition(long position, long duration) {
        super.playingPosition(position, duration);
        if (mySpeed == 0) {
            playingTime += 1000;
        } else {
            playingTime += (long) (1000 / mySpeed);
        }

        if (playedDurationChangedListener != null) {
            playedDurationChangedListener.accumulateSecond();
        }
    }

    /**
     * 上课过程中累计视频时长
     */
    public void setPlayedDurationChangedListener(OnPlayedDurationChangedListener playedDurationChangedListener) {
        this.playedDurationChangedListener = playedDurationChangedListener;
    }

    @Override
    public void pausePlayer() {
        // Same pause bookkeeping as pause, without the click report.
        super.pausePlayer();
        if (pauseStartTime != -1) {
            pauseTime += SystemClock.elapsedRealtime() - pauseStartTime;
            logger.d("pausePlayer:pauseTime=" + pauseTime);
        }
        pauseStartTime = SystemClock.elapsedRealtime();
        pauseStartTimeSys = System.currentTimeMillis();
        logger.d("pausePlayer:time=" + pauseStartTime);
    }

    @Override
    public void start() {
        super.start();
        // Closes any open pause into pauseTime, notifies the duration listener, and broadcasts
        // STOP_VOICE so voice playback elsewhere stops.
        if (pauseStartTime != -1) {
            pauseTime += SystemClock.elapsedRealtime() - pauseStartTime;
            logger.d("start:pauseTime=" + pauseTime);
        }
        pauseStartTime = -1;
        pauseStartTimeSys = -1;

        if (playedDurationChangedListener != null) {
            playedDurationChangedListener.onStatusChange();
        }
        getContext().sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
    }

    @Override
    public void startPlayer() {
        super.startPlayer();
        if (pauseStartTime != -1) {
            pauseTime += SystemClock.elapsedRealtime() - pauseStartTime;
            logger.d("startPlayer:pauseTime=" + pauseTime);
        }
        pauseStartTime = -1;
        pauseStartTimeSys = -1;
        getContext().sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
    }

    @Override
    public void startPlayer(boolean releaseLastSate) {
        super.startPlayer(releaseLastSate);
        getContext().sendBroadcast(new Intent(VoicePlayerBrowserLayout.STOP_VOICE));
    }

    @Override
    public void stopPlayer() {
        super.stopPlayer();
        // Reports the played seconds of the current video once, then clears succTime so other
        // report points skip it.
        if (succTime > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            long times = playTime("stopPlayer", stringBuilder);
            PlayerLog.click_07_01_003(courseId, playId, "" + seekTime, "" + times, itemId, "1", stringBuilder.toString(), ctDetailLog.getPlaysource(), ctDetailLog.getVideo_screen(), ctDetailLog.getVideotype(), ctDetailLog.getAnthology_type());
            succTime = -1;
            succTimeSys = -1;
        }
    }

    /**
     * Derives played seconds on two clocks, monotonic and wall, each as end minus success minus
     * pauseTime, where end is the pause start when paused or now otherwise. The smaller result is
     * used and capped to playingTime when it exceeds that by more than 10 s. Example: success at
     * 10,000, now 70,000, pauseTime 15,000 gives 45; with playingTime 30,000 the cap gives 30.
     */
    private long playTime(String method, StringBuilder stringBuilder) {
        long cur_time;
        long cur_time2;
        // A null builder is replaced by a local one, so the trace text then stays inside this
        // method.
        if (null == stringBuilder) {
            stringBuilder = new StringBuilder();
        }

        long elapsedRealtime, currentTimeMillis;
        stringBuilder.append("succTime_" + succTime);
        stringBuilder.append(",succTimeSys_" + succTimeSys);
        stringBuilder.append(",playingTime_" + playingTime);
        if (pauseStartTime > 0) {
            cur_time = pauseStartTime - succTime - pauseTime;
            cur_time2 = pauseStartTimeSys - succTimeSys - pauseTime;
            stringBuilder.append(",pauseStartTime_" + pauseStartTime);
            stringBuilder.append(",pauseStartTimeSys_" + pauseStartTimeSys);
        } else {
            elapsedRealtime = SystemClock.elapsedRealtime();
            currentTimeMillis = System.currentTimeMillis();
            cur_time = elapsedRealtime - succTime - pauseTime;
            cur_time2 = currentTimeMillis - succTimeSys - pauseTime;
            stringBuilder.append(",elapsedRealtime_" + elapsedRealtime);
            stringBuilder.append(",currentTimeMillis_" + currentTimeMillis);
        }
        cur_time /= 1000;
        cur_time2 /= 1000;
        stringBuilder.append(",method_" + method + ",time_" + cur_time + ",time2=" + cur_time2 + ",pauseTime_" + pauseTime);
        logger.d("playTime:method=" + method + ",time=" + cur_time + ",time2=" + cur_time2 + ",pauseTime=" + pauseTime);
        cur_time = Math.min(cur_time, cur_time2);
        if (cur_time > (playingTime / 1000) + 10) {
            cur_time = playingTime / 1000;
        }
        // Resets only the pause and tick counters; callers clear succTime themselves.
        pauseTime = 0;
        playingTime = 0;
        return cur_time;
    }

    protected void resultFailed(int what, int extra) {
        super.resultFailed(what, extra);
    }

    @Override
    public void seekTo(long msec) {
        super.seekTo(msec);
    }

    protected void playComplete() {
        super.playComplete();
        if (succTime > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            long times = playTime("playComplete", stringBuilder);
            PlayerLog.click_07_01_003(courseId, playId, "" + seekTime, "" + times, itemId, "1", stringBuilder.toString(), ctDetailLog.getPlaysource(), ctDetailLog.getVideo_screen(), ctDetailLog.getVideotype(), ctDetailLog.getAnthology_type());
            succTime = -1;
            succTimeSys = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports only when playback has not reached its end and the log helper exists.
        if (!mIsEnd && ctDetailLog != null) {
            if (succTime > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                long times = playTime("onDestroy", stringBuilder);
                PlayerLog.click_07_01_003(courseId, playId, "" + seekTime, "" + times, itemId, "1", stringBuilder.toString(), ctDetailLog.getPlaysource(), ctDetailLog.getVideo_screen(), ctDetailLog.getVideotype(), ctDetailLog.getAnthology_type());
                succTime = -1;
                succTimeSys = -1;
            }
        }
    }

    public void openFailed(MediaErrorInfo what, int modle, int extra) {
        super.openFailed(what, modle, extra);
        // Reports the show event with the failure code after the base class handles the failure.
        ctDetailLog.show_07_01_008("12");
    }

    protected void uiOpenFailed(int errcode, int modle) {
        super.uiOpenFailed(errcode, modle);
    }

    @Override
    protected void onFailClick() {
        super.onFailClick();
        PlayerLog.click_07_10_001(ctDetailLog.getItemId(), ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), "1");
    }

    @Override
    protected void onNoWifiClick() {
        super.onNoWifiClick();
        PlayerLog.click_07_12_001(ctDetailLog.getItemId(), ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), "1");
    }

    @Override
    protected void onMobileClick(Runnable play) {
        super.onMobileClick(play);
        PlayerLog.click_07_06_001(ctDetailLog.getItemId(), ctDetailLog.getCourseId(), ctDetailLog.getPlayId(), "1");
    }

    @Override
    protected void onPort() {
        // Portrait sets video_screen to "2", which later reports read back through
        // getVideo_screen; the base handler is not called.
        String itemId = ctDetailLog.getItemId();
        String courseId = ctDetailLog.getCourseId();
        String playId = ctDetailLog.getPlayId();
        ctDetailLog.setVideo_screen("2");
        PlayerLog.click_07_01_015(itemId, courseId, playId, "1", "1");
    }

    @Override
    protected void onLand() {
        String itemId = ctDetailLog.getItemId();
        String courseId = ctDetailLog.getCourseId();
        String playId = ctDetailLog.getPlayId();
        // Landscape sets video_screen to "1" before sending its click report.
        ctDetailLog.setVideo_screen("1");
        PlayerLog.click_07_01_014(itemId, courseId, playId, "1", "1");
    }

    /**
     * Mirrors the view model's vertical full-screen value; touchEvent reads it.
     */
    private boolean isVerticalFullScreen = false;

    /**
     * Registers an observer with the activity as lifecycle owner, once from init; the flag field
     * changes only through that observer.
     */
    private boolean getVerticalFullScreen() {
        CtVideoClassDetailViewModel.getInstance((FragmentActivity) getContext()).playVerticalFullScreen
                .observe((FragmentActivity) getContext(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                isVerticalFullScreen = aBoolean;
            }
        });
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEvent(1, ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchEvent(2, ev);
    }

    /**
     * Type 1 means intercept and type 2 means touch. With a touch handler set and vertical full
     * screen off, events go to the comment list and its result is returned, which needs the
     * binding from setVerticalTouchInter; otherwise the base view handles them.
     */
    public boolean touchEvent(int type, MotionEvent ev) {
        if (null != verticalTouchInter) {
            if (!isVerticalFullScreen) {

                return type == 1 ? mBinding.rvComment.onInterceptTouchEvent(ev) : mBinding.rvComment.onTouchEvent(ev);
            }
            return type == 1 ? super.onInterceptTouchEvent(ev) : super.onTouchEvent(ev);
        } else {
            return type == 1 ? super.onInterceptTouchEvent(ev) : super.onTouchEvent(ev);
        }
    }


}
