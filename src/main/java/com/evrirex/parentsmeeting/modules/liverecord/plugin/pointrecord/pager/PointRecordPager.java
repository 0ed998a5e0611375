/*
 * Drives the screen for a short voice-recording task: a mic button that starts and stops
 * recording, a countdown ring, a tappable "laba" animation, and a play, rerecord and submit panel
 * shown once a recording exists. Taps become calls on PointRecordAction. The show* methods,
 * recordTimeCallback, updataAudioPlayTime and onVolumeUpdate are the entry points that switch
 * layouts and animations, and most of them post their view work to LiveMainHandler. The flags
 * isRecording and isPlaying flip on each tap and are reset by showPlayAndSubmitView,
 * showRecordingView and showStopPlayView, so those must run after an action completes for the next
 * tap to toggle correctly. Delayed runnables for the mic breathing, the volume wave and the tip
 * fade share that handler, and onDestroy removes them.
 */
package com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.pager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evrirex.base.live.framework.interfaces.ILiveRoomProvider;
import com.evrirex.base.live.framework.livelogger.DLLoggerToDebug;
import com.evrirex.base.live.framework.livelogger.ILiveLogger;
import com.evrirex.base.live.framework.plugin.BaseLivePluginDriver;
import com.evrirex.base.live.framework.plugin.pluginview.BaseLivePluginView;
import com.evrirex.base.live.framework.utils.LiveMainHandler;
import com.evrirex.common.config.AppConfig;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.imageloader.ImageLoader;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.CircleCountDownView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.programencourage.view.SimplePagViewListener;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.bll.PointRecordAction;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.pointrecord.log.PointRecordLog;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.Locale;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class PointRecordPager extends BaseLivePluginView {
    private static final String TAG = "PointRecordBll";
    private DLLoggerToDebug mLogtf;
    private ILiveLogger mILiveLogger;
    private BaseLivePluginDriver mBaseLivePluginDriver;
    private ILiveRoomProvider mILiveRoomProvider;
    private PointRecordAction pointRecordAction;
    private boolean needLoopPlayMicPag = false;
    /**
     * Longest allowed recording in seconds, the unit getFormatTime expects; it stays 60 until
     * setSkipRecordTime replaces it.
     */
    private int recordMaxTime = 60;

    /**
     * Length of the latest recording in seconds, written by recordTimeCallback and read when the
     * play panel shows the total or the remaining time.
     */
    private int recordRellTime;
    private String imageUrl;
    private String labaUrl;
    private CountDownTimer skipCutdownTimer;

    ImageView ivRecordBg;
    PAGView pagLaba;

    ConstraintLayout clClickRecordLayout;
    ImageView ivMicBg;
    PAGView micPagView;
    CircleCountDownView circleCountDownView;
    TextView tvRecordTipTime;
    /**
     * Loaded lazily by the first onVolumeUpdate, so the wave asset is not read until volume data
     * arrives.
     */
    PAGFile micBgWarePagFile;
    PAGView micBgWarePagView;
    TextView tvRecordCenterTip;

    ConstraintLayout clPlaySubmitLayout;
    RelativeLayout rlPlayAudioParent;
    ImageView ivPlayAudio;
    PAGView playAudioWarePag;
    TextView tvPlayTime;
    ImageView ivRerecordAudio;
    ImageView ivSubmitAudio;
    DataLoadView uploadAudioLoadview;
    boolean canClickRecord = true;//是否能点击录音按钮录音
    boolean isRecording = false;//是否正在录音
    boolean isPlaying = false;
    boolean isFirstPlayLaba = true;//首次播放喇叭

    /**
     * Holds the running fade so showRecordCenterTip can cancel it before starting a new tip.
     */
    private ObjectAnimator tipAnimator;

    /**
     * Fades the tip out over 300 ms; because the end value is 0, alphaAnimator also sets the view
     * to GONE when the fade finishes.
     */
    private final Runnable tipFadeOutRunnable = new Runnable() {
        @Override
        public void run() {
            tipAnimator = alphaAnimator(tvRecordCenterTip, 1f, 0, 300);
        }
    };

    private Runnable playMicPagRunnable = new Runnable() {
        @Override
        public void run() {
            palyRecordMicPag();
        }
    };

    /**
     * Keeps the mic animation cycling by scheduling another palyRecordMicPag at the end of each
     * run.
     */
    PAGView.PAGViewListener micPagListener = new SimplePagViewListener() {
        @Override
        public void onAnimationStart(PAGView pagView) {

        }

        @Override
        public void onAnimationCancel(PAGView pagView) {

        }

        @Override
        public void onAnimationEnd(PAGView pagView) {
            // While recording, needLoopPlayMicPag is true and the mic plays back to back;
            // otherwise it pauses 3000 ms between runs, giving an idle "breathing" hint.
            LiveMainHandler.postDelayed(playMicPagRunnable, needLoopPlayMicPag ? 0 : 3000);
        }

        @Override
        public void onAnimationRepeat(PAGView pagView) {

        }
    };

    /**
     * If attached, it stops the laba as soon as it starts and then detaches itself, so it acts
     * only once.
     */
    private PAGView.PAGViewListener pagLabaListener = new SimplePagViewListener() {
        @Override
        public void onAnimationStart(PAGView pagView) {
            pagView.stop();
            pagView.removeListener(this);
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
    };

    /**
     * Hides the volume wave; onVolumeUpdate pushes this back by 2 s on every call, so the wave
     * disappears about 2 s after the last volume update.
     */
    private Runnable cancelMicBgWarePag = new Runnable() {
        @Override
        public void run() {
            if (null != micBgWarePagView) {
                micBgWarePagView.stop();
                micBgWarePagView.setVisibility(View.GONE);
            }
        }
    };

    public PointRecordPager(Context context, ILiveRoomProvider iLiveRoomProvider, BaseLivePluginDriver baseLivePluginDriver, PointRecordAction openRecordAction, String imageUrl, String labaUrl) {
        super(context);
        this.mILiveRoomProvider = iLiveRoomProvider;
        this.mBaseLivePluginDriver = baseLivePluginDriver;
        // Two loggers are kept: the driver's logger feeds PointRecordLog events, and mLogtf wraps
        // the room provider's logger under TAG.
        this.mILiveLogger = baseLivePluginDriver.getDLLogger();
        mLogtf = new DLLoggerToDebug(iLiveRoomProvider.getDLLogger(), TAG);
        this.pointRecordAction = openRecordAction;
        this.imageUrl = imageUrl;
        this.labaUrl = labaUrl;
    }

    @Override
    public void initViews() {
        super.initViews();
        ivRecordBg = (ImageView) findViewById(R.id.iv_record_bg);
        pagLaba = (PAGView) findViewById(R.id.pag_laba);

        clClickRecordLayout = (ConstraintLayout) findViewById(R.id.cl_click_record_layout);
        ivMicBg = (ImageView) findViewById(R.id.iv_mic_bg);
        micBgWarePagView = (PAGView) findViewById(R.id.mic_bg_ware_pag_view);
        micPagView = (PAGView) findViewById(R.id.mic_pag_view);
        circleCountDownView = (CircleCountDownView) findViewById(R.id.cdv_circle_count_down);
        tvRecordTipTime = (TextView) findViewById(R.id.tv_record_tip_time);

        clPlaySubmitLayout = (ConstraintLayout) findViewById(R.id.cl_play_submit_layout);
        rlPlayAudioParent = (RelativeLayout) findViewById(R.id.rl_play_audio_parent);
        ivPlayAudio = (ImageView) findViewById(R.id.iv_play_audio);
        playAudioWarePag = (PAGView) findViewById(R.id.play_audio_ware_pag);
        tvPlayTime = (TextView) findViewById(R.id.tv_play_time);
        ivRerecordAudio = (ImageView) findViewById(R.id.iv_rerecord_audio);
        ivSubmitAudio = (ImageView) findViewById(R.id.iv_submit_audio);
        tvRecordCenterTip = (TextView) findViewById(R.id.tv_record_tip);
        uploadAudioLoadview = (DataLoadView) findViewById(R.id.upload_audio_loadview);
        uploadAudioLoadview.setLoadingTextTips("提交中...");

        // Three compositions are set up front; the mic background wave is loaded later in
        // onVolumeUpdate.
        PAGFile labaFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/laba/laba_pag.pag");
        pagLaba.setComposition(labaFile);
        PAGFile micFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/mic/mic.pag");
        micPagView.setComposition(micFile);
        PAGFile playAudioFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/play_audio_ware/play_audio_ware.pag");
        playAudioWarePag.setComposition(playAudioFile);

        pagLaba.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != pointRecordAction) {
                    pointRecordAction.startPlayLaba();
                }
            }
        });

        circleCountDownView.setAddCountDownListener(new CircleCountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {
            }
        });

        ivMicBg.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A tap toggles recording. isRecording flips before the action is called, and
                // showPlayAndSubmitView clears it again once recording ends, including a stop the
                // user did not tap.
                if (canClickRecord) {
                    if (!isRecording) {
                        isRecording = true;
                        if (null != skipCutdownTimer) {
                            skipCutdownTimer.cancel();
                            skipCutdownTimer = null;
                        }
                        // Resets the time label to the full limit, for example "01:00" for the
                        // default 60, before recording begins.
                        tvRecordTipTime.setText(getFormatTime(recordMaxTime));
                        if (null != pointRecordAction) {
                            pointRecordAction.startRecord();
                        }
                    } else {
                        isRecording = false;
                        if (null != pointRecordAction) {
                            pointRecordAction.stopRecord();
                        }
                    }
                }
            }
        });
        rlPlayAudioParent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Toggles playback of the recording; showStopPlayView and showRecordingView set
                // isPlaying back to false, so the next tap after either starts playback again.
                if (!isPlaying) {
                    isPlaying = true;
                    if (null != pointRecordAction) {
                        pointRecordAction.startPlayAudio();
                    }
                } else {
                    isPlaying = false;
                    if (null != pointRecordAction) {
                        pointRecordAction.stopPlayAudio();
                    }
                }
            }
        });
        ivRerecordAudio.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Rerecording skips the canClickRecord check and the toggle and always starts a
                // new recording, marking isRecording so the next mic tap stops it.
                PointRecordLog.sno100_6(mILiveLogger);
                isRecording = true;
                if (null != skipCutdownTimer) {
                    skipCutdownTimer.cancel();
                    skipCutdownTimer = null;
                }
                tvRecordTipTime.setText(getFormatTime(recordMaxTime));
                if (null != pointRecordAction) {
                    pointRecordAction.startRecord();
                }
            }
        });
        ivSubmitAudio.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                if (null != pointRecordAction) {
                    pointRecordAction.submitAudio();
                }
            }
        });
    }

    /**
     * Removing the listener before adding it keeps exactly one copy attached, however often this
     * runs, so each end schedules only one replay.
     */
    public void palyRecordMicPag() {
        micPagView.removeListener(micPagListener);
        micPagView.addListener(micPagListener);
        // Rewinds to the first frame so every cycle plays in full.
        micPagView.setProgress(0f);
        micPagView.play();
    }

    public void showClickRecordLayout(final boolean show) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                clClickRecordLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    // The tip appears only when the layout is shown, not when it is hidden.
                    showRecordCenterTip("点击麦克风说说你的想法");
                }
            }
        });
    }

    /**
     * Sets the limit in both the label state and the countdown ring, then resets the screen for a
     * fresh recording.
     */
    public void setSkipRecordTime(int skipRecordTime, boolean show) {
        this.recordMaxTime = skipRecordTime;
        circleCountDownView.setCountdownTime(skipRecordTime);
        setSkipTimeCutdown(show);
    }

    private void setSkipTimeCutdown(final boolean show) {
        // The background image is shown only when a URL was given; an empty or null URL hides the
        // view.
        if (TextUtils.isEmpty(imageUrl)) {
            ivRecordBg.setVisibility(View.GONE);
        } else {
            ivRecordBg.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(imageUrl).into(ivRecordBg);
        }

        clPlaySubmitLayout.setVisibility(View.GONE);
        clClickRecordLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        // With a laba URL, the mic breathing does not start here; it starts from
        // showPlayOrStopLaba(false) the first time the laba stops, so the two animations do not
        // overlap.
        if (TextUtils.isEmpty(labaUrl)) { //无喇叭资源，直接播放麦克风呼吸效果
            LiveMainHandler.post(playMicPagRunnable);
        } else {
            pagLaba.setVisibility(View.VISIBLE);
            // Parks the laba on frame 0 and flushes so that frame is drawn without playing.
            pagLaba.setProgress(0);
            pagLaba.flush();
        }
    }

    /**
     * 控制显示播放音频时的喇叭背景动画是否显示
     *
     * @param isPlay :true 播放，false 停止动画
     */
    public void showPlayOrStopLaba(final boolean isPlay) {
        // Work is posted to LiveMainHandler instead of running inline, as in the other show*
        // methods.
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isPlay) {
                    // Starting the laba while the recording's playback wave is running switches
                    // the panel back to its stopped state first, so both audio animations do not
                    // play at once.
                    if (playAudioWarePag.getVisibility() == View.VISIBLE) {
                        if (playAudioWarePag.isPlaying()) {
                            showStopPlayView();
                        }
                    }
                    if (!pagLaba.isPlaying()) {
                        // A repeat count of -1 loops the laba until it is stopped explicitly.
                        pagLaba.setRepeatCount(-1);
                        pagLaba.setProgress(0);
                        pagLaba.play();
                    }
                } else {
                    if (pagLaba.isPlaying()) {
                        pagLaba.stop();
                    }
                    // Rewinding and flushing even when it was not playing leaves the laba drawn at
                    // its first frame.
                    pagLaba.setProgress(0);
                    pagLaba.flush();
                    // Only the first stop starts the mic breathing; removing before posting keeps
                    // just one pending start, and later stops leave the breathing loop alone.
                    if (isFirstPlayLaba) {
                        isFirstPlayLaba = false;
                        LiveMainHandler.removeCallbacks(playMicPagRunnable);
                        LiveMainHandler.post(playMicPagRunnable);
                    }
                }
            }
        });
    }

    public void showRecordCenterTip(String tips) {
        // A new tip replaces any visible one: the pending fade-out is dropped and the running fade
        // is cancelled.
        LiveMainHandler.removeCallbacks(tipFadeOutRunnable);
        if (tipAnimator != null) {
            // Cancelling an Android animator also fires onAnimationEnd, which may set the view to
            // GONE if it was a fade-out; the VISIBLE below must come after this call to undo that.
            tipAnimator.cancel();
        }
        tvRecordCenterTip.clearAnimation();
        tvRecordCenterTip.setVisibility(View.VISIBLE);
        tvRecordCenterTip.setText(tips);
        // Fades in over 300 ms and schedules the fade-out at 1700 ms, so a tip is gone about 2000
        // ms after it appears.
        tipAnimator = alphaAnimator(tvRecordCenterTip, 0, 1f, 300);
        LiveMainHandler.postDelayed(tipFadeOutRunnable, 1700);
    }

    /**
     * 显示初始化布局
     */
    public void showInitView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Returns the mic to its 3000 ms pause between runs and puts the laba back at full
                // alpha and clickable.
                needLoopPlayMicPag = false;
                pagLaba.setAlpha(1);
                pagLaba.setClickable(true);
                clPlaySubmitLayout.setVisibility(View.GONE);
                clClickRecordLayout.setVisibility(View.VISIBLE);
                // The ring is reset before it is hidden, so the next showRecordingView starts from
                // the full time.
                circleCountDownView.stopAndResetCountDown();
                circleCountDownView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示正在录音布局
     */
    public void showRecordingView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Any playback is over once recording starts, so the next play tap starts playback
                // instead of stopping it.
                isPlaying = false;
                if (pagLaba.isPlaying()) {
                    pagLaba.stop();
                    pagLaba.setProgress(0);
                    pagLaba.flush();
                }
                // The laba is hidden with alpha 0 rather than GONE, so the layout keeps its place,
                // and clicks are disabled while recording.
                pagLaba.setAlpha(0f);
                pagLaba.setClickable(false);
                clPlaySubmitLayout.setVisibility(View.GONE);
                clClickRecordLayout.setVisibility(View.VISIBLE);
                // The volume wave stays hidden until onVolumeUpdate reports sound.
                micBgWarePagView.setVisibility(View.GONE);
                // The flag is set before the mic restarts, so each run ends in an immediate
                // replay; removing the pending runnable first drops any queued 3000 ms start.
                needLoopPlayMicPag = true;
                LiveMainHandler.removeCallbacks(playMicPagRunnable);
                LiveMainHandler.post(playMicPagRunnable);
                // Resetting before starting makes each recording count down from the full limit
                // set by setSkipRecordTime.
                circleCountDownView.stopAndResetCountDown();
                circleCountDownView.setVisibility(View.VISIBLE);
                circleCountDownView.startCountDown();
            }
        });
    }

    /**
     * 显示录音播放和发送按钮
     */
    public void showPlayAndSubmitView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Recording is finished, so the next mic tap starts a new recording instead of
                // stopping one.
                isRecording = false;
                pagLaba.setAlpha(1);
                pagLaba.setClickable(true);
                clPlaySubmitLayout.setVisibility(View.VISIBLE);
                // Drops the pending hide and stops the wave at once, so a late volume update's
                // timer has nothing left to act on.
                LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
                if (micBgWarePagView.isPlaying()) {
                    micBgWarePagView.stop();
                    micBgWarePagView.setVisibility(View.GONE);
                }
                clClickRecordLayout.setVisibility(View.GONE);
                if (playAudioWarePag.isPlaying()) {
                    playAudioWarePag.stop();
                }
                playAudioWarePag.setVisibility(View.GONE);
                ivPlayAudio.setVisibility(View.VISIBLE);
                tvPlayTime.setVisibility(View.VISIBLE);
                // Shows the full length of the recording, for example "00:12" for 12 seconds.
                tvPlayTime.setText(getFormatTime(recordRellTime));
            }
        });
    }

    public void showHideLoading(final boolean show) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    uploadAudioLoadview.setVisibility(View.VISIBLE);
                    uploadAudioLoadview.showLoadingView();
                } else {
                    uploadAudioLoadview.setVisibility(View.GONE);
                    uploadAudioLoadview.hideLoadingView();
                }
            }
        });
    }

    /**
     * 显示开始播放录音
     */
    public void showPlayingView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The laba and the recording playback do not animate together, so the laba is
                // stopped and rewound first.
                if (pagLaba.isPlaying()) {
                    pagLaba.stop();
                    pagLaba.setProgress(0);
                    pagLaba.flush();
                }
                clPlaySubmitLayout.setVisibility(View.VISIBLE);
                clClickRecordLayout.setVisibility(View.GONE);
                playAudioWarePag.setVisibility(View.VISIBLE);
                ivPlayAudio.setVisibility(View.GONE);
                tvPlayTime.setVisibility(View.VISIBLE);
                tvPlayTime.setText(getFormatTime(recordRellTime));
                // The wave restarts only if it is idle, so repeated calls do not jump it back to
                // frame 0.
                if (!playAudioWarePag.isPlaying()) {
                    playAudioWarePag.setProgress(0);
                    playAudioWarePag.setRepeatCount(-1);
                    playAudioWarePag.play();
                }
            }
        });
    }

    /**
     * 显示停止播放录音
     */
    public void showStopPlayView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Resets the toggle so the next tap on the play area starts playback again.
                isPlaying = false;
                clPlaySubmitLayout.setVisibility(View.VISIBLE);
                clClickRecordLayout.setVisibility(View.GONE);
                if (playAudioWarePag.isPlaying()) {
                    playAudioWarePag.stop();
                }
                playAudioWarePag.setVisibility(View.GONE);
                ivPlayAudio.setVisibility(View.VISIBLE);
                tvPlayTime.setVisibility(View.VISIBLE);
                tvPlayTime.setText(getFormatTime(recordRellTime));
            }
        });
    }

    /**
     * Shows the time left in the recording; the position is taken as milliseconds and rounded to
     * whole seconds.
     */
    public void updataAudioPlayTime(final int currentPlayTime) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int second = currentPlayTime / 1000;
                int pointSecond = currentPlayTime % 1000;
                // A remainder above 500 rounds up; exactly 500 does not. For example, 2600 ms
                // gives 3 s, so a 10 s recording shows "00:07", while 2500 ms gives 2 s and shows
                // "00:08".
                if (pointSecond > 500) {
                    second++;
                }
                tvPlayTime.setText(getFormatTime(recordRellTime - second));
            }
        });
    }

    public void onVolumeUpdate(int volume) {
        // The hide timer is rescheduled on the caller's side for every update, even when the wave
        // is already running, which is what keeps the wave visible while volume data keeps
        // arriving.
        LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
        LiveMainHandler.postDelayed(cancelMicBgWarePag, 2 * 1000);
        // Once running, the wave loops by itself, so only the first update after a stop posts the
        // start below.
        if (micBgWarePagView.isPlaying()) {
            return;
        }

        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (micBgWarePagView.getVisibility() != View.VISIBLE) {
                    micBgWarePagView.setVisibility(View.VISIBLE);
                }
                // The composition and the listener are set up in the same lazy branch, the first
                // time the wave is needed.
                if (micBgWarePagFile == null) {
                    micBgWarePagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/mic_bg_ware/mic_bg_ware.pag");
                    if (null != micBgWarePagFile) {
                        micBgWarePagView.setComposition(micBgWarePagFile);
                    }
                    micBgWarePagView.addListener(new SimplePagViewListener() {
                        @Override
                        public void onAnimationStart(PAGView pagView) {
                            // Makes the view visible again if the wave starts while the view is
                            // hidden.
                            if (micBgWarePagView.getVisibility() != View.VISIBLE) {
                                micBgWarePagView.setVisibility(View.VISIBLE);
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
                micBgWarePagView.setProgress(0f);
                micBgWarePagView.setRepeatCount(-1);
                micBgWarePagView.play();
            }
        });
    }

    public void recordTimeCallback(final int time) {
        // The value is stored right away rather than inside the posted task, so a show* task
        // queued afterwards reads the new length.
        this.recordRellTime = time;
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                tvRecordTipTime.setText(getFormatTime(time));
            }
        });
    }

    /**
     * Formats seconds as mm:ss with two-digit fields up to 99 minutes; negative input shows
     * "00:00". For example, 75 gives minute 1 and seconds 15, so "01:15"; 5 gives "00:05"; 600
     * gives "10:00".
     */
    private String getFormatTime(int time) {
        time = time >= 0 ? time : 0;
        int minute = 0;
        // Below 60 the minute stays 0 and the seconds-only branch below is used.
        if (time >= 60) {
            minute = time / 60;
            time = time % 60;
        }
        if (minute > 0) {
            if (time >= 10) {
                return String.format(Locale.CHINA, minute >= 10 ? "%d:%d" : "0%d:%d", minute, time);
            }
            return String.format(Locale.CHINA, minute >= 10 ? "%d:0%d" : "0%d:0%d", minute, time);
        } else {
            if (time >= 10) {
                return String.format(Locale.CHINA, "00:%d", time);
            }
            return String.format(Locale.CHINA, "00:0%d", time);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_record_point_record_layout;
    }

    /**
     * Starts an alpha animation right away and returns it so the caller can cancel it. A fade that
     * ends at exactly 0 sets the view to GONE, so the hidden tip also stops taking up layout
     * space.
     */
    private ObjectAnimator alphaAnimator(final View view, float from, final float endValue, long duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{from, endValue});
        animator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Because cancel also triggers this end callback, a cancelled fade-out hides the
                // view as well.
                if (view != null && endValue == 0) {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
        return animator;
    }

    /**
     * Writes to the room logger when one exists, and also to logcat in debug builds.
     */
    private void addLogToFile(String content) {
        if (null != mLogtf) {
            mLogtf.d(content);
        }
        if (AppConfig.DEBUG) {
            Log.e(TAG, content);
        }
    }

    /**
     * Stops both mic animations and removes the three shared runnables so none of them fires on
     * this view after destroy; the mic listener is detached so a final animation end cannot
     * schedule another replay.
     */
    public void onDestroy() {
        if (micPagView != null) {
            micPagView.removeListener(micPagListener);
            micPagView.stop();
        }
        if (micBgWarePagView != null) {
            micBgWarePagView.stop();
        }
        LiveMainHandler.removeCallbacks(playMicPagRunnable);
        LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
        LiveMainHandler.removeCallbacks(tipFadeOutRunnable);
    }
}
