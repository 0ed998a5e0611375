package com.garrora.recording.camera;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.cyranor.camera.utils.Camera2Utils;
import com.garrora.recording.view.AspectRatio;

import java.util.Arrays;

/**
 * Camera2 camera of TalCameraDisplay: previews into a SurfaceTexture and an ImageReader
 * (YUV_420_888), and follows how the device is held (portrait, landscape, reverse landscape).
 * Facing 0 is the front camera, 1 the back camera.
 */
public class CameraV2Proxy {
    private static final String TAG = "CameraV2Proxy";

    private final Context mContext;
    private final CameraManager mCameraManager;
    private String mCameraId;
    private int mCameraFacing;
    private CameraDevice mCameraDevice;
    private CameraCaptureSession mCaptureSession;
    private ImageReader mImageReader;
    private SurfaceTexture mSurfaceTexture;
    private ImageReader.OnImageAvailableListener mImageAvailableListener;
    private Size mPreviewSize = new Size(1280, 720);
    private HandlerThread mCameraThread;
    private Handler mCameraHandler;
    private OrientationEventListener mOrientationEventListener;
    private OrientationChange mOrientationChange;
    private int mRequestedOrientation = Configuration.ORIENTATION_PORTRAIT;

    public CameraV2Proxy(Context context) {
        mContext = context.getApplicationContext();
        mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        mOrientationEventListener = new OrientationEventListener(mContext) {
            @Override
            public void onOrientationChanged(int orientation) {
                int old = mRequestedOrientation;
                // Only these bands change the state, the gaps keep it: 0-30 / 330-360 portrait,
                // 230-310 landscape, 50-130 reverse landscape.
                if ((orientation >= 0 && orientation <= 30) || (orientation >= 330 && orientation <= 360)) {
                    mRequestedOrientation = Configuration.ORIENTATION_PORTRAIT;
                } else if (orientation >= 230 && orientation <= 310) {
                    mRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                } else if (orientation >= 50 && orientation <= 130) {
                    mRequestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                }
                if (old != mRequestedOrientation && mOrientationChange != null) {
                    mOrientationChange.onChange(mRequestedOrientation);
                }
            }
        };
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
    }

    public void setOrientationChange(OrientationChange orientationChange) {
        mOrientationChange = orientationChange;
    }

    /** The orientation the device is held in (Configuration.ORIENTATION_PORTRAIT or a SCREEN_ORIENTATION_*_LANDSCAPE). */
    public int getRequestedOrientation() {
        return mRequestedOrientation;
    }

