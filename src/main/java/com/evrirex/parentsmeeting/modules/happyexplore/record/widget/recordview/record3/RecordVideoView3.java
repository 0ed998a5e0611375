/*
 * Records camera video from an on-screen preview and drives the recording UI through
 * ControllerView3. The controller reports taps to action(), which starts, pauses, redoes or
 * previews the recording, opens the gallery, or goes back. While recording, a one-second ticker
 * posts messages to mTimerHandler, which updates the progress text, switches to Submittable after
 * 15 s and forces a pause and preview at the maximum duration. preview() sets a jump flag before
 * stopping the recorder, and the recorder's onCompleted callback uses that flag to decide whether
 * to pass the output path to the outer ActionCallback. onFinishInflate builds the views and the
 * recorder, and init(activity) must be called before the redo dialog or the loading tip can be
 * used.
 */
package com.evrirex.parentsmeeting.modules.happyexplore.record.widget.recordview.record3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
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
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.screen.XesScreenUtils;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.AppMainHandler;
import com.evrirex.lib.log.Loger;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.happyexplore.R;
import com.evrirex.parentsmeeting.modules.happyexplore.record.ScrollTvTipsBll;
import com.evrirex.parentsmeeting.modules.happyexplore.record.XesVideoRecordActivity;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.OratorRecordTipDialog;
import com.evrirex.parentsmeeting.modules.happyexplore.record.dialog.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.happyexplore.record.param.RecordParamsNew;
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
 * Implements both ControllerView3 callbacks, so the controller calls action() for taps and
 * canPreview() to decide whether preview is allowed.
 */
public class RecordVideoView3 extends RecordVideoView implements ControllerView3.ActionCallback, ControllerView3.PreviewableCallback {

    private static final String TAG = "RecordVideoView2";
    /**
     * Tag under which record start, pause, stop, completion and error events are sent to the
     * system log.
     */
    private final String BURY_TAG = "screenRecordTAG_port";
    /**
     * Created in initControlView and added over the whole view; it shows the current RecordState,
     * the progress and the tips.
     */
    private ControllerView3 mControllerView;
    private CameraPreviewView mPreviewView;
    private PreviewOption mPreviewOption;
    private RecordOption mRecordOption;
    private Activity activity;
    private OratorRecordTipDialog recordTipDialog;
    private String recordCachePath;//该课件的录音本地存储路径
    /**
     * Set from the recorder's output file in onCompleted and handed to ActionCallback.onPreview.
     */
    private String videoOutPath;
    /**
     * Jump flag: preview() sets it before stopping the recorder so that onCompleted forwards the
     * file; the recorder callbacks clear it again.
     */
    boolean isPreviewRecordVideo = false;
    /**
     * Guards the max-duration branch so it calls preview() at most once until setIsPreviewVideo
     * resets it.
     */
    boolean isPreviewVideo;
    private OratorTipAlertDialog tipAlertDialog;
    private RecordParamsNew recordParams;

    /**
     * setRecordMaxDuration compares this value with a duration in milliseconds; the setter stores
     * it unchanged.
     */
    private int recordMinDuration = 0;
    private int recordMaxDuration = 60 * 1000;   //最大录制时长
    /**
     * In milliseconds: preview() refuses recordings shorter than this, and ticks past it switch
     * the controller to Submittable.
     */
    private int previewableDuration = 15 * 1000; // 可按预览时长
    /**
     * Changed by WHAT_PROCESS ticks in whole seconds, and set back to 0 by redo, preview and
     * release.
     */
    private long recordCurDuration = 0;

    private DataLoadEntity loadEntity;
    private ImageView ivScreenShot;

    /**
     * Counts the ticks since the last reset; cancelTimer(false) keeps it, so a resumed recording
     * continues from the second where it paused.
     */
    private int timerSec = 0;
    /**
     * Once set, showControllerTip never shows the tip again for this view.
     */
    private boolean showTip = false;
    /**
     * Cleared by _pauseRecord and set again by startRecord, redo and the max-duration branch;
     * while it is false, pauseRecord returns at once, so repeated pause taps pause only once.
     */
    private boolean tempIsCompleted = true;
    /**
     * Cleared by preview(); startRecord, redo and a recorder error during a pending preview set it
     * again, so each recording cycle stops for preview at most once.
     */
    private boolean tempIsFinished = true;

