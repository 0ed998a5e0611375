/*
 * Runs a full-screen hold-to-record voice panel. Pressing the main button records through a Parrot
 * pipeline and releasing it stops the recording. The user can then play the take back, record it
 * again, or upload it to cloud storage, and the resulting URL and length go to a dismiss listener.
 * One integer state drives the transitions: NORMAL, RECORD_START, RECORD_STOP, AUDITION_START and
 * AUDITION_STOP. updateViewsState redraws the panel from that state and from the finger's press
 * state. The recorder receiver, audio player, activity lifecycle and upload callbacks all feed
 * back into these shared fields. show must come first, because its prepare step creates the
 * dialog, recorder and player, and dismiss tears them down.
 */
package com.evrirex.parentsmeeting.module.browser.dialog.recorder;
import com.airbnb.lottie.compat.LottieCompat;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.component.cloud.config.CloudDir;
import com.evrirex.component.cloud.entity.CloudUploadEntity;
import com.evrirex.component.cloud.entity.XesCloudResult;
import com.evrirex.component.cloud.listener.XesStsUploadListener;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.frameutils.view.XesDialogUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AppAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.OnAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.browser.R;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultEncoder;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultRecorder;
import com.evrirex.parentsmeeting.module.browser.parrot.Parrot;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;
import com.evrirex.ui.dataload.DataLoadDialog;

import java.io.File;
import java.util.Map;

/**
 * Builder fills Config defaults before create. Each show rebuilds the Dialog, Parrot and
 * BuryHelper, so one instance can be shown again after dismiss.
 */
public class RecorderDialog {
    private final Logger logger = LoggerFactory.getLogger(RecorderDialog.class.getSimpleName());

    private final Context context;
    private final Config config;

    private Dialog dialog;
    private Parrot parrot;
    private AudioPlayerManager audioPlayer;
    private BuryHelper buryHelper;
    /**
     * Kept so that a second close request, while the confirmation is still up, returns early
     * instead of stacking another dialog.
     */
    private RecorderConfirmDialog confirmDialog;
    // dialog has been shown
    private boolean isShowing;
    // current State
    private int currentState;
    // press state
    private int pressState;
    // url of the uploaded record file
    private String url;
    // whether the start button animations are playing
    private boolean isNormalAnimPlaying;
    private boolean isRecAnimPlaying;
    // max duration when record
    private String maxDurationStr;

    // length of the recorded audio
    private String auditionLengthStr;
    /**
     * Total length shown on the right of the timer during and after audition. In this class it is
     * only ever set to the same text as auditionLengthStr.
     */
    private String auditionLengthRoundStr;
    /**
     * Latest recorded length in milliseconds from the receiver. It decides the too-short check,
     * whether closing needs confirmation, and the duration passed to the dismiss listener. It is
     * reset to 0 whenever the panel enters NORMAL.
     */
    private long audioDuration;

    /**
     * Receiver holding the encoded output. Its MP3 path is what audition plays and what the
     * complete button uploads.
     */
    private final DefaultReceiver fileReceiver = new DefaultReceiver("web");
    /**
     * Second receiver on the same Parrot. It follows the recording length and reacts when the
     * recorder stops without a finger release.
     */
    private final BaseReceiver iReceiver = new BaseReceiver.Adapter() {
        @Override
        public void onDurationUpdate(long duration) {
            // Accepts updates while recording (states strictly between NORMAL and RECORD_STOP).
            // After stop, it accepts only updates that do not shrink the length: stop at 4,900 ms,
            // and a late 5,020 ms is accepted while 4,800 ms is dropped. In NORMAL and the
            // audition states updates are ignored, so a discarded take cannot refill the timer.
            if (currentState > State.NORMAL && currentState < State.RECORD_STOP
                    || currentState == State.RECORD_STOP && duration >= audioDuration) {
                audioDuration = duration;
                auditionLengthStr = formatTime(duration, false);
                auditionLengthRoundStr = auditionLengthStr;
                // While recording the right side is the max duration, e.g. 00:07 / 01:00. After
                // stop, setTimer shows only the total length.
                setTimer(auditionLengthStr, currentState == State.RECORD_STOP ? auditionLengthRoundStr : maxDurationStr);
            }
        }

        @Override
        public void onStop() {
            // A Parrot stop arriving while the panel is still in RECORD_START goes through
            // stopRecord, so views, focus and press state settle as on a finger release.
            // stopRecord leaves RECORD_START before calling parrot.stopRecord, so a stop it
            // triggers does not loop back here.
            if (currentState == State.RECORD_START) {
                // stop RECORD when parrot was stop
                stopRecord();
            }
        }
    };

