/*
 * Records camera video with sound and drives a ControllerView3 overlay through record, pause,
 * resume, redo and preview. Taps on the overlay arrive in action(), which calls into the
 * RecordOption from ScreenRecorder, while a PreviewOption shows the camera on the inflated
 * CameraPreviewView. A one-second ticker counts whole seconds into timerSec and posts progress or
 * max-duration messages that mTimerHandler applies to the overlay. Flags shared across these paths
 * decide when pausing and preview may run, and whether a finished file is passed to the
 * ActionCallback. onFinishInflate builds the overlay and recorder, and init(Activity) must run
 * before the redo dialog is opened.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.scheme;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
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
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.param.RecordParamsScheme;
import com.evrirex.parentsmeeting.modules.happyexplore.record.utils.BitmapUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.ControllerView;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.controller.ControllerView3;
import com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.record2.RecordVideoView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the ControllerView3 action and previewable callback, so the overlay's taps and its
 * preview check both come back to this class.
 */
public class RecordVideoViewScheme extends RecordVideoView implements ControllerView3.ActionCallback, ControllerView3.PreviewableCallback {
    private static final String TAG = "RecordVideoViewScheme";
    private final String BURY_TAG = "screenRecordTAG_port";
    /**
     * Created in initControlView during onFinishInflate; every handler branch uses it, so messages
     * must not be handled before inflation.
     */
    private ControllerView3 mControllerView;
    private CameraPreviewView mPreviewView;
    private ImageView ivScreenShot;
    /**
     * 录制视频和录音
     */
    private RecordOption mRecordOption;
    /**
     * 重拍二次提示框
     */
    private OratorTipAlertDialog tipAlertDialog;

    /**
     * Set by preview() just before the recorder is stopped, so that onCompleted and onError know
     * the stop came from a preview request; both clear it.
     */
    boolean isPreviewRecordVideo = false;
    /**
     * Stops the max-duration path from calling preview() a second time; it can also be set from
     * outside through setIsPreviewVideo.
     */
    boolean isPreviewVideo;

    /**
     * The surface and the hasStartPreview flag form a handshake: a preview request before the
     * surface exists is kept and replayed from onStartPreview.
     */
    private SurfaceTexture mSurfaceTexture;
    private boolean hasStartPreview;
    /**
     * 相机预览
     */
    private PreviewOption mPreviewOption;
    /**
     * All three durations are in milliseconds; the maximum defaults to 60000 and the previewable
     * length to 15000.
     */
    private int recordMinDuration = 0;
    private int recordMaxDuration = 1 * 60 * 1000;
    private int previewableDuration = 15 * 1000;

    /**
     * 当前录制视频时间
     */
    private long recordCurDuration = 0;


    private Activity activity;
    private DataLoadEntity loadEntity;
    /**
     * Whole seconds counted by mTicker; cancelTimer(false) keeps it so a resumed recording
     * continues from the same second, and cancelTimer(true) zeroes it.
     */
    private int timerSec = 0;
    private String videoOutPath;
    private RecordParamsScheme recordParams;
    private boolean showTip = false;
    private RecordVideoView.ActionCallback actionCallback;
    /**
     * pauseRecord only acts while this is true; _pauseRecord sets it false, and startRecord, redo
     * and the max-duration branch set it true again, so one pause is allowed per record or resume.
     */
    private boolean tempIsCompleted = true;
    /**
     * preview() only proceeds while this is true and sets it false; startRecord, redo, or a record
     * error during a preview stop set it true again.
     */
    private boolean tempIsFinished = true;
    private String recordCachePath;
    /**
     * Message codes for mTimerHandler: a max-duration stop, a progress tick, a copied-file
     * handoff, a tip request and a screenshot.
     */
    private static final int WHAT_MAX_DURATION = 1;
    private static final int WHAT_PROCESS = 2;
    private static final int WHAT_COPY = 3;
    private static final int WHAT_SHOW_TIP = 4;
    /**
     * 录制中的截图
     */
    private static final int WHAT_BITMAP_SCREENSHOT = 5;

