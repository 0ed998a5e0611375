/*
 * Wraps a recorder SDK in a RelativeLayout that owns a full-size SurfaceView for the camera
 * preview. Construction adds the surface, attaches touch handling and configures the recorder, and
 * it ends by starting the preview. Touches on the surface drive tap-to-focus and pinch-to-zoom. An
 * orientation listener recomputes the recording rotation while the preview runs. startPreview and
 * stopPreview switch the recorder preview and the orientation listener together, so rotation
 * updates only arrive while the preview is on.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.tmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.OnFaceDetectInfoListener;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.effect.EffectPaster;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.FaceDetectInfo;
import com.aliyun.svideo.sdk.external.struct.recorder.FlashType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.newinstantvideo.R;

import java.io.File;
import java.util.List;

public class RecordViewImpl extends RelativeLayout implements IRecordView, View.OnTouchListener,
        ScaleGestureDetector.OnScaleGestureListener, OnFrameCallBack {


    private static final String TAG = "RecordViewImpl";
    /**
     * 默认的美颜级别
     */
    private static final int DEFAULT_BEAUTY_LEVEL = 30;
    /**
     * 默认的美颜状态
     */
    private static final boolean DEFAULT_BEAUTY_STATE = true;

    protected AliyunIRecorder recorder;

    protected SurfaceView surfaceView;
    private ScaleGestureDetector scaleGestureDetector;
    private GestureDetector gestureDetector;
    private AliyunIClipManager clipManager;
    private OrientationDetector orientationDetector;

    /**
     * Only written by setVideoResolution; initRecorder sets the video size through MediaInfo on
     * its own.
     */
    public int resolution = 3;
    /**
     * Last rotation passed to recorder.setRotation.
     */
    private int rotation;
    /**
     * Tracks which camera is active. It starts true to match CameraType.FRONT in initRecorder,
     * flips in switchCamera, and decides whether getCameraRotation mirrors the angle.
     */
    private boolean isFrontCamera = true;

    /**
     * Zoom level kept between 0 and 1, carried over from one pinch gesture to the next.
     */
    private float scaleFactor;

    /**
     * Detector scale factor seen at the previous scale callback, the baseline for the next
     * increment.
     */
    private float lastFactor;

    public RecordViewImpl(Context context) {
        this(context, null);
    }

    public RecordViewImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The SurfaceView must be added before initRecorder, because recorder.setDisplayView binds to
     * it. The preview starts as soon as the view is constructed.
     */
    public RecordViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        initView();
        initRecorder();
    }


    /**
     * Gets the recorder, binds the surface, enables beauty at level 30 and registers this view for
     * frame callbacks. It then selects the front camera, installs logging callbacks, applies the
     * media settings, creates the orientation detector and starts the preview.
     */
    private void initRecorder() {
        recorder = AliyunRecorderCreator.getRecorderInstance(getContext());
        recorder.setDisplayView(surfaceView);
        clipManager = recorder.getClipManager();
        // 美颜
        recorder.setBeautyStatus(DEFAULT_BEAUTY_STATE);
        recorder.setBeautyLevel(DEFAULT_BEAUTY_LEVEL);
        recorder.setOnFrameCallback(this);

        // Targets 540 wide by 960 high at 30 fps with hardware H.264. It takes effect only when
        // setMediaInfo is called further down.
        MediaInfo info = new MediaInfo();
        info.setFps(30);
        info.setVideoCodec(VideoCodecs.H264_HARDWARE);
        info.setVideoHeight(960);
        info.setVideoWidth(540);
        recorder.setCamera(CameraType.FRONT);
        recorder.setRecordCallBack(new RecordCallback() {
            @Override
            public void onComplete(boolean validClip, long clipDuration) {
                Log.e(TAG, "onComplete() called with: b = [" + validClip + "], l = [" + clipDuration + "]");
            }

            @Override
            public void onInitReady() {
                Log.e(TAG, "onInitReady() called");
            }

            @Override
            public void onMaxDuration() {
                // 当设置最大时长后，录制达到最大时间后会回调此方法
            }

            @Override
            public void onPictureBack(Bitmap bmp) {

            }

            @Override
            public void onPictureDataBack(byte[] data) {

            }

            @Override
            public void onFinish(String outputPath) {
                Log.e(TAG, "onFinish() called with: s = [" + outputPath + "]");
            }

            @Override
            public void onProgress(long duration) {

            }

            @Override
            public void onError(int errorCode) {
                Log.e(TAG, "onError() called with: i = [" + errorCode + "]");

            }

            @Override
            public void onDrawReady() {

            }
        });
        // Logs the detected face count on every face-info change.
        recorder.setOnFaceDetectInfoListener(new OnFaceDetectInfoListener() {
            @Override
            public void onFaceInfoChange(FaceDetectInfo faceInfo) {
                Loger.e("Face", "" + faceInfo.getFaceNumbers());
            }
        });
        recorder.setMediaInfo(info);
        // The detector is created here but not enabled, so rotation stays unset until
        // startPreview() is called.
        initOrientationDetector();
        recorder.startPreview();
    }


    /**
     * Disables the orientation listener together with the preview, so no rotation is pushed while
     * stopped.
     */
    public void stopPreview() {
        recorder.stopPreview();
        orientationDetector.disable();
    }

    public void startPreview() {
        recorder.startPreview();
        orientationDetector.enable();
    }

    private void initView() {
        surfaceView.setOnTouchListener(this);
        scaleGestureDetector = new ScaleGestureDetector(getContext(), this);
        gestureDetector = new GestureDetector(getContext(), simpleOnGestureListener);
    }

    @Override
    public void startRecord() {
        recorder.startRecording();
    }

    @Override
    public void pauseRecord() {

    }

    @Override
    public void stopRecord() {
        recorder.finishRecording();
    }

    @Override
    public void deleteRecord() {

    }

    @Override
    public void saveRecord() {

    }

    @Override
    public void enableManualFocus(boolean enable) {

    }

    @Override
    public void enableAutoFocus(boolean enable) {

    }

    /**
     * Creates any missing parent directories before handing the path to the recorder. A bare file
     * name has no parent, so no directory is created for it.
     */
    @Override
    public void setOutputPath(String outputPath) {
        File file = new File(outputPath);
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        recorder.setOutputPath(outputPath);
    }

    /**
     * Turns on the recorder's internal face tracking for up to 3 faces, with models read from a
     * "model" folder in external storage, before adding the paster. The result code is only
     * logged.
     */
    @Override
    public void addFacePaster(String bundlePath) {
        recorder.needFaceTrackInternal(true);
        recorder.setFaceTrackInternalMaxFaceCount(3);
        String modulePath = Environment.getExternalStorageDirectory().getPath() + File.separator + "model";
        recorder.setFaceTrackInternalModelPath(modulePath);
        EffectPaster effectPaster = new EffectPaster(bundlePath);
        int result = recorder.addPaster(effectPaster);
        Log.e(TAG, "addFacePaster: " + result);
    }

    @Override
    public void removeFacePaster(String bundlePath) {

    }

    @Override
    public void addSceneGraph(String bundlePath) {

    }

    @Override
    public void removeSceneGraph(String bundlePath) {

    }


    /**
     * The flag must change together with the camera, or getCameraRotation would mirror the angle
     * for the wrong lens.
     */
    @Override
    public void switchCamera() {
        recorder.switchCamera();
        isFrontCamera = !isFrontCamera;
    }

    @Override
    public void enableLight(boolean enable) {
        recorder.setLight(enable ? FlashType.ON : FlashType.OFF);
    }

    @Override
    public void setVideoResolution(int resolution) {
        this.resolution = resolution;
    }

    @Override
    public void clearFilter() {
    }

    @Override
    public void clearProp() {

    }

    /**
     * Returns true for every event so the view keeps receiving the rest of each gesture; only
     * touches on the surface are routed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == surfaceView) {
            onSurfaceViewTouch(event);
        }
        return true;
    }

    private GestureDetector.SimpleOnGestureListener simpleOnGestureListener =
            new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    // Converts the tap to fractions of the surface size. For example, (270, 480)
                    // on a 540x960 surface gives (0.5, 0.5).
                    float x = event.getX() / surfaceView.getWidth();
                    float y = event.getY() / surfaceView.getHeight();
                    recorder.setFocus(x, y);
                    return true;
                }
            };

    /**
     * Two or more pointers go to pinch zoom and exactly one goes to tap detection; a zero-pointer
     * event is dropped.
     */
    private void onSurfaceViewTouch(MotionEvent event) {
        if (event.getPointerCount() >= 2) {
            scaleGestureDetector.onTouchEvent(event);
        } else if (event.getPointerCount() == 1) {
            gestureDetector.onTouchEvent(event);
        }
    }


    /**
     * Adds the change in the detector's factor since the last callback to scaleFactor, then clamps
     * it to 0..1. For example, from zoom 0 with a baseline of 1.0, factors of 1.3 and then 1.5
     * give zoom 0.3 and then 0.5. Pinching in lowers the zoom until it stops at 0.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float v = detector.getScaleFactor() - lastFactor;
        scaleFactor += v;
        lastFactor = detector.getScaleFactor();
        if (scaleFactor < 0) {
            scaleFactor = 0;
        }
        if (scaleFactor > 1) {
            scaleFactor = 1;
        }
        recorder.setZoom(scaleFactor);
        // Returning false leaves the event unhandled, so ScaleGestureDetector keeps measuring from
        // the gesture start, and getScaleFactor stays cumulative, which the differencing above
        // relies on.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public void setFilter(String bundlePath) {

    }


    @Override
    public void onFrameBack(byte[] bytes, int size, int rotation, Camera.CameraInfo cameraInfo) {

    }

    @Override
    public Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferSize) {
        return null;
    }

    @Override
    public void openFailed() {

    }

    /**
     * Keeps the latest device orientation in degrees, as reported by OrientationEventListener, and
     * notifies one optional listener on each change. The value is 0–359, or ORIENTATION_UNKNOWN
     * when the device lies flat.
     */
    public static class OrientationDetector extends OrientationEventListener {

        int Orientation;//current orientation of the screen
        private OrientationChangedListener listener;

        public void setOrientationChangedListener(OrientationChangedListener listener) {
            this.listener = listener;
        }

        public interface OrientationChangedListener {
            void onOrientationChanged();
        }

        public OrientationDetector(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            this.Orientation = orientation;
            if (listener != null) {
                listener.onOrientationChanged();
            }
        }

        public int getOrientation() {
            return Orientation;
        }
    }

    /**
     * Uses the application context, so the listener does not hold this view's context. Each
     * callback recomputes the rotation and pushes it to the recorder.
     */
    private void initOrientationDetector() {
        orientationDetector = new OrientationDetector(getContext().getApplicationContext());
        orientationDetector.setOrientationChangedListener(new OrientationDetector.OrientationChangedListener() {
            @Override
            public void onOrientationChanged() {
                rotation = getCameraRotation();
                recorder.setRotation(rotation);
            }
        });
    }

    /**
     * Maps device degrees to a recording rotation. 45–134 gives 180, 135–224 gives 270 and 225–314
     * gives 0. Everything else gives 90, including 315–359, 0–44 and unknown.
     */
    private int getCameraRotation() {
        int orientation = orientationDetector.getOrientation();
        int rotation = 90;
        if (orientation >= 45 && orientation < 135) {
            rotation = 180;
        }

        if (orientation >= 135 && orientation < 225) {
            rotation = 270;
        }

        if (orientation >= 225 && orientation < 315) {
            rotation = 0;
        }
        // For the front camera a non-zero angle is mirrored as 360 minus the angle, so 90 and 270
        // swap and 180 stays 180. For example, device orientation 200 maps to 270, then becomes
        // 90.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CameraType.FRONT.getType(), info);
        if (isFrontCamera && info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT && rotation != 0) {
            rotation = 360 - rotation;
        }
        return rotation;
    }
}