    /**
     * 视频选择结果回调
     */
    private RecordVideoView.ActionCallback actionCallback;

    /**
     * The Handler is created without a Looper argument, so it runs on the Looper of the thread
     * that constructs this view; all UI updates from the ticker and the recorder callbacks go
     * through it.
     */
    private Handler mTimerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Example: a tick at 16000 ms with max 60000 shows the 16 s / 60 s text and sets the
            // progress to 16000.
            if (msg.what == WHAT_PROCESS) {
                recordCurDuration = (int) msg.obj;
                String maxTime = XesTimerUtils.generateTime(recordMaxDuration);
                String time = XesTimerUtils.generateTime(recordCurDuration);
                mControllerView.setProgressText(time + File.separator + maxTime);
                mControllerView.setProgress((int) recordCurDuration);
                // The check is strict, so 15000 ms does not switch the state and 16000 ms does;
                // states that are already Pause or Submittable are left as they are.
                if (recordCurDuration > previewableDuration && mControllerView.getRecordState() != ControllerView3.RecordState.Pause && mControllerView.getRecordState() != ControllerView3.RecordState.Submittable) {
                    mControllerView.setRecordState(ControllerView3.RecordState.Submittable);
                }
            } else if (msg.what == WHAT_MAX_DURATION) {
                // Setting the flag first lets pauseRecord get past its repeated-tap guard, so the
                // recorder really pauses at the limit.
                tempIsCompleted = true;
                pauseRecord(false);
                // Resets the second count, because the recording is finished and will not be
                // resumed.
                cancelTimer(true);
                mControllerView.setVisibility(GONE);
                if (!isPreviewVideo) {
                    preview();
                    isPreviewVideo = true;
                } else {
                    UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-timeEnd", "time end but already preview");
                }
            } else if (msg.what == WHAT_COPY) {
                if (actionCallback != null) {
                    actionCallback.onPreview(videoOutPath);
                }
                loading(false);
                mTimerHandler.removeMessages(WHAT_COPY); //确保不会重复进入预览
            } else if (msg.what == WHAT_SHOW_TIP) {
                showControllerTip();
            } else if (msg.what == WHAT_BITMAP_SCREENSHOT && msg.obj instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) msg.obj;
                ivScreenShot.setVisibility(VISIBLE);
                Bitmap blurBitmap = BitmapUtils.blurBitmap(getContext(), bitmap, 25);
                ivScreenShot.setImageBitmap(blurBitmap);
                // After 800 ms the cover is hidden and only then the blurred copy is recycled, so
                // the ImageView never draws a recycled bitmap.
                mTimerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivScreenShot.setVisibility(GONE);
                        if (blurBitmap != null && !blurBitmap.isRecycled()) {
                            blurBitmap.recycle();
                        }
                    }
                }, 800);
            }
            return true;
        }
    });
    /**
     * Message codes shared by mTicker, the screenshot callback and the handler above.
     */
    private static final int WHAT_MAX_DURATION = 1;
    private static final int WHAT_PROCESS = 2;
    private static final int WHAT_COPY = 3;
    private static final int WHAT_SHOW_TIP = 4;
    // 截屏
    private static final int WHAT_BITMAP_SCREENSHOT = 5;
    /**
     * Each run counts one more second, reports it, and schedules the next run; it keeps
     * rescheduling even after a max message, because the handler's cancelTimer removes the pending
     * run.
     */
    private Runnable mTicker = new Runnable() {
        @Override
        public void run() {
            Message m = Message.obtain();
            timerSec++;
            int curTime = timerSec * 1000;
            // Example with max 60000: the 60th tick gives 60000, which is not greater, so it is a
            // normal progress tick; the 61st gives 61000, which is clamped to 60000 and sent as
            // WHAT_MAX_DURATION.
            if (curTime > recordMaxDuration) {
                curTime = recordMaxDuration;
                m.what = WHAT_MAX_DURATION;
            } else {
                m.what = WHAT_PROCESS;
            }
            m.obj = curTime;
            long now = SystemClock.uptimeMillis();
            // Schedules the next tick one full second after this one; for example, now = 12345
            // gives next = 13345.
            long next = now + 1000;
            // The message is queued before the next run, so progress for this second is handled
            // before the next tick.
            mTimerHandler.sendMessage(m);
            mTimerHandler.postAtTime(mTicker, next);
        }
    };

    public RecordVideoView3(Context context) {
        super(context);
    }

    public RecordVideoView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordVideoView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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

    private void initControlView() {
        mControllerView = new ControllerView3(getContext());
        mControllerView.setRecordState(ControllerView3.RecordState.Default);
        mControllerView.setActionCallback(this);
        mControllerView.setPreviewableCallback(this);
        // -1 is MATCH_PARENT for both width and height; being added after the inflated children
        // puts the controller on top of the preview.
        addView(mControllerView, -1, -1);
    }

    private void initRecorder() {
        // The inflated layout must contain view_screenshot and view_preview, or the calls below
        // fail on null.
        ivScreenShot = findViewById(R.id.view_screenshot);
        mPreviewView = findViewById(R.id.view_preview);
        mPreviewView.addCallback(new CameraPreviewView.CameraPreviewViewCallback() {
            @Override
            public void onSizeChange() {

            }

            @Override
            public void onStartPreview(SurfaceTexture surfaceTexture) {
                // The callback is registered before makePreview assigns mPreviewOption, so the
                // null check covers a surface that is ready earlier.
                if (mPreviewOption != null) {
                    mPreviewOption.startPreview();
                }
            }
        });
        mPreviewView.setCameraScreenshotCallback(new CameraPreviewView.CameraScreenshotCallback() {
            @Override
            public void onScreenshotBitmap(Bitmap bitmap) {
                // The bitmap is handed to mTimerHandler so the ImageView work runs on the
                // handler's thread, not on the thread that delivers the callback.
                if (mTimerHandler != null) {
                    Message message = Message.obtain();
                    message.what = WHAT_BITMAP_SCREENSHOT;
                    message.obj = bitmap;
                    mTimerHandler.sendMessage(message);
                }
            }
        });
        int suggestHeight = XesScreenUtils.getSuggestWidth(getContext());
        mPreviewOption = ScreenRecorder.makePreview(mPreviewView, suggestHeight, XesScreenUtils.getScreenHeight(), false, XesScreenUtils.isLandscape());
        // 建议设置为720P，当然也可以根据业务需求来设置
        boolean isLandScape = XesScreenUtils.isLandscape();
        // A 1280x720 output in landscape and 720x1280 in portrait.
        int width = isLandScape ? 1280 : 720;
        int height = isLandScape ? 720 : 1280;
        ScreenRecorder.RatioLayoutParams layoutParams = ScreenRecorder.layoutOf(width, height)
                .gravity(Gravity.CENTER).ratio(0, 0).isLandscape(false);// 录制视频的界面大小和定位
        mRecordOption = ScreenRecorder.makeRecord(getContext(), null, layoutParams);
        // The recorder calls this after stop(); the path is forwarded only when preview() set the
        // jump flag, and the flag is always cleared afterwards.
        mRecordOption.onCompleted(new OnRecordListener() {
            @Override
            public void onCompleted(File outputFile) {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("type", "record_onCompleted");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, stringMap);
                Loger.d(TAG, "录制视频完成：" + outputFile.getAbsolutePath());
                videoOutPath = outputFile.getAbsolutePath();
                if (actionCallback != null) {
                    if (isJumpRecordVideo()) { //跳转到预览界面
                        actionCallback.onPreview(videoOutPath);
                    }
                }
                setJumpRecordVideo(false);
            }

            @Override
            public void onError(String message) {
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("type", "record_onError");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, stringMap);
                Loger.e(TAG, "录制视频失败：" + message);
                // Posted to mTimerHandler so the view changes run on the handler's thread; if a
                // preview was pending, the controller is shown again and preview is allowed once
                // more.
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
        // The raw PCM callback is ignored; the decibel level is only logged.
        mRecordOption.onAudioDecibel(new MediaAudioEncoder.OnAudioRecordListener() {
            @Override
            public void recordOfShort(short[] pcmShorts, int readSize) {
            }

            @Override
            public void onAudioDecibel(double decibel) {
                XesLog.dt(TAG, "--> 分贝： " + decibel);
            }
        });
    }

    public void initSpeechManager() {
        if (!checkIsSupportOralSpeech()) {
        }
    }

    public void setRecordParams(OratorParams params, RecordParamsNew recordParams) {
        this.recordParams = recordParams;
    }

    public void setParam(String cachePath) {
        this.recordCachePath = cachePath;
    }

    /**
     * 设置录制最大时长，不小于最小录制时长
     *
     * @param seconds 秒
     */
    @Override
    public void setRecordMaxDuration(int seconds) {
        seconds = seconds * 1000;
        if (seconds < recordMinDuration) {
            recordMaxDuration = recordMinDuration;
            mControllerView.setMaxProgress(recordMinDuration);
        } else {
            recordMaxDuration = seconds;
            mControllerView.setMaxProgress(seconds);
        }
    }

    /**
     * Only works when the host is XesVideoRecordActivity. Record starts the scrolling tips 3 s
     * later on the app's main handler, Pause stops them at once, and the other actions leave them
     * alone.
     */
    private void handleScrollTvTips(ControllerView3.ActionType type) {
        ScrollTvTipsBll scrollTvTipsBll = null;
        if (activity instanceof XesVideoRecordActivity) {
            scrollTvTipsBll = ((XesVideoRecordActivity) activity).getScrollTvTipsBll();
        } else {
            return;
        }
        // scrollTvTipsBll is assigned twice, so it is not effectively final; this copy lets the
        // anonymous Runnable capture it.
        ScrollTvTipsBll finalScrollTvTipsBll = scrollTvTipsBll;
        switch (type) {
            case Record:
                AppMainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finalScrollTvTipsBll.startScroll();
                    }
                }, 3000);
                break;
            case Pause:
                scrollTvTipsBll.stopScroll();
                break;
            default:
                break;
        }
    }

    @Override
    public void action(ControllerView3.ActionType type) {
        // Taps that come too close together are dropped before the tips or the recorder are
        // touched.
        if (OratorVersionUtils.isFastClick()) {
            return;
        }
        //处理滚动提词操作
        handleScrollTvTips(type);
        switch (type) {
            case Record:
                startRecord();
                break;
            case Pause:
                pauseRecord(true);
                break;
            case PauseWithoutTips:
                pauseRecord(false);
                break;
            case Redo:
                requestRedo();
                break;
            case Local:
                localGallery();
                break;
            case Preview:
                preview();
                break;
            case SwitchCam:
                switchCamera();
                break;
            case Back:
                back();
                break;
            case TipAlert:
                showRecordTipAlert();
                break;
        }

    }

    public void startRecord() {
        // Resets both guards so the pause and preview paths work again after a new start.
        tempIsCompleted = true;
        tempIsFinished = true;
        // The permission codes are passed to XesPermission unchanged; without them the method
        // shows a toast and returns.
        if (!XesPermission.checkPermission(getContext(), new int[]{205, 201, 202})) {
            XesToastUtils.showToast("缺少相机和录音权限");
            return;
        }
        // A recording that has reached the limit cannot be continued; the user is told to preview
        // it instead.
        if (recordCurDuration >= recordMaxDuration) {
            XesToastUtils.showToast("录制已完成，点击预览查看视频");
            return;
        }
        hideControllerTip();
        try {
            // Resumes a paused recording, otherwise starts a new one; in both cases the ticker
            // starts again and the controller shows Recording.
            if (mRecordOption.isPause()) {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-resumeRecord", "");
                Loger.d(TAG, "恢复 开始录制视频");
                resumeRecord();
            } else {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-startRecord", "");
                mRecordOption.start();
                Loger.d(TAG, "开始录制视频");
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("type", "record_start");
                UmsAgentManager.systemLog(getContext(), BURY_TAG, stringMap);
            }
            startTimer();
            mControllerView.setRecordState(ControllerView3.RecordState.Recording);
        } catch (Exception e) {
            e.printStackTrace();
            // 抛出异常时，反过来先开始再恢复，再尝试一次
            try {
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
        // Resuming is only done on Android N or later; on older versions the user sees a toast and
        // the recorder is not called.
        if(OratorVersionUtils.afterAndroidN()){
            mRecordOption.resume();
        } else {
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    /**
     * 暂停录制视频
     */
    @Override
    public void pauseRecord(boolean isToast) {
        // Before Android N the recorder is never paused; the toast appears only when isToast is
        // set and recording is in progress.
        if(!OratorVersionUtils.afterAndroidN()){ //低于android7.0不支持暂停
            if(isToast && mRecordOption.isRecord()){ //[录制中]才显示Toast
                XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
            }
            return;
        }
        if (!tempIsCompleted) { //这里避免短时间内多次点击
            return;
        }
        if (mRecordOption.isPause()) {
            return;
        }
        // Below 3000 ms the user is warned, but the pause still goes ahead.
        if (recordCurDuration < 3000 && isToast) {         // 录制时间小于 3s 时提示
            XesToastUtils.showToast("录制时间太短哦~");
        }
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord start afterAndroidN:" + OratorVersionUtils.afterAndroidN());
        _pauseRecord();
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord end afterAndroidN:" + OratorVersionUtils.afterAndroidN());
    }

    private void _pauseRecord() {
        if(OratorVersionUtils.afterAndroidN()) { //大于android 7.0才执行
            // The steps run in order: set the guard, show Pause, enable preview from 15000 ms up,
            // stop the ticker while keeping the second count, and then pause the recorder. A
            // failure from the recorder is only logged, so the UI stays paused.
            tempIsCompleted = false;
            mControllerView.setRecordState(ControllerView3.RecordState.Pause);
            mControllerView.setPreviewEnable(recordCurDuration >= previewableDuration);
            cancelTimer(false);
            Map<String, String> stringMap = new HashMap<>();
            stringMap.put("type", "record_pause");
            UmsAgentManager.systemLog(getContext(), BURY_TAG, stringMap);
            try {
                mRecordOption.pause();
            } catch (Exception e) {
                e.printStackTrace();
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord with exception:" + e.getMessage());
            }
        } else { //小于android 7.0提示版本不支持不操作
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    /**
     * 重拍
     */
    private void requestRedo() {
        // The dialog is built once and reused; it needs the activity from init().
        if (tipAlertDialog == null) {
            tipAlertDialog = new OratorTipAlertDialog(activity, activity.getApplication());
            tipAlertDialog.setTitle("确定要重拍吗？")
                    .setSubtitle("已拍摄的内容将无法保存")
                    .setPositive("重拍", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            redo();
                            tipAlertDialog.cancelDialog();
                        }
                    })
                    .setNegative("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tipAlertDialog.cancelDialog();
                        }
                    });
        }
        tipAlertDialog.showDialog();
    }

    /**
     * Uses reset rather than stop, so the jump flag stays clear and no preview follows; the
     * progress, the second count and the duration all go back to zero.
     */
    private void redo() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-redo()", "start into redo()");
        tempIsCompleted = true;
        tempIsFinished = true;
        mControllerView.setRecordState(ControllerView3.RecordState.Default);
        restoreView(true);
        recordCurDuration = 0;
    }

    /**
     * 预览
     */
    private void preview() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-preview()", "start into preview tempIsFinished:" + tempIsFinished);
        // Example: a 14000 ms recording is refused with a toast, and 15000 ms is accepted.
        if (recordCurDuration < previewableDuration) {
            XesToastUtils.showToast("至少录满15S哦");
            return;
        }
        if (!tempIsFinished) {
            return;
        }
        loading(true);
        tempIsFinished = false;
        mControllerView.setRecordState(ControllerView3.RecordState.Default);
        // The flag must be set before restoreView(false) stops the recorder, because onCompleted
        // reads it to decide whether to forward the file.
        setJumpRecordVideo(true);
        restoreView(false);
        mControllerView.setVisibility(GONE);
        loading(false);
        // Setting the duration back to zero keeps the next startRecord from being blocked by the
        // max-duration check.
        recordCurDuration = 0;
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("type", "record_success");
        UmsAgentManager.systemLog(getContext(), "orator_exp", stringMap);
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        if (mPreviewOption != null) {
            mPreviewOption.switchCamera();
        }
    }

    /**
     * 设置是否已进入预览
     */
    @Override
    public void setIsPreviewVideo(boolean channelS) {
        // Reset by the caller to let the max-duration branch call preview() again.
        isPreviewVideo = channelS;
    }

    @Override
    public long getRecordDuration() {
        return recordCurDuration;
    }


    /**
     * With isReset the recorder is reset; otherwise it is stopped, which leads to onCompleted.
     * Errors are only logged, and the progress bar and ticker are reset either way.
     */
    public void restoreView(boolean isReset) {
        try {
            if (mRecordOption != null) {
                if (isReset) {
                    mRecordOption.reset();
                } else {
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("type", "record_stop");
                    UmsAgentManager.systemLog(getContext(), BURY_TAG, stringMap);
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

    private void loading(boolean isLoading) {
        if (loadEntity != null) {
            loadEntity.setLoadingTip(com.evrirex.parentsmeeting.modules.happyexplore.R.string.orator_string_handle);
        }
    }

    public boolean isJumpRecordVideo() {
        return isPreviewRecordVideo;
    }

    public void setJumpRecordVideo(boolean isPreviewRecordVideo) {
        this.isPreviewRecordVideo = isPreviewRecordVideo;
    }

    @Override
    public void release(boolean isStopAndRelease) {
        cancelTimer(true);
        recordCurDuration = 0;
        mTimerHandler.removeMessages(WHAT_COPY);
        mTimerHandler.removeMessages(WHAT_SHOW_TIP);
        mTimerHandler.removeMessages(WHAT_BITMAP_SCREENSHOT);
        mControllerView.setRecordState(ControllerView3.RecordState.Default);
        if (mPreviewOption != null) {
            mPreviewOption.stopPreview();
        }
        if (mRecordOption != null) {
            mRecordOption.stop();
            if (isStopAndRelease) {
                mRecordOption.release();
            }
        }
    }

    private void localGallery() {
        if (actionCallback != null) {
            actionCallback.onGallery();
        }
    }

    private void back() {
        if (actionCallback != null) {
            actionCallback.onBack();
        }
    }

    /**
     * 显示小贴士
     */
    private void showControllerTip() {
        // Shows the record comment from recordParams, or an empty text when there is none.
        if (!showTip) {
            showTip = true;
            mControllerView.showTip(recordParams != null && !TextUtils.isEmpty(recordParams.getRecordComment()) ? recordParams.getRecordComment() : "");
        }
    }

    /**
     * 隐藏小贴士
     */
    private void hideControllerTip() {
        mControllerView.hideTip();
    }

    private void startTimer() {
        // The first tick comes 1000 ms after start, and each later tick 1000 ms after the one
        // before: a start at 12300 ticks at 13300, then at 14300.
        mTimerHandler.postDelayed(mTicker, 1000);
    }

    /**
     * With isReset true the count starts from zero for a new recording; with false it is kept for
     * a resume. Pending progress and max messages are removed so no stale tick arrives after a
     * pause.
     */
    private void cancelTimer(boolean isReset) {
        if (isReset) {
            timerSec = 0;
        }
        mTimerHandler.removeCallbacks(mTicker);
        mTimerHandler.removeMessages(WHAT_PROCESS);
        mTimerHandler.removeMessages(WHAT_MAX_DURATION);
    }

    @Override
    public boolean canPreview() {
        return recordCurDuration > previewableDuration;
    }

    //取消重拍弹窗
    @Override
    public void cancelRedoDialog() {
        // Closes the redo dialog if it has been created.
        if (tipAlertDialog != null) {
            tipAlertDialog.cancelDialog();
        }
    }

    @Override
    public void setActionCallback(RecordVideoView.ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    private void showRecordTipAlert() {
    }

    public void setRecordMinDuration(int recordMinDuration) {
        this.recordMinDuration = recordMinDuration;
    }


    public ControllerView3 getControllerView3() {
        return mControllerView;
    }

    /**
     * 判断是否可以支持口语评测
     *
     * @return 场景 id 为空或不大于 0 时返回 true
     */
    private boolean checkIsSupportOralSpeech() {
        // A missing or empty scene id returns true, "0" returns true and "12" returns false; a
        // non-numeric id makes parseInt throw NumberFormatException.
        String sceneId = (recordParams != null) ? recordParams.getSceneId() : "";
        return TextUtils.isEmpty(sceneId) || Integer.parseInt(sceneId) <= 0;
    }

    /**
     * Overload from the parent's ControllerView type with an empty body; controller taps arrive
     * through the ControllerView3 overload.
     */
    @Override
    public void action(ControllerView.ActionType type) {

    }

    @Override
    public void setParam(String recordCachePath, String courseId, String classId, String planId) {

    }

    @Override
    public ControllerView getControllerView() {
        return null;
    }

    @Override
    public void setRecordParams(OratorParams oratorParams, RecordParams recordParams) {

    }

}
