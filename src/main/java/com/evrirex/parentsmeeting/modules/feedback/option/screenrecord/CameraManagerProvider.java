/*
 * Opens the front camera through Camera2 and streams a repeating preview into a TextureView
 * supplied by a CameraProviderInterface, reporting success or failure back through that same
 * interface. openCamera finds the front camera id, picks a preview size no smaller than the
 * constructor dimensions and a target frame rate range, sets the view transform, then opens the
 * device on a private background HandlerThread. The device state callback then builds the capture
 * session, and the session callback starts the preview. The view's transform combines display
 * rotation, sensor orientation and a stored quarter-turn offset, and rotationCamera adds further
 * turns on top. closeCamera tears down the session, the device and the thread, and sets the
 * cameraClosed flag so that a device finishing its open after a close is shut at once.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.screenrecord;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackLog;
import com.evrirex.parentsmeeting.modules.feedback.log.FeedbackSnoLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds at most one open device and one capture session at a time in its fields, and reuses them
 * across calls until closeCamera clears them.
 */
public class CameraManagerProvider {

    private static final String TAG = "CameraManagerProvider";

    /**
     * Chosen in openCamera and read by the buffer sizing and the transform methods; it stays null
     * until the first open, so configureTransformV3 returns early before then.
     */
    private Size previewSize;
    private CameraDevice cameraDevice;
    private CameraCaptureSession cameraCaptureSession;
    private Handler backgroundHandler;
    private HandlerThread backgroundThread;

    private CaptureRequest.Builder captureRequestBuilder;
    private CameraCharacteristics characteristics;
    private CameraProviderInterface cameraProviderInterface;

