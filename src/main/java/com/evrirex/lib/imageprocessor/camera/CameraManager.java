package com.evrirex.lib.imageprocessor.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 拍照用的相机（android.hardware.Camera）：打开、预览、对焦、闪光灯和拍照。
 * 结果通过 handler 发给拍照页面。先 init，再用 get() 取实例。
 */
@SuppressWarnings("deprecation")
public class CameraManager {
    private static CameraManager sCameraManager;

    private final Context mContext;
    private final String mSaveDir;
    /** 接收对焦和拍照结果的页面 Handler */
    public CaptureActivityHandler handler;
    /** 正在对焦 */
    public volatile boolean mIsFocusing;

    private Camera mCamera;
    private Point mCameraResolution;
    private boolean mPreviewing;

    private CameraManager(Context context, CaptureActivityHandler handler, String saveDir) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.handler = handler;
        mSaveDir = saveDir;
    }

    /**
     * @param saveDir 照片保存目录
     */
    public static void init(Context context, CaptureActivityHandler handler, String saveDir) {
        if (sCameraManager != null) {
            sCameraManager.closeDriver();
        }
        sCameraManager = new CameraManager(context, handler, saveDir);
    }

    public static CameraManager get() {
        return sCameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        openDriver(Camera.CameraInfo.CAMERA_FACING_BACK, holder);
    }

    /**
     * 打开指定朝向的相机并接到 holder 上；已打开时只换预览面
     */
    public synchronized void openDriver(int cameraFacing, SurfaceHolder holder) throws IOException {
        if (mCamera == null) {
            mCamera = Camera.open(findCameraId(cameraFacing));
            if (mCamera == null) {
                throw new IOException("no camera");
            }
            configure(mCamera);
        }
        mCamera.setPreviewDisplay(holder);
    }

    private static int findCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 预览和照片都取与屏幕长宽比最接近、尺寸最大的那个
     */
    private void configure(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float screenRatio = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        Camera.Size preview = bestSize(parameters.getSupportedPreviewSizes(), screenRatio);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
            mCameraResolution = new Point(preview.width, preview.height);
        } else {
            Camera.Size size = parameters.getPreviewSize();
            mCameraResolution = new Point(size.width, size.height);
        }
        Camera.Size picture = bestSize(parameters.getSupportedPictureSizes(), screenRatio);
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
    }

    private static Camera.Size bestSize(List<Camera.Size> sizes, float ratio) {
        if (sizes == null) {
            return null;
        }
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - ratio);
            if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && best != null
                    && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best;
    }

    /**
     * 预览尺寸，x 为长边
     */
    public Point getCameraResolution() {
        return mCameraResolution;
    }

    public synchronized void startPreview() {
        if (mCamera != null && !mPreviewing) {
            mCamera.startPreview();
            mPreviewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (mCamera != null && mPreviewing) {
            mCamera.stopPreview();
            mPreviewing = false;
        }
        mIsFocusing = false;
    }

    /**
     * 预览画面的旋转角度：0、90、180 或 270
     */
    public synchronized void rotateSufaceView(int degrees) {
        if (mCamera != null) {
            mCamera.setDisplayOrientation(degrees);
        }
    }

    /**
     * 自动对焦，结果以 MSG_FOCUS_FINISHED 发给 handler
     */
    public synchronized void requestAutoFocus() {
        if (mCamera == null || !mPreviewing || mIsFocusing) {
            return;
        }
        mIsFocusing = true;
        try {
            mCamera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    mIsFocusing = false;
                    send(CaptureActivityHandler.MSG_FOCUS_FINISHED, success ? 1 : 0, null);
                }
            });
        } catch (RuntimeException e) {
            mIsFocusing = false;
            send(CaptureActivityHandler.MSG_FOCUS_FINISHED, 0, null);
        }
    }

    public synchronized void openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public synchronized void offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * 拍照并把 JPEG 存到保存目录，路径以 MSG_PICTURE_SAVED 发给 handler；失败时发 MSG_PICTURE_FAILED
     */
    public synchronized void doTakePicture() {
        if (mCamera == null || !mPreviewing) {
            send(CaptureActivityHandler.MSG_PICTURE_FAILED, 0, null);
            return;
        }
        try {
            mCamera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    mPreviewing = false;
                    String path = savePicture(data);
                    if (path != null) {
                        send(CaptureActivityHandler.MSG_PICTURE_SAVED, 0, path);
                    } else {
                        send(CaptureActivityHandler.MSG_PICTURE_FAILED, 0, null);
                    }
                }
            });
        } catch (RuntimeException e) {
            send(CaptureActivityHandler.MSG_PICTURE_FAILED, 0, null);
        }
    }

    private String savePicture(byte[] data) {
        if (data == null || mSaveDir == null) {
            return null;
        }
        File dir = new File(mSaveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void send(int what, int arg1, Object obj) {
        CaptureActivityHandler h = handler;
        if (h != null) {
            Message.obtain(h, what, arg1, 0, obj).sendToTarget();
        }
    }

    /**
     * 关闭相机，之后可再 openDriver
     */
    public synchronized void closeDriver() {
        if (mCamera != null) {
            stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 关闭相机并放开页面 Handler
     */
    public synchronized void release() {
        closeDriver();
        handler = null;
    }
}
