package com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.pager;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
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
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.libpag.XesPAGFile;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.orderspeech.view.CircleCountDownView;
import com.evrirex.parentsmeeting.modules.livebusiness.plugin.programencourage.view.SimplePagViewListener;
import com.evrirex.parentsmeeting.modules.liverecord.R;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.bll.OpenRecordAction;
import com.evrirex.parentsmeeting.modules.liverecord.plugin.openrecord.log.OpenRecordLog;
import com.evrirex.ui.dataload.DataLoadView;

import java.util.Locale;

import org.libpag.PAGFile;
import org.libpag.PAGView;

public class OpenRecordPager extends BaseLivePluginView {
    ConstraintLayout clClickRecordLayout;
    ImageView ivMicBg;
    PAGView micBgWarePagView;
    PAGView micPagView;
    CircleCountDownView circleCountDownView;
    TextView tvSkipTip;
    TextView tvRecordTipTime;
    ConstraintLayout clPlaySubmitLayout;
    RelativeLayout rlPlayAudioParent;
    ImageView ivPlayAudio;
    PAGView playAudioWarePag;
    TextView tvPlayTime;
    ImageView ivRerecordAudio;
    ImageView ivSubmitAudio;
    DataLoadView uploadAudioLoadview;
    TextView tvRecordCenterTip;

    /**
     * Auto-skip countdown. It is non-null only between setSkipTimeCutdown and a cancel; it is
     * cancelled and nulled when recording or re-recording starts, when a new countdown starts, and
     * in onDestroy.
     */
    private CountDownTimer skipCutdownTimer;
    private OpenRecordAction openRecordAction;
    /**
     * Loaded lazily on the first onVolumeUpdate; while it stays null, each update tries loading it
     * again.
     */
    PAGFile micBgWarePagFile;
    /**
     * Picks the gap between mic animation replays in micPagListener: 0 ms while recording, 3000 ms
     * otherwise.
     */
    private boolean needLoopPlayMicPag = false;
    /**
     * Last recording length in seconds, stored by recordTimeCallback; the playback views count
     * down from it.
     */
    private int recordRellTime;
    /**
     * Seconds; both defaults are overwritten by setSkipRecordTime.
     */
    private int skipTime = 30;
    private int recordMaxTime = 60;

    private ILiveRoomProvider mILiveRoomProvider;
    private BaseLivePluginDriver mBaseLivePluginDriver;
    private ILiveLogger mILiveLogger;
    private DLLoggerToDebug mLogtf;

    /**
     * Set false only when the skip countdown finishes; after that, mic taps do nothing while the
     * plugin waits to destroy itself.
     */
    boolean canClickRecord = true;
    /**
     * Flipped by the mic tap itself, before the action confirms anything; showPlayAndSubmitView
     * sets it back to false.
     */
    boolean isRecording = false;
    /**
     * Toggled by the play tap; showRecordingView and showStopPlayView reset it to false.
     */
    boolean isPlaying = false;

    public OpenRecordPager(Context context,
                           ILiveRoomProvider iLiveRoomProvider,
                           BaseLivePluginDriver liveLetPluginDriver,
                           OpenRecordAction openRecordAction) {
        super(context);
        mILiveRoomProvider = iLiveRoomProvider;
        mBaseLivePluginDriver = liveLetPluginDriver;
        // The driver must be non-null here, whereas openRecordAction may be null and is checked at
        // each use.
        mILiveLogger = liveLetPluginDriver.getDLLogger();
        mLogtf = liveLetPluginDriver.getDLLoggerToDebug();
        this.openRecordAction = openRecordAction;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_business_record_open_record_layout;
    }