    private Runnable mTicker;
    /**
     * Handler(Callback) binds to the looper of the thread that builds the view, so handleMessage
     * runs on that thread, normally the UI thread, and may touch views.
     */
    private Handler mTimerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_PROCESS) {
                // msg.obj holds the boxed int from mTicker; the cast unboxes it and the assignment
                // widens it to long.
                recordCurDuration = (int) msg.obj;
                String allTime = XesTimerUtils.generateTime(recordMaxDuration);
                String currentTime = XesTimerUtils.generateTime(recordCurDuration);
                // Shows the current time and the total time with File.separator between them,
                // which is "/" on Android.
                mControllerView.setProgressText(currentTime + File.separator + allTime);
                mControllerView.setProgress((int) recordCurDuration);

                // The comparison is strict: with the 15000 default, the tick at 15000 leaves the
                // state alone and the tick at 16000 makes the recording submittable.
                if (recordCurDuration > previewableDuration) {
                    // 超过可预览时长且未暂停时，切换为可提交状态
                    if (mControllerView.getRecordState() != ControllerView3.RecordState.Pause &&
                            mControllerView.getRecordState() != ControllerView3.RecordState.Submittable) {
                        mControllerView.setRecordState(ControllerView3.RecordState.Submittable);
                    }
                }
            } else if (msg.what == WHAT_MAX_DURATION) { //录制视频超过设置的时间
                // Reset to true first so that pauseRecord(false) is not stopped by its
                // tempIsCompleted gate.
                tempIsCompleted = true;
                pauseRecord(false);
                // Zeroes timerSec and removes the ticker that mTicker has already reposted for the
                // next second.
                cancelTimer(true);
                mControllerView.setVisibility(View.GONE);

                if (!isPreviewVideo) {
                    preview();
                    isPreviewVideo = true;
                }else {
                    UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-timeEnd", "time end but already preview");
                }
            } else if (msg.what == WHAT_COPY) {
                if (null != actionCallback) {
                    actionCallback.onPreview(videoOutPath);
                }
                loading(false);
                mTimerHandler.removeMessages(WHAT_COPY);
            } else if (msg.what == WHAT_BITMAP_SCREENSHOT && msg.obj instanceof Bitmap) {
                Bitmap screenshot = (Bitmap) msg.obj;

                ivScreenShot.setVisibility(View.VISIBLE);
                Bitmap blurBitmap = BitmapUtils.blurBitmap(getContext(), screenshot, 25F);
                ivScreenShot.setImageBitmap(blurBitmap);

                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivScreenShot.setVisibility(View.GONE);
                        if (blurBitmap != null && !blurBitmap.isRecycled()) {
                            blurBitmap.recycle();
                        }
                    }
                }, 800);
            }
            return true;
        }
    });

    public RecordVideoViewScheme(Context context) {
        super(context);
        // Each run adds one second and clamps at the maximum. With a 60000 maximum, run 60 gives
        // 60000, which is not greater, so it sends a progress message; run 61 gives 61000, which
        // is clamped to 60000 and sent as a max-duration message. The next run is posted after the
        // message is sent, so the handler's cancelTimer can still remove it.
        mTicker = new Runnable() {
            public void run() {
                Message msg = Message.obtain();
                timerSec = timerSec + 1;
                int recordTime = timerSec * 1000;
                if (recordTime > recordMaxDuration) {
                    recordTime = recordMaxDuration;
                    msg.what = WHAT_MAX_DURATION;
                } else {
                    msg.what = WHAT_PROCESS;
                }
                msg.obj = recordTime;
                long now = SystemClock.uptimeMillis();
                // The next tick comes one full second after this one; for example, now = 12345
                // gives next = 13345.
                long next = now + 1000;
                mTimerHandler.sendMessage(msg);
                mTimerHandler.postAtTime(mTicker, next);
            }
        };
    }

    public RecordVideoViewScheme(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The same ticker as in the single-argument constructor; each constructor builds it
        // because startTimer posts mTicker.
        mTicker = new Runnable() {
            public void run() {
                Message msg = Message.obtain();
                timerSec = timerSec + 1;
                int recordTime = timerSec * 1000;
                if (recordTime > recordMaxDuration) {
                    recordTime = recordMaxDuration;
                    msg.what = WHAT_MAX_DURATION;
                } else {
                    msg.what = WHAT_PROCESS;
                }
                msg.obj = recordTime;
                long now = SystemClock.uptimeMillis();
                long next = now + 1000;
                mTimerHandler.sendMessage(msg);
                mTimerHandler.postAtTime(mTicker, next);
            }
        };
    }

    public RecordVideoViewScheme(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The same ticker again, for the three-argument constructor.
        mTicker = new Runnable() {
            public void run() {
                Message msg = Message.obtain();
                timerSec = timerSec + 1;
                int recordTime = timerSec * 1000;
                if (recordTime > recordMaxDuration) {
                    recordTime = recordMaxDuration;
                    msg.what = WHAT_MAX_DURATION;
                } else {
                    msg.what = WHAT_PROCESS;
                }
                msg.obj = recordTime;
                long now = SystemClock.uptimeMillis();
                long next = now + 1000;
                mTimerHandler.sendMessage(msg);
                mTimerHandler.postAtTime(mTicker, next);
            }
        };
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
    }

    /**
     * 初始化录制控制view
     */
    private void initControlView() {
        // The overlay starts in the Default state and is added at full size on top of the inflated
        // children.
        mControllerView = new ControllerView3(getContext());
        mControllerView.setRecordState(ControllerView3.RecordState.Default);
        mControllerView.setActionCallback(this);
        mControllerView.setPreviewableCallback(this);
        addView(mControllerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Records the request first; if the surface is not ready yet, onStartPreview calls this method
     * again once it is.
     */
    public void startPreview() {
        hasStartPreview = true;
        if (mSurfaceTexture != null) {
            if (null != mPreviewOption) {
                mPreviewOption.startPreview();
            }
            if (null != mTimerHandler) {
                mTimerHandler.sendEmptyMessage(WHAT_SHOW_TIP);
            }
        }
    }

    private void initRecorder() {
        ivScreenShot = findViewById(R.id.view_screenshot);

        mPreviewView = findViewById(R.id.view_preview);
        mPreviewView.addCallback(new CameraPreviewView.CameraPreviewViewCallback() {
            @Override
            public void onSizeChange() {
            }

            @Override
            public void onStartPreview(SurfaceTexture surfaceTexture) {
                // Saving the surface before the check lets the replayed startPreview get past its
                // null test.
                mSurfaceTexture = surfaceTexture;
                if (hasStartPreview) {
                    startPreview();
                }
            }
        });
        mPreviewView.setCameraScreenshotCallback(new CameraPreviewView.CameraScreenshotCallback() {

            @Override
            public void onScreenshotBitmap(Bitmap bitmap) {
                // Hands the bitmap to mTimerHandler so the blur and the view changes run in
                // handleMessage on the handler's thread.
                if (mTimerHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = WHAT_BITMAP_SCREENSHOT;
                    msg.obj = bitmap;
                    mTimerHandler.sendMessage(msg);
                }
            }
        });

        // The preview is sized to the screen, while the recording layout is a centered 720 by 1280
        // portrait frame.
        mPreviewOption = ScreenRecorder.makePreview(mPreviewView, XesScreenUtils.getScreenWidth(), XesScreenUtils.getScreenHeight(), false);
        ScreenRecorder.RatioLayoutParams params = ScreenRecorder.layoutOf(720, 1280).gravity(Gravity.CENTER).ratio(0.0f, 0.0f).isLandscape(false);
        mRecordOption = ScreenRecorder.makeRecord(getContext(), null, params);
        // onCompleted runs after the recorder is stopped, as restoreView(false) does; the file
        // goes to the callback only when preview() set the jump flag, and the flag is cleared in
        // either case.
        mRecordOption.onCompleted(new OnRecordListener() {
            @Override
            public void onCompleted(File file) {
                Map<String, String> stuSkinParam = new HashMap<>();
                stuSkinParam.put("type", "record_onCompleted");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, stuSkinParam);

                Loger.d(TAG, "录制视频完成：" + file.getAbsolutePath());
                videoOutPath = file.getAbsolutePath();
                if (actionCallback != null && isJumpRecordVideo()) {
                    actionCallback.onPreview(videoOutPath);
                }
                setJumpRecordVideo(false);
            }

            @Override
            public void onError(String msg) {
                Map<String, String> stuSkinParam = new HashMap<>();
                stuSkinParam.put("type", "record_onError");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, stuSkinParam);
                Loger.e(TAG, "录制视频失败：" + msg);
                // Posted to the handler so the overlay is shown again on the handler's thread;
                // this only happens when the failure followed a preview stop.
                mTimerHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isJumpRecordVideo()) {
                            setJumpRecordVideo(false);
                            tempIsFinished = true;
                            mControllerView.setVisibility(VISIBLE);
                            XesToastUtils.showToast("录制失败，请稍后重新尝试");
                        }
                    }
                });
            }
        });
        mRecordOption.onAudioDecibel(new MediaAudioEncoder.OnAudioRecordListener() {
            @Override
            public void recordOfShort(short[] data, int en) {

            }

            @Override
            public void onAudioDecibel(double db) {
                XesLog.dt(TAG, "--> 分贝： " + db);
            }
        });
    }

    public void setRecordParams(OratorParams params, RecordParamsScheme recordParams) {
        this.recordParams = recordParams;
    }

    public void setParam(String recordCachePath) {
        this.recordCachePath = recordCachePath;
    }

    /**
     * 设置录制最大时长
     */
    @Override
    public void setRecordMaxDuration(int recordMaxDuration) {
        int recordMax = recordMaxDuration * 1000;
        if (recordMax < recordMinDuration) {
            this.recordMaxDuration = recordMinDuration;
        } else {
            this.recordMaxDuration = recordMax;
            mControllerView.setMaxProgress(recordMax);
        }
    }

    /**
     * 录制可预览时长
     */
    public void setPreviewableDuration(int previewableDuration) {
        this.previewableDuration = previewableDuration;
    }

    @Override
    public void action(ControllerView3.ActionType type) {
        // Taps that isFastClick reports as too quick are dropped before any state changes.
        if (OratorVersionUtils.isFastClick()) {
            return;
        }

        switch (type) {
            case Back:
                back();
                break;
            case Record:
                startRecord();
                break;
            case Pause:
                pauseRecord(true);
                break;
            case PauseWithoutTips:
                pauseRecord(false);
                break;
            case Preview:
                preview();
                break;
            case Local:
                localGallery();
                break;
            case Redo:
                requestRedo();
                break;
            case SwitchCam:
                switchCamera();
                break;
        }
    }

    public void startRecord() {
        // Both gates are reset so that a later pause and a later preview are allowed.
        tempIsCompleted = true;
        tempIsFinished = true;
        // If any of the three listed permission codes is not granted, recording does not start and
        // a toast is shown.
        if (!XesPermission.checkPermission(getContext(), new int[]{205, 201, 202})) {
            XesToastUtils.showToast("缺少相机和录音权限");
            return;
        }
        // Once the time has reached the maximum, more recording is refused until redo or preview
        // zeroes recordCurDuration.
        if (recordCurDuration >= recordMaxDuration) {
            XesToastUtils.showToast("录制已完成，点击预览查看视频");
            return;
        }
        hideControllerTip();
        try {
            // A paused recorder is resumed and anything else is started fresh; in both cases the
            // ticker restarts from the kept timerSec.
            if (mRecordOption.isPause()) {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-resumeRecord", "");
                Loger.d(TAG, "恢复 开始录制视频");
                resumeRecord();
            } else {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-startRecord", "");
                mRecordOption.start();
                Loger.d(TAG, "开始录制视频");
                Map<String, String> stuSkinParam = new HashMap<>();
                stuSkinParam.put("type", "record_start");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, stuSkinParam);
            }
            startTimer();
            mControllerView.setRecordState(ControllerView3.RecordState.Recording);
        } catch (Exception e) {
            e.printStackTrace();

            // If the first attempt throws, it tries start and then resume once more; if that also
            // fails, only a toast and a log follow and the overlay state is not changed.
            try {
                // 首次启动失败后再尝试一次，并记录结果
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord", "try startRecord by first catch but still start");
                Loger.d(TAG, "开始录制视频");

                mRecordOption.start();
                resumeRecord();
                startTimer();
                mControllerView.setRecordState(ControllerView3.RecordState.Recording);
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord", "try startRecord by first catch but still start with success");
            } catch (Exception e1) {
                XesToastUtils.showToast("录制失败，请稍后重新尝试");
                UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "Orator_error", e1.toString());
                e1.printStackTrace();
            }
        }
    }

    public void resumeRecord() throws IOException {
        // Resuming is only tried when afterAndroidN() is true; otherwise a toast is shown and the
        // recorder stays as it is.
        if (OratorVersionUtils.afterAndroidN()) {
            mRecordOption.resume();
        } else {
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    @Override
    public void pauseRecord(boolean tip) {
        if (OratorVersionUtils.afterAndroidN()) {
            // A second pause before the next start or resume returns here.
            if (!tempIsCompleted) {
                return;
            }

            if (mRecordOption.isPause()) {
                return;
            }

            // Under three seconds the toast is only shown when tip is true, and the pause goes
            // ahead anyway.
            if (recordCurDuration < 3000) {
                if (tip) {
                    XesToastUtils.showToast("录制时间太短哦~");
                }
            }

            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord start afterAndroidN:" + OratorVersionUtils.afterAndroidN());
            _pauseRecord();
            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord end afterAndroidN:" + OratorVersionUtils.afterAndroidN());
        } else {
            if (tip) {
                if (mRecordOption.isRecord()) {
                    XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
                }
            }
        }
    }

    private void _pauseRecord() {
        if (OratorVersionUtils.afterAndroidN()) {
            tempIsCompleted = false;
            // The overlay and timer are updated before the recorder is asked to pause, so if
            // pause() throws, the view still shows Paused. Preview is enabled from exactly
            // previewableDuration, for example at 15000 with the default.
            mControllerView.setRecordState(ControllerView3.RecordState.Pause);
            mControllerView.setPreviewEnable(recordCurDuration >= previewableDuration);
            // false keeps timerSec so a resume continues counting from the same second.
            cancelTimer(false);
            Map<String, String> stuSkinParam = new HashMap<>();
            stuSkinParam.put("type", "record_pause");
            UmsAgentManager.systemLog(getContext(), BURY_TAG, stuSkinParam);

            try{
                mRecordOption.pause();
            } catch (Exception e){
                e.printStackTrace();
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord with exception:" + e.getMessage());
            }
        } else {
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    /**
     * 重录
     */
    private void requestRedo() {
        // The dialog is built once and reused; it reads activity, so init(Activity) must have run.
        if (null == tipAlertDialog) {
            tipAlertDialog = new OratorTipAlertDialog(activity, activity.getApplication());
            tipAlertDialog.setTitle("确定要重拍吗？");
            tipAlertDialog.setSubtitle("已拍摄的内容将无法保存");
            tipAlertDialog.setPositive("重拍", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    redo();
                    tipAlertDialog.cancelDialog();
                }
            });
            tipAlertDialog.setNegative("取消", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipAlertDialog.cancelDialog();
                }
            });
        }
        tipAlertDialog.showDialog();
    }

    private void redo() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-redo()", "start into redo()");
        // Clears both gates, puts the overlay back to Default, resets the recorder through
        // restoreView(true) and zeroes the duration so a new recording can start.
        tempIsCompleted = true;
        tempIsFinished = true;
        mControllerView.setRecordState(ControllerView3.RecordState.Default);
        restoreView(true);
        recordCurDuration = 0;
    }

    private void preview() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-preview()", "start into preview tempIsFinished:" + tempIsFinished);
        // For example, with 15000 this returns at 14000 and shows a toast asking for at least 15
        // seconds, since 15000/1000 is 15.
        if (recordCurDuration < previewableDuration) {
            XesToastUtils.showToast("至少录满" + previewableDuration / 1000 + "S哦");
            return;
        }

        if (!tempIsFinished) {
            return;
        }

        loading(true);
        tempIsFinished = false;
        mControllerView.setRecordState(ControllerView3.RecordState.Default);

        // The flag must be set before restoreView(false) stops the recorder, so that onCompleted
        // passes the finished file to actionCallback.onPreview.
        setJumpRecordVideo(true);
        restoreView(false);
        mControllerView.setVisibility(GONE);
        loading(false);
        // Zeroed after the stop, so startRecord's maximum check no longer blocks the next
        // recording.
        recordCurDuration = 0;

        Map<String, String> stuSkinParam = new HashMap<>();
        stuSkinParam.put("type", "record_success");
        UmsAgentManager.systemLog(getContext(), "orator_exp", stuSkinParam);
    }

    private void switchCamera() {
        if (null != mPreviewOption) {
            mPreviewOption.switchCamera();
        }
    }

    /**
     * A redo resets the recorder and a preview stops it; an exception from either is logged, and
     * the progress bar and timer are cleared in both cases.
     */
    public void restoreView(boolean isRedo) {
        try {
            if (null != mRecordOption) {
                if (isRedo) {
                    mRecordOption.reset();
                } else {
                    Map<String, String> stuSkinParam = new HashMap<>();
                    stuSkinParam.put("type", "record_stop");
                    UmsAgentManager.systemLog(getContext(), BURY_TAG, stuSkinParam);

                    mRecordOption.stop();
                }
            }
        } catch (Exception e){
            e.printStackTrace();

            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-restoreView()", "record_stop_error:" + e.getMessage());
        }
        mControllerView.setProgress(0);
        cancelTimer(true);
    }

    private void loading(boolean isShow) {
        // Only sets the tip text, and only once init has created loadEntity.
        if (null != loadEntity) {
            loadEntity.setLoadingTip(R.string.orator_string_handle);
        }
    }


    public boolean isJumpRecordVideo() {
        return isPreviewRecordVideo;
    }

    public void setJumpRecordVideo(boolean b) {
        isPreviewRecordVideo = b;
    }

    @Override
    public void release(boolean destroy) {
        cancelTimer(true);
        recordCurDuration = 0;
        mTimerHandler.removeMessages(WHAT_COPY);
        mTimerHandler.removeMessages(WHAT_SHOW_TIP);
        mTimerHandler.removeMessages(WHAT_BITMAP_SCREENSHOT);
        mControllerView.setRecordState(ControllerView3.RecordState.Default);
        if (null != mPreviewOption) {
            mPreviewOption.stopPreview();
        }
        if (null != mRecordOption) {
            mRecordOption.stop();
            if (destroy) {
                mRecordOption.release();
            }
        }
    }

    private void localGallery() {
        if (null != actionCallback) {
            actionCallback.onGallery();
        }
    }

    private void back() {
        if (null != actionCallback) {
            actionCallback.onBack();
        }
    }

    private void hideControllerTip() {
        mControllerView.hideTip();
    }

    private void startTimer() {
        // The first tick comes one second after the start, so timerSec counts completed seconds.
        mTimerHandler.postDelayed(mTicker, 1000);
    }

    private void cancelTimer(boolean isInit) {
        // isInit true starts the count again from zero, as redo, max-duration and release need; a
        // pause passes false.
        if (isInit) {
            timerSec = 0;
        }
        mTimerHandler.removeCallbacks(mTicker);
        // Queued progress and max-duration messages are removed too, so a tick already sent cannot
        // change the overlay after the cancel.
        mTimerHandler.removeMessages(WHAT_PROCESS);
        mTimerHandler.removeMessages(WHAT_MAX_DURATION);
    }

    @Override
    public boolean canPreview() {
        // Strictly greater, so at exactly 15000 with the default this returns false.
        return recordCurDuration > previewableDuration;
    }

    @Override
    public void cancelRedoDialog() {
        if (null != tipAlertDialog) {
            tipAlertDialog.cancelDialog();
        }
    }

    @Override
    public void setActionCallback(RecordVideoView.ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public void setIsPreviewVideo(boolean isPreviewVideo) {
        this.isPreviewVideo = isPreviewVideo;
    }

    @Override
    public long getRecordDuration() {
        return recordCurDuration;
    }

    public ControllerView3 getControllerView3() {
        return mControllerView;
    }

    /**
     * The ControllerView form of action and getControllerView do nothing here; this class drives
     * only ControllerView3 through the other action overload.
     */
    @Override
    public void action(ControllerView.ActionType type) {
    }

    @Override
    public ControllerView getControllerView() {
        return null;
    }

    @Override
    public void setParam(String recordCachePath, String courseId, String classId, String planId) {
    }

    @Override
    public void setRecordParams(OratorParams oratorParams, RecordParams recordParams) {
    }
}
