package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.config.SuperSpeechLog;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.entity.UploadVideoEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.http.SuperSpeechHttpManager;
import com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.recognizer.RecordManager;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveAndBackDebug;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveViewAction;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.ISuperSpeakerContract;
import com.evrirex.parentsmeeting.modules.livevideo.business.superspeaker.utils.StorageUtils;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveVideoLevel;

import java.io.File;
import java.util.HashMap;

/**
 * The super speaker's recording page over the room: the front camera's preview, the teacher's tip,
 * a countdown and the record button. A show is recorded to {@link StorageUtils#getVideoPath()} with
 * its audio streamed to the speech evaluator ({@link RecordManager}), then handed to
 * {@link RecordAndUploadService} to upload and submit.
 */
public class SuperSpeakerBridge implements SurfaceHolder.Callback {
    private final Logger logger = LoggerFactory.getLogger("SuperSpeakerBridge");
    private final Context context;
    private final LiveAndBackDebug liveAndBackDebug;
    private final ISuperSpeakerContract.ICameraPresenter cameraPresenter;
    private final ISuperSpeechRecordStart recordStart;
    private final LiveViewAction liveViewAction;
    private final String liveId;
    private final String courseWareId;
    private final String speechSubmitUrl;
    private final String tipContent;
    private final UploadVideoEntity uploadVideoEntity;
    private final int gold;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private FrameLayout rootView;
    private TextView tvTime;
    private TextView tvRecord;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int cameraId = -1;
    private MediaRecorder mediaRecorder;
    private boolean recording;
    private boolean submitAgain;
    /** Seconds left to answer before recording starts; then seconds recorded. */
    private int seconds;
    private int maxRecordTime;

    public SuperSpeakerBridge(Context context, LiveAndBackDebug liveAndBackDebug,
                              ISuperSpeakerContract.ICameraPresenter cameraPresenter, ISuperSpeechRecordStart recordStart,
                              LiveViewAction liveViewAction, String liveId, String courseWareId, String pageIds,
                              String isPlayback, String speechSubmitUrl, String tipContent,
                              UploadVideoEntity uploadVideoEntity, int gold) {
        this.context = context;
        this.liveAndBackDebug = liveAndBackDebug;
        this.cameraPresenter = cameraPresenter;
        this.recordStart = recordStart;
        this.liveViewAction = liveViewAction;
        this.liveId = liveId;
        this.courseWareId = courseWareId;
        this.speechSubmitUrl = speechSubmitUrl;
        this.tipContent = tipContent;
        this.uploadVideoEntity = uploadVideoEntity;
        this.gold = gold;
        uploadVideoEntity.setCourseWareId(courseWareId);
        uploadVideoEntity.setPageIds(pageIds);
        uploadVideoEntity.setIsPlayback("1".equals(isPlayback) ? 1 : 0);
    }

    /** Whether the page is on the room now. */
    public boolean containsView() {
        return rootView != null && rootView.getParent() != null;
    }

