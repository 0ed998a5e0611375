/*
 * Drives a legacy android.hardware.Camera on its own handler thread. startPreView posts
 * doStartPreview, which opens and configures the camera through initCamera, binds it to the
 * preview's SurfaceTexture and starts focusing. When an attempt fails, it retries with growing
 * delays and finally reports an error. Each preview frame feeds first-frame timing, code scanning
 * and periodic brightness checks. When takePicture has flagged a request, the next frame becomes a
 * cropped bitmap. onCaptureQRCode is called directly from the frame callback, and every other
 * listener call is posted to the main thread. Focus runs in continuous-picture mode, or in auto
 * mode retriggered by sensor events. Each camera action appends a letter to cameraAction for
 * logging.
 */
package com.garrora.ssw.lib.search.take.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Pair;

import com.socks.library.KLog;
import com.garrora.app.AppBuildConfig;
import com.garrora.log.TLog;
import com.garrora.ssw.lib.search.take.camera.sensor.SensorManager;
import com.garrora.ssw.lib.search.take.camera.utils.CameraParamUtil;
import com.garrora.ssw.lib.search.take.camera.view.ICameraPreview;
import com.garrora.ssw.lib.search.utils.CameraLogUtil;
import com.garrora.ssw.lib.search.utils.ImageUtils;
import com.garrora.ssw.lib.search.utils.SearchGlobal;

