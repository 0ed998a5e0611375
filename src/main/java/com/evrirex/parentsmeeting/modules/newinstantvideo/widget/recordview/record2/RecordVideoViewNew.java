/*
 * Drives a camera recording screen. A controller overlay sends user actions into this view, which
 * starts, pauses, resumes, resets or stops a ScreenRecorder session over a camera preview. A
 * once-per-second ticker posts progress to a Handler; the Handler updates the overlay and ends the
 * take at the maximum duration. Recorder audio samples go to a SpeechManager2 for online oral
 * evaluation, whose scores are posted as a sticky EventBus event. Stopping for preview sets a jump
 * flag that the recorder's completion callback consumes to hand the output path to the
 * ActionCallback.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.garrora.screencast.opengl.CameraPreviewView;
import com.garrora.screencast.opengl.encoder.MediaAudioEncoder;
import com.garrora.screencast.sdk.ScreenRecorder;
import com.garrora.screencast.sdk.preview.options.PreviewOption;
import com.garrora.screencast.sdk.record.OnRecordListener;
import com.garrora.screencast.sdk.record.options.RecordOption;
import com.garrora.speechonline.recognizer2.SpeechManager2;
import com.garrora.speechonline.speechrecognizer.EvaluatorOnlineListener;
import com.garrora.speechonline.speechrecognizer.ResultOnlineEntity;
import com.garrora.speechonline.speechrecognizer.SpeechOnlineParamEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.XesDeviceInfoUtils;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.Log;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.AIOralSpeechEval;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.event.AiOralSpeechEvalEvent;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.utils.BitmapUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorBuryUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorRecordTipDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller.ControllerView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RecordVideoViewNew extends RecordVideoView {

    private static final String TAG = "RecordVideoView2";

    /**
     * Handler message codes for mTimerHandler: maximum duration reached, progress tick, output
     * ready, show the overlay tip once preview starts, and a camera screenshot to blur.
     */
    private static final int WHAT_MAX_DURATION = 1;
    private static final int WHAT_PROCESS = 2;
    private static final int WHAT_COPY = 3;
    private static final int WHAT_SHOW_TIP = 4;
    private static final int WHAT_BITMAP_SCREENSHOT = 5;

    private ControllerView mControllerView;
    private CameraPreviewView mPreviewView;
    private RecordOption mRecordOption;
    private PreviewOption mPreviewOption;
    private DataLoadEntity loadEntity;
    private Activity activity;

    /**
     * Durations are in milliseconds. setRecordMaxDuration never lets the maximum fall below
     * recordMinDuration. previewableDuration (15 s) is the threshold for preview, the Submittable
     * state and canPreview.
     */
    private int recordMinDuration = 0;
    private int recordMaxDuration = 60 * 1000;
    private long recordCurDuration = 0;
    private int previewableDuration = 15 * 1000;
    /**
     * Counts whole seconds for mTicker. cancelTimer(false) keeps the count across a pause, so a
     * resumed take goes on from the same second; cancelTimer(true) zeroes it.
     */
    private int timerSec = 0;
    /**
     * Set by the first showControllerTip call and never cleared, so the overlay tip is shown at
     * most once per view instance.
     */
    private boolean showTip = false;

    /**
     * tempIsCompleted is false only between _pauseRecord and the next startRecord, redo or
     * maximum-duration message, which turns repeated pause requests into no-ops. tempIsFinished is
     * false while a preview stop is pending, which blocks a second preview until startRecord, redo
     * or a recorder error during that stop restores it.
     */
    private boolean tempIsCompleted = true;
    private boolean tempIsFinished = true;
    private String recordCachePath, classId, courseId, planId;
    private OratorTipAlertDialog tipAlertDialog;
    private OratorRecordTipDialog recordTipDialog;
    private ActionCallback actionCallback;
    private SpeechManager2 speechManager;
    private RecordParams recordParams;
    private OratorParams oratorParams;
    private String videoOutPath;
    private ImageView ivScreenShot;
    private boolean supportPad;
    private SpeechOnlineParamEntity mSpeechOnlineParamEntity;

    public RecordVideoViewNew(Context context) {
        this(context, null);
    }

    public RecordVideoViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads the optional rvvn_support_pad attribute, defaulting to false. The TypedArray is
     * recycled in finally even if reading throws.
     */
    public RecordVideoViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.RecordVideoViewNew);
        try {
            this.supportPad = a.getBoolean(R.styleable.RecordVideoViewNew_rvvn_support_pad, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initControlView();
        initRecorder();
    }

    @Override
    public void init(Activity activity) {
        this.activity = activity;
        loadEntity = new DataLoadEntity(activity);
        initSpeechManager();
    }

    private void initControlView() {
        // The controller starts in the Default state, and this view is both its action callback
        // and its previewable callback.
        mControllerView = new ControllerView(getContext());
        mControllerView.setRecordState(ControllerView.RecordState.Default);
        mControllerView.setActionCallback(this);
        mControllerView.setPreviewableCallback(this);
        addView(mControllerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Landscape is chosen only when the rvvn_support_pad attribute is set and the device is a pad.
     * It drives both the preview orientation and the record frame size.
     */
    private boolean shouldBeLandscape() {
        if (supportPad) {
            return XesDeviceInfoUtils.isPad(getContext());
        }
        return false;
    }

    private void initRecorder() {
        ivScreenShot = findViewById(R.id.view_screenshot);
        mPreviewView = findViewById(R.id.view_preview);
        // When the preview surface is ready, the camera preview is started and WHAT_SHOW_TIP is
        // queued, so the overlay tip appears once the camera is showing.
        mPreviewView.addCallback(new CameraPreviewView.CameraPreviewViewCallback() {
            @Override
            public void onStartPreview(SurfaceTexture surfaceTexture) {
                if (mPreviewOption != null) {
                    mPreviewOption.startPreview();
                }
                if (null != mTimerHandler) {
                    mTimerHandler.sendEmptyMessage(WHAT_SHOW_TIP);
                }
            }

            @Override
            public void onSizeChange() {

            }
        });

        // The bitmap travels inside a message, so blurring and ImageView updates run on
        // mTimerHandler's looper.
        mPreviewView.setCameraScreenshotCallback(new CameraPreviewView.CameraScreenshotCallback() {
            @Override
            public void onScreenshotBitmap(Bitmap bitmap) {
                if (null != mTimerHandler) {
                    Message msg = Message.obtain();
                    msg.what = WHAT_BITMAP_SCREENSHOT;
                    msg.obj = bitmap;
                    mTimerHandler.sendMessage(msg);
                }
            }
        });

        mPreviewOption = ScreenRecorder.makePreview(mPreviewView, XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight(), shouldBeLandscape());
        // The record frame is 1280x720 in landscape and 720x1280 otherwise, matching the
        // orientation passed to makePreview.
        int w = 1280, h = 720;
        if (!shouldBeLandscape()) {
            w = 720;
            h = 1280;
        }
        ScreenRecorder.RatioLayoutParams params = ScreenRecorder.layoutOf(w, h).gravity(Gravity.CENTER).ratio(0, 0).isLandscape(shouldBeLandscape());
        mRecordOption = ScreenRecorder.makeRecord(this.getContext(), null, params);
        // onCompleted always stores the output path. Only when preview() has set the jump flag is
        // the path handed to ActionCallback.onPreview. The flag is then cleared, so a later
        // completion without preview doesn't navigate.
        mRecordOption.onCompleted(new OnRecordListener() {
            @Override
            public void onCompleted(File output) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "record_onCompleted");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, map);
                Loger.d(TAG, "录制视频完成：" + output.getAbsolutePath());
                videoOutPath = output.getAbsolutePath();
                if (actionCallback != null && isJumpRecordVideo()) {
                    actionCallback.onPreview(videoOutPath);
                }
                setJumpRecordVideo(false);
            }

            @Override
            public void onError(String error) {
                Map<String, String> map = new HashMap<>();
                map.put("type", "record_onError");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, map);
                Loger.e(TAG, "录制视频失败：" + error);
                // The error path is posted to mTimerHandler. If a preview stop was pending, it
                // clears the jump flag, allows preview again through tempIsFinished, and shows the
                // controller that preview() hid.
                mTimerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isJumpRecordVideo()) {
                            setJumpRecordVideo(false);
                            tempIsFinished = true;
                            mControllerView.setVisibility(VISIBLE);
                        }
                    }
                });
            }
        });

        mRecordOption.onAudioDecibel(new MediaAudioEncoder.OnAudioRecordListener() {
            @Override
            public void onAudioDecibel(double db) {
                XesLog.dt(TAG, "--> 分贝：" + db);
            }

            // Raw 16-bit samples from the audio encoder are streamed to the speech manager
            // whenever one exists. A RemoteException is only printed, so recording carries on.
            @Override
            public void recordOfShort(short[] dataShort, int length) {
                if (speechManager != null) {
                    try {
                        speechManager.transferData(dataShort, length);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Gets the SpeechManager2 instance once, and only when checkIsSupportOralSpeech allows it.
     * With no record params set yet, that check passes.
     */
    public void initSpeechManager() {
        if (!checkIsSupportOralSpeech()) {
            return;
        }
        if (speechManager == null) {
            speechManager = SpeechManager2.getInstance(getContext());
        }
    }

    @Override
    public void setRecordParams(OratorParams oratorParams, RecordParams recordParams) {
        this.recordParams = recordParams;
        this.oratorParams = oratorParams;
    }

    @Override
    public void setParam(String recordCachePath, String courseId, String classId, String planId) {
        this.recordCachePath = recordCachePath;
        this.courseId = courseId;
        this.classId = classId;
        this.planId = planId;
    }

    @Override
    public void setRecordMaxDuration(int sec) {
        // Converts seconds to milliseconds; for example, 60 gives 60000, which becomes both the
        // ticker's cap and the controller's progress maximum. A result below recordMinDuration (0
        // here, so only a negative sec) stores the minimum instead and leaves the progress maximum
        // unchanged.
        int max = sec * 1000;
        if (max < recordMinDuration) {
            recordMaxDuration = recordMinDuration;
            return;
        }
        recordMaxDuration = max;
        mControllerView.setMaxProgress(max);
    }

    @Override
    public void action(ControllerView.ActionType action) {
        // Taps that come too quickly are dropped before any action or analytics run.
        if (OratorVersionUtils.isFastClick()) {
            return;
        }
        // Each action maps to a click analytics id. TipAlert has none, so its empty id skips the
        // report below.
        String buryId = "";
        switch (action) {
            case Record:
                startRecord();
                buryId = "click_03_125_001";
                break;
            case Pause:
                pauseRecord(true);
                buryId = "click_03_125_003";
                break;
            case PauseWithoutTips:
                pauseRecord(false);
                buryId = "click_03_125_003";
                break;
            case Redo:
                requestRedo();
                buryId = "click_03_125_005";
                break;
            case Preview:
                // Preview also stops the speech manager, so evaluation ends with the take.
                preview();
                stopOralSpeech();
                buryId = "click_03_125_004";
                break;
            case Back:
                back();
                buryId = "click_03_125_007";
                break;
            case Local:
                localGallery();
                buryId = "click_03_125_002";
                break;
            case TipAlert:
                showRecordTipAlert();
                break;
            case SwitchCam:
                switchCamera();
                buryId = "click_03_125_006";
                break;
        }

        if (!TextUtils.isEmpty(buryId)) {
            OratorBuryUtil.clickBuryNew(buryId, this.oratorParams);
        }
    }

    public void startRecord() {
        // Both flags are reset, so a new start re-enables pausing and preview.
        tempIsCompleted = true;
        tempIsFinished = true;
        // Permissions are checked on every start. Without them, only a toast is shown and nothing
        // is recorded.
        if (!XesPermission.checkPermission(getContext(), new int[]{205, 201, 202})) {
            XesToastUtils.showToast("缺少相机和录音权限");
            return;
        }

        // A take that has already reached the maximum can't be extended; the toast points the user
        // to preview instead.
        if (recordCurDuration >= recordMaxDuration) {
            XesToastUtils.showToast("录制已完成，点击预览查看视频");
            return;
        }

        hideControllerTip();
        try {
            // A paused session is resumed and keeps timerSec. Otherwise a fresh session starts and
            // oral evaluation starts with it, so evaluation begins once per session rather than on
            // each resume.
            if (mRecordOption.isPause()) {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-resumeRecord", "");
                Loger.d(TAG, "恢复 开始录制视频");
                resumeRecord();
            } else {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-startRecord", "");
                mRecordOption.start();
                startSpeechOralEval();
                Loger.d(TAG, "开始录制视频");
                Map<String, String> map = new HashMap<>();
                map.put("type", "record_start");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, map);
            }

            // The first tick fires one second later, so progress updates begin at 1000 ms.
            startTimer();
            mControllerView.setRecordState(ControllerView.RecordState.Recording);
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback when start or resume threw: start again, resume, and restart the ticker. A
            // second failure shows an error toast and reports to analytics without changing the
            // controller state.
            try {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord", "try startRecord by first catch but still start");
                Loger.d(TAG, "开始录制视频");
                mRecordOption.start();
                resumeRecord();
                startTimer();
                mControllerView.setRecordState(ControllerView.RecordState.Recording);
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord", "try startRecord by first catch but still start with success");
            } catch (Exception e2) {
                XesToastUtils.showToast("录制失败，请稍后重新尝试");
                UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "Orator_error", e2.toString());
                e2.printStackTrace();
            }
        }
    }

    public void resumeRecord() throws IOException {
        // Resuming is done only on Android N and later; earlier versions get a toast instead.
        if (OratorVersionUtils.afterAndroidN()) {
            mRecordOption.resume();
        } else {
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    @Override
    public void pauseRecord(boolean showTip) {
        // Below Android N no pause is attempted. The toast appears only for a user pause made
        // while actually recording.
        if (!OratorVersionUtils.afterAndroidN()) {
            if (showTip && mRecordOption.isRecord()) {
                XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
            }
            return;
        }
        // Already paused by _pauseRecord and not restarted since, so this request is ignored.
        if (!tempIsCompleted) {
            return;
        }
        if (mRecordOption.isPause()) {
            return;
        }
        // Pauses before 3 s still happen; the toast is added only when tips are wanted.
        if (recordCurDuration < 3 * 1000 && showTip) {
            XesToastUtils.showToast("录制时间太短哦~");
        }
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord start afterAndroidN:" + OratorVersionUtils.afterAndroidN());
        _pauseRecord();
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord end afterAndroidN:" + OratorVersionUtils.afterAndroidN());
    }

    private void _pauseRecord() {
        // Stops the ticker without clearing timerSec. Preview is enabled only once at least
        // previewableDuration is recorded: 14000 ms leaves it disabled, while 15000 ms enables it.
        if (OratorVersionUtils.afterAndroidN()) {
            tempIsCompleted = false;
            mControllerView.setRecordState(ControllerView.RecordState.Pause);
            mControllerView.setPreviewEnable(recordCurDuration >= previewableDuration);
            cancelTimer(false);

            Map<String, String> map = new HashMap<>();
            map.put("type", "record_pause");
            UmsAgentManager.systemLog(getContext(), BURY_TAG, map);
            // Pause failures are only logged; the controller already shows Pause at this point.
            try {
                mRecordOption.pause();
            } catch (Exception e) {
                e.printStackTrace();
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord with exception:" + e.getMessage());
            }
        } else {
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    private void requestRedo() {
        // The confirm dialog is built on first use and reused afterwards. Confirming runs redo()
        // and closes it; cancelling only closes it.
        if (tipAlertDialog == null) {
            tipAlertDialog = new OratorTipAlertDialog(activity, activity.getApplication());
            tipAlertDialog.setTitle("确定要重录吗？").setSubtitle("已录制的内容将无法保存")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            redo();
                            tipAlertDialog.cancelDialog();
                        }
                    }).setNegative("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipAlertDialog.cancelDialog();
                }
            });
        }
        tipAlertDialog.showDialog();
    }

    @Override
    public boolean canPreview() {
        return recordCurDuration > previewableDuration;
    }

    @Override
    public void cancelRedoDialog() {
        if (tipAlertDialog != null) {
            tipAlertDialog.cancelDialog();
        }
    }

    /**
     * Discards the take. The recorder is reset rather than stopped, progress and timerSec are
     * cleared, and recordCurDuration returns to 0, so the duration checks in startRecord and
     * preview start from zero.
     */
    private void redo() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-redo()", "start into redo()");
        tempIsCompleted = true;
        tempIsFinished = true;
        mControllerView.setRecordState(ControllerView.RecordState.Default);
        restoreView(true);
        recordCurDuration = 0;
    }

    @Override
    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    @Override
    public void setIsPreviewVideo(boolean previewVideo) {
        this.isPreviewVideo = previewVideo;
    }

    /**
     * Set by the host and by the maximum-duration handler. While it is true, reaching the maximum
     * no longer calls preview().
     */
    boolean isPreviewVideo;

    private void preview() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-preview()", "start into preview tempIsFinished:" + tempIsFinished);
        // Rejects takes shorter than previewableDuration. Repeated calls are ignored while an
        // earlier preview stop is still pending.
        if (recordCurDuration < previewableDuration) {
            XesToastUtils.showToast("至少录满15S哦");
            return;
        }

        if (!tempIsFinished) {
            return;
        }
        loading(true);
        tempIsFinished = false;
        mControllerView.setRecordState(ControllerView.RecordState.Default);
        // The jump flag must be set before restoreView stops the recorder, so that onCompleted
        // forwards the output path. The controller stays hidden, and only the error path shows it
        // again.
        setJumpRecordVideo(true);
        restoreView(false);
        mControllerView.setVisibility(GONE);
        loading(false);
        // Clearing the duration releases the maximum-duration check in startRecord for the next
        // take.
        recordCurDuration = 0;

        Map<String, String> map = new HashMap<>();
        map.put("type", "record_success");
        UmsAgentManager.systemLog(getContext(), "orator_exp", map);
    }

    private void switchCamera() {
        if (mPreviewOption != null) {
            mPreviewOption.switchCamera();
        }
    }

    public void restoreView(boolean cache) {
        // When cache is true the session is reset (redo's path); when false it is stopped
        // (preview's and the plain stop path). Exceptions are only logged, and the progress bar
        // and timer are cleared either way.
        try {
            if (mRecordOption != null) {
                if (cache) {
                    mRecordOption.reset();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "record_stop");
                    UmsAgentManager.systemLog(getContext(), BURY_TAG, map);
                    mRecordOption.stop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-restoreView()", "record_stop_error:" + e.getMessage());
        }
        mControllerView.setProgress(0);
        cancelTimer(true);
    }

    private void loading(boolean show) {
        // Does nothing until init has created loadEntity. Otherwise it posts a begin-loading or a
        // success event through OratorActivity.
        if (loadEntity != null) {
            loadEntity.setLoadingTip(R.string.orator_string_handle);
            OratorActivity.postDataLoadEvent(show ? loadEntity.beginLoading() : loadEntity.webDataSuccess());
        }
    }

    /**
     * Marks whether the next recorder completion should open the preview. preview() sets it, and
     * both recorder callbacks clear it.
     */
    public void setJumpRecordVideo(boolean releaseRecordVideo) {
        this.isPreviewRecordVideo = releaseRecordVideo;
    }

    public boolean isJumpRecordVideo() {
        return isPreviewRecordVideo;
    }

    boolean isPreviewRecordVideo = false;

    @Override
    public void release(boolean isExit) {
        cancelTimer(true);
        recordCurDuration = 0;
        // cancelTimer has already removed progress and maximum messages. These calls remove the
        // remaining kinds, so no queued tip, output hand-off or screenshot runs after release.
        mTimerHandler.removeMessages(WHAT_COPY);
        mTimerHandler.removeMessages(WHAT_SHOW_TIP);
        mTimerHandler.removeMessages(WHAT_BITMAP_SCREENSHOT);

        mControllerView.setRecordState(ControllerView.RecordState.Default);
        if (mPreviewOption != null) {
            mPreviewOption.stopPreview();
        }
        if (mRecordOption != null) {
            mRecordOption.stop();
            if (isExit) {
                mRecordOption.release();
            }
        }
        if (speechManager != null) {
            speechManager.cancel();
            speechManager.release();
        }
    }

    private void localGallery() {
        if (actionCallback != null) {
            actionCallback.onGallery();
        }
    }

    private void startSpeechOralEval() {
        // Evaluation needs oral speech allowed and orator params. A modelType of "2" selects
        // English (recogType 5); anything else uses recogType 4 and also sends subject and type.
        if(!checkIsSupportOralSpeech() || oratorParams == null){
            return;
        }
        Loger.d("startSpeechOralEval");
        AIOralSpeechEval aiOralSpeechEval = oratorParams.getAiOralSpeechEval();
        final boolean isEnglish = TextUtils.equals(aiOralSpeechEval.getModelType(), "2");
        // The parameter entity is created once and refilled on each session start.
        if (mSpeechOnlineParamEntity == null) {
            mSpeechOnlineParamEntity = new SpeechOnlineParamEntity();
        }
        mSpeechOnlineParamEntity.setIsNeedRecord(1);
        mSpeechOnlineParamEntity.setRecogType(isEnglish ? 5 : 4);
        if (!isEnglish) {
            mSpeechOnlineParamEntity.setOral_eval_subject(aiOralSpeechEval.getSubject());
            mSpeechOnlineParamEntity.setOral_eval_type(aiOralSpeechEval.getType());
        }
        mSpeechOnlineParamEntity.setOral_eval_grade("2");
        mSpeechOnlineParamEntity.setOral_eval_question(aiOralSpeechEval.getQuestion());
        mSpeechOnlineParamEntity.setOral_eval_keyword(aiOralSpeechEval.getKeyword());
        mSpeechOnlineParamEntity.setEnglish(isEnglish);
        mSpeechOnlineParamEntity.setEventType("SmallSpeaker");


        if (speechManager != null) {
            // Status 0 turns the result into a JSON of three scores and posts it as a sticky
            // event, so a subscriber registered later still receives it. English results carry
            // fluency, pronunciation and theme scores; other results carry content, logic and
            // fluency probabilities. Status -100 is only logged, and any other status is ignored.
            speechManager.startRecog(mSpeechOnlineParamEntity, new EvaluatorOnlineListener() {
                @Override
                public void onResult(final ResultOnlineEntity result) {
                    String json = JsonUtil.toJson(result);
                    try {
                        if (result.getStatus() == 0) {
                            Loger.d("竖版演说家 测评信息：" + json);
                            JSONObject jsonObject = new JSONObject();
                            if (isEnglish) {
                                String fluentScore = result.getFluentScore();
                                String pronounceScore = result.getPronounceScore();
                                String themeScore = result.getThemeScore();
                                jsonObject.put("FluentScore", fluentScore);
                                jsonObject.put("PronounceScore", pronounceScore);
                                jsonObject.put("ThemeScore", themeScore);
                            } else {
                                String contentProbability = result.getContentProbability();
                                String logicProbability = result.getLogicProbability();
                                String fluentProbabilit = result.getFluentProbabilit();
                                jsonObject.put("ContentProbability", contentProbability);
                                jsonObject.put("LogicProbability", logicProbability);
                                jsonObject.put("FluentProbability", fluentProbabilit);
                            }
                            EventBus.getDefault().postSticky(new AiOralSpeechEvalEvent(jsonObject.toString()));
                        } else if (result.getStatus() == -100) {
                            Loger.d("竖版演说家 测评失败 测评信息：" + json);
                            UmsAgentManager.umsAgentDebug(getContext(), "speech-eva-error", "result json: " + json);
                        }
                    } catch (Exception e) {
                        Loger.e("获取测评数据失败：" + e.getMessage());
                        UmsAgentManager.umsAgentDebug(getContext(), "speech-eva-exception", "e = " +  e.getMessage());
                    }
                }

                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onVolumeUpdate(int i) {

                }
            });
        }
    }

    private void back() {
        if (actionCallback != null) {
            actionCallback.onBack();
        }
    }

    private void showControllerTip() {
        // Shown once. The text is the record comment from recordParams, or an empty string when
        // there is none.
        if (showTip) {
            return;
        }
        showTip = true;
        mControllerView.showTip(recordParams != null && !TextUtils.isEmpty(recordParams.getRecordComment()) ?
                recordParams.getRecordComment() : "");
    }

    private void hideControllerTip() {
        mControllerView.hideTip();
    }

    private void showRecordTipAlert() {

        // The tip dialog is only built and shown once
        if (recordTipDialog == null) {
            // When the params carry no tip, or the dialog was already created, only a debug log is
            // written.
            if (recordParams != null &&
                    recordParams.getRecordTip() != null) {
                recordTipDialog = new OratorRecordTipDialog(activity);
                recordTipDialog.setTitle(recordParams.getRecordTip().getName());
                recordTipDialog.setSubtitle(recordParams.getRecordTip().getContent(), Gravity.CENTER);
                recordTipDialog.setExtendSubtitle(recordParams.getRecordTip().getPostscript());
                recordTipDialog.setPositive("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming stores a flag in ShareDataManager under the dialog cache key
                        // before closing.
                        ShareDataManager.getInstance().put("ORATOR_SHOW_RECORD_TIP_DIALOG_CACHE_KEY", true, 1);
                        recordTipDialog.cancelDialog();
                    }
                });
                recordTipDialog.showDialog();
                return;
            }
        }

        Log.d("recordParams参数不全~");
    }

    private void stopOralSpeech() {
        if (speechManager != null) {
            speechManager.stop();
        }
    }

    private void startTimer() {
        // A one-shot delay. mTicker then reschedules itself after each tick until cancelTimer
        // removes it.
        mTimerHandler.postDelayed(mTicker, 1000);
    }

    /**
     * Removes the pending tick and any undelivered progress or maximum messages. When
     * removeCarryFlag is true, timerSec is also zeroed, so the next take counts from 0.
     */
    private void cancelTimer(boolean removeCarryFlag) {
        if (removeCarryFlag) {
            timerSec = 0;
        }
        mTimerHandler.removeCallbacks(mTicker);
        mTimerHandler.removeMessages(WHAT_PROCESS);
        mTimerHandler.removeMessages(WHAT_MAX_DURATION);
    }

    // Ticks once per second, rescheduled one second after the current tick
    private Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            // Progress is the whole seconds in milliseconds, capped at recordMaxDuration. With a
            // 60000 ms cap, tick 60 sends WHAT_PROCESS with 60000, and tick 61 sends
            // WHAT_MAX_DURATION, also carrying 60000.
            Message msg = Message.obtain();
            timerSec++;
            int process = timerSec * 1000;
            if (process > recordMaxDuration) {
                process = recordMaxDuration;
                msg.what = WHAT_MAX_DURATION;
            } else {
                msg.what = WHAT_PROCESS;
            }
            msg.obj = process;
            final long start = SystemClock.uptimeMillis();
            // The next tick comes one full second after this one. For example, start 12345 gives
            // next 13345, and start 12999 gives next 13999.
            long next = start + 1000;
            // The progress message is queued before the next tick is scheduled. The tick keeps
            // rescheduling itself even after sending WHAT_MAX_DURATION, until the handler's
            // cancelTimer(true) removes it.
            mTimerHandler.sendMessage(msg);
            mTimerHandler.postAtTime(mTicker, next);
        }
    };

    /**
     * Created in a field initializer, so it uses the looper of the thread constructing the view.
     * UI updates from the ticker, the recorder error path and the screenshot path all run here.
     */
    private Handler mTimerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_PROCESS) {
                // Only this branch updates recordCurDuration, so pause, preview and startRecord
                // see the value from the last completed tick.
                recordCurDuration = (int) msg.obj;

                // The progress text is the current and total times joined by File.separator.
                String totalDuration = XesTimerUtils.generateTime(recordMaxDuration);
                String curDuration = XesTimerUtils.generateTime(recordCurDuration);
                mControllerView.setProgressText(curDuration + File.separator + totalDuration);
                mControllerView.setProgress((int) recordCurDuration);

                // Once past previewableDuration, the controller moves to Submittable unless it is
                // paused or already Submittable.
                if (recordCurDuration > previewableDuration &&
                        mControllerView.getRecordState() != ControllerView.RecordState.Pause &&
                        mControllerView.getRecordState() != ControllerView.RecordState.Submittable) {
                    mControllerView.setRecordState(ControllerView.RecordState.Submittable);
                }
            } else if (msg.what == WHAT_MAX_DURATION) {
                // tempIsCompleted is forced true so that pauseRecord's guard doesn't skip the
                // pause. The controller is then hidden, and preview() runs only while
                // isPreviewVideo is false, still subject to its own duration check.
                tempIsCompleted = true;
                pauseRecord(false);
                cancelTimer(true);
                mControllerView.setVisibility(GONE);
                if (!isPreviewVideo) {
                    preview();
                    stopOralSpeech();
                    isPreviewVideo = true;
                } else {
                    UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-timeEnd", "time end but already preview");
                }
            } else if (msg.what == WHAT_COPY) {
                // Forwards the last output path to the callback and clears the loading indicator.
                // Any duplicate WHAT_COPY still queued is removed.
                if (actionCallback != null) {
                    actionCallback.onPreview(videoOutPath);
                }
                loading(false);
                mTimerHandler.removeMessages(WHAT_COPY);
            } else if (msg.what == WHAT_SHOW_TIP) {
                showControllerTip();
            } else if (msg.what == WHAT_BITMAP_SCREENSHOT && msg.obj instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) msg.obj;
                ivScreenShot.setVisibility(View.VISIBLE);
                final Bitmap blurBitmap = BitmapUtils.blurBitmap(getContext(), bitmap, 25);
                ivScreenShot.setImageBitmap(blurBitmap);

                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivScreenShot.setVisibility(View.GONE);
                        if (null != blurBitmap) {
                            blurBitmap.recycle();
                        }
                    }
                }, 800);
            }
            // Every message is reported as handled, including codes no branch matched.
            return true;
        }
    });

    @Override
    public long getRecordDuration() {
        return recordCurDuration;
    }

    /**
     * Analytics tag shared by the recorder start, pause, stop, completion and error system logs.
     */
    private final String BURY_TAG = "screenRecordTAG_port";

    private boolean checkIsSupportOralSpeech() {
        // Oral evaluation is allowed when there are no params, when the sceneId is empty, or when
        // it parses to 0 or less. A sceneId that isn't an integer makes Integer.parseInt throw
        // NumberFormatException.
        String sceneId = recordParams != null ? recordParams.getSceneId() : "";
        return TextUtils.isEmpty(sceneId) || Integer.parseInt(sceneId) <= 0;
    }

    @Override
    public ControllerView getControllerView() {
        return mControllerView;
    }

}