    private final PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onCompletion(Object dataSource, AudioPlayerManager manager) {
            logger.d("AudioPlayer onCompletion");
            // Player callbacks act only in the audition states (values above RECORD_STOP). During
            // recording or after a repeat they are ignored.
            if (currentState > State.RECORD_STOP) {
                // On natural completion the state changes without releasing the player, unlike
                // stopAudition, and the timer shows the total length.
                currentState = State.AUDITION_STOP;
                setTimer(auditionLengthStr, auditionLengthRoundStr);
                updateViewsState();
            }
        }

        @Override
        public void onPause(Object dataSource, AudioPlayerManager manager) {
            logger.d("AudioPlayer onPause");
            if (currentState > State.RECORD_STOP) {
                // A pause or error from the player ends audition through the same path as the
                // user's stop tap.
                stopAudition();
            }
        }

        @Override
        public void onError(String msg, Object dataSource, AudioPlayerManager manager) {
            logger.d("AudioPlayer onError");
            if (currentState > State.RECORD_STOP) {
                stopAudition();
            }
        }

        @Override
        public void onProgress(int progress, Object dataSource, AudioPlayerManager manager) {
            logger.d("AudioPlayer progress " + progress);
            if (currentState > State.RECORD_STOP) {
                // progress is treated as milliseconds and truncated to whole seconds, so 4,999
                // shows 00:04.
                String curPosStr = formatTime(progress, false);
                setTimer(curPosStr, auditionLengthRoundStr);
            }
        }
    };

    private TextView tvTipsTop;
    private TextView tvTimer;
    private ImageView btnRepeat;
    private LottieAnimationView btnStart;
    private ImageView btnComplete;
    private TextView tvTipsBottom;
    private TextView tvRepeat;
    private TextView tvComplete;
    private ImageView btnAuditionStart;
    private ImageView btnClose;
    /**
     * Drives hold-to-record on btnAuditionStart: a down in NORMAL starts recording, moving over
     * btnRepeat arms cancel, and an up while recording stops or cancels. Returning true consumes
     * the event, so the view's click listener only sees gestures this listener returns false for.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // Reused buffer for btnRepeat's window position, so move events do not allocate a new
        // array each time.
        final int[] location = new int[2];

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (currentState == State.NORMAL) {
                    pressState = PressState.PRESSING;
                    startRecord();
                    if (buryHelper != null) {
                        buryHelper.clickRecordStart();
                    }
                    // Consuming the down keeps the later move and up events of this gesture coming
                    // to this listener.
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (currentState == State.RECORD_START) {
                    if (buryHelper != null) {
                        // The analytics event depends on where the finger was released. stopRecord
                        // itself reads pressState to decide whether to discard the take.
                        if (pressState == PressState.PRESSING_CANCEL) {
                            buryHelper.clickRecordCancel();
                        } else {
                            buryHelper.clickRecordFinish();
                        }
                    }
                    stopRecord();
                    return true;
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (currentState == State.RECORD_START) {
                    // finger over btnRepeat while recording marks the recording for cancel; otherwise reset it
                    btnRepeat.getLocationInWindow(location);
                    int width = btnRepeat.getMeasuredWidth();
                    int height = btnRepeat.getMeasuredHeight();
                    float eventX = event.getRawX();
                    float eventY = event.getRawY();
                    if (eventX > location[0] && eventX < (location[0] + width) &&
                            eventY > location[1] && eventY < (location[1] + height)) {
                        // updateViewsState runs on every move event, so the start-button
                        // animations rely on their playing flags to avoid restarting.
                        pressState = PressState.PRESSING_CANCEL;
                        updateViewsState();
                    } else {
                        pressState = PressState.PRESSING;
                        updateViewsState();
                    }
                    return true;
                }
            }
            return false;
        }
    };

    private AudioManager am;
    /**
     * Serves as this dialog's entry in the shared focus listener: added when recording starts and
     * removed when it stops.
     */
    private final OnAudioFocusChangeListener audioFocusChangeListener = new OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {

        }
    };

    /**
     * Registered on the application in prepareDialog and removed in dismiss. Stopping any activity
     * while audition is playing ends the audition.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // when activity onStop, stop audition
            runSafely(new Runnable() {
                @Override
                public void run() {
                    if (currentState == State.AUDITION_START) {
                        stopAudition();
                    }
                }
            });

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    /**
     * Only stores its arguments. Views, recorder and player are created later, when show calls
     * prepare.
     */
    public RecorderDialog(Context context, Config config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Called on every show, so each showing gets a fresh Dialog, Parrot, BuryHelper and player
     * reference.
     */
    private void prepare() {
        prepareDialog();
        prepareParrot();
        preparePlayer();
    }

    private void prepareDialog() {
        // The state resets to NORMAL before the views are bound, so the updateViewsState call
        // below draws the idle layout.
        currentState = State.NORMAL;
        buryHelper = new BuryHelper(config.getBuryIds(), config.getBuryParams());
        // create dialog
        dialog = new Dialog(context, R.style.Translucent_NoTitle_FullScreen);
        dialog.setContentView(R.layout.dialog_recorder);

        // set full screen
        XesDialogUtils.setFullScreen(dialog.getWindow());

        // set view
        btnClose = dialog.findViewById(R.id.btn_close);
        tvTipsTop = dialog.findViewById(R.id.tv_tips_top);
        tvTimer = dialog.findViewById(R.id.tv_timer);
        btnRepeat = dialog.findViewById(R.id.btn_repeat);
        btnStart = dialog.findViewById(R.id.btn_start);
        btnComplete = dialog.findViewById(R.id.btn_complete);
        tvTipsBottom = dialog.findViewById(R.id.tv_tips_bottom);
        tvRepeat = dialog.findViewById(R.id.tv_repeat);
        tvComplete = dialog.findViewById(R.id.tv_complete);
        btnAuditionStart = dialog.findViewById(R.id.btn_audition_start);

        // Tapping the backdrop container acts like the close button, including the confirmation
        // when a take exists.
        dialog.findViewById(R.id.cl_container).setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onBtnCloseClick();
                if (buryHelper != null) {
                    buryHelper.clickOutsideClose();
                }
            }
        });

        // deal back event preventing duplicate back
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is always consumed, even when a rapid repeat is ignored. The Dialog
                // therefore never closes itself on back, and closing goes through onBtnCloseClick.
                return onPhoneBackPressed(keyCode);
            }
        });

        // The animation flags live on this object and outlive a dismiss. Clearing them lets
        // playNormalAnim load the animation into the newly inflated view on a second show.
        if (isNormalAnimPlaying || isRecAnimPlaying) {
            resetBtnStartAnimState();
        }

        // On the first show maxDurationStr is still null here, so the setTimer call inside
        // viewsOnNormal returns early until maxDurationStr is set below.
        updateViewsState();
        // set listeners
        btnClose.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onBtnCloseClick();
                if (buryHelper != null) {
                    buryHelper.clickButtonClose();
                }
            }
        });
        btnAuditionStart.setOnClickListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                onBtnStartClick();
            }
        });
        // The same view gets both a click listener, for audition play and stop, and the
        // hold-to-record touch listener.
        btnAuditionStart.setOnTouchListener(onTouchListener);
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnRepeatClick();
                if (buryHelper != null) {
                    buryHelper.clickRecordRepeat();
                }
            }
        });
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBtnCompleteClick();
                if (buryHelper != null) {
                    buryHelper.clickComplete();
                }
            }
        });

        // With the default 60,000 ms this gives 01:00.
        maxDurationStr = formatTime(config.getMaxDuration(), false);

        runSafely(new Runnable() {
            @Override
            public void run() {
                // Wrapped so that a registration failure is logged instead of aborting show.
                BaseApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        });
    }

    private void prepareParrot() {
        // This local ParrotConfig shadows the field, which is why the dialog's Config is read as
        // this.config.
        ParrotConfig config = new ParrotConfig.Builder()
                .setMaxDuration(this.config.getMaxDuration())
                .create();
        parrot = new Parrot.Builder()
                .setConfig(config)
                .setEncoder(new DefaultEncoder())
                .setRecorder(new DefaultRecorder())
                .addReceiver(fileReceiver)
                .addReceiver(iReceiver)
                .create();
        // The focus helpers skip all work while am is null, so focus is only requested after
        // prepareParrot has run.
        am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private void preparePlayer() {
        audioPlayer = AudioPlayerManager.get(context);
    }

    private void resetBtnStartAnimState() {
        isRecAnimPlaying = false;
        isNormalAnimPlaying = false;
    }

    /**
     * An empty url means nothing was uploaded, and dismiss then reports a duration of 0.
     */
    private void resetRecordParams() {
        url = "";
        audioDuration = 0;
        auditionLengthRoundStr = auditionLengthStr = formatTime(0, false);
    }

    /**
     * prepare, dialog.show and the showing flag all run inside runSafely. If any step throws,
     * isShowing stays false and a later show can try again.
     */
    public void show() {
        if (isShowing) {
            return;
        }
        runSafely(new Runnable() {
            @Override
            public void run() {
                prepare();
                dialog.show();
                isShowing = true;
                if (buryHelper != null) {
                    buryHelper.showRecordPanel();
                }
            }
        });
    }

    /**
     * Teardown always runs: the listener is notified, the recorder destroyed, the animation
     * cancelled and the player released, even if the dialog never showed. Only the Dialog's own
     * dismissal depends on isShowing.
     */
    public void dismiss() {
        runSafely(new Runnable() {
            @Override
            public void run() {
                BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        });

        if (config != null && config.getDismissListener() != null) {
            // Example: closing after a 5 s take that was never uploaded reports an empty url and
            // 0, not 5000.
            long duration = TextUtils.isEmpty(url) ? 0 : audioDuration;
            config.getDismissListener().onDismiss(url, duration);
        }
        if (parrot != null) {
            parrot.destroy();
        }
        if (btnStart != null) {
            btnStart.cancelAnimation();
        }
        if (audioPlayer != null) {
            audioPlayer.releaseEveryThing();
        }


        if (!isShowing) {
            return;
        }
        runSafely(new Runnable() {
            @Override
            public void run() {
                isShowing = false;
                dialog.dismiss();
            }
        });
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Each UI step that may throw goes through here. The exception is logged and reported through
     * UmsAgentManager, and the caller carries on as if the step had finished.
     */
    private void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Exception e) {
            logger.e(e);
            UmsAgentManager.warningLog("RecorderDialog", e.toString());
        }
    }

    // avoid click quickly recording to invoke wrong sequence
    private long lastClickTime;
    private static final long DOUBLE_CLICK_THRESHOLD = 500;

    /**
     * Accepts a press only if more than 500 ms passed since the last accepted one. Presses at
     * 1,000, 1,300 and 1,600 ms are accepted, dropped and accepted, because the gap is measured
     * from the last accepted press.
     */
    private boolean checkUnDoubleClick() {
        long curTime = SystemClock.elapsedRealtime();
        if (curTime - lastClickTime > DOUBLE_CLICK_THRESHOLD) {
            lastClickTime = curTime;
            return true;
        }
        return false;
    }

    private boolean onPhoneBackPressed(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkUnDoubleClick()) {
                onBtnCloseClick();
                if (buryHelper != null) {
                    buryHelper.clickButtonClose();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * In the stop states only the total is shown, in one colour. Otherwise the text is current /
     * total: for 00:05 / 01:00, 00:05 is dark, '/ 01:00' from index 6 is light, and the space at
     * index 5 is unstyled. A null view or text skips the update.
     */
    private void setTimer(String curTime, String totalTime) {
        if (tvTimer == null || curTime == null || totalTime == null) {
            return;
        }
        if (currentState == State.RECORD_STOP || currentState == State.AUDITION_STOP) {
            SpannableString spannable = SpannableString.valueOf(totalTime);
            tvTimer.setText(spannable);
            spannable.setSpan(new ForegroundColorSpan(tvTimer.getResources().getColor(R.color.COLOR_333333)), 0,
                    spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTimer.setText(spannable);
        } else {
            SpannableString spannable = SpannableString.valueOf(curTime + " / " + totalTime);
            spannable.setSpan(new ForegroundColorSpan(tvTimer.getResources().getColor(R.color.COLOR_333333)), 0,
                    curTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(tvTimer.getResources().getColor(R.color.COLOR_999999)),
                    curTime.length() + 1, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTimer.setText(spannable);
        }
    }

    /**
     * The state and views change before Parrot starts. Audio focus is then requested for the
     * recording.
     */
    private void startRecord() {
        currentState = State.RECORD_START;
        updateViewsState();
        if (parrot != null) {
            parrot.startRecord();
        }
        addAudioFocus();
    }

    /**
     * A cancel gesture, or a take shorter than the configured minimum, returns to NORMAL, which
     * discards the take through resetRecordParams. Otherwise the panel moves to RECORD_STOP. With
     * the default 1,000 ms minimum, an 800 ms take shows the too-short toast and a 1,200 ms take
     * shows the complete toast.
     */
    private void stopRecord() {
        if (pressState == PressState.PRESSING_CANCEL) {
            currentState = State.NORMAL;
            updateViewsState();
        } else {
            if (audioDuration < config.getMinDuration()) {
                currentState = State.NORMAL;
                updateViewsState();
                showCenterToast(config.getTooShortMsg());
            } else {
                currentState = State.RECORD_STOP;
                updateViewsState();
                showCenterToast(config.getCompleteMsg());
            }
        }
        if (parrot != null) {
            parrot.stopRecord();
        }
        removeAudioFocus();
        // pressState is reset only after the branch above has used it.
        pressState = PressState.NORMAL;
    }

    /**
     * Playback always restarts from the beginning of the encoded file. The state changes first, so
     * the views switch to the pause layout even when the player or recorder is missing.
     */
    private void startAudition() {
        currentState = State.AUDITION_START;
        updateViewsState();
        if (audioPlayer == null || parrot == null) {
            return;
        }
        audioPlayer.setStartPosition(0);
        audioPlayer.start(fileReceiver.getMp3FilePath(), 300, playerCallback);
    }

    private void stopAudition() {
        currentState = State.AUDITION_STOP;
        updateViewsState();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        // audio play to stop
        setTimer(auditionLengthRoundStr, auditionLengthRoundStr);
    }

    /**
     * Returns early until prepareDialog has bound the views. RECORD_PAUSE and AUDITION_PAUSE have
     * no branch, so those values leave the views as they are.
     */
    private void updateViewsState() {
        if (btnClose == null) {
            return;
        }
        if (currentState == State.NORMAL) {
            viewsOnNormal();
        } else if (currentState == State.RECORD_START) {
            viewsOnRecordStart();
        } else if (currentState == State.RECORD_STOP || currentState == State.AUDITION_STOP) {
            viewsOnRecordAuditionStop();
        } else if (currentState == State.AUDITION_START) {
            viewOnAuditionStart();
        }
    }

    /**
     * Loads and plays the idle animation once each time the panel enters NORMAL. Clearing
     * isRecAnimPlaying lets the next recording load its own animation.
     */
    private void playNormalAnim() {
        btnStart.setVisibility(View.VISIBLE);
        // btnAuditionStart stays in place with a transparent image. It keeps receiving the touches
        // while btnStart shows the animation.
        btnAuditionStart.setImageAlpha(0);
        if (!isNormalAnimPlaying) {
            btnStart.clearAnimation();
            btnStart.removeAllAnimatorListeners();
            LottieCompat.setCompatName(btnStart, "comment/voice_start");
            btnStart.setRepeatCount(0);
            btnStart.playAnimation();
            isNormalAnimPlaying = true;
        }
        isRecAnimPlaying = false;
    }

    private void playRecAnim() {
        btnStart.setVisibility(View.VISIBLE);
        btnAuditionStart.setImageAlpha(0);
        if (!isRecAnimPlaying) {
            btnStart.clearAnimation();
            // The recording animation loops until the audition layouts cancel it or playNormalAnim
            // replaces it.
            LottieCompat.setCompatName(btnStart, "comment/voice_click", "press.json", null, null);
            btnStart.setRepeatCount(LottieDrawable.INFINITE);
            btnStart.playAnimation();
            isRecAnimPlaying = true;
        }
        isNormalAnimPlaying = false;
    }

    /**
     * The audition layouts hide the animated view and show a static icon on btnAuditionStart: play
     * here, pause in setAuditionToStop.
     */
    private void setAuditionToStart() {
        btnStart.cancelAnimation();
        btnStart.setVisibility(View.GONE);
        btnAuditionStart.setImageAlpha(255);
        btnAuditionStart.setImageResource(R.drawable.ic_dialog_recorder_audition_start);
    }

    private void setAuditionToStop() {
        btnStart.cancelAnimation();
        btnStart.setVisibility(View.GONE);
        btnAuditionStart.setImageAlpha(255);
        btnAuditionStart.setImageResource(R.drawable.ic_dialog_recorder_audition_pause);
    }

    // when state is normal, views change
    private void viewsOnNormal() {
        btnRepeat.setVisibility(View.GONE);
        btnComplete.setVisibility(View.GONE);
        tvRepeat.setVisibility(View.GONE);
        tvComplete.setVisibility(View.GONE);
        tvTipsTop.setVisibility(View.GONE);
        tvTimer.setVisibility(View.GONE);
        tvTipsBottom.setVisibility(View.VISIBLE);
        tvTipsBottom.setText("长按开始录制");
        tvTipsBottom.setTextColor(tvTipsBottom.getResources().getColor(R.color.COLOR_333333));
        setTimer(formatTime(0, false), maxDurationStr);
        // Entering NORMAL always wipes url, audioDuration and the length texts. This is how
        // cancel, too-short and repeat discard a take.
        resetRecordParams();
        playNormalAnim();
    }

    // when state is record start, views change
    private void viewsOnRecordStart() {
        btnRepeat.setVisibility(View.GONE);
        tvTipsBottom.setText("正在录制中");
        tvTipsBottom.setTextColor(tvTipsBottom.getResources().getColor(R.color.COLOR_F93933));
        // If recording began from a tap while pressState was still NORMAL, neither branch runs and
        // btnRepeat stays hidden.
        if (pressState == PressState.PRESSING) {
            tvTipsBottom.setVisibility(View.VISIBLE);
            tvTimer.setVisibility(View.VISIBLE);
            tvTipsTop.setVisibility(View.GONE);
            btnRepeat.setVisibility(View.VISIBLE);
            btnRepeat.setImageResource(R.drawable.ic_dialog_recorder_delete_unpressed);
        } else if (pressState == PressState.PRESSING_CANCEL) {
            tvTipsBottom.setVisibility(View.GONE);
            tvTimer.setVisibility(View.GONE);
            tvTipsTop.setVisibility(View.VISIBLE);
            btnRepeat.setVisibility(View.VISIBLE);
            btnRepeat.setImageResource(R.drawable.ic_dialog_recorder_delete_pressed);
            tvTipsTop.setText("松开后取消");
        }
        playRecAnim();
    }

    // when state is record stop or audition stop, views change
    private void viewsOnRecordAuditionStop() {
        tvTipsTop.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        btnRepeat.setVisibility(View.VISIBLE);
        tvRepeat.setVisibility(View.VISIBLE);
        btnComplete.setVisibility(View.VISIBLE);
        tvComplete.setVisibility(View.VISIBLE);
        tvTipsBottom.setVisibility(View.VISIBLE);
        btnRepeat.setImageResource(R.drawable.ic_dialog_recorder_repeat);
        btnComplete.setImageResource(R.drawable.ic_dialog_recorder_complete);
        tvTipsBottom.setText("开始试听");
        tvTipsBottom.setTextColor(tvTipsBottom.getResources().getColor(R.color.COLOR_F93933));
        setAuditionToStart();
    }

    // when state is audition start, views change
    private void viewOnAuditionStart() {
        tvTipsTop.setVisibility(View.GONE);
        tvTimer.setVisibility(View.VISIBLE);
        btnRepeat.setVisibility(View.VISIBLE);
        tvRepeat.setVisibility(View.VISIBLE);
        btnComplete.setVisibility(View.VISIBLE);
        tvComplete.setVisibility(View.VISIBLE);
        tvTipsBottom.setVisibility(View.VISIBLE);
        btnRepeat.setImageResource(R.drawable.ic_dialog_recorder_repeat);
        btnComplete.setImageResource(R.drawable.ic_dialog_recorder_complete);
        tvTipsBottom.setText("停止试听");
        tvTipsBottom.setTextColor(tvTipsBottom.getResources().getColor(R.color.COLOR_F93933));
        setAuditionToStop();
    }

    // dialog onClick event
    private void onBtnStartClick() {
        if (currentState == State.NORMAL) {
            startRecord();
            if (buryHelper != null) {
                buryHelper.clickRecordStart();
            }
        } else if (currentState == State.RECORD_START) {
            stopRecord();
            if (buryHelper != null) {
                buryHelper.clickRecordFinish();
            }
        } else if (currentState == State.RECORD_STOP || currentState == State.AUDITION_STOP) {
            startAudition();
            if (buryHelper != null) {
                buryHelper.clickAuditionStart();
            }
        } else if (currentState == State.AUDITION_START) {
            stopAudition();
            if (buryHelper != null) {
                buryHelper.clickAuditionStop();
            }
        }
    }

    /**
     * Only one confirmation is shown at a time. Confirming dismisses the recorder, while
     * cancelling only records analytics and keeps the take.
     */
    private void showCloseConfirmDialog() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new RecorderConfirmDialog(context)
                .setTitle(config.getCloseMsg())
                .setConfirmText("关闭")
                .setCancelText("取消")
                .setConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        if (buryHelper != null) {
                            buryHelper.clickDialogClose();
                        }
                    }
                })
                .setCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buryHelper != null) {
                            buryHelper.clickDialogCancel();
                        }
                    }
                });
        runSafely(new Runnable() {
            @Override
            public void run() {
                confirmDialog.show();
                if (buryHelper != null) {
                    buryHelper.showCloseDialog();
                }
            }
        });
    }

    /**
     * audioDuration above 0 means a take is being recorded or is kept. NORMAL always resets it, so
     * an idle panel closes at once.
     */
    private void onBtnCloseClick() {
        if (audioDuration > 0) {
            showCloseConfirmDialog();
        } else {
            dismiss();
        }
    }

    /**
     * Releases the player before redrawing, so playback does not continue behind the idle layout.
     */
    private void onBtnRepeatClick() {
        currentState = State.NORMAL;
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        setTimer(formatTime(0, false), maxDurationStr);
        updateViewsState();
    }

    /**
     * Uploads only once Parrot exists. Success sets url and dismisses the panel; failure leaves it
     * open for another try.
     */
    private void onBtnCompleteClick() {
        if (parrot != null) {
            uploadFile(fileReceiver.getMp3FilePath());
        }
    }

    private void showCenterToast(String tip) {
        XesToastUtils.showToastCenterWithDuration(tip, R.drawable.browser_shape_mid_toast_bg, 0);
    }

    /**
     * PRESSING_CANCEL means the finger is over btnRepeat while recording, and NORMAL means no
     * tracked press.
     */
    interface PressState {
        int NORMAL = 0;
        int PRESSING = 1;
        int PRESSING_CANCEL = 2;
    }

    /**
     * The numeric order carries meaning, because the code tests > NORMAL, < RECORD_STOP and >
     * RECORD_STOP. New values must keep the recording states below RECORD_STOP and the audition
     * states above it.
     */
    interface State {
        int NORMAL = 0;
        int RECORD_START = 1;
        int RECORD_PAUSE = 2;
        int RECORD_STOP = 3;
        int AUDITION_START = 4;
        int AUDITION_PAUSE = 5;
        int AUDITION_STOP = 6;
    }

    // format time (milliseconds) to '01:23'
    private String formatTime(long millis, boolean isRound) {
        // Truncates by default: 83,500 ms gives 01:23, while isRound rounds to 84 s and gives
        // 01:24. Minutes are not capped, so 3,600,000 ms gives 60:00.
        long second;
        if (isRound) {
            second = Math.round(millis / 1000f);
        } else {
            second = millis / 1000;
        }
        long min = second / 60;
        second = second % 60;
        return String.format("%02d:%02d", min, second);
    }

    // upload file to cloud storage
    private void uploadFile(String filePath) {
        if (context == null) {
            return;
        }
        // The loading dialog appears before the upload starts, and setCancelable(false) keeps the
        // user from closing it.
        onUploading();
        File file = new File(filePath);
        XesCloudUploadBusiness business = new XesCloudUploadBusiness(context);

        CloudUploadEntity cloudUploadEntity = new CloudUploadEntity();
        cloudUploadEntity.setFilePath(file.getAbsolutePath());
        cloudUploadEntity.setType(2);
        cloudUploadEntity.setCloudPath(CloudDir.H5_RECORD);

        business.asyncUpload(cloudUploadEntity, new XesStsUploadListener() {
            @Override
            public void onProgress(XesCloudResult result, int percent) {
            }

            @Override
            public void onSuccess(final XesCloudResult result) {
                // Both results are re-posted through AppMainHandler before any dialog is touched.
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUploadSuccessful(result);
                    }
                });
            }

            @Override
            public void onError(final XesCloudResult result) {
                AppMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onUploadFailed(result);
                    }
                });
            }
        });
    }

    /**
     * Created on the first upload and reused for later attempts.
     */
    DataLoadDialog uploadDialog;

    // upload state
    private void onUploading() {
        runSafely(new Runnable() {
            @Override
            public void run() {
                if (uploadDialog == null) {
                    uploadDialog = new DataLoadDialog(context);
                    uploadDialog.setCancelable(false);
                }
                uploadDialog.show();
                uploadDialog.progress("音频上传中");
            }
        });
    }

    // upload successful
    private void onUploadSuccessful(final XesCloudResult result) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                // url is stored before dismiss, so the dismiss listener receives the cloud path
                // together with audioDuration.
                if (result != null) {
                    url = result.getHttpPath();
                    uploadDialog.dismiss();
                    dismiss();
                } else {
                    onUploadFailed(result);
                }
            }
        });
    }

    private void onUploadFailed(final XesCloudResult result) {
        runSafely(new Runnable() {
            @Override
            public void run() {
                uploadDialog.dismiss();
                // A null result or any other code falls back to the common upload message.
                if (result != null && TextUtils.equals("3", result.getErrorCode())) {
                    // network failed error
                    showCenterToast(config.getUploadNetworkErrorMsg());
                } else {
                    // other error
                    showCenterToast(config.getUploadCommonErrorMsg());
                }
            }
        });
    }

    private void addAudioFocus() {
        if (am == null) {
            return;
        }
        // Focus state is shared through the AppAudioFocusChangeListener singleton. This dialog
        // adds its listener and requests focus only if the stored result is not already a gain,
        // then saves the system's answer for other users of the singleton.
        AppAudioFocusChangeListener audioFocusListener = AppAudioFocusChangeListener.getInstance();
        audioFocusListener.addOnAudioFocusChangeListener(audioFocusChangeListener);
        // result: 1 = focus gained, 0 = not gained
        if (audioFocusListener.getResult() != AudioManager.AUDIOFOCUS_GAIN) {
            int result = am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            audioFocusListener.setResult(result);
        }
    }

    /**
     * 系统音频焦点管理的全局removeChangeListener-AudioFocusChange。
     */
    private void removeAudioFocus() {
        if (am == null) {
            return;
        }
        // Clears the stored result and removes this dialog's listener. Focus goes back to the
        // system only when the removal call returns 0.
        AppAudioFocusChangeListener audioFocusListener = AppAudioFocusChangeListener.getInstance();
        audioFocusListener.setResult(0);
        int result = audioFocusListener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
        if (result == 0) {
            am.abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * Collects settings into a Config, starting from a 60 s maximum and a 1 s minimum. show is a
     * shortcut for create().show().
     */
    public static class Builder {
        private final Context ctx;
        private final Config config;
        /**
         * Kept apart from Config, so a later minimum change can re-render the message from the
         * template.
         */
        private String tooShortMsgTemplate = "录制时间不足%ds，请重新录制";

        public Builder(Context context) {
            this.ctx = context;
            this.config = new Config();

            config.setMaxDuration(60 * 1000);
            config.setMinDuration(1000);
            config.setCloseMsg("确定要关闭吗？关闭后已录制的内容将会丢失");
            config.setCompleteMsg("录音完成");
            config.setTooShortMsg(generateTooShortMsg(tooShortMsgTemplate, config.getMinDuration()));
            config.setUploadNetworkErrorMsg("网络状况不佳，请点击重试");
            config.setUploadCommonErrorMsg("数据上传失败，请点击重试");
        }

        public Builder setMaxDuration(long maxDuration) {
            config.setMaxDuration(maxDuration);
            return this;
        }

        public Builder setMinDuration(long minDuration) {
            config.setMinDuration(minDuration);
            // Example: setMinDuration(3000) renders the current template with 3.
            config.setTooShortMsg(generateTooShortMsg(tooShortMsgTemplate, minDuration));
            return this;
        }

        public Builder setCloseMsg(String closeMsg) {
            config.setCloseMsg(closeMsg);
            return this;
        }

        public Builder setCompleteMsg(String completeMsg) {
            config.setCompleteMsg(completeMsg);
            return this;
        }

        public Builder setTooShortMsg(String tooShortMsg) {
            // The template is formatted with the minimum in whole seconds. Calling this before or
            // after setMinDuration gives the same final text.
            tooShortMsgTemplate = tooShortMsg;
            config.setTooShortMsg(generateTooShortMsg(tooShortMsg, config.getMinDuration()));
            return this;
        }

        public Builder setUploadNetworkErrorMsg(String networkErrorMsg) {
            config.setUploadNetworkErrorMsg(networkErrorMsg);
            return this;
        }

        public Builder setUploadCommonErrorMsg(String commonErrorMsg) {
            config.setUploadCommonErrorMsg(commonErrorMsg);
            return this;
        }

        public Builder setDismissListener(RecordDialogDismissListener listener) {
            config.setDismissListener(listener);
            return this;
        }

        public Builder setBuryIds(Map<String, String> buryIds) {
            config.setBuryIds(buryIds);
            return this;
        }

        public Builder setBuryParams(Map<String, String> buryParams) {
            config.setBuryParams(buryParams);
            return this;
        }

        /**
         * Integer division drops the fraction, so 1,500 ms becomes 1. A null template gives an
         * empty message.
         */
        private String generateTooShortMsg(String originMsg, long minSeconds) {
            if (originMsg != null) {
                return String.format(originMsg, minSeconds / 1000);
            }
            return "";
        }

        public RecorderDialog create() {
            return new RecorderDialog(ctx, config);
        }

        public void show() {
            create().show();
        }
    }

    /**
     * Called from dismiss on every dismissal, including closes without an upload.
     */
    public interface RecordDialogDismissListener {
        /**
         * dialog dismiss listener
         *
         * @param url      record file upload url, empty string if nothing was uploaded
         * @param duration record file duration, 0 if nothing was uploaded
         */
        void onDismiss(String url, long duration);
    }
}