    /**
     * Binds every view, loads the mic and playback PAG animations and wires the four click
     * handlers; all other methods dereference these views, so they rely on this having run.
     */
    @Override
    public void initViews() {
        super.initViews();
        tvSkipTip = (TextView) findViewById(R.id.tv_skip_tip);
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
        // Label for the overlay shown while the recording is being submitted.
        uploadAudioLoadview.setLoadingTextTips("提交中...");

        PAGFile micPagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/mic/mic.pag");
        micPagView.setComposition(micPagFile);
        PAGFile playAudioFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/play_audio_ware/play_audio_ware.pag");
        playAudioWarePag.setComposition(playAudioFile);

        circleCountDownView.setAddCountDownListener(new CircleCountDownView.OnCountDownFinishListener() {
            @Override
            public void countDownFinished() {

            }
        });

        ivMicBg.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Once the skip countdown has finished, mic taps are ignored.
                if (canClickRecord) {
                    if (!isRecording) {
                        isRecording = true;
                        // 取消自动跳过倒计时
                        if (skipCutdownTimer != null) {
                            skipCutdownTimer.cancel();
                            skipCutdownTimer = null;
                        }

                        tvSkipTip.setVisibility(View.GONE);
                        // Shows the full limit until recordTimeCallback reports progress, e.g.
                        // recordMaxTime 60 gives "01:00".
                        tvRecordTipTime.setText(getFormatTime(recordMaxTime));
                        if (openRecordAction != null)
                            openRecordAction.startRecord();
                    } else {
                        isRecording = false;
                        if (openRecordAction != null)
                            openRecordAction.stopRecord();
                    }
                }
            }
        });

        rlPlayAudioParent.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // A second tap while playing stops playback; the flag changes before the action
                // responds.
                if (!isPlaying) {
                    isPlaying = true;
                    if (openRecordAction != null)
                        openRecordAction.startPlayAudio();
                } else {
                    isPlaying = false;
                    if (openRecordAction != null)
                        openRecordAction.stopPlayAudio();
                }

            }
        });
        // 重新录音
        ivRerecordAudio.setOnClickListener(new OnUnDoubleClickListener() {
            // Unlike the mic tap, this ignores canClickRecord and sets isRecording true
            // unconditionally before asking for a new recording.
            @Override
            public void onUnDoubleClick(View v) {
                OpenRecordLog.sno100_6(mILiveRoomProvider.getDLLogger());
                isRecording = true;
                if (skipCutdownTimer != null) {
                    skipCutdownTimer.cancel();
                    skipCutdownTimer = null;
                }

                tvSkipTip.setVisibility(View.GONE);
                tvRecordTipTime.setText(getFormatTime(recordMaxTime));
                if (openRecordAction != null)
                    openRecordAction.startRecord();
            }
        });

        ivSubmitAudio.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                // Only forwards the request; any loading display arrives separately through
                // showHideLoading.
                if (openRecordAction != null)
                    openRecordAction.submitAudio();
            }
        });
    }

    /**
     * Restarts the mic animation from frame 0. The listener is removed before it is added because
     * this runs again on every loop, and stacking duplicate listeners would queue several replays
     * per animation end.
     */
    public void palyRecordMicPag() {
        micPagView.removeListener(micPagListener);
        micPagView.addListener(micPagListener);

        micPagView.setProgress(0);
        micPagView.play();
    }


    // 录音中立即循环播放，否则间隔3秒再播放
    PAGView.PAGViewListener micPagListener = new SimplePagViewListener() {
        @Override
        public void onAnimationEnd(PAGView pagView) {
            LiveMainHandler.postDelayed(playMicPagRunnable, needLoopPlayMicPag ? 0 : 3000);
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
     * Kept as a single instance so that removeCallbacks can drop a pending replay, as
     * showRecordingView and onDestroy do.
     */
    private Runnable playMicPagRunnable = new Runnable() {
        @Override
        public void run() {
            palyRecordMicPag();
        }
    };

    /**
     * Touches the views directly rather than posting. Disabling also resets the time text to
     * "00:00".
     */
    public void setMicClickable(boolean isShow) {
        ivMicBg.setClickable(isShow);
        if (!isShow) {
            tvRecordTipTime.setText("00:00");
        }
    }

    public void showClickRecordLayout(boolean isShow) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                clClickRecordLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Stores both limits and sets the ring to the recording limit. A positive skipTime starts the
     * auto-skip countdown and mic animation; zero or less only hides the skip tip and the play
     * bar, leaving the mic layout as it is.
     */
    public void setSkipRecordTime(int skipTime, int recordTime, boolean isShow) {
        this.skipTime = skipTime;
        this.recordMaxTime = recordTime;
        circleCountDownView.setCountdownTime(recordTime);
        if (skipTime > 0) {
            setSkipTimeCutdown(skipTime, isShow);
        } else {
            tvSkipTip.setVisibility(View.GONE);
            clPlaySubmitLayout.setVisibility(View.GONE);
        }
    }

    // 自动跳过倒计时，结束后提示并关闭插件
    private void setSkipTimeCutdown(int skipTime, boolean isShow) {
        clPlaySubmitLayout.setVisibility(View.GONE);
        clClickRecordLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);

        LiveMainHandler.post(playMicPagRunnable);
        tvSkipTip.setVisibility(View.VISIBLE);
        // Any earlier countdown is discarded, so the null check below always passes and a fresh
        // timer is built.
        if (skipCutdownTimer != null) {
            skipCutdownTimer.cancel();
            skipCutdownTimer = null;
        }

        if (skipCutdownTimer == null) {
            // Example: skipTime 30 gives 30000 ms with a tick every 1000 ms.
            skipCutdownTimer = new CountDownTimer(skipTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Rounds to the nearest second, so 29996 ms left displays 30 rather than 29.
                    int sec = (int) Math.round(millisUntilFinished / 1000.0);
                    tvSkipTip.setText(String.format(Locale.CHINA,
                            "%ds后自动跳过互动", sec));
                }

                @Override
                public void onFinish() {
                    // Blocks further mic taps before the closing tip appears.
                    canClickRecord = false;
                    showRecordCenterTip("下一次一定要试试哦");
                    playTipsAudio(R.raw.live_business_record_guli_next_tips);
                    OpenRecordLog.sno100_7(mILiveRoomProvider.getDLLogger());
                    // This runnable is anonymous, so onDestroy cannot remove it; the 2 s delay
                    // lets the tip and its sound play first.
                    LiveMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBaseLivePluginDriver.destroySelf();
                        }
                    }, 2000);

                }
            };
        }

        // Sets the starting value at once, without waiting for the first onTick.
        tvSkipTip.setText(String.format(Locale.CHINA,
                "%ds后自动跳过互动", skipTime));
        skipCutdownTimer.start();

        showRecordCenterTip("点击麦克风说说你的想法");
    }

    /**
     * Fades the tip in over 300 ms, starts the fade-out 1700 ms after the call, and alphaAnimator
     * hides the view when that fade ends, so a tip lasts about 2 s. It touches views directly, so
     * callers must already be on the UI thread.
     */
    public void showRecordCenterTip(String tip) {
        tvRecordCenterTip.clearAnimation();
        tvRecordCenterTip.setVisibility(View.VISIBLE);
        tvRecordCenterTip.setText(tip);
        alphaAnimator(tvRecordCenterTip, 0, 1, 300);
        LiveMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                alphaAnimator(tvRecordCenterTip, 1, 0,
                        300);
            }
        }, 1700);
    }

    public void showInitView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Returns the mic loop to 3 s pauses from its next end onward.
                needLoopPlayMicPag = false;
                clPlaySubmitLayout.setVisibility(View.GONE);
                clClickRecordLayout.setVisibility(View.VISIBLE);
                // Stop and reset keep the ring from showing a leftover partial count.
                circleCountDownView.stopAndResetCountDown();
                circleCountDownView.setVisibility(View.GONE);
                tvSkipTip.setVisibility(View.GONE);
            }
        });
    }

    public void showRecordingView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Playback ends when a new recording starts, so the play toggle is reset too.
                isPlaying = false;
                clPlaySubmitLayout.setVisibility(View.GONE);
                clClickRecordLayout.setVisibility(View.VISIBLE);
                tvSkipTip.setVisibility(View.GONE);
                // The volume wave stays hidden until onVolumeUpdate shows it again.
                micBgWarePagView.setVisibility(View.GONE);
                needLoopPlayMicPag = true;
                // Removing before posting leaves at most one queued replay and restarts the mic
                // animation now instead of after a pending 3 s pause.
                LiveMainHandler.removeCallbacks(playMicPagRunnable);
                LiveMainHandler.post(playMicPagRunnable);
                circleCountDownView.stopAndResetCountDown();
                circleCountDownView.setVisibility(View.VISIBLE);
                // The ring counts down from the recordTime given to setSkipRecordTime.
                circleCountDownView.startCountDown();
            }
        });
    }

    public void hideRecordView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                needLoopPlayMicPag = false;
                clPlaySubmitLayout.setVisibility(View.GONE);
                clClickRecordLayout.setVisibility(View.GONE);
                circleCountDownView.stopAndResetCountDown();
                circleCountDownView.setVisibility(View.GONE);
                tvSkipTip.setVisibility(View.GONE);
            }
        });
    }

    public void showPlayAndSubmitView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Recording has ended, so the next mic tap counts as a start again.
                isRecording = false;
                clPlaySubmitLayout.setVisibility(View.VISIBLE);
                // 停止音量波纹动画
                LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
                if (micBgWarePagView.isPlaying()) {
                    micBgWarePagView.stop();
                    micBgWarePagView.setVisibility(View.GONE);
                }
                clClickRecordLayout.setVisibility(View.GONE);
                tvSkipTip.setVisibility(View.GONE);
                if (playAudioWarePag.isPlaying())
                    playAudioWarePag.stop();
                playAudioWarePag.setVisibility(View.GONE);
                ivPlayAudio.setVisibility(View.VISIBLE);
                tvPlayTime.setVisibility(View.VISIBLE);
                // Shows the full clip length before playback starts.
                tvPlayTime.setText(getFormatTime(recordRellTime));
            }
        });
    }

    public void showHideLoading(boolean isShowLoading) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Visibility and the loading animation are switched together so the overlay is
                // never visible with no spinner, or the reverse.
                if (isShowLoading) {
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
     * Swaps the play icon for the looping playback animation; the isPlaying check keeps repeated
     * calls from restarting it.
     */
    public void showPlayingView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                clPlaySubmitLayout.setVisibility(View.VISIBLE);
                clClickRecordLayout.setVisibility(View.GONE);
                tvSkipTip.setVisibility(View.GONE);
                playAudioWarePag.setVisibility(View.VISIBLE);
                ivPlayAudio.setVisibility(View.GONE);
                tvPlayTime.setVisibility(View.VISIBLE);
                tvPlayTime.setText(getFormatTime(recordRellTime));
                if (!playAudioWarePag.isPlaying()) {
                    playAudioWarePag.setProgress(0);
                    playAudioWarePag.setRepeatCount(-1);
                    playAudioWarePag.play();
                }
            }
        });
    }

    public void showStopPlayView() {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Resets the play toggle so the next tap starts playback again.
                isPlaying = false;
                clPlaySubmitLayout.setVisibility(View.VISIBLE);
                clClickRecordLayout.setVisibility(View.GONE);
                tvSkipTip.setVisibility(View.GONE);
                if (playAudioWarePag.isPlaying())
                    playAudioWarePag.stop();
                playAudioWarePag.setVisibility(View.GONE);
                ivPlayAudio.setVisibility(View.VISIBLE);
                tvPlayTime.setVisibility(View.VISIBLE);
                tvPlayTime.setText(getFormatTime(recordRellTime));
            }
        });
    }

    /**
     * progress is the elapsed playback time in milliseconds. It is rounded to whole seconds,
     * rounding up only above 500 ms, and the remaining time is shown. Example: recordRellTime 12,
     * progress 3600 gives 4 s and "00:08"; progress 2500 gives 2 s and "00:10".
     */
    public void updataAudioPlayTime(final int progress) {
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                int showTime = 0;
                if (progress % 1000 > 500) {
                    showTime = progress / 1000 + 1;
                } else {
                    showTime = progress / 1000;
                }
                // If the elapsed time goes past the clip length, getFormatTime clamps the negative
                // value to "00:00".
                tvPlayTime.setText(getFormatTime(recordRellTime - showTime));
            }
        });
    }

    /**
     * Hides the volume wave. It fires only when no volume update has arrived for 2 s.
     */
    private Runnable cancelMicBgWarePag = new Runnable() {
        @Override
        public void run() {
            if (micBgWarePagView != null) {
                micBgWarePagView.stop();
                micBgWarePagView.setVisibility(View.GONE);
            }

        }
    };

    /**
     * Every call pushes the hide back by 2 s; the wave is started only when it is not already
     * playing, so frequent updates keep one loop running.
     */
    public void onVolumeUpdate(int volume) {
        LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
        LiveMainHandler.postDelayed(cancelMicBgWarePag, 2 * 1000);
        if (micBgWarePagView.isPlaying()) {
            return;
        }
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (micBgWarePagView.getVisibility() != View.VISIBLE) {
                    micBgWarePagView.setVisibility(View.VISIBLE);
                }
                // The composition and its start listener are set up only in the call that finds
                // the file still unloaded.
                if(micBgWarePagFile == null) {
                    micBgWarePagFile = XesPAGFile.Load(mContext.getAssets(), "live_business_open_record/mic_bg_ware/mic_bg_ware.pag");

                    if (micBgWarePagFile != null) {
                        micBgWarePagView.setComposition(micBgWarePagFile);
                    }
                    // The start listener makes the wave visible again whenever it starts playing.
                    micBgWarePagView.addListener(new SimplePagViewListener() {
                        @Override
                        public void onAnimationStart(PAGView pagView) {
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

                // Each start plays from the first frame.
                micBgWarePagView.setProgress(0);
                micBgWarePagView.setRepeatCount(-1);
                micBgWarePagView.play();
            }
        });
    }

    public void recordTimeCallback(int time) {
        // Stored on the caller's thread; only the text change is posted.
        recordRellTime = time;
        LiveMainHandler.post(new Runnable() {
            @Override
            public void run() {
                tvRecordTipTime.setText(getFormatTime(time));
            }
        });
    }

    /**
     * Formats seconds as MM:SS with negatives clamped to 0, and minutes are not capped. Examples:
     * 9 gives "00:09", 75 gives "01:15", 605 gives "10:05", 3600 gives "60:00".
     */
    private String getFormatTime(int time) {
        if (time < 0)
            time = 0;
        int min = 0;
        // Below 60 seconds, min stays 0 and the "00:" branch below is used.
        if (time >= 60) {
            min = time / 60;
            time = time % 60;
        }
        String timeStr;
        if (min > 0) {
            if (time >= 10) {
                timeStr = String.format(Locale.CHINA,
                        min >= 10 ? "%d:%d" : "0%d:%d", min,
                        time);
            } else {
                timeStr = String.format(Locale.CHINA,
                        min >= 10 ? "%d:0%d" : "0%d:0%d", min,
                        time);
            }
        } else {
            if (time >= 10) {
                timeStr = String.format(Locale.CHINA,
                        "00:%d", time);
            } else {
                timeStr = String.format(Locale.CHINA,
                        "00:0%d", time);
            }
        }
        return timeStr;
    }

    /**
     * Animates the view's alpha between the two values; a fade that ends exactly at 0 also sets
     * the view to GONE. Callers here ignore the returned animator.
     */
    private ObjectAnimator alphaAnimator(final View view, float from, final float to,
                                         long durations) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", from, to);
        animator.setDuration(durations);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null) {
                    // An exact float compare; only a literal 0 target hides the view.
                    if (to == 0) {
                        view.setVisibility(View.GONE);
                    }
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
     * Plays a raw resource through an android.resource URI built from the application package name
     * and the resource id.
     */
    private void playTipsAudio(int id) {
        AudioPlayerManager.get(ContextManager.getApplication())
                .start(Uri.parse("android.resource://" +
                        ContextManager.getApplication().getPackageName() + "/" + id), null);
    }


    /**
     * Cancels the skip timer and the pending mic replay and wave-hide runnables, then stops the
     * mic animation.
     */
    public void onDestroy() {
        if (skipCutdownTimer != null) {
            skipCutdownTimer.cancel();
            skipCutdownTimer = null;
        }
        LiveMainHandler.removeCallbacks(playMicPagRunnable);
        LiveMainHandler.removeCallbacks(cancelMicBgWarePag);
        if (micPagView != null) {
            // The listener is removed before stopping so that later end events cannot queue
            // another replay.
            micPagView.removeListener(micPagListener);
            micPagView.stop();
        }
    }
}
