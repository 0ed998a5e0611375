/*
 * Opens the first front-facing camera through the camera2 API and streams a repeating preview into
 * a TextureView that a CameraProviderInterface supplies, reporting progress and failures back
 * through that same interface. openCamera starts a HandlerThread, picks a preview size and a
 * target frame-rate range, sets the view transform, and asks CameraManager to open the device.
 * cameraStateCallback then builds the capture session, and sessionStateCallback starts the
 * repeating request. closeCamera and onOpened share the cameraClosed flag under the instance lock,
 * so a device that arrives after a close request is closed at once. The interface must be set
 * before openCamera, otherwise no TextureView is found and the open stops.
 */
package com.evrirex.parentsmeeting.module.browser.provider;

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
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraPreviewManagerProvider {
    private static final String TAG = "CameraPreviewManagerProvider";
    /**
     * Minimum preview size passed to chooseOptimalSize. The constructor replaces the default of
     * 200.
     */
    private int CAMERA_WIDTH = 200;
    private int CAMERA_HEIGHT = 200;
    private CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private CameraCaptureSession cameraCaptureSession;
    private CaptureRequest.Builder captureRequestBuilder;
    private Size previewSize;
    private CameraProviderInterface cameraProviderInterface;
    private int previewRotation = 0;
    private String cameraStrategy;
    private CameraCharacteristics characteristics;
    /**
     * Degrees of rotation last applied by configureTransformV3. rotationCamera adds to it.
     */
    private int currentCameraRotation = 0;
    /**
     * Frame-rate range chosen in openCamera for CONTROL_AE_TARGET_FPS_RANGE. minFpsRange is the
     * supported range with the lowest lower bound, and onConfigured uses it only when fpsRange is
     * null.
     */
    private Range<Integer> fpsRange;
    private Range<Integer> minFpsRange;
    /**
     * Written under the instance lock by closeCamera and read under the same lock in onOpened.
     * volatile keeps reads outside the lock current.
     */
    private volatile boolean cameraClosed;

    // 实现SurfaceTextureListener接口获取回调
    private final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // The camera is opened only once a surface exists, because createCameraPreviewSession
            // needs textureView.getSurfaceTexture() to be non-null.
            openCamera();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (cameraProviderInterface != null) {
                // Refits the buffer to the new view size. configureTransformV3 does nothing until
                // openCamera has set previewSize and characteristics.
                configureTransform(cameraProviderInterface.getTextureView(), width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true tells TextureView to release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    };

    public void setCameraManager(String cameraStrategy) {
        this.cameraStrategy = cameraStrategy;
    }

    public CameraPreviewManagerProvider(int cameraWidth, int cameraHeight) {
        this.CAMERA_WIDTH = cameraWidth;
        this.CAMERA_HEIGHT = cameraHeight;
        // The CameraManager comes from the process-wide context through ContextManager, so no
        // Activity is held.
        this.cameraManager = (CameraManager) ContextManager.getContext().getSystemService(Context.CAMERA_SERVICE);
    }

    private Handler backgroundHandler;
    private HandlerThread backgroundThread;

    /**
     * Camera device and session callbacks, and setRepeatingRequest, all run on this thread's
     * looper through backgroundHandler.
     */
    private void startBackgroundThread() {
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    private void stopBackgroundThread() {
        if (backgroundThread != null) {
            // quitSafely lets already queued messages run, and join blocks until the thread ends.
            // The fields are cleared only after a successful join.
            backgroundThread.quitSafely();
            try {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            } catch (InterruptedException e) {
                Log.e(TAG, "Error stopping background thread: " + e.getMessage());
            }
        }
    }

    public void openCamera() {
        try {
            // Cleared first so that onOpened keeps the device this call is about to request.
            cameraClosed = false;
            // A thread left over from an open without a close is reused rather than duplicated.
            if (backgroundThread == null) {
                startBackgroundThread();
            }

            // Only a front lens is accepted. Any failure inside getCameraId also ends up here as a
            // null id.
            String cameraId = getCameraId(CameraCharacteristics.LENS_FACING_FRONT);
            if (TextUtils.isEmpty(cameraId)) {
                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("openCamera cameraId is null");
                }
                return;
            }

            characteristics = cameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class), CAMERA_WIDTH, CAMERA_HEIGHT);
            try {
                // Cleared so that values from a previous open never carry over when this device
                // reports no ranges.
                fpsRange = null;
                minFpsRange = null;

                Range<Integer>[] availableFpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                if (availableFpsRanges != null && availableFpsRanges.length > 0) {
                    // Seeds the lowest-lower-bound search with the first listed range.
                    minFpsRange = availableFpsRanges[0];

                    boolean isFrameRateFound = false;

                    for (Range<Integer> range : availableFpsRanges) {
                        if (!isFrameRateFound) {
                            // Until an exact 12–12 range is seen, any range with lower < 12 and
                            // upper <= 12 becomes the candidate, and later matches replace earlier
                            // ones. For example, ranges [7,10], [12,12], [15,30] give [7,10] first
                            // and then [12,12].
                            if (range.getLower().intValue() < 12 && range.getUpper().intValue() <= 12) {
                                fpsRange = range;
                            }
                        }
                        // An exact 12–12 range wins and stops the below-12 rule from replacing it
                        // afterwards.
                        if (range.getLower() == 12 && range.getUpper() == 12) {
                            isFrameRateFound = true;
                            fpsRange = range;
                        }

                        // A strict less-than means ties keep the earlier range.
                        if (range.getLower() < minFpsRange.getLower()) {
                            minFpsRange = range;
                        }
                    }

                    if (minFpsRange != null) {
                        // When the lowest range lies within 10..20 it overrides both rules above.
                        // For example, [10,15], [12,12] ends with fpsRange = [10,15], not [12,12].
                        if (minFpsRange.getLower() >= 10 && minFpsRange.getUpper() <= 20) {
                            fpsRange = minFpsRange;
                        }
                    }
                }
            } catch (Exception e) {
                // A failure here is reported but does not stop the open. The session then uses
                // whichever range fields were set.
                XrsCrashReport.postCatchedException(e);
            }
            // The label shows fpsRange when present, else minFpsRange, else "N/A", which is the
            // same priority onConfigured applies.
            String resolutionText = previewSize.getWidth() + "x" + previewSize.getHeight();
            String frameRateText = "N/A";
            if (minFpsRange != null) {
                frameRateText = String.valueOf(minFpsRange.getLower()) + "-" + String.valueOf(minFpsRange.getUpper()) + " FPS";
            }
            if (fpsRange != null) {
                frameRateText = String.valueOf(fpsRange.getLower()) + "-" + String.valueOf(fpsRange.getUpper()) + " FPS";
            }

            if (AppConfig.DEBUG) {
                XesToastUtils.showToast("分辨率：" + resolutionText + " ,帧率：" + frameRateText, true);
            }

            TextureView textureView = null;
            if (cameraProviderInterface != null) {
                textureView = cameraProviderInterface.getTextureView();
            }

            if (textureView == null) {
                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("openCamera textureView is null");
                }
                return;
            }
            // The transform is set before the device opens, using the characteristics and
            // previewSize just read.
            configureTransform(textureView, textureView.getWidth(), textureView.getHeight());
            // The outcome arrives asynchronously in cameraStateCallback on backgroundHandler.
            cameraManager.openCamera(cameraId, cameraStateCallback, backgroundHandler);
        } catch (CameraAccessException e) {
            XrsCrashReport.postCatchedException(e);
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("openCamera Exception ：" + e.getMessage());
            }
        }
    }

    public void closeCamera() {
        // Taking the same lock as onOpened means a device delivered after this point is closed in
        // onOpened instead of being stored.
        synchronized (this) {
            cameraClosed = true;
        }
        try {
            if (cameraCaptureSession != null) {
                // Repeating capture is stopped and in-flight captures are aborted before the
                // session closes. Any exception is logged and teardown continues to the device.
                cameraCaptureSession.stopRepeating();
                cameraCaptureSession.abortCaptures();
                cameraCaptureSession.close();
                cameraCaptureSession = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            if (cameraDevice != null) {
                cameraDevice.close();
                cameraDevice = null;
            }
            // The handler thread is stopped only after the session and device have been closed.
            if (backgroundThread != null) {
                stopBackgroundThread();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the id of the first camera whose LENS_FACING equals facing. It returns null when the
     * list is empty, when none match, or when listing fails. Every exception is caught inside, so
     * the declared CameraAccessException never escapes. A per-id failure fires onOpenedFailed but
     * the search goes on, so a failure callback can precede a successful open.
     */
    public String getCameraId(int facing) throws CameraAccessException {
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            if (cameraIds == null || cameraIds.length <= 0) {
                return null;
            }
            for (String id : cameraIds) {
                if (!TextUtils.isEmpty(id)) {
                    try {
                        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                        Integer facingType = characteristics.get(CameraCharacteristics.LENS_FACING);
                        if (facingType != null && facingType == facing) {
                            return id;
                        }
                    } catch (CameraAccessException e) {
                        XrsCrashReport.postCatchedException(e);
                        if (cameraProviderInterface != null) {
                            cameraProviderInterface.onOpenedFailed("1-getCameraId Exception ：" + e.getMessage());
                        }
                    } catch (Exception e) {
                        XrsCrashReport.postCatchedException(e);
                        if (cameraProviderInterface != null) {
                            cameraProviderInterface.onOpenedFailed("2-getCameraId Exception ：" + e.getMessage());
                        }
                    }
                }
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("0-getCameraId Exception ：" + e.getMessage());
            }
        }
        return null;
    }

    // 实现CameraStateCallback接口获取回调
    private final CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice cameraDevice) {
            // This lock pairs with closeCamera, so checking the flag and storing the device happen
            // as one step.
            synchronized (CameraPreviewManagerProvider.this) {
                if (cameraClosed) {
                    // A close was requested while the open was pending, so this device is released
                    // rather than kept.
                    cameraDevice.close();
                    return;
                }
                CameraPreviewManagerProvider.this.cameraDevice = cameraDevice;
            }
            // Runs outside the lock, on the background thread.
            createCameraPreviewSession();
        }

        @Override
        public void onDisconnected(CameraDevice cameraDevice) {
            // The device is released and the field cleared, which makes a pending onConfigured
            // return early.
            cameraDevice.close();
            CameraPreviewManagerProvider.this.cameraDevice = null;
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("onDisconnected : camera disconnected");
            }
        }

        @Override
        public void onError(CameraDevice cameraDevice, int i) {
            cameraDevice.close();
            CameraPreviewManagerProvider.this.cameraDevice = null;
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("onError : " + i);
            }
        }
    };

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
            // The buffer takes previewSize so that configureTransformV3's scaling matches what the
            // camera actually produces.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
            // 这是输出到屏幕的Surface
            Surface previewSurface = new Surface(texture);
            // The builder is kept in a field because onConfigured adds the frame-rate and control
            // mode before building it.
            captureRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            captureRequestBuilder.addTarget(previewSurface);

            // 创建CaptureSession
            cameraDevice.createCaptureSession(Collections.singletonList(previewSurface),
                    sessionStateCallback,
                    backgroundHandler);
        } catch (CameraAccessException e) {
            XrsCrashReport.postCatchedException(e);
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("createCameraPreviewSession 0-Exception :" + e.getMessage());
            }
        } catch (Exception e) {
            XrsCrashReport.postCatchedException(e);
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("createCameraPreviewSession 1-Exception :" + e.getMessage());
            }
        }
    }

    CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
            super.onCaptureStarted(session, request, timestamp, frameNumber);
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onCameraOpenedCompleted();
            }
        }
    };

    private final CameraCaptureSession.StateCallback sessionStateCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession session) {
            // The session has been closed.
            if (null == cameraDevice) {
                return;
            }

            // When the session is ready, we start displaying the preview.
            cameraCaptureSession = session;
            try {
                // Same priority as the debug label: fpsRange first, then minFpsRange, otherwise
                // the template default.
                if (fpsRange != null) {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
                } else if (minFpsRange != null) {
                    captureRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, minFpsRange);
                }

                captureRequestBuilder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);

                // Finally, we start displaying the camera preview.
                cameraCaptureSession.setRepeatingRequest(captureRequestBuilder.build(), null, backgroundHandler);
                if (cameraProviderInterface != null) {
                    // Success is reported once, after the repeating request has been accepted.
                    cameraProviderInterface.onCameraOpenedCompleted();
                }
            } catch (CameraAccessException e) {
                XrsCrashReport.postCatchedException(e);
                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("onConfigured 0-Exception :" + e.getMessage());
                }
            } catch (Exception e) {
                XrsCrashReport.postCatchedException(e);
                if (cameraProviderInterface != null) {
                    cameraProviderInterface.onOpenedFailed("onConfigured 1-Exception :" + e.getMessage());
                }
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            // No retry is made. The caller decides what to do next.
            if (cameraProviderInterface != null) {
                cameraProviderInterface.onOpenedFailed("onConfigureFailed : Camera session configure failed");
            }
        }
    };

    /**
     * configureTransformV3 measures the view itself, so viewWidth and viewHeight do not change the
     * result.
     */
    public void configureTransform(TextureView textureView, int viewWidth, int viewHeight) {
        if (textureView == null) {
            return;
        }
        configureTransformV3(textureView, viewWidth, viewHeight);
    }

    /**
     * Fits the preview buffer onto the view and rotates it. It returns until openCamera has set
     * previewSize and characteristics. For example, with a 1080x1920 view, a 1920x1080 preview,
     * sensor 270 and display ROTATION_0, the rotation is 90. The buffer becomes 1080x1920,
     * setRectToRect is the identity, scale = max(1920/1080, 1080/1920) ≈ 1.78, and the result is
     * then rotated 90 degrees.
     */
    public void configureTransformV3(TextureView textureView, int viewWidth, int viewHeight) {
        if (textureView == null || previewSize == null || characteristics == null) {
            return;
        }
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, textureView.getWidth(), textureView.getHeight());
        // The front-camera branch is always used here, combining display rotation and sensor
        // orientation.
        int swappedDimensions = getDisplayRotation(((WindowManager) ContextManager.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation(), characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION), true);

        // At 90 or 270 degrees the buffer's width and height trade places before it is centred on
        // the view.
        boolean swap = swappedDimensions == 90 || swappedDimensions == 270;
        int bufferWidth = previewSize.getWidth();
        int bufferHeight = previewSize.getHeight();
        if (swap) {
            bufferWidth = previewSize.getHeight();
            bufferHeight = previewSize.getWidth();
        }

        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        RectF bufferRect = new RectF(0, 0, bufferWidth, bufferHeight);
        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
        matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
        // Taking the larger ratio makes the image cover the view on both axes, cropping the
        // excess. The ratios use the unswapped previewSize.
        float scale = Math.max(
                (float) textureView.getHeight() / previewSize.getHeight(),
                (float) textureView.getWidth() / previewSize.getWidth());
        matrix.postScale(scale, scale, centerX, centerY);
        int rotate = swappedDimensions;//判断手机方向如果是0,90,180,270需要做相应修改
        matrix.postRotate(rotate, centerX, centerY);
        // Saved so that rotationCamera continues from this angle.
        currentCameraRotation = rotate;
        // A stored setting adds extra quarter turns: 1 adds 90 degrees, 2 adds 180, and 0 (the
        // default) adds none.
        int rotation = ShareDataManager.getInstance().getInt("camera_local_rotate", 0, 1);
        if (rotation != 0) {
            matrix.postRotate(rotation * 90, centerX, centerY);
        }
        textureView.setTransform(matrix);
    }

    /**
     * Maps a Surface.ROTATION_* value to degrees, and an unknown value counts as 0. For a front
     * camera the result is (360 - (sensor + degrees) % 360) % 360, but at 90 or 270 it becomes
     * (360 - degrees) % 360 and ignores the sensor. For example, sensor 270 gives 90 at
     * ROTATION_0, 270 at ROTATION_90 and 270 at ROTATION_180. For a back camera the result is
     * (sensor - degrees + 360) % 360, so sensor 90 at ROTATION_90 gives 0.
     */
    private int getDisplayRotation(int displayRotation, int sensorOrientation, boolean isFrontCamera) {
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        int result;
        if (isFrontCamera) { // 前置摄像头特殊“处理”
            result = (360 - (sensorOrientation + degrees) % 360) % 360;   // compensate the mirror
            if (degrees == 90 || (degrees) == 270)
                result = (360 - degrees) % 360;
        } else {
            result = (sensorOrientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Scales the buffer to cover the view, rotates it by sensorToDeviceRotation, then mirrors it
     * horizontally about the centre.
     */
    private void configureTransformV2(TextureView textureView) {
        if (textureView == null) {
            return;
        }
        if (previewSize == null) {
            return;
        }

        WindowManager windowManager = (WindowManager) ContextManager.getContext().getSystemService(Context.WINDOW_SERVICE);
        int deviceRotation = windowManager.getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        int cameraRotation = 0;
        try {
            // A null orientation, or null characteristics, throws during unboxing. The exception
            // is caught and the rotation stays 0.
            cameraRotation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        int bufferWidth = previewSize.getWidth();
        int bufferHeight = previewSize.getHeight();
        int deviceRotationToCameraRotation = sensorToDeviceRotation(cameraRotation, deviceRotation);
        boolean swappedDimensions = deviceRotationToCameraRotation == 90 || deviceRotationToCameraRotation == 270;
        if (swappedDimensions) {
            bufferWidth = previewSize.getHeight();
            bufferHeight = previewSize.getWidth();
        }

        // Unlike V3, the cover scale uses the possibly swapped buffer size. For example, a
        // 1000x500 view with a 640x480 buffer gives max(1.5625, 1.04) = 1.5625.
        float scale = Math.max((float) viewWidth / bufferWidth, (float) viewHeight / bufferHeight);
        float centerX = viewWidth / 2f;
        float centerY = viewHeight / 2f;
        matrix.setScale(scale, scale, centerX, centerY);
        matrix.postRotate(deviceRotationToCameraRotation, centerX, centerY);
        matrix.postScale(-1, 1, centerX, centerY);
        textureView.setTransform(matrix);
    }

    /**
     * Uses the same formula as the front branch of getDisplayRotation but without the 90/270
     * override. For example, sensor 270 at ROTATION_90 gives (360 - 0) % 360 = 0.
     */
    private int sensorToDeviceRotation(int sensorOrientation, int deviceRotation) {
        int rotation = 0;
        switch (deviceRotation) {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                break;
        }
        return (360 - ((sensorOrientation + rotation) % 360)) % 360;
    }

    /**
     * Replaces the whole view transform with a pure rotation about the centre, so the scale set by
     * configureTransformV3 is not kept. Rotation accumulates modulo 360: a current 270 plus 180
     * gives 90.
     */
    public void rotationCamera(int rotation) {
        if (cameraProviderInterface == null || cameraProviderInterface.getTextureView() == null) {
            return;
        }
        TextureView textureView = cameraProviderInterface.getTextureView();
        Matrix matrix = new Matrix();
        currentCameraRotation = (currentCameraRotation + rotation) % 360;
        int totalRotation = currentCameraRotation;
        matrix.postRotate(totalRotation, textureView.getWidth() / 2f, textureView.getHeight() / 2f);
        textureView.setTransform(matrix);
    }

    /**
     * Returns the smallest-area size whose width and height are both at least the request. If none
     * qualifies, it returns the first listed size. For example, a request of 200x200 against
     * 1920x1080, 640x480 and 176x144 picks 640x480.
     */
    private Size chooseOptimalSize(Size[] choices, int textureViewWidth, int textureViewHeight) {
        List<Size> bigEnough = new ArrayList<>();
        // Collect the supported resolutions that are at least as big as the preview Surface
        for (Size option : choices) {
            if (option.getWidth() >= textureViewWidth &&
                    option.getHeight() >= textureViewHeight
            ) {
                bigEnough.add(option);
            }
        }
        // Pick the smallest of those
        return bigEnough.size() > 0 ? Collections.min(bigEnough, new CompareSizesByArea()) : choices[0];
    }

    /**
     * Lets the owner supply the preview view and receive the open result. Every failure path
     * reports a short text through onOpenedFailed.
     */
    public interface CameraProviderInterface {
        void onCameraOpenedCompleted();

        /**
         * 相机打开失败时回调
         */
        void onOpenedFailed(String errorMsg);

        /**
         * Asked for repeatedly during an open. Returning null aborts with a failure message.
         */
        TextureView getTextureView();
    }

    public void setCameraProviderInterface(CameraProviderInterface cameraProviderInterface) {
        this.cameraProviderInterface = cameraProviderInterface;
    }

    private static class CompareSizesByArea implements Comparator<Size> {
        @Override
        public int compare(Size lhs, Size rhs) {
            // Multiplying as long keeps large width times height products from overflowing int.
            // signum reduces the difference to -1, 0 or 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight());
        }
    }
}
