/*
 * Shows a fullscreen sheet or a bottom popup in which a text is read aloud and recorded, then
 * listened back, scored, given a remark and uploaded before the window closes with a result.
 * Builder fills a ReadersConfig, and show() inflates the views, creates the four helpers and
 * builds the recorder pipeline. Recording starts after an enter animation and a three-second
 * countdown. The buttons move one integer state (State) through onRecClick, onClickFinish and
 * onRepeatRecClicked. Helpers report back through the package-private on...() callbacks,
 * evaluateAndUpdate carries on from the first unfinished stage, and dismiss() tears everything
 * down last.
 */
package com.evrirex.contentcommon.readers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.synevex.bury.xrsbury.XrsBury;
import com.evrirex.common.base.BaseApplication;
import com.evrirex.component.cloud.XesCloudUploadBusiness;
import com.evrirex.contentcommon.R;
import com.evrirex.contentcommon.entity.ReadersRemarkEntity;
import com.evrirex.lib.frameutils.listener.OnUnDoubleClickListener;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.framework.utils.EventBusUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AppAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.AudioPlayerManager;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.OnAudioFocusChangeListener;
import com.evrirex.parentsmeeting.module.audio.safeaudioplayer.PlayerCallback;
import com.evrirex.parentsmeeting.module.browser.activity.BrowserActivity;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultEncoder;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.DefaultRecorder;
import com.evrirex.parentsmeeting.module.browser.parrot.Parrot;
import com.evrirex.parentsmeeting.module.browser.parrot.base.BaseReceiver;
import com.evrirex.parentsmeeting.module.browser.parrot.base.ParrotConfig;
import com.evrirex.ui.dataload.DataLoadDialog;
import com.evrirex.ui.dialog.ConfirmAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class ReadersRecorder {
    private final Logger logger = LoggerFactory.getLogger(getClass().getSimpleName());
    /**
     * 吐司
     */
    private final String toastRecognizeInvalid = "没有识别到有效声音，请重新录制";
    private final String toastRecordError = "录音组件异常";
    private final String toastEvaluatedFailed = "评分获取失败，请重试";
    private final String toastNetworkError = "网络异常，请重试";
    private final String toastRecordFileError = "录音文件获取异常";
    private final String toastClickRec = "请点击开始录制";
    /**
     * Shown by onClickFinish whenever audioDuration is at or below config.getMinDuration(). With
     * the default 10000 ms minimum, a take of exactly 10000 ms still counts as too short.
     */
    private final String toastRecordTooShort = "录制时长不足10s，请重新录制";
    private final String toastUploadFile = "生成失败，请重试";
    /**
     * Shown by onRealtimeNetworkError, which the realtime helper calls; unlike the non-realtime
     * failures it leaves the loading dialog as it is.
     */
    private final String toastRealtimeEvaluatedNetworkError = "网络已断开，请重新录制";
    /**
     * 对话框
     */
    private final String dialogRepeatRecord = "确定要重新录制吗？已录制的内容将会丢失";
    /**
     * Body text of getCloseDialog. Confirming it exits with a null result, so the dismiss listener
     * receives null.
     */
    private final String dialogClose = "确定要关闭吗？关闭后已录制的内容将会丢失";
    /**
     * 异常
     */
    private final String getToastRecorderInitialError = "录音组件初始化失败";
    /**
     * 埋点
     */
    private final String buryRecordPause = "2";
    /**
     * These values go into the "read_enter" field of buryClick; "2" is sent on pause, "3" on
     * re-record, "4" on finish and "5" on audition play.
     */
    private final String buryRecordRepeat = "3";
    private final String buryRecordFinish = "4";
    private final String buryAuditionPlay = "5";
    /**
     * 上下文
     */
    private Activity activity;
    /**
     * Holds the most recent upload dialog. showUploadDialog dismisses the previous one before it
     * replaces this reference.
     */
    private UploadDialog uploadDialog;
    private DataLoadDialog dataLoadDialog;
    private XesCloudUploadBusiness uploadBusiness;
    /**
     * Obtained in show(). While it is null, addAudioFocus and removeAudioFocus return without
     * doing anything.
     */
    private AudioManager am;
    /**
     * 评分帮助类
     */
    private RealtimeEvaluateHelper realtimeEvaluateHelper;
    /**
     * The realtime helper scores while recording, from PCM streamed to speechManager. The
     * non-realtime helper scores the saved PCM file after the take and serves as the fallback in
     * evaluateAndUpdate.
     */
    private NonRealtimeEvaluateHelper nonRealtimeEvaluateHelper;
    /**
     * 评论帮助类
     */
    private RemarkHelper remarkHelper;
    /**
     * 上传帮助类
     */
    private UploadFileHelper uploadFileHelper;
    /**
     * 录制状态
     */
    private volatile int currentState = ReadersRecorder.State.NORMAL;

    /**
     * Sets RECORD_START and clears businessState and resultEntity, so a wait flag or a score from
     * an earlier take cannot reach this one. updateButtons runs before the recorder starts, so the
     * pause icon and the wave animation appear at once.
     */
    private void startRecord() {
        currentState = ReadersRecorder.State.RECORD_START;
        businessState = 0;
        resultEntity = null;
        updateButtons();
        addAudioFocus();
        if (parrot != null) {
            parrot.startRecord();
        }
    }

    /**
     * Gives up audio focus while paused; resumeRecord requests it again.
     */
    private void pauseRecord() {
        currentState = ReadersRecorder.State.RECORD_PAUSE;
        updateButtons();
        removeAudioFocus();
        if (parrot != null) {
            parrot.pauseRecord();
        }
    }

    /**
     * Does the same clearing as startRecord: once the take grows again, any earlier wait flag or
     * result no longer matches the audio.
     */
    private void resumeRecord() {
        currentState = ReadersRecorder.State.RECORD_START;
        businessState = 0;
        resultEntity = null;
        updateButtons();
        addAudioFocus();
        if (parrot != null) {
            parrot.resumeRecord();
        }
    }

    /**
     * Runs when the countdown after a confirmed re-record ends. resetRecordState returns the
     * chronometer to 00:00 before the state is set to RECORD_START. Removing and re-adding focus
     * re-registers this recorder's listener and requests focus afresh when no other listener was
     * holding it.
     */
    private void repeatRecord() {
        resetRecordState();
        currentState = ReadersRecorder.State.RECORD_START;
        removeAudioFocus();
        addAudioFocus();
        updateButtons();
        if (parrot != null) {
            parrot.repeatRecord();
        }
    }

    /**
     * After this point onDurationUpdate still accepts one late duration, provided it is not
     * smaller than the last one, so the final length is not cut short.
     */
    private void stopRecord() {
        currentState = ReadersRecorder.State.RECORD_STOP;
        updateButtons();
        removeAudioFocus();
        if (parrot != null) {
            parrot.stopRecord();
        }
    }

    /**
     * Plays the mp3 written by fileReceiver from position 0. It is reached from RECORD_STOP or
     * AUDITION_STOP. The state changes before start, so the playerCallback guards (state >
     * RECORD_STOP) accept the player's callbacks.
     */
    private void playAudition() {
        currentState = ReadersRecorder.State.AUDITION_START;
        updateButtons();
        if (audioPlayer != null && parrot != null) {
            audioPlayer.setStartPosition(0);
            audioPlayer.start(fileReceiver.getMp3FilePath(), 300, playerCallback);
        }
        buryClick(buryAuditionPlay);
    }

    /**
     * When the player reports state 0, for example after stopAudition released it or after
     * pauseJudge moved RECORD_STOP straight to AUDITION_PAUSE, the file starts again from scratch.
     * Otherwise playback continues from where it paused.
     */
    private void resumeAudition() {
        currentState = ReadersRecorder.State.AUDITION_START;
        updateButtons();
        if (audioPlayer != null) {
            final int playerCurrentState = audioPlayer.getState();
            if (playerCurrentState == 0) {
                audioPlayer.start(fileReceiver.getMp3FilePath(), 300, playerCallback);
            } else {
                audioPlayer.resume();
            }
        }
    }

    private void pauseAudition() {
        currentState = ReadersRecorder.State.AUDITION_PAUSE;
        updateButtons();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    /**
     * Releases the player, so the next playAudition starts the file anew. Called on a player error
     * and when finish is tapped during audition.
     */
    private void stopAudition() {
        currentState = ReadersRecorder.State.AUDITION_STOP;
        updateButtons();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * 业务状态
     */
    private volatile int businessState;
    /**
     * 最终结果
     */
    private ResultEntity resultEntity;
    /**
     * 播放器
     */
    private AudioPlayerManager audioPlayer;

    /**
     * The player comes from the manager for this activity and is fully released through
     * releaseEveryThing in dismiss().
     */
    private void prepareAudioPlayer() {
        audioPlayer = AudioPlayerManager.get(activity);
    }

    /**
     * 参数
     */
    private final ReadersConfig config;

    /**
     * 构建者
     */
    public static class Builder {
        private final Activity activity;
        private final ReadersConfig config;

        /**
         * Defaults are a 5*60*1000 = 300000 ms maximum, a 10*1000 = 10000 ms minimum, fullscreen
         * on, persistence off and empty strings. Setters return the builder for chaining. create()
         * passes this same config object, so later setter calls on the builder would still change
         * the recorder's config.
         */
        public Builder(Activity act) {
            this.activity = act;
            this.config = new ReadersConfig();
            this.config.setTitle("");
            this.config.setCreator("");
            this.config.setContent("");
            this.config.setMaxDuration(5 * 60 * 1000L);
            this.config.setMinDuration(10 * 1000L);
            this.config.setFullscreen(true);
            this.config.setPersistence(false);
            this.config.setItemId("");
            this.config.setSourceType("");
        }

        public Builder setTitle(String title) {
            this.config.setTitle(title);
            return this;
        }

        public Builder setCreator(String creator) {
            this.config.setCreator(creator);
            return this;
        }

        public Builder setContent(String content) {
            this.config.setContent(content);
            return this;
        }

        /**
         * Applied in show() only when it is greater than 0; the container background then becomes
         * a white rounded rectangle.
         */
        public Builder setCornerRadius(int cornerRadius) {
            this.config.setCornerRadius(cornerRadius);
            return this;
        }

        /**
         * When true and the activity is a BrowserActivity, getRemark hands duration, score and mp3
         * path to the page and closes. No remark is requested and no upload is made in that case.
         */
        public Builder setH5Open(boolean isH5Open) {
            this.config.setH5Open(isH5Open);
            return this;
        }

        public Builder setMaxDuration(long maxDuration) {
            this.config.setMaxDuration(maxDuration);
            return this;
        }

        public Builder setMinDuration(long minDuration) {
            this.config.setMinDuration(minDuration);
            return this;
        }

        public Builder setFullscreen(boolean fullscreen) {
            this.config.setFullscreen(fullscreen);
            return this;
        }

        public Builder setPersistence(boolean mPersistence) {
            this.config.setPersistence(mPersistence);
            return this;
        }

        public Builder setItemId(String itemId) {
            this.config.setItemId(itemId);
            return this;
        }

        public Builder setSourceType(String sourceType) {
            this.config.setSourceType(sourceType);
            return this;
        }

        public Builder setEnglish(boolean mIsEnglish) {
            this.config.setEnglish(mIsEnglish);
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener listener) {
            this.config.setOnDismissListener(listener);
            return this;
        }

        /**
         * Building alone starts nothing; show() must be called to inflate the window and begin the
         * countdown.
         */
        public ReadersRecorder create() {
            return new ReadersRecorder(activity, config);
        }
    }

    /**
     * Private, so instances come only through Builder.
     */
    private ReadersRecorder(Activity act, ReadersConfig config) {
        this.activity = act;
        this.config = config;
    }


    /**
     * 弹窗相关
     */
    private PopupWindow recorderWindow;
    private View rootView;
    private View contentClose;
    private View divider;
    private Layer layer;
    private View panelClose;
    private ConstraintLayout container;
    private TextView title;
    private TextView creator;
    private TextView content;
    private TextView chronometer;
    private ImageView btnRepeat;
    private TextView tvRepeat;
    private TextView tvRec;
    private ImageView btnRec;
    private LottieAnimationView recWave;
    private ImageView btnFinish;
    private TextView tvFinish;
    private ScrollView scrollView;
    /**
     * Holds the recorded length formatted by truncation and by rounding. During audition the
     * rounded one appears after the slash as the total.
     */
    private String auditionLengthStr;
    private String auditionLengthRoundStr;
    /**
     * 录音组件
     */
    private long audioDuration;
    /**
     * Holds config.getMaxDuration() formatted in show(), for example "05:00" for 300000 ms. It
     * appears after the slash while recording.
     */
    private String maxDurationStr;
    /**
     * Set to null in dismiss(), which is why every recorder call checks it first.
     */
    private Parrot parrot;
    private DefaultRecorder defaultRecorder;
    /**
     * Writes the recording to files. The mp3 path feeds audition, upload and the H5 callback, and
     * the PCM path feeds non-realtime evaluation.
     */
    private final DefaultReceiver fileReceiver = new DefaultReceiver();
    private final BaseReceiver parrotReceiver = new BaseReceiver.Adapter() {

        @Override
        public void onDurationUpdate(long duration) {
            // Accepts durations while recording or paused (states 1 and 2). After RECORD_STOP it
            // accepts only a value at least as large as the stored one; a late 64000 after a
            // stored 65000 is ignored. Audition states never touch the chronometer here.
            if ((currentState > 0 && currentState < ReadersRecorder.State.RECORD_STOP) || (currentState == ReadersRecorder.State.RECORD_STOP && duration >= audioDuration)) {
                audioDuration = duration;
                auditionLengthStr = formatTime(duration, false);
                auditionLengthRoundStr = formatTime(duration, true);
                setChronometer(auditionLengthStr, maxDurationStr);
            }
        }

        @Override
        public void onStop() {
            // Runs the finish-button path if the recorder stops by itself while the UI still shows
            // recording or paused. After a user stop the state is already RECORD_STOP, so this
            // branch is skipped.
            if (currentState == ReadersRecorder.State.RECORD_START || currentState == ReadersRecorder.State.RECORD_PAUSE) {
                onClickFinish();
            }
        }

        @Override
        public void onReceivePCMData(byte[] data) {
            // Each PCM chunk goes to the speech manager for realtime scoring. A RemoteException is
            // logged and that chunk is dropped, while recording carries on.
            if (speechManager != null && data != null) {
                try {
                    speechManager.transferData(data, data.length);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    logger.e(e);
                }
            }
        }

        @Override
        public void onError(int type, String desc) {
            // Only type -1 is handled; every other error type is ignored.
            if (type == -1) {
                resetRecordState();
                showCenterToast(getToastRecorderInitialError);
            }
        }
    };
    /**
     * Each handler checks state > RECORD_STOP, so player events that arrive after the UI has left
     * audition, for example through a reset, do not change the state.
     */
    private final PlayerCallback playerCallback = new PlayerCallback() {

        @Override
        public void onCompletion(Object dataSource, AudioPlayerManager player) {
            logger.d("AudioPlayer onCompletion");
            // Shows "length/rounded length" when playback ends. A 65600 ms take ends as
            // "01:05/01:06".
            setChronometer(auditionLengthStr, auditionLengthRoundStr);
            if (currentState > ReadersRecorder.State.RECORD_STOP) {
                currentState = ReadersRecorder.State.AUDITION_STOP;
                updateButtons();
            }
        }

        @Override
        public void onPause(Object dataSource, AudioPlayerManager player) {
            logger.d("AudioPlayer onPause");
            if (currentState > ReadersRecorder.State.RECORD_STOP) {
                pauseAudition();
            }
        }

        @Override
        public void onError(String msg, Object dataSource, AudioPlayerManager player) {
            logger.d("AudioPlayer onError");
            if (currentState > ReadersRecorder.State.RECORD_STOP) {
                stopAudition();
            }
        }

        @Override
        public void onProgress(int progress, Object dataSource, AudioPlayerManager player) {
            logger.d("AudioPlayer progress " + progress);
            if (currentState > ReadersRecorder.State.RECORD_STOP) {
                // Shows elapsed time over the rounded total. Progress 30000 on a 65600 ms take
                // reads "00:30/01:06".
                setChronometer(formatTime(progress, false), auditionLengthRoundStr);
            }
        }
    };

    /**
     * 是否因为生命周期停止了
     */
    private boolean isActivityStopped;

    /**
     * Steps must run in this order. Views are found before resetRecordState, because it calls
     * updateButtons on them. Helpers exist before any countdown can start realtime evaluation. The
     * recorder is built before the animation ends, because the countdown that follows starts
     * recording.
     */
    public void show() {
        // 1，构造View后，获取UI
        rootView = LayoutInflater.from(activity).inflate(R.layout.widget_readers_recorder, null);
        container = rootView.findViewById(R.id.recorder_container);
        layer = rootView.findViewById(R.id.recorder_content_layer);
        contentClose = rootView.findViewById(R.id.recorder_content_close);
        panelClose = rootView.findViewById(R.id.recorder_btn_close);
        title = rootView.findViewById(R.id.recorder_content_title);
        creator = rootView.findViewById(R.id.recorder_content_creator);
        content = rootView.findViewById(R.id.recorder_content_text);
        chronometer = rootView.findViewById(R.id.recorder_tv_time);
        btnRepeat = rootView.findViewById(R.id.recorder_btn_repeat);
        tvRepeat = rootView.findViewById(R.id.recorder_tv_repeat);
        btnRec = rootView.findViewById(R.id.recorder_btn_rec);
        recWave = rootView.findViewById(R.id.recorder_rec_wave);
        tvRec = rootView.findViewById(R.id.recorder_tv_rec);
        btnFinish = rootView.findViewById(R.id.recorder_btn_finish);
        tvFinish = rootView.findViewById(R.id.recorder_tv_finish);
        scrollView = rootView.findViewById(R.id.recorder_content_scroll);
        divider = rootView.findViewById(R.id.recorder_divider);
        // 2，构造窗体
        recorderWindow = new PopupWindow(rootView);
        recorderWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 3，构造评分、评论、上传帮助类
        realtimeEvaluateHelper = new RealtimeEvaluateHelper(this);
        nonRealtimeEvaluateHelper = new NonRealtimeEvaluateHelper(this);
        remarkHelper = new RemarkHelper(this);
        uploadFileHelper = new UploadFileHelper(this);
        // 4，注册生命周期
        isActivityStopped = false;
        // Application-level callbacks receive events from every activity, not only this one.
        // Stopping any activity pauses the recording.
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            // A registration failure is only logged and show() carries on; dismiss() unregisters
            // inside a try for the same case.
            BaseApplication.getContext().registerReceiver(phoneStateReceiver, intentFilter);
        } catch (Exception e) {
            logger.e(e);
        }
        // 5，开始录制动线
        enterState = 0;
        resetRecordState();
        if (config.isFullscreen()) {
            // a，全屏
            recorderWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            layer.setVisibility(View.VISIBLE);
            panelClose.setVisibility(View.GONE);
            recorderWindow.setBackgroundDrawable(new ColorDrawable(rootView.getContext().getColor(R.color.COLOR_80000000)));
            divider.setVisibility(View.GONE);
            // Bounds the sheet height to 40%–80% of the screen. On a 2000 px screen that is a
            // minimum of 800 and a maximum of 1600.
            container.setMaxHeight((int) (XesScreenUtils.getScreenHeight() * 0.8f));
            container.setMinHeight((int) (XesScreenUtils.getScreenHeight() * 0.4f));
            title.setText(config.getTitle());
            creator.setText("作者：" + config.getCreator());
            content.setText(config.getContent());
            // Posted so it runs after the content has been laid out and its height is known.
            content.post(heightResolveTask);
        } else {
            // b，弹窗
            recorderWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            rootView.setBackgroundResource(R.color.transparent);
            layer.setVisibility(View.GONE);
            panelClose.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            // Popup mode has no height check, so the layout bit is set on the next frame.
            content.post(layoutDoneTask);
        }
        if (config.getCornerRadius() > 0) {
            final GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#FFFFFF"));
            drawable.setCornerRadius(config.getCornerRadius());
            container.setBackground(drawable);
        }
        // This overwrites the chronometer text set by resetRecordState above, which ran before
        // maxDurationStr had a value.
        maxDurationStr = formatTime(config.getMaxDuration(), false);
        setChronometer(formatTime(0L, false), maxDurationStr);
        prepareAudioPlayer();
        defaultRecorder = new DefaultRecorder();
        // One pipeline feeds two receivers: fileReceiver keeps the audio files, and parrotReceiver
        // gets durations, stop and errors, and forwards PCM chunks to speechManager.
        parrot = new Parrot.Builder().setConfig(new ParrotConfig
                .Builder().setMaxDuration(config.getMaxDuration())
                .create()).setEncoder(new DefaultEncoder()).setRecorder(defaultRecorder) // 设置录音器
                .addReceiver(fileReceiver) // 添加文件接收器
                .addReceiver(parrotReceiver) // 添加自定义接收器
                .create();
        am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        uploadBusiness = new XesCloudUploadBusiness(activity);
        // Stopped and set to null in dismiss(). onReceivePCMData skips forwarding while it is
        // null.
        speechManager = SpeechManager2.getInstance(BaseApplication.getContext());
        updateButtons();
        // 6，播放入场动画并显示
        enterAnimation();
        // Shown at the bottom of the activity's decor view.
        recorderWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // 7，发送窗口显示事件
        EventBusUtil.post(new ReadersRecorderEvent(true));
    }

    public boolean isShowing() {
        return recorderWindow != null && recorderWindow.isShowing();
    }

    // region 继发事件
    public boolean onBackPressed() {
        if (recorderWindow != null && recorderWindow.isShowing()) {
            closeConfirm();
            return true;
        }
        return false;

    }

    /**
     * The flag is also read when a countdown finishes, so a recording that starts while the
     * activity is stopped is paused straight away.
     */
    public void onActivityStopped() {
        isActivityStopped = true;
        if (isShowing()) {
            pauseJudge();
        }

    }

    /**
     * Only clears the flag and does not resume; the user resumes with the record button.
     */
    public void onActivityStarted() {
        isActivityStopped = false;
    }
    // endregion

    private void closeConfirm() {
        if (activity == null) {
            return;
        }
        // Pausing first keeps recording or audition from running while the dialog is open. Cancel
        // leaves it paused.
        pauseJudge();
        final ConfirmAlertDialog confirmAlertDialog = getCloseDialog();
        confirmAlertDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                exitAnimation(null, false);
                buryDialogClick(buryDialogTypeClose, buryDialogBtnTypeConfirm);
            }
        });
        confirmAlertDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
            @Override
            public void onUnDoubleClick(View v) {
                buryDialogClick(buryDialogTypeClose, buryDialogBtnTypeCancel);
            }
        });
        confirmAlertDialog.showDialog();
    }

    /**
     * The dismiss listener receives the entity before any teardown. It is null when the user
     * closed the window or the H5 path handled the result. Helpers and the speech manager are
     * released here, and any later call that needs activity returns early because activity ends up
     * null.
     */
    void dismiss(ResultEntity entity) {
        if (this.config != null && this.config.getOnDismissListener() != null) {
            this.config.getOnDismissListener().onDismiss(entity);
        }
        if (parrot != null) {
            parrot.destroy();
            parrot = null;
        }
        if (audioPlayer != null) {
            audioPlayer.releaseEveryThing();
            audioPlayer = null;
        }
        currentState = ReadersRecorder.State.NORMAL;
        if (recorderWindow != null) {
            recorderWindow.dismiss();
        }
        if (speechManager != null) {
            speechManager.stop();
            speechManager = null;
        }
        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        if (nonRealtimeEvaluateHelper != null) {
            nonRealtimeEvaluateHelper.destroy();
            nonRealtimeEvaluateHelper = null;
        }
        if (realtimeEvaluateHelper != null) {
            realtimeEvaluateHelper.destroy();
            realtimeEvaluateHelper = null;
        }
        // 发送窗口关闭事件
        EventBusUtil.post(new ReadersRecorderEvent(false));
        try {
            BaseApplication.getContext().unregisterReceiver(phoneStateReceiver);
        } catch (Exception e) {
            logger.e(e);
        }
        // From now on showCountDown, showLoadDialog, closeConfirm and showUploadDialog return
        // early.
        activity = null;
    }

    private void enterAnimation() {
        final AnimatorSet set = new AnimatorSet();
        // Slides the container up 200 px and fades it in over 150 ms. In fullscreen the dim
        // background also fades from 0 to 255.
        final AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(container, "translationY", 200, 0)).with(ObjectAnimator.ofFloat(container, "alpha", 0, 1));
        if (config.isFullscreen()) {
            builder.with(ObjectAnimator.ofInt(recorderWindow.getBackground(), "alpha", 0, 255));
        }
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                set.removeListener(this);
                // Sets the enter bit. The countdown starts only once the layout bit is set as
                // well, whichever of the two comes first.
                enterState |= enterDone;
                showFirstCountDown();
            }
        });
        set.setDuration(150).start();
    }

    private void exitAnimation(final ResultEntity entity, boolean isNotCloseCallBack) {
        // The H5 close callback fires unless the caller says not to; getRemark passes true because
        // it sends its own result callback instead.
        if (config.getH5Open()) {
            if (activity instanceof BrowserActivity && !isNotCloseCallBack) {
                ((BrowserActivity) activity).setH5ReadersCloseCallBack();
            }
        }
        final AnimatorSet set = new AnimatorSet();
        final AnimatorSet.Builder builder = set.play(ObjectAnimator.ofFloat(container, "translationY", 0, 200)).with(ObjectAnimator.ofFloat(container, "alpha", 1, 0));
        if (config.isFullscreen()) {
            builder.with(ObjectAnimator.ofInt(recorderWindow.getBackground(), "alpha", 255, 0));
        }
        // The end and cancel handlers both call dismiss, so the window is torn down even if the
        // exit animation is cancelled.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                set.removeListener(this);
                dismiss(entity);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                set.removeListener(this);
                dismiss(entity);
            }
        });
        set.setDuration(150).start();
    }

    /**
     * Bit flags: layoutDone = 1, enterDone = 2, allDone = 3.
     */
    private int enterState;
    private final int layoutDone = 1;
    private final int enterDone = 1 << 1;
    private final int allDone = layoutDone | enterDone;

    private final Runnable heightResolveTask = new Runnable() {
        @Override
        public void run() {
            // 内容不超过滚动区域高度时，容器改为自适应高度
            if (content.getHeight() <= scrollView.getHeight()) {
                container.setMaxHeight(Integer.MAX_VALUE);
                container.setMinHeight(0);
                container.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                scrollView.getLayoutParams().height = 0;
            }
            // Posted to the container so the layout bit is set only after the resize above has
            // been laid out.
            container.post(layoutDoneTask);
        }
    };

    private final Runnable layoutDoneTask = new Runnable() {
        @Override
        public void run() {
            enterState |= layoutDone;
            showFirstCountDown();
        }
    };

    /**
     * Both tasks call this. If layout finishes first, enterState is 1 and nothing happens; the
     * animation end makes it 3 and starts the countdown.
     */
    private void showFirstCountDown() {
        if (enterState == allDone) {
            showCountDown(firstLoadCountDownListener);
        }
    }

    /**
     * The close, record, finish and repeat buttons get their listeners only here, so taps before
     * the first countdown ends do nothing.
     */
    private final CountDownDialog.OnCountDownListener firstLoadCountDownListener = new CountDownDialog.OnCountDownListener() {

        @Override
        public void onFinish() {
            if (btnRec == null) { // 控件未初始化
                dismiss(null);
            } else {
                contentClose.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        closeConfirm();
                    }
                });
                panelClose.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        closeConfirm();
                    }
                });
                btnRec.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        onRecClick();
                    }
                });
                btnFinish.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        onClickFinish();
                    }
                });
                btnRepeat.setOnClickListener(new OnUnDoubleClickListener() {
                    @Override
                    public void onUnDoubleClick(View v) {
                        onRepeatRecClicked();
                    }
                });
                startRecord();
                // If the activity stopped or a call rang during the countdown, the take starts and
                // pauses at once.
                if (isActivityStopped) {
                    pauseRecord();
                }
            }
        }

        @Override
        public void onTick(int secondLeft) {
            // When the dialog reports 1 second left, realtime evaluation starts, so it is ready
            // before PCM begins to flow.
            if (secondLeft == 1) {
                startRealtimeEvaluate();
            }
        }
    };

    private void showRecordCountDown() {
        showCountDown(repeatRecordCountDownListener);
    }

    /**
     * Stops any realtime session from a previous take before the new countdown begins.
     */
    private void showCountDown(final CountDownDialog.OnCountDownListener listener) {
        if (activity == null) {
            return;
        }
        stopRealtimeEvaluate();
        new CountDownDialog(activity).setSecondInFuture(3).setTitle(" 开始录制").setOnCountDownListener(listener).start();
    }

    private final CountDownDialog.OnCountDownListener repeatRecordCountDownListener = new CountDownDialog.OnCountDownListener() {
        @Override
        public void onFinish() {
            // If the window was closed during the countdown, nothing is started.
            if (isShowing()) {
                repeatRecord();
                if (isActivityStopped) {
                    pauseRecord();
                }
            }
        }

        @Override
        public void onTick(int secondLeft) {
            if (secondLeft == 1) {
                startRealtimeEvaluate();
            }
        }
    };

    /**
     * Clears each helper's state, so the next evaluateAndUpdate starts again from realtime
     * scoring.
     */
    private void resetHelpersState() {
        if (realtimeEvaluateHelper != null) {
            realtimeEvaluateHelper.reset();
        }
        if (nonRealtimeEvaluateHelper != null) {
            nonRealtimeEvaluateHelper.reset();
        }
        if (remarkHelper != null) {
            remarkHelper.reset();
        }
        if (uploadFileHelper != null) {
            uploadFileHelper.reset();
        }
    }

    /**
     * Changes only flags and the UI; it does not stop the recorder or the player.
     */
    private void resetRecordState() {
        currentState = ReadersRecorder.State.NORMAL;
        businessState = 0;
        resultEntity = null;
        updateButtons();
        setChronometer(formatTime(0L, false), maxDurationStr);
    }

    /**
     * The record button toggles by state: NORMAL starts a countdown, recording and paused toggle
     * each other, and stop or a finished audition plays from the start. Audition playing and
     * paused toggle each other.
     */
    private void onRecClick() {
        if (currentState == ReadersRecorder.State.NORMAL) {
            showRecordCountDown();
        } else if (currentState == ReadersRecorder.State.RECORD_START) {
            pauseRecord();
            buryClick(buryRecordPause);
        } else if (currentState == ReadersRecorder.State.RECORD_PAUSE) {
            resumeRecord();
        } else if (currentState == ReadersRecorder.State.RECORD_STOP) {
            playAudition();
        } else if (currentState == ReadersRecorder.State.AUDITION_PAUSE) {
            resumeAudition();
        } else if (currentState == ReadersRecorder.State.AUDITION_START) {
            pauseAudition();
        } else if (currentState == ReadersRecorder.State.AUDITION_STOP) {
            playAudition();
        }
    }

    /**
     * Finish first stops whatever is running: recording for states 1–2, audition for 3 and above.
     * It then checks the length and either resets or moves on to scoring.
     */
    private void onClickFinish() {
        buryClick(buryRecordFinish);
        if (currentState == ReadersRecorder.State.NORMAL) {
            showCenterToast(toastClickRec);
            return;
        } else if (currentState >= ReadersRecorder.State.RECORD_START && currentState <= ReadersRecorder.State.RECORD_PAUSE) {
            stopRecord();
        } else if (currentState >= ReadersRecorder.State.RECORD_STOP) {
            stopAudition();
        }
        // 录制时长不足最短时长时提示重录
        if (audioDuration <= config.getMinDuration()) {
            showCenterToast(toastRecordTooShort);
            resetRecordState();
            resetHelpersState(); // 重置帮助类的状态
        } else {
            // Tapping finish again after a failed stage re-enters here and carries on from that
            // stage, because the helpers keep their success flags.
            evaluateAndUpdate();
        }
    }

    /**
     * The re-record dialog appears only once something has been recorded. In NORMAL state a toast
     * asks for a recording first.
     */
    private void onRepeatRecClicked() {
        if (activity == null) {
            return;
        }
        buryClick(buryRecordRepeat);
        if (currentState == ReadersRecorder.State.NORMAL) {
            showCenterToast(toastClickRec);
        } else {
            pauseJudge();
            final ConfirmAlertDialog repeatRecordDialog = getRepeatRecordDialog();
            repeatRecordDialog.setVerifyBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    // Resets the state and the helpers before the countdown, so no score or upload
                    // from the discarded take is reused.
                    resetRecordState();
                    resetHelpersState(); // 重置帮助类的状态
                    showRecordCountDown();
                    buryDialogClick(buryDialogTypeRepeat, buryDialogBtnTypeConfirm);
                }
            });
            repeatRecordDialog.setCancelBtnListener(new OnUnDoubleClickListener() {
                @Override
                public void onUnDoubleClick(View v) {
                    buryDialogClick(buryDialogTypeRepeat, buryDialogBtnTypeCancel);
                }
            });
            repeatRecordDialog.showDialog();
        }
    }

    /**
     * From RECORD_STOP and above this goes to AUDITION_PAUSE. From states 1–2 it pauses recording,
     * and NORMAL is left alone.
     */
    private void pauseJudge() {
        if (currentState >= ReadersRecorder.State.RECORD_STOP) {
            pauseAudition();
        } else if (currentState > ReadersRecorder.State.NORMAL) {
            pauseRecord();
        }
    }

    private void setChronometer(String audioTimeString, String maxDurationString) {
        if (chronometer != null) {
            chronometer.setText(audioTimeString + "/" + maxDurationString);
        }
    }

    /**
     * Dereferences the button views, so it is only valid after show() has found them.
     */
    private void updateButtons() {
        if (currentState == ReadersRecorder.State.RECORD_START) { // 录制中
            btnRec.setImageResource(R.drawable.ic_readers_recorder_pause);
            startRecAnimation();
            tvRec.setText("正在录制");
        } else if (currentState == ReadersRecorder.State.RECORD_PAUSE) { // 录制暂停
            btnRec.setImageResource(R.drawable.ic_readers_recorder_rec);
            stopRecAnimation();
            tvRec.setText("继续录制");
        } else if (currentState == ReadersRecorder.State.RECORD_STOP) {
            // 录制完成
            btnRec.setImageResource(R.drawable.ic_readers_recorder_play);
            stopRecAnimation();
            tvRec.setText("录制完成");
        } else if (currentState == ReadersRecorder.State.AUDITION_START) {
            // 试听播放中
            btnRec.setImageResource(R.drawable.ic_readers_recorder_pause);
            stopRecAnimation();
            tvRec.setText("试听");
        } else if (currentState == ReadersRecorder.State.AUDITION_PAUSE) {
            // 试听暂停
            btnRec.setImageResource(R.drawable.ic_readers_recorder_play);
            stopRecAnimation();
            tvRec.setText("试听");
        } else if (currentState == ReadersRecorder.State.AUDITION_STOP) {
            // 试听完成
            btnRec.setImageResource(R.drawable.ic_readers_recorder_play);
            stopRecAnimation();
            tvRec.setText("试听");
        } else {
            // 重置状态
            btnRec.setImageResource(R.drawable.ic_readers_recorder_rec);
            stopRecAnimation();
            tvRec.setText("开始录制");
        }
        btnRepeat.setImageResource(R.drawable.ic_readers_recorder_repeat);
        tvRepeat.setText("重录");
        btnFinish.setImageResource(R.drawable.ic_readers_recorder_complete);
        tvFinish.setText("完成");
    }

    private void startRecAnimation() {
        recWave.setAnimation("readers_record/data.json");
        recWave.setRepeatCount(LottieDrawable.INFINITE);
        recWave.playAnimation();
    }

    /**
     * Cancels the wave animation and parks it on frame 1, the idle image.
     */
    private void stopRecAnimation() {
        recWave.setAnimation("readers_record/data.json");
        recWave.cancelAnimation();
        recWave.setFrame(1);
    }

    /**
     * Truncation turns 65600 ms into 65 s, "01:05"; rounding turns it into 66 s, "01:06". Minutes
     * are not capped at 59, so 6000000 ms gives "100:00".
     */
    private String formatTime(long time, boolean isRound) {
        long totalSecond;
        if (isRound) {
            totalSecond = Math.round((float) time / 1000f);
        } else {
            totalSecond = time / 1000;
        }
        long minute = totalSecond / 60;
        long second = totalSecond % 60;
        return String.format("%02d:%02d", minute, second);
    }

    /**
     * The focus listener is an app-wide shared one. Focus is requested only when its stored result
     * is not already GAIN, which avoids repeated requests.
     */
    private void addAudioFocus() {
        if (am == null) {
            return;
        }
        AppAudioFocusChangeListener listener = AppAudioFocusChangeListener.getInstance();
        listener.addOnAudioFocusChangeListener(audioFocusChangeListener);
        if (listener.getResult() != AudioManager.AUDIOFOCUS_GAIN) {
            int result = am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            listener.setResult(result);
        }
    }

    /**
     * Focus is abandoned only when this recorder was the last registered listener; the returned
     * count is 0 in that case.
     */
    private void removeAudioFocus() {
        if (am == null) {
            return;
        }
        AppAudioFocusChangeListener listener = AppAudioFocusChangeListener.getInstance();
        listener.setResult(AudioManager.AUDIOFOCUS_NONE);
        int size = listener.removeOnAudioFocusChangeListener(audioFocusChangeListener);
        if (size == 0) {
            am.abandonAudioFocus(listener);
        }
    }

    /**
     * Registered with the shared listener so it counts this recorder as a holder; it reacts to no
     * focus change.
     */
    private final OnAudioFocusChangeListener audioFocusChangeListener = new OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            ReadersRecorder.this.onActivityStarted();
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            ReadersRecorder.this.onActivityStopped();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }
    };

    private SpeechManager2 speechManager;
    /**
     * An incoming ring is treated like an activity stop and pauses the take. Hanging up only
     * clears the stopped flag and does not resume.
     */
    private final BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
                final String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                if (TextUtils.equals(TelephonyManager.EXTRA_STATE_RINGING, state)) {
                    logger.d("phoneStateReceiver 响铃");
                    ReadersRecorder.this.onActivityStopped();
                } else if (TextUtils.equals(TelephonyManager.EXTRA_STATE_IDLE, state)) {
                    logger.d("phoneStateReceiver 挂断");
                    ReadersRecorder.this.onActivityStarted();
                }
            }
        }
    };

    /**
     * The dialog needs activity, so callers check that it is not null before calling.
     */
    private ConfirmAlertDialog getRepeatRecordDialog() {
        final ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, null, false, 1);
        dialog.initInfo(dialogRepeatRecord);
        dialog.setVerifyShowText("重录");
        dialog.setCancelShowText("取消");
        return dialog;
    }

    private ConfirmAlertDialog getCloseDialog() {
        final ConfirmAlertDialog dialog = new ConfirmAlertDialog(activity, null, false, 1);
        dialog.initInfo(dialogClose);
        dialog.setVerifyShowText("关闭");
        dialog.setCancelShowText("取消");
        return dialog;
    }

    /**
     * Shows the star, title and remark while the upload runs. Its outer dismiss listener,
     * uploadDismissListener, decides afterwards whether to close with the result.
     */
    private void showUploadDialog(int star, String title, String tips) {
        if (activity == null) {
            return;
        }
        dismissUploadDialog();
        uploadDialog = new UploadDialog(activity).setStar(star).setTitle(title).setOuterDismissListener(uploadDismissListener)
                .setTips(tips);
        uploadDialog.start();
    }

    private void dismissUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Used on upload success. If an upload dialog exists it is dismissed, and closing goes through
     * uploadDismissListener. Without a dialog the window exits with a null result.
     */
    private void dismissUploadDialogSafely() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
        }else if (isShowing()){
            exitAnimation(null,false);
        }
    }

    private void setScreenPortrait() {
        try {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * 业务状态：等待实时评测结果
     */
    private final int waitRealtimeEvaluate = 1;

    /**
     * A pipeline that carries on from the first unfinished stage: it waits for realtime scoring,
     * then uses a realtime score, then falls back to file scoring. After that it fetches a remark
     * and finally uploads. A score of 0 resets the take as invalid. When every stage has already
     * succeeded, only a toast is shown.
     */
    private void evaluateAndUpdate() {
        logger.d("evaluateAndUpdate 1");
        // Sets businessState so that onRealtimeEvaluateSuccessful or onRealtimeEvaluateFailed
        // continues the chain when realtime scoring finishes.
        if (realtimeEvaluateHelper.isEvaluating() || realtimeEvaluateHelper.isFinishing()) {
            businessState = waitRealtimeEvaluate;
            showLoadDialog();
            return;
        }
        logger.d("evaluateAndUpdate 2");
        if (realtimeEvaluateHelper.isSuccessful()) {
            final int score = realtimeEvaluateHelper.getScore();
            if (score == 0) {
                onEvaluateScoreIsZero();
            } else {
                showLoadDialog();
                getRemark(score);
            }
            return;
        }
        logger.d("evaluateAndUpdate 3");
        // Neither scorer has succeeded, so the saved PCM file is scored;
        // onNonRealtimeEvaluateSuccessful continues from there.
        if (!realtimeEvaluateHelper.isSuccessful() && !nonRealtimeEvaluateHelper.isSuccessful()) {
            showLoadDialog();
            startNonRealtimeEvaluate();
            return;
        }
        logger.d("evaluateAndUpdate 4");
        // Prefers the realtime score when both exist.
        if (!remarkHelper.isSuccessful()) {
            final int score = realtimeEvaluateHelper.isSuccessful() ? realtimeEvaluateHelper.getScore() : nonRealtimeEvaluateHelper.getScore();
            if (score == 0) {
                onEvaluateScoreIsZero();
            } else {
                showLoadDialog();
                getRemark(score);
            }
            return;
        }
        logger.d("evaluateAndUpdate 5");
        if (!uploadFileHelper.isSuccessful()) {
            final ReadersRemarkEntity remarkEntity = remarkHelper.getRemarkEntity();
            // A successful remark request without an entity asks for the remark again instead of
            // uploading.
            if (remarkEntity == null) {
                showLoadDialog();
                if (realtimeEvaluateHelper.isSuccessful()) {
                    getRemark(realtimeEvaluateHelper.getScore());
                } else {
                    getRemark(nonRealtimeEvaluateHelper.getScore());
                }
            } else {
                startUploadFile();
                showUploadDialog(remarkEntity.getStar(), remarkEntity.getTitle(), remarkEntity.getRemark());
            }
            return;
        }
        showCenterToast(toastRecordError);
    }

    /**
     * On the H5 path the result goes to the browser page and the window closes without a remark or
     * upload. Otherwise resultEntity is created if needed, stamped with the duration, and the
     * remark request starts; onGetRemarkSuccessful or onGetRemarkFailed follows.
     */
    private void getRemark(int score) {
        if (config.getH5Open() && activity instanceof BrowserActivity) {
            dismissLoadDialog();
            exitAnimation(null, true);
            ((BrowserActivity) activity).setH5ReadersCallBack(audioDuration, resultEntity.getScore(), fileReceiver.getMp3FilePath());
        } else {
            showLoadDialog();
            initResultEntity();
            resultEntity.setAudioDuration(audioDuration);
            remarkHelper.getRemark(score);
        }
    }

    /**
     * Created lazily and kept across callbacks. startRecord, resumeRecord and resetRecordState set
     * it to null so each take starts with a fresh entity.
     */
    private void initResultEntity() {
        if (resultEntity == null) {
            resultEntity = new ResultEntity();
            resultEntity.setCreator(config.getCreator());
            resultEntity.setTitle(config.getTitle());
            resultEntity.setItemId(config.getItemId());
            resultEntity.setSourceType(config.getSourceType());
        }
    }

    /**
     * Opens a new non-cancellable loading dialog only when none is showing, so repeated calls
     * during one evaluation do not stack dialogs.
     */
    private void showLoadDialog() {
        if (activity == null) {
            return;
        }
        // 显示加载框
        if (recorderWindow != null && recorderWindow.isShowing()) {
            if (dataLoadDialog == null || !dataLoadDialog.isShowing()) {
                dataLoadDialog = new DataLoadDialog(activity);
                dataLoadDialog.setCancelable(false);
                dataLoadDialog.setCanceledOnTouchOutside(false);
                dataLoadDialog.show();
                dataLoadDialog.progress("评分中...");
            }
        }
    }

    private void dismissLoadDialog() {
        // 隐藏加载框
        if (dataLoadDialog != null) {
            dataLoadDialog.dismiss();
        }
    }

    private void showCenterToast(String message) {
        logger.d("showCenterToast " + message + " " + Thread.currentThread());
        XesToastUtils.showToastCenterWithDuration(message, R.drawable.browser_shape_mid_toast_bg, 0);
    }

    /**
     * 实时评测帮助类
     */
    private void startRealtimeEvaluate() {
        // Scores against the configured text in the configured language.
        if (realtimeEvaluateHelper != null && config != null) {
            realtimeEvaluateHelper.startRealtimeEvaluate(config.getContent(), config.isEnglish());
        }
    }

    private void stopRealtimeEvaluate() {
        if (realtimeEvaluateHelper != null) {
            realtimeEvaluateHelper.stopEvaluate();
        }
    }

    /**
     * The score is always stored. The chain continues only if finish was already tapped and is
     * waiting (businessState); otherwise evaluateAndUpdate picks the score up later.
     */
    void onRealtimeEvaluateSuccessful() {
        initResultEntity();
        resultEntity.setScore(realtimeEvaluateHelper.getScore());
        if (businessState == waitRealtimeEvaluate) {
            if (resultEntity.getScore() > 0) {
                getRemark(resultEntity.getScore());
            } else {
                // A score of 0 is handled after 200 ms by onEvaluateScoreIsZero.
                AppMainHandler.postDelayed(getRemarkAfterEvaluateTask, 200);
            }
        }
    }

    private final Runnable getRemarkAfterEvaluateTask = new Runnable() {
        @Override
        public void run() {
            onEvaluateScoreIsZero();
        }
    };

    /**
     * Closes the loading dialog and resets the take, so the user records again.
     */
    private void onEvaluateScoreIsZero() {
        dismissLoadDialog();
        resetRecordState();
        showCenterToast(toastRecognizeInvalid);
    }

    void onRealtimeNetworkError() {
        showCenterToast(toastRealtimeEvaluatedNetworkError);
    }

    /**
     * File scoring runs as the fallback only when finish is already waiting; before that,
     * evaluateAndUpdate chooses the fallback itself.
     */
    void onRealtimeEvaluateFailed() {
        if (businessState == waitRealtimeEvaluate) {
            startNonRealtimeEvaluate();
        }
    }

    /**
     * A running file scoring is stopped first. A new one starts unless the helper reports that it
     * is finishing, using the PCM path and the recorder's minimum buffer size.
     */
    private void startNonRealtimeEvaluate() {
        if (nonRealtimeEvaluateHelper.isEvaluating()) {
            nonRealtimeEvaluateHelper.stopEvaluate();
        }
        if (!nonRealtimeEvaluateHelper.isFinishing()) {
            nonRealtimeEvaluateHelper.startEvaluate(config.getContent(), fileReceiver.getPCMFilePath(), defaultRecorder.getMinBufferSize(), config.isEnglish());
        }
    }

    /**
     * Continues with the remark for a positive score; a score of 0 goes to onEvaluateScoreIsZero
     * after 200 ms.
     */
    void onNonRealtimeEvaluateSuccessful() {
        initResultEntity();
        resultEntity.setScore(nonRealtimeEvaluateHelper.getScore());
        if (resultEntity.getScore() > 0) {
            getRemark(resultEntity.getScore());
        } else {
            AppMainHandler.postDelayed(getRemarkAfterEvaluateTask, 200);
        }
    }

    void onNonRealtimeEvaluateFailed() {
        dismissLoadDialog();
        showCenterToast(toastEvaluatedFailed);
    }

    void onNonRealtimeNetworkError() {
        dismissLoadDialog();
        showCenterToast(toastNetworkError);
    }

    void onPcmNotExists() {
        dismissLoadDialog();
        XesToastUtils.showToast(toastRecordFileError);
    }

    /**
     * 上传帮助类
     */
    private void startUploadFile() {
        uploadFileHelper.uploadFile(fileReceiver.getMp3FilePath());
    }

    /**
     * Stores the star and title in the result, starts the upload and shows the upload dialog. A
     * null entity is treated as a failure.
     */
    void onGetRemarkSuccessful() {
        dismissLoadDialog();
        final ReadersRemarkEntity remarkEntity = remarkHelper.getRemarkEntity();
        if (remarkEntity != null) {
            initResultEntity();
            resultEntity.setEvaluateStar(remarkEntity.getStar());
            resultEntity.setEvaluateTitle(remarkEntity.getTitle());
            uploadFileHelper.uploadFile(fileReceiver.getMp3FilePath());
            showUploadDialog(remarkEntity.getStar(), remarkEntity.getTitle(), remarkEntity.getRemark());
        } else {
            onGetRemarkFailed(false);
        }
    }

    void onGetRemarkFailed(boolean networkError) {
        dismissLoadDialog();
        showCenterToast(toastNetworkError);
    }

    /**
     * The uploaded URL is what uploadDismissListener checks before it passes the result on.
     */
    void onUploadSuccessful() {
        initResultEntity();
        resultEntity.setAudioUrl(uploadFileHelper.getUrl());
        dismissUploadDialogSafely();
    }

    void onUploadFailed(boolean uploadError) {
        dismissUploadDialog();
        showCenterToast(uploadError ? toastNetworkError : toastUploadFile);
    }

    /**
     * These accessors give the helpers the activity, the state and the audio files.
     */
    Activity getActivity() {
        return activity;
    }

    int getCurrentState() {
        return currentState;
    }

    DefaultReceiver getFileReceiver() {
        return fileReceiver;
    }

    /**
     * Sends one click event tagged with source type, item id and the action code; nothing is sent
     * while config is null.
     */
    private void buryClick(String clickEvent) {
        if (config != null) {
            Map<String, String> bearIdMap = new HashMap<>();
            bearIdMap.put("con_type", config.getSourceType());
            bearIdMap.put("item_id", config.getItemId());
            bearIdMap.put("read_enter", clickEvent);
            XrsBury.clickBury4id("click_12_08_010", bearIdMap);
        }
    }

    private final String buryDialogTypeClose = "1";
    private final String buryDialogTypeRepeat = "2";
    private final String buryDialogBtnTypeConfirm = "1";
    private final String buryDialogBtnTypeCancel = "2";

    /**
     * Records which dialog ("1" close, "2" re-record) and which button ("1" confirm, "2" cancel)
     * was tapped.
     */
    private void buryDialogClick(String dialogType, String btnType) {
        Map<String, String> bearIdMap = new HashMap<>();
        bearIdMap.put("con_type", config.getSourceType());
        bearIdMap.put("item_id", config.getItemId());
        bearIdMap.put("read_popup", dialogType);
        bearIdMap.put("read_popup_status", btnType);
        XrsBury.clickBury4id("click_12_08_012", bearIdMap);
    }

    public interface OnDismissListener {
        void onDismiss(ResultEntity result);
    }

    /**
     * Clears itself from the dialog so it does not run again for the same dialog. Without an
     * uploaded URL the window stays open with a toast, so finish can retry the upload. With a URL
     * the window exits and hands resultEntity to the dismiss listener.
     */
    private final UploadDialog.OnDismissListener uploadDismissListener = new UploadDialog.OnDismissListener() {
        @Override
        public void onDismiss() {
            if (uploadDialog != null) {
                uploadDialog.setOuterDismissListener(null);
            }
            if (TextUtils.isEmpty(resultEntity.getAudioUrl())) {
                showCenterToast(toastUploadFile);
            } else {
                exitAnimation(resultEntity, false);
            }
        }
    };

    /**
     * The order of the values matters: the code tests ranges, where 1–2 mean recording, 3 or more
     * mean recording done, and more than 3 mean audition.
     */
    interface State {

        int NORMAL = 0;
        int RECORD_START = 1;
        int RECORD_PAUSE = NORMAL + 2;
        int RECORD_STOP = NORMAL + 3;
        int AUDITION_START = NORMAL + 4;
        int AUDITION_PAUSE = NORMAL + 5;
        int AUDITION_STOP = NORMAL + 6;
    }
}