    /**
     * 360 minus the display rotation in degrees (ROTATION_0 gives 360, ROTATION_90 gives 270).
     */
    public int getOrientation() {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90:
                return 270;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 90;
            default:
                return 360;
        }
    }

    public boolean checkLandscape() {
        int o = getOrientation();
        return o == 90 || o == 270;
    }

    /** The front camera is mirrored. */
    public boolean isFlipHorizontal() {
        return mCameraFacing == 0;
    }

    public boolean isFlipVertical() {
        return checkLandscape();
    }

    public int getCameraFacing() {
        return mCameraFacing;
    }

    /** Chooses the camera of the facing; its id, or null when there is none. */
    public String setupCamera(int facing) {
        mCameraFacing = facing;
        try {
            mCameraId = facing == 1 ? Camera2Utils.getBackCameraId(mContext) : Camera2Utils.getFrontCameraId(mContext);
        } catch (CameraAccessException e) {
            Log.e(TAG, "setupCamera: " + e);
            mCameraId = null;
        }
        return mCameraId;
    }

    /** Changes to the other camera; open it again with openCamera. */
    public void switchCamera() {
        setupCamera(mCameraFacing == 0 ? 1 : 0);
    }

    /**
     * Picks the camera's preview size nearest to width x height, among the sizes of the given
     * ratio when it has any.
     */
    public void setPreviewSize(int width, int height, AspectRatio ratio) {
        mPreviewSize = new Size(width, height);
        if (mCameraId == null) {
            return;
        }
        try {
            CameraCharacteristics characteristics = mCameraManager.getCameraCharacteristics(mCameraId);
            StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map == null) {
                return;
            }
            Size[] sizes = map.getOutputSizes(SurfaceTexture.class);
            Size best = null;
            long bestDiff = Long.MAX_VALUE;
            for (int pass = 0; pass < 2 && best == null; pass++) {
                for (Size size : sizes) {
                    if (pass == 0 && ratio != null
                            && size.getWidth() * ratio.getY() != size.getHeight() * ratio.getX()) {
                        continue;
                    }
                    long diff = Math.abs((long) size.getWidth() * size.getHeight() - (long) width * height);
                    if (diff < bestDiff) {
                        bestDiff = diff;
                        best = size;
                    }
                }
            }
            if (best != null) {
                mPreviewSize = best;
            }
        } catch (CameraAccessException e) {
            Log.e(TAG, "setPreviewSize: " + e);
        }
    }

    public void setPreview(SurfaceTexture surfaceTexture, ImageReader.OnImageAvailableListener listener) {
        mSurfaceTexture = surfaceTexture;
        mImageAvailableListener = listener;
    }

    public void openCamera() {
        if (mCameraId == null || mSurfaceTexture == null) {
            return;
        }
        if (mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
        if (mCameraThread == null) {
            mCameraThread = new HandlerThread("CameraV2Proxy");
            mCameraThread.start();
            mCameraHandler = new Handler(mCameraThread.getLooper());
        }
        mSurfaceTexture.setDefaultBufferSize(mPreviewSize.getWidth(), mPreviewSize.getHeight());
        mImageReader = ImageReader.newInstance(mPreviewSize.getWidth(), mPreviewSize.getHeight(),
                ImageFormat.YUV_420_888, 2);
        if (mImageAvailableListener != null) {
            mImageReader.setOnImageAvailableListener(mImageAvailableListener, mCameraHandler);
        }
        try {
            mCameraManager.openCamera(mCameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    mCameraDevice = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    mCameraDevice = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    Log.e(TAG, "camera error " + error);
                    camera.close();
                    mCameraDevice = null;
                }
            }, mCameraHandler);
        } catch (CameraAccessException | SecurityException e) {
            Log.e(TAG, "openCamera: " + e);
        }
    }

    private void startPreview() {
        final CameraDevice device = mCameraDevice;
        if (device == null || mSurfaceTexture == null || mImageReader == null) {
            return;
        }
        try {
            final Surface previewSurface = new Surface(mSurfaceTexture);
            final Surface readerSurface = mImageReader.getSurface();
            final CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(previewSurface);
            builder.addTarget(readerSurface);
            builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
            device.createCaptureSession(Arrays.asList(previewSurface, readerSurface),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession session) {
                            mCaptureSession = session;
                            try {
                                session.setRepeatingRequest(builder.build(), null, mCameraHandler);
                            } catch (CameraAccessException | IllegalStateException e) {
                                Log.e(TAG, "setRepeatingRequest: " + e);
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession session) {
                            Log.e(TAG, "onConfigureFailed");
                        }
                    }, mCameraHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e(TAG, "startPreview: " + e);
        }
    }

    public void stopPreview() {
        if (mCaptureSession != null) {
            try {
                mCaptureSession.stopRepeating();
            } catch (CameraAccessException | IllegalStateException e) {
                Log.e(TAG, "stopPreview: " + e);
            }
        }
    }

    public void releaseCamera() {
        if (mCaptureSession != null) {
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        if (mImageReader != null) {
            mImageReader.close();
            mImageReader = null;
        }
        if (mCameraThread != null) {
            mCameraThread.quitSafely();
            mCameraThread = null;
            mCameraHandler = null;
        }
        mOrientationEventListener.disable();
    }
}
