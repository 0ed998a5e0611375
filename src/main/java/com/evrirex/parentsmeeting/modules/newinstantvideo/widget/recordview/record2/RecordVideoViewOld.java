/*
 * Records a video from the front or back camera into an MPEG-4 file and hands that file's path on
 * for preview. When the surface is created the camera opens, and openCamera configures it, starts
 * preview and then builds the MediaRecorder. A runnable ticks once per second through
 * mTimerHandler, which updates progress and ends the recording at the maximum duration. Controller
 * taps arrive in action() and go to record, pause, preview, redo, switch camera or the dialogs.
 * The controller's record state, recordCurDuration and the guard flags tempIsCompleted,
 * tempIsFinished and isPreviewVideo tie these paths together. The file name is built from
 * setParam's values when the recorder is set up in the Default state.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record2;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.evrirex.common.business.UserBll;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.framework.utils.Log;
import com.evrirex.lib.xespermission.XesPermission;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.OratorParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.paramentity.RecordParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.ui.activity.OratorActivity;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorBuryUtil;
import com.evrirex.parentsmeeting.modules.newinstantvideo.utils.OratorVersionUtils;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorRecordTipDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.OratorTipAlertDialog;
import com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.controller.ControllerView;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordVideoViewOld extends RecordVideoView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private Camera.Size bestVideoSize;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private MediaRecorder mMediaRecorder;
    private ControllerView mControllerView;
    /**
     * True only between a successful startPreview and the next stopPreview, so the camera's
     * stopPreview is called once per started preview.
     */
    private boolean isPreviewing = false;
    private RecordVideoView.ActionCallback actionCallback;
    private String videoOutPath;
    //录制时间
    private int recordMinDuration = 0;  //录制最少时间
    /**
     * In milliseconds; setRecordMaxDuration takes seconds and multiplies by 1000.
     */
    private int recordMaxDuration = 60 * 1000; //录制最大时间
    //预览时间
    private int previewableDuration = 15 * 1000; // 可开始预览的时间
    /**
     * Written only by WHAT_PROCESS messages from the ticker; redo, preview, onError and release
     * set it back to 0.
     */
    private long recordCurDuration = 0;   // 当前录制的时间
    /**
     * Counts ticker runs. cancelTimer(false) on pause keeps it, so resuming continues from the
     * paused second; cancelTimer(true) clears it.
     */
    private int timerSec = 0;

    //相机
    public enum CameraType {BACK, FRONT}

    /**
     * Facing used by surfaceCreated and openCamera, and flipped by switchCamera.
     */
    private CameraType cameraType = CameraType.FRONT;
    /**
     * -1 is treated by openCamera as no camera of that facing, which leaves mCamera null.
     */
    private int iFrontCameraIndex = -1;     //前置摄像头索引
    private int iBackCameraIndex = -1;      //后置摄像头索引
    private AppendVideoManager mAppendVideoManager;

    //handle
    private static final int WHAT_MAX_DURATION = 1;  //录制时间到
    private static final int WHAT_PROCESS = 2;  //录制进度
    private static final int WHAT_COPY = 3;  //预览
    /**
     * Keeps the controller tip to a single showing per view, even though startPreview runs again
     * on every camera open.
     */
    private boolean showTip = false;
    /**
     * Set false by a pause, so pauseRecord returns early on a second pause until startRecord,
     * redo, onError or the max-duration path sets it true again.
     */
    private boolean tempIsCompleted = true;
    /**
     * Set false once preview() runs, so later preview calls return at once until something sets it
     * true again.
     */
    private boolean tempIsFinished = true;

    private String recordCachePath;   //录制缓存路径
    private String courseId;
    private String classId;
    private String planId;
    private Activity activity;
    private DataLoadEntity loadEntity;
    private OratorParams oratorParams;   //讲评统计
    private RecordParams recordParams;

    /**
     * Shared by onInfo and the WHAT_MAX_DURATION branch, so whichever sees the end of recording
     * first triggers preview and the other one skips it; setIsPreviewVideo resets it.
     */
    boolean isPreviewVideo;

    private OratorRecordTipDialog recordTipDialog;  //讲评内容提示

    @Override
    public void init(Activity activity) {
        // loading() and both dialogs use activity and loadEntity, so this must run before any
        // preview, redo or tip action.
        this.activity = activity;
        loadEntity = new DataLoadEntity(activity);
    }

    @Override
    public void setActionCallback(ActionCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public RecordVideoViewOld(Context context) {
        this(context, null);
    }

    public RecordVideoViewOld(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordVideoViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Builds the surface, controller and camera indices here; the camera itself is opened
        // later, when surfaceCreated fires.
        initHandle();
    }

    private void initHandle() {
        mAppendVideoManager = new AppendVideoManager(getContext());
        // first holds the front index and second the back index, as the next two lines assign
        // them.
        Pair<Integer, Integer> pair = CameraUtil.getCameraInfoFacing();
        iFrontCameraIndex = pair.first;  //前置摄像头索引
        iBackCameraIndex = pair.second;   //后置摄像头索引
        initSurfaceView();
        initControlView();
    }

    /**
     * Releases any open camera first, so switching facing reuses this path. Then it configures the
     * camera, starts preview and builds the recorder, in that order, because setRecorder unlocks
     * the camera for MediaRecorder after its parameters are set. Exceptions are printed and not
     * rethrown.
     */
    public void openCamera(CameraType cameraType) {
        this.cameraType = cameraType;
        try {
            releaseCamera();
            if (this.cameraType == CameraType.FRONT && iFrontCameraIndex != -1) {
                mCamera = Camera.open(iFrontCameraIndex);
            } else if (this.cameraType == CameraType.BACK && iBackCameraIndex != -1) {
                mCamera = Camera.open(iBackCameraIndex);
            }
            // releaseCamera nulled mCamera, so this also catches a requested facing whose index is
            // -1, besides a failed open.
            if (mCamera == null) {
                XesToastUtils.showToast("没有可用的摄像头或没有开启相机权限");
                return;
            }
            setCamera();
            startPreview();
            setRecorder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCamera() {
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        parameters.setPreviewFormat(ImageFormat.NV21);
        boolean mFocusSupport = false;
        // A front camera needs smooth zoom, and a back camera accepts either zoom kind, before a
        // focus mode is chosen at all.
        if (this.cameraType == CameraType.FRONT && parameters.isSmoothZoomSupported()) {  //前置可被设置成平滑缩放时
            mFocusSupport = true;
        } else if (this.cameraType == CameraType.BACK && (parameters.isSmoothZoomSupported() || parameters.isZoomSupported())) {   //后置可被设置成平滑缩放或zoom缩放时
            mFocusSupport = true;
        }
        if (mFocusSupport) {
            // Preference runs continuous-video, then continuous-picture, then auto; if none is
            // supported the focus mode is left unchanged.
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {   //摄像视频时使用连续自动对焦
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) { //图片拍摄连续自动对焦
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {  //自动聚焦模式
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
        }
        parameters.getSupportedPreviewSizes();
        parameters.getSupportedVideoSizes();
        CameraUtil.choosePreviewSize(parameters, mSurfaceView.getWidth(), mSurfaceView.getHeight());
        // Tells the camera that video recording is intended, which can speed up the later
        // MediaRecorder start.
        parameters.setRecordingHint(true);
        if (parameters.isVideoStabilizationSupported()) {
            parameters.setVideoStabilization(true);
        }
        // Rotates the preview by 90 degrees for portrait display; this does not affect the
        // recorded file, which gets its rotation from setOrientationHint.
        mCamera.setDisplayOrientation(90);
        // Every setter above edited only this Parameters copy; nothing takes effect on the camera
        // until this call.
        mCamera.setParameters(parameters);
    }

    private void setRecorder() {
        try {
            // One recorder is reused across calls; the reset below returns it to its initial state
            // so reconfiguring after an error, redo or camera switch starts clean.
            if (mMediaRecorder ==null){
                mMediaRecorder = new MediaRecorder();
            }

            // The profile is looked up for the camera index of the current facing at 720p, and its
            // bitrates, sample rate, size and frame rate feed the settings below.
            CamcorderProfile mProfile = CamcorderProfile.get(cameraType == CameraType.FRONT ? iFrontCameraIndex : iBackCameraIndex, CamcorderProfile.QUALITY_720P);
            // The camera has to be unlocked before MediaRecorder.setCamera can take it over;
            // releaseCamera locks it again before releasing.
            mCamera.unlock();
            mMediaRecorder.reset();
            mMediaRecorder.setCamera(mCamera);
            // MediaRecorder needs sources set before the output format, and the format before the
            // encoders and sizes, so these calls keep this order.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncodingBitRate(mProfile.audioBitRate);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioSamplingRate(mProfile.audioSampleRate);
            mMediaRecorder.setVideoSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);
            // Width times height times frame rate times 0.1; a 1280x720 profile at 30 fps gives
            // 921600 * 30 * 0.1 = 2,764,800 bits per second.
            int bitRate = (int) (mProfile.videoFrameWidth * 0.1f * mProfile.videoFrameHeight * mProfile.videoFrameRate);
            mMediaRecorder.setVideoEncodingBitRate(bitRate);
            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-setRecorder-param", "mProfile.fileFormat = " + mProfile.fileFormat + ";bitRate = " + bitRate);
            // 270 degrees for the front camera and 90 for the back, so the saved video plays
            // upright in portrait.
            if (cameraType == CameraType.FRONT) {
                mMediaRecorder.setOrientationHint(270);
            } else {
                mMediaRecorder.setOrientationHint(90);
            }
            // When this limit in milliseconds is reached, the recorder stops and reports
            // MEDIA_RECORDER_INFO_MAX_DURATION_REACHED to onInfoListener.
            mMediaRecorder.setMaxDuration(recordMaxDuration);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());

            // A new file name is made only in the Default state; in any other state, such as a
            // camera switch while paused, the current videoOutPath is kept.
            if (mControllerView.getRecordState() == ControllerView.RecordState.Default) {
                videoOutPath = generateVideoPath();
            }
            mMediaRecorder.setOutputFile(videoOutPath);

            mMediaRecorder.setOnErrorListener(onErrorListener);
            mMediaRecorder.setOnInfoListener(onInfoListener);
        } catch (Exception e) {
            // Failures are only logged, so the recorder may be left only partly configured, and
            // the prepare in startRecord is where that surfaces.
            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-setRecorder", "exception:" + e.getMessage());
        }
    }

    private String generateVideoPath() {
        // Joins the cache directory, course, class, plan and student ids and the current millis;
        // for example "/c", "1", "2", "3", student "9" and millis 1000 give "/c/1_2_3_9_1000.mp4".
        String file = recordCachePath + "/" + courseId + "_" + classId + "_" + planId + "_" + UserBll.getInstance().getMyUserInfoEntity().getStuId() + "_" + System.currentTimeMillis();
        file +=".mp4";
        return file;
    }

    private MediaRecorder.OnErrorListener onErrorListener = new MediaRecorder.OnErrorListener() {
        @Override
        public void onError(MediaRecorder mr, int what, int extra) {
            // Reopens both guards and starts over from Default with a new file, so the failed one
            // is never previewed.
            tempIsCompleted = true;
            tempIsFinished = true;
            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-onError", "record_error:" + extra);
            if (mr != null) {
                mr.reset();
            }
            // Resetting the timer and the state to Default makes the following setRecorder start
            // from zero with a freshly named file.
            cancelTimer(true);
            recordCurDuration = 0;
            mControllerView.setProgress(0);
            mControllerView.setRecordState(ControllerView.RecordState.Default);
            setRecorder();
        }
    };

    private MediaRecorder.OnInfoListener onInfoListener = new MediaRecorder.OnInfoListener() {
        @Override
        public void onInfo(MediaRecorder mr, int what, int extra) {
            // On reaching the recorder's own limit, this reopens both guards and previews once,
            // unless the ticker's WHAT_MAX_DURATION branch already did. Other info codes are only
            // printed.
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                tempIsCompleted = true;
                tempIsFinished = true;
                if(isPreviewVideo){
                    return;
                }
                isPreviewVideo = true;
                preview();
            } else {
                System.out.println("what:" + what);
            }
        }
    };

    /**
     * Reopens both guards and checks permissions and the duration limit. Then it resumes when the
     * controller shows Pause, or else prepares and starts the recorder. Either way it then starts
     * the ticker and sets Recording. If that throws, it makes one more attempt with prepare, start
     * and resume, and shows a failure toast if that fails too.
     */
    public void startRecord() {
        tempIsCompleted = true;
        tempIsFinished = true;
        if (!XesPermission.checkPermission(getContext(), new int[]{205, 201, 202})) {
            XesToastUtils.showToast("缺少相机和录音权限");
            return;
        }
        // With a 60000 ms limit, the 60th tick writes 60000 into recordCurDuration, so any further
        // record tap stops here.
        if (recordCurDuration >= recordMaxDuration) {
            XesToastUtils.showToast("录制已完成，点击预览查看视频");
            return;
        }
        hideControllerTip();
        try {
            if (mControllerView.getRecordState() == ControllerView.RecordState.Pause) {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-resumeRecord", "");
                resumeRecord();
            } else {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord-try-startRecord", "");
                mMediaRecorder.prepare();
                mMediaRecorder.start();

                Map<String, String> data = new HashMap<>();
                data.put("type", "record_start");
                UmsAgentManager.systemLog(getContext(), "orator_exp", data);

            }
            // The ticker resumes from the kept timerSec, so after a pause at 20 s the next tick
            // shows 21 s.
            startTimer();
            mControllerView.setRecordState(ControllerView.RecordState.Recording);
        } catch (Exception e) {
            e.printStackTrace();

            //第一次出错，再尝试一次
            try {
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord", "try startRecord by first catch but still start");

                mMediaRecorder.prepare();
                mMediaRecorder.start();
                resumeRecord();
                startTimer();
                mControllerView.setRecordState(ControllerView.RecordState.Recording);
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-startRecord", "try startRecord by first catch but still start with success");
            } catch (Exception e1) {
                XesToastUtils.showToast("录制失败，请稍后重新尝试");
                UmsAgentManager.umsAgentDebug(ContextManager.getApplication(), "Orator_error", e1.toString());
                e1.printStackTrace();
            }
        }
    }

    public void resumeRecord() throws IOException {
        if (OratorVersionUtils.afterAndroidN()) {
            // MediaRecorder.resume exists only from Android 7.0. Where afterAndroidN is false,
            // only a toast is shown and the recorder is left as it is.
            mMediaRecorder.resume();
        } else {
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    @Override
    public void pauseRecord(boolean isShowTips) {
        //Android7.0以上才支持暂停功能
        if (!OratorVersionUtils.afterAndroidN()) {
            // On older versions this always returns without pausing, and the toast appears only
            // when tips are wanted and the state is Recording.
            if (isShowTips)
                if (mControllerView.getRecordState() == ControllerView.RecordState.Recording) {
                    XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
                }
            return;
        }
        if (!tempIsCompleted) { //重复点击暂停
            return;
        }
        if (mControllerView.getRecordState() == ControllerView.RecordState.Pause) { //重复点暂停
            return;
        }
        // Under 3 s the toast is only a warning; the pause still happens below.
        if (recordCurDuration < 3 * 1000 && isShowTips) {
            XesToastUtils.showToast("录制时间太短哦~");
        }
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord start afterAndroidN:" + OratorVersionUtils.afterAndroidN());
        _pauseRecord();
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord end afterAndroidN:" + OratorVersionUtils.afterAndroidN());
    }

    private void _pauseRecord() {
        //Android7.0以上才支持暂停功能
        if (OratorVersionUtils.afterAndroidN()) {
            // The guard is set before pause() is called, so a repeated tap is ignored even if
            // pause() throws.
            tempIsCompleted = false;
            mControllerView.setRecordState(ControllerView.RecordState.Pause);
            // Preview is allowed from exactly 15000 ms recorded, the same rule that preview()
            // applies.
            mControllerView.setPreviewEnable(recordCurDuration >= previewableDuration);
            // false keeps timerSec so that resuming continues the count.
            cancelTimer(false);
            try {
                mMediaRecorder.pause();
            } catch (Exception e) {
                e.printStackTrace();
                UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-pauseRecord", "pauseRecord with exception:" + e.getMessage());
            }
        } else {
            XesToastUtils.showToast(getResources().getString(R.string.orator_unable_pause_low_version));
        }
    }

    /**
     * Updates only the timer, guard and controller state; the recorder itself is not paused here.
     */
    public void pauseRecordBeforeN() {
        cancelTimer(false);
        tempIsCompleted = false;
        mControllerView.setRecordState(ControllerView.RecordState.Pause);
        mControllerView.setPreviewEnable(recordCurDuration >= previewableDuration);
    }

    @Override
    public void setRecordParams(OratorParams oratorParams, RecordParams recordParams) {
        this.recordParams = recordParams;
        this.oratorParams = oratorParams;
        mAppendVideoManager.setOratorParams(oratorParams);
    }

    @Override
    public void setParam(String recordCachePath, String courseId, String classId, String planId) {
        this.recordCachePath = recordCachePath;
        this.courseId = courseId;
        this.classId = classId;
        this.planId = planId;
    }

    @Override
    public void setRecordMaxDuration(int duration) {
        // Seconds to milliseconds, so 30 becomes 30000. A value below recordMinDuration (0 by
        // default) sets the minimum and returns before the controller's max progress is updated.
        int time = duration * 1000;
        if (time < recordMinDuration) {
            recordMaxDuration = recordMinDuration;
            return;
        }
        recordMaxDuration = time;
        mControllerView.setMaxProgress(recordMaxDuration);
    }

    public void startPreview() {
        try {
            // Stopping first lets this be called again on an already previewing camera.
            stopPreview();
            if (mSurfaceHolder == null) {
                mSurfaceHolder = mSurfaceView.getHolder();
            }
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
            isPreviewing = true;
            // Shown only the first time, through the showTip flag.
            showControllerTip();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPreview() {
        if (mCamera != null && isPreviewing) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            isPreviewing = false;
        }
    }

    @Override
    public void release(boolean isFinish) {
        // The recorder is released before the camera because it holds the camera that setRecorder
        // unlocked; releaseCamera then locks and frees it.
        releaseRecorder();
        cancelTimer(true);
        releaseCamera();
        recordCurDuration = 0;
        mAppendVideoManager.deleteVideoFile();
        // Drops any pending WHAT_COPY so no preview is delivered after release.
        mTimerHandler.removeMessages(WHAT_COPY);
        mControllerView.setRecordState(ControllerView.RecordState.Default);
    }

    @Override
    public long getRecordDuration() {
        return recordCurDuration;
    }

    private void initControlView() {
        mControllerView = new ControllerView(getContext());
        mControllerView.setRecordState(ControllerView.RecordState.Default);
        mControllerView.setActionCallback(this);
        mControllerView.setPreviewableCallback(this);
        // Added after the surface view in initHandle, so the controls are drawn above the camera
        // preview.
        addView(mControllerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    private void initSurfaceView() {
        mSurfaceView = new SurfaceView(getContext());
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Registering this view as callback is what makes surfaceCreated open the camera.
        mSurfaceHolder.addCallback(this);
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        addView(mSurfaceView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Runs on every surface creation, reopening the camera with the last chosen facing.
        openCamera(cameraType);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Does nothing; the camera and recorder are freed only through release() or when openCamera
     * reopens.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void action(ControllerView.ActionType actionType) {
        // Rapid taps are dropped before any action or tracking event.
        if (OratorVersionUtils.isFastClick())
            return;

        UserBll.getInstance().getMyUserInfoEntity().getStuId();
        if (recordParams != null) {
            recordParams.getPlanId();
            oratorParams.getCourseId();
            oratorParams.getClassId();
        }
        String eventId = "";
        // Each case performs the action and picks the tracking event id that is reported after the
        // switch.
        switch (actionType) {
            case Back:
                back();
                eventId = "click_03_125_007";
                break;
            case Local:
                localGallery();
                eventId = "click_03_125_002";
                break;
            case Redo:
                requestRedo();
                eventId = "click_03_125_005";
                break;
            case Preview:
                preview();
                eventId = "click_03_125_004";
                break;
            case PauseWithoutTips:  //暂停无提示模式
                pauseRecord(false);
                eventId = "click_03_125_003";
                break;
            case Pause:
                pauseRecord(true);
                eventId = "click_03_125_003";
                break;
            case Record:
                startRecord();
                eventId = "click_03_125_001";
                break;
            case SwitchCam:
                switchCamera();
                eventId = "click_03_125_006";
                break;
            // No break here, so TipAlert falls into default and leaves eventId empty; showing the
            // tip dialog reports no event.
            case TipAlert:  //内容提示对话框
                showRecordTipAlert();
            default:
                eventId = "";
                break;
        }
        if (!TextUtils.isEmpty(eventId))
            OratorBuryUtil.clickBuryNew(eventId, oratorParams);
    }

    @Override
    public boolean canPreview() {
        // Strictly more than 15000 ms, so exactly 15000 returns false here although preview()
        // would accept it.
        return recordCurDuration > previewableDuration;
    }

    @Override
    public ControllerView getControllerView() {
        return mControllerView;
    }

    private void switchCamera() {
        if (cameraType == CameraType.FRONT) {
            cameraType = CameraType.BACK;
        } else if (cameraType == CameraType.BACK) {
            cameraType = CameraType.FRONT;
        }
        // openCamera releases the current camera and rebuilds the recorder for the new facing.
        openCamera(cameraType);
    }

    /**
     * 显示讲评内容对话框（内容提示）
     */
    private void showRecordTipAlert() {
        // The dialog is built and shown only on the first call with complete parameters; once it
        // exists, later calls skip straight to the log line.
        if (recordTipDialog == null) {
            if (recordParams != null && recordParams.getRecordTip() != null) {
                recordTipDialog = new OratorRecordTipDialog(activity);
                recordTipDialog.setTitle(recordParams.getRecordTip().getName());
                recordTipDialog.setSubtitle(recordParams.getRecordTip().getContent(), Gravity.CENTER);
                recordTipDialog.setExtendSubtitle(recordParams.getRecordTip().getPostscript());
                recordTipDialog.setPositive("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stores a flag through ShareDataManager when the user confirms the tip.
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

    private void back() {
        if (actionCallback != null) {
            actionCallback.onBack();
        }
    }

    private OratorTipAlertDialog tipAlertDialog;

    private void requestRedo() {
        // Built once and reused; only the confirm button runs redo.
        if (tipAlertDialog == null) {
            tipAlertDialog = new OratorTipAlertDialog(activity, activity.getApplication());
            tipAlertDialog
                    .setTitle("确定要重录吗？")
                    .setSubtitle("已录制的内容将无法保存")
                    .setPositive("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            redo();
                            tipAlertDialog.cancelDialog();
                        }
                    }).setNegative("取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    tipAlertDialog.cancelDialog();
                }
            });
        }
        tipAlertDialog.showDialog();
    }

    @Override
    public void cancelRedoDialog() {
        if (tipAlertDialog != null)
            tipAlertDialog.cancelDialog();
    }

    /**
     * Sets Default before setRecorder so that a new file name is generated. restoreView stops the
     * recorder and clears the timer and progress, discarding what was recorded into the old file.
     */
    private void redo() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-redo()", "start into redo()");
        tempIsCompleted = true;
        tempIsFinished = true;
        mControllerView.setRecordState(ControllerView.RecordState.Default);
        restoreView();
        recordCurDuration = 0;
        setRecorder();
    }

    private void preview() {
        UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-preview()", "start into preview tempIsFinished:" + tempIsFinished);
        // Checked before the guard, so a too-short recording shows the toast without consuming the
        // one-time preview.
        if (recordCurDuration < previewableDuration) {
            XesToastUtils.showToast("至少录满15S哦");
            return;
        }
        if (!tempIsFinished) {  //如果预览过了
            return;
        }
        loading(true);
        tempIsFinished = false;
        // The state goes to Default before the stop in restoreView, and the path is handed over
        // only after that stop has finished the file.
        mControllerView.setRecordState(ControllerView.RecordState.Default);
        restoreView();
        mControllerView.setVisibility(GONE);
        if (actionCallback != null) {
            actionCallback.onPreview(videoOutPath);
        }
        loading(false);
        recordCurDuration = 0;
        Map<String, String> data = new HashMap<>();
        data.put("type", "record_success");
        UmsAgentManager.systemLog(getContext(), "orator_exp", data);
    }

    private void loading(boolean isLoading) {
        // Either starts or ends a loading indicator by posting an event through OratorActivity.
        loadEntity.setLoadingTip(R.string.orator_string_handle);
        OratorActivity.postDataLoadEvent(isLoading ? loadEntity.beginLoading() : loadEntity.webDataSuccess());

    }

    public void restoreView() {
        try {
            if (mMediaRecorder != null) {
                // MediaRecorder.stop throws when nothing valid has been recorded, for example
                // right after a failed start, so failures are only logged.
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
            UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-restoreView()", "record_stop_error:" + e.getMessage());
        }
        mControllerView.setProgress(0);
        cancelTimer(true);
    }


    private void localGallery() {
        if (actionCallback != null) {
            actionCallback.onGallery();
        }
    }

    private void releaseCamera() {
        try {
            if (mCamera != null) {
                stopPreview();
                // The lock takes the camera back from MediaRecorder after the unlock in
                // setRecorder, before it is released.
                mCamera.setPreviewCallback(null);
                mCamera.lock();
                mCamera.release();
                mCamera = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // Listeners are detached first so no error or info callback runs during teardown.
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setOnInfoListener(null);
            try {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            } catch (IllegalStateException e) {
                // If reset or release throws, mMediaRecorder keeps its old reference.
                e.printStackTrace();
            }
        }
    }

    private void showControllerTip() {
        if (!showTip) {
            showTip = true;
            // Shows the record comment when one is set, or an empty tip otherwise.
            mControllerView.showTip(recordParams != null && !TextUtils.isEmpty(recordParams.getRecordComment()) ? recordParams.getRecordComment() : "");
        }
    }

    private void hideControllerTip() {
        mControllerView.hideTip();
    }

    private Handler mTimerHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == WHAT_PROCESS) {
                // msg.obj carries the tick time in milliseconds set by mTicker.
                recordCurDuration = (int) msg.obj;
                String max = XesTimerUtils.generateTime(recordMaxDuration);
                String cur = XesTimerUtils.generateTime(recordCurDuration);
                String tip = cur + File.separator + max;
                mControllerView.setProgressText(tip);
                mControllerView.setProgress((int) recordCurDuration);  //更新进度条
                //修改预览状态
                if (recordCurDuration > previewableDuration && mControllerView.getRecordState() != ControllerView.RecordState.Pause && mControllerView.getRecordState() != ControllerView.RecordState.Submittable) { //录制了15s
                    mControllerView.setRecordState(ControllerView.RecordState.Submittable);
                }
            } else if (msg.what == WHAT_MAX_DURATION) {
                // Reopening the guard lets pauseRecord pass its repeat-pause check; the pause then
                // ends recording on Android 7.0 and later, and cancelTimer(true) stops the ticks.
                tempIsCompleted = true;
                pauseRecord(false); //暂停录制
                cancelTimer(true);
                mControllerView.setVisibility(GONE);
                if(!isPreviewVideo) {
                    //兼容录制结束没有回调OnInfoListener 直接跳转预览
                    preview();
                    isPreviewVideo = true;
                }else{
                  UmsAgentManager.umsAgentDebug(getContext(), "yjj-RecordVideoView-timeEnd", "time end but already preview");
                }
            }
            //预览录播
            else if (msg.what == WHAT_COPY) {
                // Delivers the current path, ends loading and deletes the appended video file.
                if (actionCallback != null) {
                    actionCallback.onPreview(videoOutPath);
                }
                loading(false);
                mAppendVideoManager.deleteVideoFile();
                mTimerHandler.removeMessages(WHAT_COPY);
            }

            return true;
        }
    });

    private Runnable mTicker = new Runnable() {//每秒发消息来更新录制进度
        public void run() {
            Message msg = Message.obtain();
            timerSec++;
            int curTime = timerSec * 1000;
            // With a 60000 ms limit, tick 60 gives 60000, which is not greater, so it is sent as
            // progress; tick 61 gives 61000 and is sent as WHAT_MAX_DURATION carrying 60000.
            if (curTime > recordMaxDuration) {
                curTime = recordMaxDuration;
                msg.what = WHAT_MAX_DURATION;
            } else {
                msg.what = WHAT_PROCESS;
            }

            msg.obj = curTime;
            long now = SystemClock.uptimeMillis();
            // The next run comes one full second after this one, e.g. now = 12345 -> next = 13345.
            long next = now + 1000;
            // The message is sent before the next run is posted; handling WHAT_MAX_DURATION calls
            // cancelTimer, which removes that pending run.
            mTimerHandler.sendMessage(msg);
            mTimerHandler.postAtTime(mTicker, next);
        }
    };


    @Override
    public void setIsPreviewVideo(boolean previewVideo) {
        isPreviewVideo = previewVideo;
    }

    private void startTimer() {
        // The first tick comes one second after start or resume.
        mTimerHandler.postDelayed(mTicker, 1000);
    }

    /**
     * @param isReset : 从开始录制，则为true
     * @param isReset : 从暂停的位置继续录制，则为false
     */
    private void cancelTimer(boolean isReset) {
        if (isReset) {
            timerSec = 0;
        }
        // Pending progress and max-duration messages are removed as well, so none left over from
        // the stopped run is delivered afterwards.
        mTimerHandler.removeCallbacks(mTicker);
        mTimerHandler.removeMessages(WHAT_PROCESS);
        mTimerHandler.removeMessages(WHAT_MAX_DURATION);
    }

}