    /**
     * Puts the page on the room: the student has answerTime seconds (0: no limit) to start, and
     * records for at most maxTime seconds. submitAgain: a show answered again, which earns no gold.
     */
    public void performShowRecordCamera(int answerTime, int maxTime, boolean submitAgain) {
        this.submitAgain = submitAgain;
        this.maxRecordTime = maxTime;
        this.seconds = answerTime;
        if (rootView == null) {
            createView();
        }
        if (rootView.getParent() == null) {
            liveViewAction.addView(LiveVideoLevel.LEVEL_CTRl, rootView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        SuperSpeechLog.snoShow(liveAndBackDebug, uploadVideoEntity.getInteractionId(), true);
        handler.removeCallbacks(tick);
        showTime();
        if (answerTime > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void createView() {
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(Color.BLACK);
        rootView.setClickable(true);
        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        rootView.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tvTip = new TextView(context);
        tvTip.setTextColor(Color.WHITE);
        tvTip.setText(tipContent);
        rootView.addView(tvTip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        tvTime = new TextView(context);
        tvTime.setTextColor(Color.WHITE);
        rootView.addView(tvTime, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tvRecord = new TextView(context);
        tvRecord.setTextColor(Color.WHITE);
        tvRecord.setText("开始录制");
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    finish();
                } else {
                    startRecordVideo();
                }
            }
        });
        rootView.addView(tvRecord, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                seconds++;
                if (maxRecordTime > 0 && seconds >= maxRecordTime) {
                    finish();
                    return;
                }
            } else {
                seconds--;
                if (seconds <= 0) {
                    timeUp();
                    return;
                }
            }
            showTime();
            handler.postDelayed(this, 1000);
        }
    };

    private void showTime() {
        if (tvTime == null) {
            return;
        }
        int s = recording ? seconds : Math.max(seconds, 0);
        tvTime.setText(String.format("%02d:%02d", s / 60, s % 60));
    }

    /** The question ended: a running show is submitted, and the page closes. */
    public void timeUp() {
        finish();
    }

    /** Submits a running show, takes the page down and gives the room its video back. */
    private void finish() {
        stopRecordVideo();
        removeView();
        cameraPresenter.startLiveVideo();
    }

    private void startRecordVideo() {
        if (camera == null || surfaceHolder == null) {
            XESToastUtils.showToast("摄像头未打开");
            return;
        }
        String path = StorageUtils.getVideoPath();
        new File(path).delete();
        try {
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)
                    ? CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P)
                    : CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW));
            mediaRecorder.setOrientationHint(270);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            logger.e("record start", e);
            releaseRecorder();
            XESToastUtils.showToast("录制失败");
            return;
        }
        RecordManager recordManager = RecordManager.getInstance(context);
        recordManager.setUrlAndHeader(SuperSpeechHttpManager.URL_SUPER_SPEECH_AI_EVALUATION, new HashMap<String, String>());
        recordManager.start();
        recording = true;
        seconds = 0;
        tvRecord.setText("结束录制");
        handler.removeCallbacks(tick);
        showTime();
        handler.postDelayed(tick, 1000);
        recordStart.onRecordStart();
    }

    /**
     * Stops a running show and hands it to the upload service: the lesson's state for the show
     * becomes 1 (uploading) until the submit succeeds.
     */
    public void stopRecordVideo() {
        handler.removeCallbacks(tick);
        if (!recording) {
            return;
        }
        recording = false;
        boolean saved = true;
        try {
            mediaRecorder.stop();
        } catch (Exception e) {
            saved = false;
            logger.e("record stop", e);
        }
        releaseRecorder();
        RecordManager recordManager = RecordManager.getInstance(context);
        recordManager.stop();
        if (!saved) {
            return;
        }
        String path = StorageUtils.getVideoPath();
        uploadVideoEntity.setVideoLocalUrl(path);
        uploadVideoEntity.setUploadVideoSetKey(path);
        uploadVideoEntity.setSpeechSubmitUrl(speechSubmitUrl);
        uploadVideoEntity.setAnswerTimeDuration(seconds);
        StorageUtils.setStorageSPKey(liveId, courseWareId + uploadVideoEntity.getPackageId(), 1);
        recordManager.upload(uploadVideoEntity, submitAgain ? 0 : gold);
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException e) {
                logger.e("camera lock", e);
            }
        }
    }

    /** Takes the page off the room and frees the camera. */
    public void removeView() {
        handler.removeCallbacks(tick);
        releaseCamera();
        if (rootView != null && rootView.getParent() != null) {
            liveViewAction.removeView(rootView);
        }
    }

    /** The room went to the background: recording and preview pause. */
    public void pauseVideo() {
        if (recording && mediaRecorder != null) {
            handler.removeCallbacks(tick);
            mediaRecorder.pause();
        }
    }

    public void resumeVideo() {
        if (recording && mediaRecorder != null) {
            mediaRecorder.resume();
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, 1000);
        }
    }

    private void openCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
            }
        }
        if (cameraId < 0) {
            XESToastUtils.showToast("没有前置摄像头");
            return;
        }
        try {
            camera = Camera.open(cameraId);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (Exception e) {
            logger.e("camera open", e);
            releaseCamera();
            XESToastUtils.showToast("摄像头打开失败");
            return;
        }
        cameraPresenter.sendSuperSpeakerCameraStatus();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera == null) {
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (!recording) {
            releaseCamera();
        }
    }
}