    /**
     * Minimum preview width and height handed to chooseOptimalSize; the constructor replaces these
     * defaults.
     */
    private int CAMERA_WIDTH = 200;
    private int CAMERA_HEIGHT = 200;
    private CameraManager cameraManager;
    /**
     * fpsRange is the preferred target range and minFpsRange the fallback; openCamera resets both
     * before each selection so values from an earlier camera never carry over.
     */
    private Range<Integer> fpsRange;
    private Range<Integer> minFpsRange;
    private int previewRotation = 0;
    /**
     * Total rotation last applied to the view, including the stored quarter-turn offset;
     * rotationCamera adds to it instead of recomputing it from the display.
     */
    private int currentCameraRotation = 0;
    /**
     * Only passed through to the feedback log in openCamera; it does not affect which camera or
     * settings are used.
     */
    private String cameraStrategy;
    /**
     * Written by closeCamera on the caller's thread and read in onOpened on the background thread,
     * so it is volatile and also guarded by the instance lock in both places.
     */
    private volatile boolean cameraClosed;

    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            if (cameraProviderInterface != null) {
                configureTransform(cameraProviderInterface.getTextureView(), width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    public CameraManagerProvider(int width, int height) {
        this.CAMERA_WIDTH = width;
        this.CAMERA_HEIGHT = height;
        cameraManager = (CameraManager) ContextManager.getContext().getSystemService(Context.CAMERA_SERVICE);
    }

    public void setCameraManager(String strategy) {
        this.cameraStrategy = strategy;
    }

    /**
     * The handler must exist before cameraManager.openCamera runs, because the same handler
     * delivers the device, session and repeating-request callbacks.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    /**
     * quitSafely lets messages already queued run before the looper stops, and join blocks until
     * the thread has ended; the fields are cleared only after join returns normally.
     */
    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                addLogToFile("Error stopping background thread: " + e.getMessage());
                XrsCrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Must be called after setCameraProviderInterface, since the texture view and every failure
     * report come from that interface; success is signalled later and asynchronously through
     * onCameraOpenedCompleted.
     */
    public void openCamera() {
        try {
            // Cleared here so that onOpened accepts the device from this call even after an
            // earlier closeCamera set the flag.
            cameraClosed = false;
            // Started lazily and then reused by later opens until closeCamera stops it.
            if (backgroundThread == null) {
                startBackgroundThread();
            }

            String cameraId = getCameraId(CameraCharacteristics.LENS_FACING_FRONT);

            if (TextUtils.isEmpty(cameraId)) {

                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("openCamera cameraId is null");
                }

                return;
            }

            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            // Example: with 200x200 requested and sizes 640x480, 320x240 and 176x144 offered,
            // chooseOptimalSize returns 320x240, the smallest area that covers both dimensions.
            previewSize = chooseOptimalSize(characteristics.get(
                    CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(SurfaceTexture.class), CAMERA_WIDTH, CAMERA_HEIGHT);
            // Set once an exact 12-12 range is seen; after that, ranges with an upper bound of at
            // most 12 can no longer replace it.
            boolean isCheckedMinfps = false;
            try {
                fpsRange = null;
                minFpsRange = null;
                // 获取相机支持的帧率范围
                Range<Integer>[] fpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                // 选择合适的帧率范围
                if (fpsRanges != null && fpsRanges.length > 0) {
                    // Trace for ranges 15-30, 7-12, 12-12, 30-30: 7-12 first becomes fpsRange and
                    // minFpsRange, 12-12 then wins as fpsRange, and because 7 is below 10 the
                    // final check leaves fpsRange at 12-12.
                    minFpsRange = fpsRanges[0];
                    // 遍历摄像头支持的帧率范围
                    for (Range<Integer> range : fpsRanges) {
                        //未找到 12-12 时，选择上限不超过 12 的范围
                        if (!isCheckedMinfps && range.getLower() < 12 && range.getUpper() <= 12) {
                            fpsRange = range;
                        }
                        //如果有12-12选择的帧率
                        if (range.getLower() == 12 && range.getUpper() == 12) {
                            isCheckedMinfps = true;
                            fpsRange = range;
                        }
                        // The strict comparison keeps the first range among several that share the
                        // lowest lower bound.
                        if (range.getLower() < minFpsRange.getLower()) {
                            minFpsRange = range;
                        }
                    }
                    //最低帧率
                    if (minFpsRange != null && minFpsRange.getLower() >= 10 && minFpsRange.getUpper() <= 20) {
                        fpsRange = minFpsRange;
                    }
                } else {
                    addLogToFile("No FPS ranges supported.");
                }
            } catch (Exception e) {
                addLogToFile("Error accessing camera: " + e.getMessage());
                XrsCrashReport.postCatchedException(e);
            }
            String previewSizeNow = previewSize.getWidth() + "x" + previewSize.getHeight();
            String fps = "N/A";
            if (minFpsRange != null) {
                fps = String.valueOf(minFpsRange.getLower()) + "-" + String.valueOf(minFpsRange.getUpper()) + " FPS";
            }
            // fpsRange text overrides the minFpsRange text, matching the order in which
            // onConfigured applies them to the request.
            if (fpsRange != null) {
                fps = String.valueOf(fpsRange.getLower()) + "-" + String.valueOf(fpsRange.getUpper()) + " FPS";
            }
            FeedbackSnoLog.sno_10_1(cameraStrategy, previewSizeNow, fps);
            // Debug builds also show the chosen resolution and frame rate in a toast.
            if (AppConfig.DEBUG) {
                XesToastUtils.showToast("分辨率：" + previewSizeNow + " ,帧率：" + fps, true);
            }

            TextureView textureView = null;
            if (cameraProviderInterface != null) {
                textureView = cameraProviderInterface.getTextureView();
            }
            // With no interface set this returns silently, because there is nobody to notify.
            if (textureView == null) {

                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("openCamera textureView is null");
                }

                return;
            }

            // Runs before the device opens, using the characteristics just read, so the view is
            // already rotated and scaled when the first frame arrives.
            configureTransform(textureView, textureView.getWidth(), textureView.getHeight());
            // The outcome arrives in cameraStateCallback on backgroundHandler, not as a return
            // value.
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);

        } catch (CameraAccessException e) {
            XrsCrashReport.postCatchedException(e);

            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("openCamera Exception ："+e.getMessage());
            }
        }
    }

    /**
     * Safe to call when nothing is open, since each resource is null-checked; it may be called
     * before onOpened has fired, in which case the flag makes onOpened close the late device.
     */
    public void closeCamera() {
        // Takes the same monitor that onOpened holds while it checks the flag and stores the
        // device, so the camera is either stored before the close or rejected after it.
        synchronized (this) {
            cameraClosed = true;
        }
        try {
            // Repeating requests are stopped and pending captures aborted before the session
            // closes, and the session is closed before the device; a failure here is only printed,
            // so the device is still closed below.
            if (cameraCaptureSession != null) {
                cameraCaptureSession.stopRepeating();
                cameraCaptureSession.abortCaptures();
                cameraCaptureSession.close();
                cameraCaptureSession = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }

            // Stopped last, so the device close and any callbacks it queues can still run before
            // quitSafely ends the looper.
            if (backgroundThread != null) {
                stopBackgroundThread();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查找指定朝向的摄像头
     *
     * @param cameraFacing 摄像头朝向，如 LENS_FACING_FRONT
     * @return 摄像头 id，未找到时为 null
     * @throws CameraAccessException
     */
    public String getCameraId(final int cameraFacing) throws CameraAccessException {

        // A failure while reading one camera's characteristics is reported through onOpenedFailed
        // but the loop carries on, so a caller can receive a failure message and still get a later
        // matching id and a successful open.
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds == null || cameraIds.length <= 0) {
                return null;
            }

            for (String id : cameraIds) {
                // Empty ids are skipped rather than queried.
                if (TextUtils.isEmpty(id)) {
                    continue;
                }

                try {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    // facing is a boxed Integer that may be null, so it is null-checked before the
                    // unboxing comparison.
                    if (facing != null && facing == cameraFacing) {
                        return id;
                    }
                } catch (CameraAccessException e) {
                    XrsCrashReport.postCatchedException(e);

                    if (cameraProviderInterface != null) {
                        cameraProviderInterface.onOpenedFailed("getCameraId 1-Exception ："+e.getMessage());
                    }

                } catch (Exception e) {
                    XrsCrashReport.postCatchedException(e);
                    if (cameraProviderInterface != null) {
                        cameraProviderInterface.onOpenedFailed("getCameraId 2-Exception ："+e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("getCameraId 0-Exception ："+e.getMessage());
            }
        }

        // Reached when no camera has the requested facing, when every lookup failed, or after the
        // outer catch; openCamera treats this null as a failure.
        return null;
    }

    /**
     * All four callbacks run on backgroundHandler because that handler was passed to openCamera.
     */
    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            //this method is called when the camera is opened
            //we start camera preview here
            synchronized (CameraManagerProvider.this) {
                // closeCamera ran while the open was pending, so the new device is closed at once
                // and never stored or used.
                if (cameraClosed) {
                    camera.close();
                    return;
                }
                cameraDevice = camera;
            }
            // Called outside the lock; from here on the session callbacks drive the rest of the
            // start-up.
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            //this method is called when the camera is disconnected
            //we close the camera here
            camera.close();
            // Only the device is cleared here; the session field and the background thread stay
            // until closeCamera runs.
            cameraDevice = null;
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("onDisconnected : camera disconnected");
            }
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            // The numeric error code from the camera framework is passed on unchanged in the
            // failure message.
            camera.close();
            cameraDevice = null;
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("onError : " + error);
            }
        }
    };

    /**
     * Runs on the background thread right after the device is stored; it needs previewSize from
     * openCamera and a live SurfaceTexture from the interface's view.
     */
    private void createCameraPreviewSession() {

        try {
            TextureView textureView = cameraProviderInterface.getTextureView();
            if (textureView == null) {

                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("createCameraPreviewSession textureView is null");
                }

                return;
            }

            SurfaceTexture texture = textureView.getSurfaceTexture();
            if (texture == null) {

                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("createCameraPreviewSession texture is null");
                }

                return;
            }

            //We configure the size of the default buffer to be the size of camera preview we want.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            //This is the output Surface we need to start preview.
            Surface surface = new Surface(texture);

            //We set up a CaptureRequest.Builder with the output Surface.
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            // The request target is the same Surface given to the session below; a request may
            // only target surfaces that are outputs of its session.
            captureRequestBuilder.addTarget(surface);

            //Here, we create a CameraCaptureSession for camera preview.
            cameraDevice.createCaptureSession(Collections.singletonList(surface),
                    new CameraCaptureSession.StateCallback() {

                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            // The camera is already closed
                            if (null == cameraDevice) {
                                return;
                            }

                            // When the session is ready, we start displaying the preview.
                            cameraCaptureSession = session;

                            try {
                                // Same priority as the log text in openCamera: fpsRange first,
                                // then minFpsRange, otherwise the template default stays.
                                if (fpsRange != null) {
                                    // 设置目标帧率范围
                                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                                } else if (minFpsRange != null) {
                                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, minFpsRange);
                                }
                                captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
                                // No capture callback is passed, so no per-frame results are
                                // delivered; completion is signalled only once, just below.
                                cameraCaptureSession.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler);

                                if (cameraProviderInterface != null) {
                                    // Fires once, as soon as the repeating request has been
                                    // submitted.
                                    cameraProviderInterface.onCameraOpenedCompleted();
                                }
                            } catch (CameraAccessException e) {
                                XrsCrashReport.postCatchedException(e);
                                addLogToFile("0-Error starting camera preview: " + e.getMessage());

                                if (cameraProviderInterface != null) {
                                    cameraProviderInterface.onOpenedFailed("onConfigured Exception :"+e.getMessage());
                                }

                            } catch (Exception e) {
                                XrsCrashReport.postCatchedException(e);
                                addLogToFile("1-Error starting camera preview: " + e.getMessage());

                                if (cameraProviderInterface != null) {
                                    cameraProviderInterface.onOpenedFailed("onConfigured Exception :"+e.getMessage());
                                }

                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
                            //We print a log to notify us that creating the camera capture session failed.
                            addLogToFile("Camera capture session configuration failed");

                            if (cameraProviderInterface != null) {
                                cameraProviderInterface.onOpenedFailed("onConfigureFailed : Camera session configure failed");
                            }

                        }
                    }, backgroundHandler);

        } catch (CameraAccessException e) {
            XrsCrashReport.postCatchedException(e);

            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("createCameraPreviewSession 0-Exception :"+ e.getMessage());
            }

            addLogToFile("Error creating camera preview session: " + e.getMessage());
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);

            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("createCameraPreviewSession 1-Exception :"+ e.getMessage());
            }

            addLogToFile("Error creating camera preview session: " + e.getMessage());
        }

    }

    //This callback tells us when the capture is completed
    CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        }

        @Override
        public void onCaptureCompleted(
                CameraCaptureSession session,
                CaptureRequest request,
                TotalCaptureResult result) {

            if (cameraProviderInterface != null) {
                cameraProviderInterface.onCameraOpenedCompleted();
            }

        }
    };


    /**
     * Null-safe entry point that delegates to configureTransformV3; openCamera calls it before
     * opening the device.
     */
    public void configureTransform(TextureView textureView, int viewWidth, int viewHeight) {
        if (null == textureView) {
            return;
        }
        configureTransformV3(textureView, viewWidth, viewHeight);
    }

    /**
     * Example with preview 320x240, a 200x200 view, display ROTATION_0 and sensor 270: the
     * rotation is 90, so the preview becomes 240x320, the view is mapped onto that rect centred at
     * 100,100, scale is max(200/240, 200/320) about 0.83, and the result is rotated 90 degrees.
     */
    public void configureTransformV3(TextureView textureView, int viewWidth, int viewHeight) {
        if (textureView == null || previewSize == null || characteristics == null) {
            return;
        }

        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, textureView.getWidth(), textureView.getHeight());

        WindowManager windowManager = (WindowManager) ContextManager.getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        // Unboxed without a null check; characteristics was checked above, but the key's value is
        // used directly.
        int sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);

        // Get the display rotation from sensor orientation and rotation
        int displayRotation = getDisplayRotation(rotation, sensorOrientation, true);
        // A quarter turn swaps the preview's width and height, so the swapped size is used to
        // build the target rect.
        boolean isPortrait = (displayRotation == 90 || displayRotation == 270);

        int previewWidth = previewSize.getWidth();
        int previewHeight = previewSize.getHeight();

        if (isPortrait) {
            // Swap dimensions for portrait orientation
            previewWidth = previewSize.getHeight();
            previewHeight = previewSize.getWidth();
        }

        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();

        RectF previewRect = new RectF(0, 0, previewWidth, previewHeight);
        // Centres the preview-sized rect on the view's centre so the later scaling and rotation
        // pivot at the same point.
        previewRect.offset(centerX - previewRect.centerX(), centerY - previewRect.centerY());

        // Set the scale to fit
        matrix.setRectToRect(viewRect, previewRect, Matrix.ScaleToFit.FILL);

        // Calculate scale for filling the viewport
        float scaleX = (float) textureView.getHeight() / previewSize.getHeight();
        float scaleY = (float) textureView.getWidth() / previewSize.getWidth();
        // The larger of the two ratios is used so the image covers the view on both axes, cropping
        // the overflow rather than leaving bars.
        float scale = Math.max(scaleX, scaleY); // Ensure it fills the view

        // Apply scaling
        matrix.postScale(scale, scale, centerX, centerY);

        // Apply rotation
        matrix.postRotate(displayRotation, centerX, centerY);

        // Recorded before the stored offset is added and then updated with it, so rotationCamera
        // starts from the rotation that is actually on screen.
        currentCameraRotation = displayRotation;

        // Apply the extra rotation saved locally, in quarter turns
        int localRotation = ShareDataManager.getInstance().getInt("camera_local_rotate", 0, 1);
        if (localRotation != 0) {
            matrix.postRotate(localRotation * 90, centerX, centerY);
            currentCameraRotation = (currentCameraRotation + (localRotation * 90)) % 360;
        }

        addLogToFile("rotation = " + rotation + " ,sensorOrientation = " + sensorOrientation + " ,totalRotation = " + displayRotation + " ,isPortrait = " + isPortrait + " ,userRotation = " + (localRotation));


        // Apply the transformation to the TextureView
        textureView.setTransform(matrix);
    }

    /**
     * Converts a Surface.ROTATION_* constant into degrees and combines it with the sensor
     * orientation; an unknown constant counts as 0.
     */
    private int getDisplayRotation(int rotation, int sensorOrientation, boolean isFrontCamera) {
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result;
        if (isFrontCamera) {
            // For the front camera with degrees 0 and sensor 270, this gives (360 - 270) % 360 =
            // 90; with degrees 180 and sensor 270, it gives (360 - 90) % 360 = 270.
            result = (360 - (sensorOrientation + degrees) % 360) % 360;
            // In landscape the sensor is ignored: degrees 90 gives 270 and degrees 270 gives 90.
            if (degrees == 90 || degrees == 270) {
                // In landscape the front camera result depends on the device rotation only
                result = (360 - degrees) % 360;
            }
        } else {
            result = (sensorOrientation - degrees + 360) % 360;
        }
        return result;
    }

    private void configureTransformV2(TextureView textureView) {
        if (textureView == null || previewSize == null) return;

        WindowManager windowManager = (WindowManager) ContextManager.getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager.getDefaultDisplay().getRotation();
        int sensorOrientation = 0;
        try {
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Matrix matrix = new Matrix();
        int textureWidth = textureView.getWidth();
        int textureHeight = textureView.getHeight();
        int previewWidth = previewSize.getWidth();
        int previewHeight = previewSize.getHeight();

        // Get the rotation angle based on device orientation and sensor orientation
        int totalRotation = sensorToDeviceRotation(sensorOrientation, rotation);
        boolean swappedDimensions = (totalRotation == 90 || totalRotation == 270);

        if (swappedDimensions) {
            // If dimensions are swapped, we need to swap the preview dimensions
            int tempWidth = previewHeight;
            previewHeight = previewWidth;
            previewWidth = tempWidth;
        }

        // Calculate scale to fill the entire TextureView (cropping if necessary)
        float scaleX = (float) textureWidth / previewWidth;
        float scaleY = (float) textureHeight / previewHeight;
        float scale = Math.max(scaleX, scaleY);  // Use the larger scale factor to ensure the view is filled

        float centerX = textureWidth / 2f;
        float centerY = textureHeight / 2f;

        // Apply scale and position to fill the view
        matrix.setScale(scale, scale, centerX, centerY);

        // Apply rotation
        matrix.postRotate(totalRotation, centerX, centerY);

        matrix.postScale(-1, 1, centerX, centerY); // Flip horizontally

        // Apply the transformation to the TextureView
        textureView.setTransform(matrix);
    }

    private int sensorToDeviceRotation(int sensorOrientation, int displayRotation) {
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        return (360 - (sensorOrientation + degrees) % 360) % 360;
    }

    /**
     * Builds a fresh matrix each time rather than adding to the view's current one, so the stored
     * offset is not applied again here; it is already part of currentCameraRotation.
     */
    public void rotationCamera(int degrees) {
        if (cameraProviderInterface != null && cameraProviderInterface.getTextureView() != null) {
            TextureView textureView = cameraProviderInterface.getTextureView();
            Matrix matrix = new Matrix();

            // Example: from 90, a call with 90 gives 180, so the preview is no longer treated as
            // portrait and its dimensions are not swapped.
            currentCameraRotation = (currentCameraRotation + degrees) % 360;

            // The same rect mapping and cover scaling as configureTransformV3, with only the final
            // rotation angle taken from the accumulated value.
            RectF viewRect = new RectF(0, 0, textureView.getWidth(), textureView.getHeight());
            boolean isPortrait = (currentCameraRotation == 90 || currentCameraRotation == 270);
            int previewWidth = previewSize.getWidth();
            int previewHeight = previewSize.getHeight();
            if (isPortrait) {
                // Swap dimensions for portrait orientation
                previewWidth = previewSize.getHeight();
                previewHeight = previewSize.getWidth();
            }

            float centerX = viewRect.centerX();
            float centerY = viewRect.centerY();

            RectF previewRect = new RectF(0, 0, previewWidth, previewHeight);
            previewRect.offset(centerX - previewRect.centerX(), centerY - previewRect.centerY());

            // Set the scale to fit
            matrix.setRectToRect(viewRect, previewRect, Matrix.ScaleToFit.FILL);

            // Calculate scale for filling the viewport
            float scaleX = (float) textureView.getHeight() / previewSize.getHeight();
            float scaleY = (float) textureView.getWidth() / previewSize.getWidth();
            float scale = Math.max(scaleX, scaleY); // Ensure it fills the view

            // Apply scaling
            matrix.postScale(scale, scale, centerX, centerY);

            // Apply rotation
            matrix.postRotate(currentCameraRotation, viewRect.centerX(), viewRect.centerY());

            // 应用变换
            textureView.setTransform(matrix);
        }
    }

    /**
     * Keeps every size at least as large as the request on both axes and returns the one with the
     * smallest area; if none qualifies, it falls back to the first offered size whatever its
     * dimensions.
     */
    private Size chooseOptimalSize(Size[] choices, int width, int height) {
        List<Size> suitableSizes = new ArrayList<>();
        for (Size size : choices) {
            if (size.getWidth() >= width && size.getHeight() >= height) {
                suitableSizes.add(size);
            }
        }
        if (suitableSizes.size() > 0) {
            return Collections.min(suitableSizes, new CompareSizesByArea());
        } else {
            return choices[0];
        }
    }

    public void setCameraProviderInterface(CameraProviderInterface cameraProviderInterface) {
        this.cameraProviderInterface = cameraProviderInterface;
    }

    /**
     * The products are computed as long before subtracting, and Long.signum reduces the difference
     * to -1, 0 or 1 so it fits the int that compare returns.
     */
    private static class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size s1, Size s2) {
            // We cast here to ensure the multiplications won't overflow.
            return Long.signum((long) s1.getWidth() * s1.getHeight() - (long) s2.getWidth() * s2.getHeight());
        }
    }

    /**
     * getTextureView is called several times while the camera opens, so it should keep returning
     * the same view; onOpenedFailed may be called more than once for a single open attempt.
     */
    public interface CameraProviderInterface {

        TextureView getTextureView();

        void onCameraOpenedCompleted();
        void onOpenedFailed(String msg);
    }

    /**
     * 打印log到FeedbackLog,添加前缀
     * @param log 日志内容
     */
    private void addLogToFile(String log) {
        FeedbackLog.addLog(TAG, log);
    }

}