public class CameraV1Engine implements ICameraEngine, Camera.PreviewCallback,
        Camera.AutoFocusCallback {
    /**
     * Single-letter action codes appended to cameraAction; flag also uses FOCUS_START and
     * FOCUS_SUCCESS.
     */
    private static final String OPEN_CAMERA = "a";
    private static final String FOCUS_START = "b";
    private static final String FOCUS_SUCCESS = "c";
    private static final String FOCUS_FAIL = "d";
    private static final String FOCUS_CANCEL = "e";
    private static final String FOCUS_SET_AREA = "f";
    private static final String SENSOR_ACTION = "s";
    private static final String TAKE = "-";
    private static final String OPEN_RELEASE = "z";

    /**
     * At this attempt count handlePreviewFail stops retrying. Because retryTimes counts from 1,
     * the camera gets six open attempts.
     */
    private static final int RETRY_MAX_TIME = 6;
    private IListener listener;
    private ICameraListener cameraListener;
    private ICameraPreview preview;

    private Camera camera;
    private int takePhotoWidth;
    private int takePhotoHeight;
    /**
     * Focus state for sensor-driven mode: only INIT lets a sensor event start a new focus pass.
     */
    private int mFocusStatus = STATUS_FOCUS_INIT;
    /**
     * Capture state: PREVIEW enables code scanning, ING makes the next frame a photo, IDLE follows
     * a stop or a capture, ERROR follows a failed open.
     */
    private int takePhotoStatus = TAKE_PHOTO_IDLE;
    /**
     * Computed on the first open and kept after release, so later opens reuse the same preview
     * size.
     */
    private Camera.Size previewSize;
    /**
     * Set as a side effect of the two isAutoFocus checks and sent with the focus and capture logs.
     */
    private String focusModel;
    /**
     * Only ever appended to during the engine's life; logged with the focus timer and with each
     * capture.
     */
    private final StringBuffer cameraAction = new StringBuffer();
    /**
     * Collects FOCUS_START and FOCUS_SUCCESS once each and is never reset, so the autofocus timer
     * starts and ends at most once per engine.
     */
    private String flag = "";
    /**
     * True until the first frame after creation or releasePreview reaches the listener; that frame
     * ends the launch and preview timers.
     */
    private boolean isFirstFrame = true;
    /**
     * Time of the last brightness check; zero means no check has happened yet.
     */
    private long startCheckBrightnessTime;

    /**
     * Sensor events restart or cancel autofocus; this listener is registered only in auto focus
     * mode.
     */
    private final SensorManager.CameraFocusListener cameraFocusListener = new SensorManager.CameraFocusListener() {

        @Override
        public void onFocus() {
            startFocusBySensor();
        }

        @Override
        public void onCancel() {
            stopFocusBySensor();
        }
    };

    /**
     * Retry posts carry this token, so _stopPreview can drop pending retries without removing
     * other queued work.
     */
    private final Object retryToken = new Object();
    private final HandlerThread cameraHandlerThread = new HandlerThread("camera-thread");
    private final Handler cameraHandler;
    private final Handler mainHandler;

    {
        // The thread must be started before its looper can back cameraHandler; mainHandler
        // delivers listener callbacks on the UI thread.
        cameraHandlerThread.start();
        cameraHandler = new Handler(cameraHandlerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setCameraListener(ICameraListener cameraListener, IListener listener) {
        this.cameraListener = cameraListener;
        this.listener = listener;
    }

    /**
     * Returns a success pair at once if a camera is already open. Otherwise it opens and
     * configures one, returning a failure pair with a reason when the instance is null or any step
     * throws. A null instance also sets TAKE_PHOTO_ERROR.
     */
    private Pair<Boolean, String> initCamera() {
        if (camera != null) {
            return Pair.create(true, "");
        }
        try {
            TLog.getInstance().startTimer(SearchGlobal.event_cameraInit);

            cameraAction.append(OPEN_CAMERA);
            camera = CameraParamUtil.getCameraInstance();
            if (camera == null) {
                takePhotoStatus = TAKE_PHOTO_ERROR;
                return Pair.create(false, "CameraParamUtil.getCameraInstance() Camera instance is null");
            }
            Camera.Parameters parameters = camera.getParameters();
            // Computed only on the first open; later opens reuse the cached size.
            if (previewSize == null) {
                previewSize = CameraParamUtil.getPreviewSizeNew(parameters, AppBuildConfig.getContext());
            }
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            // Runs only after camera is assigned, because the focus-mode checks read
            // camera.getParameters().
            setFocusMode(parameters);
            // Full-quality JPEG with 90-degree rotation is set only when JPEG is a supported
            // picture format; otherwise the defaults stay.
            if (CameraParamUtil.isSupportedPictureFormats(parameters.getSupportedPictureFormats(),
                    ImageFormat.JPEG)) {
                parameters.setPictureFormat(ImageFormat.JPEG);
                parameters.setJpegQuality(100);
                parameters.setRotation(90);
            }
            camera.setParameters(parameters);
            // Routes every preview frame to onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.setDisplayOrientation(90);

            TLog.getInstance().endTimer(SearchGlobal.event_cameraInit);

            KLog.d("**********");
            return Pair.create(true, "");
        } catch (Exception e) {
            e.printStackTrace();
            return Pair.create(false, e.getMessage());
        }
    }

    /**
     * Logs the failure, then either schedules another attempt on the camera thread after
     * retryTimes * 300 ms, or, at RETRY_MAX_TIME, sets the error state and reports on the main
     * thread. For example, failures on attempts 1 to 5 retry after 300, 600, 900, 1200 and 1500
     * ms; a failure on attempt 6 calls onOpenCameraError(6, message).
     */
    private void handlePreviewFail(int retryTimes, String errorMessage) {
        CameraLogUtil.INSTANCE.cameraInitError(errorMessage, retryTimes);
        if (retryTimes < RETRY_MAX_TIME) {
            KLog.d("******** 预览失败 并重试 retryTimes = " + retryTimes);
            cameraHandler.postAtTime(() -> {
                // Releases any half-opened camera first, so initCamera opens a fresh one instead
                // of returning early.
                _stopPreview();
                doStartPreview(retryTimes);
            }, retryToken, SystemClock.uptimeMillis() + retryTimes * 300);
        } else {
            takePhotoStatus = TAKE_PHOTO_ERROR;
            mainHandler.post(() -> {
                if (cameraListener != null) {
                    cameraListener.onOpenCameraError(retryTimes, errorMessage);
                }
            });
        }
    }

    @Override
    public void startPreView(ICameraPreview preview) {
        // The preview is kept so that retries and frame-error restarts can rebind it; counting
        // starts from attempt zero.
        this.preview = preview;
        cameraHandler.post(() -> doStartPreview(0));
    }

    private void doStartPreview(int retryTimes) {
        // Incremented first, so the first attempt reports 1 to handlePreviewFail.
        retryTimes++;
        Pair<Boolean, String> result = initCamera();

        if (result.first) {
            try {
                if (camera == null) {
                    handlePreviewFail(retryTimes, "Camera 实例为空");
                    return;
                }
                TLog.getInstance().startTimer(SearchGlobal.event_cameraPreview);
                // The texture must be attached before startPreview; previewSize is already set by
                // initCamera at this point.
                camera.setPreviewTexture(preview.getSurfaceTexture());
                camera.startPreview();

                if (listener != null) {
                    // Lets the owner fit its view transform and capture crop to this size.
                    listener.onCameraPreviewSize(previewSize.width, previewSize.height);
                }
                // The autofocus timer starts only on the first successful preview of this engine.
                if (flag != null) {
                    if (!flag.contains(FOCUS_START)) {
                        TLog.getInstance().startTimer(SearchGlobal.event_cameraAutoFocus);
                        flag += FOCUS_START;
                    }
                }
                // Starts one focus pass; the result arrives in onAutoFocus.
                camera.autoFocus(this);
                cameraAction.append(FOCUS_START);
                mFocusStatus = STATUS_FOCUS_START;
                // Only auto mode listens to the sensor; continuous mode leaves focusing to the
                // camera.
                if (isAutoFocusBySensor()) {
                    SensorManager.getInstance().setCameraFocusListener(cameraFocusListener);
                }
                // Set last, so code scanning begins only after every setup step has succeeded.
                takePhotoStatus = TAKE_PHOTO_PREVIEW;
                KLog.d("******** 预览成功 retryTimes = " + retryTimes);
            } catch (Exception e) {
                e.printStackTrace();
                handlePreviewFail(retryTimes, e.getMessage());
            }
        } else {
            handlePreviewFail(retryTimes, result.second);
        }
    }

    @Override
    public void takePhotoWidthHeight(int takePhotoWidth, int takePhotoHeight) {
        this.takePhotoWidth = takePhotoWidth;
        this.takePhotoHeight = takePhotoHeight;
    }

    @Override
    public void takePicture() {
        // Only flags the request; onPreviewFrame turns the next frame into the photo. Calls are
        // ignored while a capture is pending or after an open error.
        if (takePhotoStatus == TAKE_PHOTO_IDLE || takePhotoStatus == TAKE_PHOTO_PREVIEW) {
            takePhotoStatus = TAKE_PHOTO_ING;
            cameraAction.append(TAKE);
        }
    }

    @Override
    public void resetFocusArea(Rect rect1, Rect rect2) {
        try {
            // Resetting FAIL to INIT lets sensor-triggered focus run again after a manual area
            // focus.
            if (mFocusStatus == STATUS_FOCUS_FAIL) {
                mFocusStatus = STATUS_FOCUS_INIT;
            }
            // Acts only during preview with an open camera: it cancels the current pass, applies
            // both areas, then refocuses. Exceptions are printed and swallowed.
            if (takePhotoStatus == TAKE_PHOTO_PREVIEW) {
                if (camera != null) {
                    camera.cancelAutoFocus();
                    cameraAction.append(FOCUS_CANCEL);
                    CameraParamUtil.setFocusArea(camera, rect1, rect2);
                    cameraAction.append(FOCUS_SET_AREA);
                    camera.autoFocus(this);
                    cameraAction.append(FOCUS_START);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // region // __________________________ STOP PREVIEW __________________________-

    @Override
    public void stopPreView() {
        // Posted so the stop runs on the camera thread after work already queued there, such as a
        // pending start.
        cameraHandler.post(this::_stopPreview);
    }

    private void _stopPreview() {
        // Unregisters the sensor listener, drops pending retries and resets both states. The frame
        // callback is cleared before stopping and releasing, and camera becomes null so the next
        // start opens a new instance.
        SensorManager.getInstance().setCameraFocusListener(null);
        cameraHandler.removeCallbacksAndMessages(retryToken);
        mFocusStatus = STATUS_FOCUS_INIT;
        takePhotoStatus = TAKE_PHOTO_IDLE;
        try {
            if (camera != null) {
                cameraAction.append(OPEN_RELEASE);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
                KLog.d("...停止预览...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void releasePreview() {
        // The stop runs asynchronously; resetting isFirstFrame makes the next preview's first
        // frame end the timers again.
        stopPreView();
        isFirstFrame = true;
        mFocusStatus = STATUS_FOCUS_INIT;
    }

    @Override
    public void releaseEngine() {
        // Drops pending retries and callbacks, releases the camera, then ends the camera thread.
        cameraHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        cameraHandler.post(this::_stopPreview);
        cameraHandlerThread.quitSafely();
    }

    // endregion // __________________________ STOP PREVIEW __________________________-

    @Override
    public void turnLightOn(boolean on) {
        CameraParamUtil.turnLightOn(camera, on);
    }

    // region // _____________________________  onXXX ___________________________-
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // An empty frame triggers a restart: stop and start are both posted to the camera thread,
        // so they run in that order.
        if (data == null || data.length == 0) {
            stopPreView();
            startPreView(preview);
            CameraLogUtil.INSTANCE.previewDataNull("data is null:" + (data == null) + ",data.length==0:" + (data == null || data.length == 0));
            return;
        }

        // isFirstFrame is read and cleared on the main thread, so only the first of the posted
        // frames ends the timers.
        mainHandler.post(() -> {
            if (cameraListener != null) {
                cameraListener.onPreviewFrameReady(isFirstFrame, previewSize.width, previewSize.height);
                if (isFirstFrame) {
                    isFirstFrame = false;
                    TLog.getInstance().endTimer(SearchGlobal.event_cameraPreview);
                    TLog.getInstance().endTimer(SearchGlobal.event_cameraLaunch);
                }
            }
        });

        // Status returns to IDLE before the work is posted, so each request captures one frame.
        // Code scanning stays off until a later successful start sets PREVIEW again.
        if (takePhotoStatus == TAKE_PHOTO_ING) {
            takePhotoStatus = TAKE_PHOTO_IDLE;
            cameraHandler.post(() -> {
                CameraLogUtil.INSTANCE.cameraResult(focusModel, cameraAction.toString());
                // Decoding and cropping run on the camera thread; only the finished bitmap is
                // posted to the main thread.
                Bitmap bitmap = CameraParamUtil.getBitmapByYuv(data, 0,
                        previewSize.width, previewSize.height);
                bitmap = CameraParamUtil.getSubBitmap(bitmap, takePhotoWidth, takePhotoHeight);
                Bitmap finalBitmap = bitmap;
                mainHandler.post(() -> {
                    if (cameraListener != null) {
                        cameraListener.onTakePhoto(finalBitmap);
                    }
                });
            });
        } else if (takePhotoStatus == TAKE_PHOTO_PREVIEW) {
            if (cameraListener != null) {
                // Called directly on the thread delivering frames, not on the main thread, and
                // only while the status is PREVIEW.
                cameraListener.onCaptureQRCode(data, 0, previewSize.width, previewSize.height);
            }
        }
        // Brightness is checked at most once per 800 ms, on the camera thread. The first pass only
        // records the time, because the elapsed time from zero is always over 800. A frame more
        // than 800 ms later runs isDark and resets the time.
        cameraHandler.post(() -> {
            if (cameraListener != null) {
                if (System.currentTimeMillis() - startCheckBrightnessTime > 800) {
                    if (startCheckBrightnessTime == 0) {
                        startCheckBrightnessTime = System.currentTimeMillis();
                        return;
                    } else {
                        startCheckBrightnessTime = System.currentTimeMillis();
                    }
                    boolean isDark = ImageUtils.isDark(data, previewSize.width,
                            previewSize.height);
                    mainHandler.post(() -> {
                        if (cameraListener != null) {
                            cameraListener.onBrightnessCallback(isDark);
                        }
                    });

                }
            }
        });
    }

    /**
     * Logs the result and ends the autofocus timer on the first success only. In auto mode it then
     * records FINISH or FAIL; in continuous mode it cancels the pass and reapplies the continuous
     * focus parameters.
     */
    @Override
    public void onAutoFocus(boolean b, Camera camera) {
        try {
            cameraAction.append(b ? FOCUS_SUCCESS : FOCUS_FAIL);
            if (flag != null) {
                if (!flag.contains(FOCUS_SUCCESS)) {
                    if (b) {
                        TLog.getInstance().endTimer(SearchGlobal.event_cameraAutoFocus, SearchGlobal.key_mode,
                                focusModel, SearchGlobal.key_camera_action, cameraAction.toString());
                        flag += FOCUS_SUCCESS;
                    }
                }
            }
            if (isAutoFocusBySensor()) {
                if (b) {
                    mFocusStatus = STATUS_FOCUS_FINISH;
                } else {
                    mFocusStatus = STATUS_FOCUS_FAIL;
                }
            } else if (isAutoFocusByContinuousPicture()) {
                cameraAction.append(FOCUS_CANCEL);
                // This camera is the callback argument, which shadows the field.
                camera.cancelAutoFocus();
                Camera.Parameters parameters = camera.getParameters();
                setFocusMode(parameters);
                camera.setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // endregion // __________________________ onXXX ___________________________-

    private void startFocusBySensor() {
        // A new pass starts only from INIT, that is after stopFocusBySensor, a stop, or a FAIL
        // reset by resetFocusArea. Focus areas are removed before refocusing.
        if (mFocusStatus == STATUS_FOCUS_INIT) {
            try {
                if (camera != null) {
                    CameraParamUtil.removeFocusArea(camera);
                    camera.cancelAutoFocus();
                    cameraAction.append(SENSOR_ACTION).append(FOCUS_CANCEL);
                    camera.autoFocus(this);
                    cameraAction.append(SENSOR_ACTION).append(FOCUS_START);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Becomes START even when the camera is null or a call threw, so later sensor events
            // are ignored until the status returns to INIT.
            mFocusStatus = STATUS_FOCUS_START;
        }
    }

    private void stopFocusBySensor() {
        // Cancels any pass in progress and returns to INIT, so the next sensor focus event can
        // start a new one.
        if (mFocusStatus != STATUS_FOCUS_INIT) {
            try {
                if (camera != null) {
                    camera.cancelAutoFocus();
                    cameraAction.append(SENSOR_ACTION).append(FOCUS_CANCEL);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mFocusStatus = STATUS_FOCUS_INIT;
        }
    }

    private void setFocusMode(Camera.Parameters parameters) {
        // Continuous-picture takes precedence when enabled and supported; otherwise auto mode is
        // used if supported; with neither, the mode is left unchanged.
        if (isAutoFocusByContinuousPicture()) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (isAutoFocusBySensor()) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
    }

    private boolean isAutoFocusBySensor() {
        // Needs an open camera because it reads its parameters; when true, it also records auto
        // mode in focusModel.
        boolean b = !isAutoFocusByContinuousPicture() &&
                CameraParamUtil.isSupportedFocusMode(camera.getParameters().getSupportedFocusModes(),
                        Camera.Parameters.FOCUS_MODE_AUTO);
        if (b) {
            focusModel = Camera.Parameters.FOCUS_MODE_AUTO;
        }
        return b;
    }

    private boolean isAutoFocusByContinuousPicture() {
        // True only when SearchGlobal.isContinuousFocus is set and the camera supports
        // continuous-picture focus; then it records that mode in focusModel.
        boolean result = SearchGlobal.isContinuousFocus && CameraParamUtil.
                isSupportedFocusMode(camera.getParameters().getSupportedFocusModes(),
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        if (result) {
            focusModel = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
        }
        return result;
    }
}
