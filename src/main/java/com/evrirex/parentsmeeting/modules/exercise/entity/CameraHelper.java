/*
 * Opens a back-facing camera, shows its preview on a SurfaceView and reports to a Callback when
 * the preview turns bright or dark. The camera is chosen and configured in the constructor.
 * Preview runs only while previewMode (set by the caller) and surfaceRight (the surface exists)
 * are both true; previewWork records whether stopPreview is currently needed. Every preview frame
 * is kept in previewData. At most about once a second, a frame is decoded, sampled by isBrightness
 * and compared with the previous result, and the callback fires only when the result changes.
 * destroy releases the camera.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.AnimationUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper implements
        Camera.PreviewCallback, SurfaceHolder.Callback, Camera.AutoFocusCallback {

    private Camera usingCamera;
    private SurfaceView mSurfaceView;
    /**
     * True from surfaceCreated until surfaceDestroyed; preview cannot start while it is false.
     */
    private boolean surfaceRight;

    /**
     * The caller's request, which survives pause and surface loss so that resume or a new surface
     * can restart the preview.
     */
    private boolean previewMode;
    private boolean previewWork;
    /**
     * Starts true, so a first dark sample fires onDarkLight while a first bright sample fires
     * nothing.
     */
    private boolean lastBright;

    /**
     * Latest raw NV21 frame, null until the first frame arrives.
     */
    private byte[] previewData;
    /**
     * Starts at 0, so the first frame is always sampled.
     */
    private long lastMillis;
    private Callback callback;
    private Camera.CameraInfo cameraInfo;

    public CameraHelper(SurfaceView mSurfaceView, int rotation) {
        this.mSurfaceView = mSurfaceView;
        this.lastBright = true;
        Camera.CameraInfo mCameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        int cameraId = 0;
        // Takes the first back-facing camera. If there is none, cameraId stays 0.
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, mCameraInfo);
            if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraInfo = mCameraInfo;
                cameraId = i;
                break;
            }
        }
        // The shared CameraInfo object was overwritten during the loop, so it is reloaded for the
        // chosen id. cameraInfo must hold it before getFitPreviewSize runs, because that method
        // reads cameraInfo.orientation.
        Camera.getCameraInfo(cameraId, mCameraInfo);
        usingCamera = Camera.open(cameraId);
        cameraInfo = mCameraInfo;
        Camera.Parameters parameters = usingCamera.getParameters();
        Camera.Size size = getFitPreviewSize();
        parameters.setPreviewSize(size.width, size.height);
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        usingCamera.setParameters(parameters);
        // Any rotation value outside the four constants leaves degrees at 0.
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        // Example: a back camera with orientation 90 and ROTATION_90 gives (90-90+360)%360 = 0. A
        // front camera with orientation 270 and ROTATION_90 gives (270+90)%360 = 0, then
        // (360-0)%360 = 0.
        int result;
        if (mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (mCameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;  // compensate the mirror
        } else {  // back-facing
            result = (mCameraInfo.orientation - degrees + 360) % 360;
        }
        usingCamera.setDisplayOrientation(result);

        // surfaceDestroyed clears this callback, so surfaceCreated registers it again.
        usingCamera.setPreviewCallback(this);
        this.mSurfaceView.getHolder().addCallback(this);
    }

    public CameraHelper setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The focus result arrives in onAutoFocus, whose body is empty.
     */
    public CameraHelper startFocus() {
        usingCamera.autoFocus(this);
        return this;
    }

    public Camera.Size getPreviewSize() {
        return usingCamera.getParameters().getPreviewSize();
    }

    public Bitmap getLastedPreview() {
        return getLastedPreview(true);
    }

    /**
     * Encodes the NV21 frame to JPEG, decodes that JPEG into a Bitmap and, if asked, rotates it by
     * the sensor orientation. Example: orientation 90 and a 1920x1080 preview give a 1080x1920
     * bitmap. The unrotated bitmap is recycled once the rotated copy exists.
     */
    public Bitmap getLastedPreview(boolean rotate) {
        Bitmap bitmap = null;
        try {
            int i = cameraInfo.orientation;
            Camera.Size size = usingCamera.getParameters().getPreviewSize();// 获取预览大小
            YuvImage img = new YuvImage(previewData, ImageFormat.NV21, size.width, size.height, null);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            img.compressToJpeg(new Rect(0, 0, size.width, size.height), 100, outStream);// 100是压缩率，表示压缩0%;如果不压缩是100，表示压缩率为0
            bitmap = BitmapFactory.decodeByteArray(outStream.toByteArray(), 0, outStream.size());
            outStream.close();
            if (i != 0 && rotate) {
                Matrix matrix = new Matrix();
                matrix.postRotate(i);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                bitmap.recycle();
                bitmap = rotatedBitmap;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Turns the torch on or off. A failure is only printed, and this is returned so calls can be
     * chained.
     */
    public CameraHelper setTorchOpen(boolean open){
        try{
            Camera.Parameters param = usingCamera.getParameters();
            param.setFlashMode(open ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            usingCamera.setParameters(param);
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    /**
     * If the surface is not ready yet, surfaceCreated starts the preview later because previewMode
     * is now set.
     */
    public CameraHelper startPreview(){
        previewMode = true;
        if(surfaceRight && !previewWork) {
            usingCamera.startPreview();
            previewWork = true;
        }
        return this;
    }

    /**
     * Clearing previewMode also stops resume and surfaceCreated from restarting the preview.
     */
    public CameraHelper canclePreview(){
        previewMode = false;
        if(previewWork) {
            usingCamera.stopPreview();
            previewWork = false;
        }
        return this;
    }

    public void resume(){
        if(previewMode && surfaceRight){
            usingCamera.startPreview();
            previewWork = true;
        }
    }
    /**
     * Leaves previewMode set so that resume can restart the preview.
     */
    public void pause(){
        if(previewWork){
            usingCamera.stopPreview();
            previewWork = false;
        }
    }

    /**
     * Clears the callback first so that no brightness change is reported after this point.
     */
    public void destroy(){
        callback = null;
        usingCamera.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            usingCamera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.surfaceRight = true;
        usingCamera.setPreviewCallback(this);
        if(previewMode) {
            usingCamera.startPreview();
            previewWork = true;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    usingCamera.autoFocus(CameraHelper.this);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        };
        mSurfaceView.postDelayed(task, 2000);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the frame callback and stops the preview but keeps previewMode, so the next
        // surfaceCreated resumes the preview.
        surfaceRight = false;
        try {
            usingCamera.setPreviewCallback(null);
            if(previewWork) {
                usingCamera.stopPreview();
                previewWork = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        long curMillis = AnimationUtils.currentAnimationTimeMillis();
        previewData = data;

        if(curMillis - lastMillis < 1000){
            return;
        }

        // rotate is false because sampling does not depend on orientation, and this skips the cost
        // of a rotated copy.
        Bitmap bitmap = getLastedPreview(false);
        boolean bright = isBrightness(bitmap);
        bitmap.recycle();

        // The time is read after decoding, so the 1000 ms gap is counted from the end of the
        // sample.
        lastMillis = AnimationUtils.currentAnimationTimeMillis();

        if(lastBright != bright) {
            if(callback != null) {
                if (bright) {
                    callback.onBrilliant();
                } else {
                    callback.onDarkLight();
                }
            }
        }

        this.lastBright = bright;
    }

    /**
     * Samples a 16x16 grid and counts pixels with HSV value >= 0.45. The image is bright when at
     * least 128 of 256 pass. Example: width 1920 gives stepx 120, so x runs from 60 to 1860 in
     * steps of 120.
     */
    public boolean isBrightness(Bitmap bitmap){
        int width = bitmap.getWidth(), height = bitmap.getHeight(), maxStep = 16;
        float[] hsv = new float[3];
        int stepx = width / maxStep;
        int stepy = height / maxStep;
        int startx = stepx / 2;
        int starty = stepy / 2;

        final float THRESHOLD = .45f;
        int statics = 0, total = maxStep * maxStep;

        for(int i = 0; i < maxStep; i ++){
            for(int j = 0; j < maxStep; j ++){
                // If the width or height is under 16, the step is 0 and every sample on that axis
                // reads position 0.
                int pos_x = startx + i * stepx;
                int pos_y = starty + j * stepy;
                int pixel = bitmap.getPixel(pos_x, pos_y);
                Color.colorToHSV(pixel, hsv);
                if(hsv[2] >= THRESHOLD){
                    statics ++;
                }
            }
        }

        return (statics / (float)total) >= .5f;
    }

    /**
     * The target is 1920x1080 when orientation % 180 is not 0 (for example 90), and 1080x1920
     * otherwise. An exact match is returned if it exists. Otherwise the largest size that is at
     * least the target in both dimensions wins: if 2560x1440 and 3840x2160 qualify, the areas
     * 3686400 and 8294400 pick 3840x2160.
     */
    private Camera.Size getFitPreviewSize(){
        int width = 1920, height = 1080, value = cameraInfo.orientation % 180;
        if(value == 0){
            width = 1080;
            height = 1920;
        }
        List<Camera.Size> sizes = usingCamera.getParameters().getSupportedPreviewSizes();
        List<Camera.Size> fitSizes = new ArrayList<Camera.Size>();
        Camera.Size fitSize = null;
        for(Camera.Size size : sizes){
            if(size.width >= width && size.height >= height){
                fitSizes.add(size);
            }
            if(size.width == width && size.height == height){
                fitSize = size;
            }
        }
        if(fitSize == null) {
            Collections.sort(fitSizes, new MyComparator());
            fitSize = fitSizes.get(0);
        }
        return fitSize;
    }

    public interface Callback {
        void onBrilliant();
        void onDarkLight();
    }

    /**
     * Sorts sizes by area from largest to smallest, so element 0 of the sorted list has the most
     * pixels.
     */
    private class MyComparator implements Comparator<Camera.Size>{
        @Override
        public int compare(Camera.Size lhs, Camera.Size rhs) {
            return rhs.width * rhs.height - lhs.width * lhs.height;
        }
    }
}
