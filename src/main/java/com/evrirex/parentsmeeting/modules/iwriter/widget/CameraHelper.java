/*
 * Wraps the legacy android.hardware.Camera for a preview screen. openCamera picks a camera by
 * facing, and setWinRotation, setPreviewSize and setDialpayHolder then configure it. startPreview,
 * invokeFocus and the torch setters act on the open camera; stopPreview and stopCamera undo them.
 * A null cameraOpen marks a closed or failed camera, and most methods return early on it. The
 * isPreview and isFocusing flags make repeated start, stop and focus calls no-ops.
 */
package com.evrirex.parentsmeeting.modules.iwriter.widget;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
    
    private Camera cameraOpen;
    
    private Camera.CameraInfo cameraInfo;
    
    /**
     * The width-to-height ratio of the preview as displayed, set by setPreviewSize; it is 0 until
     * then.
     */
    private float viewAspect;
    
    private boolean flashTorch;
    
    private boolean isPreview;
    
    private boolean isFocusing;
    
    protected boolean openSuccess() {
        return cameraOpen != null;
    }
    
    protected boolean openFailure() {
        return cameraOpen == null;
    }
    
    protected int getCameraRotate() {
        return cameraInfo != null ? cameraInfo.orientation : 0;
    }
    
    protected float getSizeAspect() {
        return viewAspect;
    }
    
    // 打开Camera
    protected void openCamera(boolean isFront) {
        // Takes the first camera with the requested facing; if none matches, id 0 is used.
        int cameraFacing = isFront ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int cameraCount = Camera.getNumberOfCameras();
        
        cameraInfo = new Camera.CameraInfo();
        int cameraSwitchId = 0;
        for (int i = 0; i < cameraCount; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == cameraFacing) {
                cameraSwitchId = i;
                break;
            }
        }
        
        try {
            // The re-read is needed because, when nothing matched, the loop left cameraInfo
            // holding the last camera inspected rather than camera 0.
            Camera.getCameraInfo(cameraSwitchId, cameraInfo);
            cameraOpen = Camera.open(cameraSwitchId);
            Camera.Parameters parameters = cameraOpen.getParameters();
            cameraOpen.setParameters(parameters);
        } catch (Exception e) {
            // Any failure, such as the camera being in use, leaves cameraOpen null, and
            // openFailure reports this.
            stopCamera();
        }
    }
    
    // 销毁Camera
    protected void stopCamera() {
        // The flags are reset even when no camera is open, so the helper ends idle either way.
        isFocusing = false;
        isPreview = false;
        flashTorch = false;
        if (cameraOpen == null) {
            return;
        }
        try {
            cameraOpen.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        cameraOpen = null;
    }

    // 调整显示方向
    protected void setWinRotation(int winRotation) {
        if (cameraOpen == null) {
            return;
        }
        // A value outside the four Surface constants leaves 0 degrees.
        int currentDegress = 0;
        switch (winRotation) {
            case Surface.ROTATION_0:
                currentDegress = 0;
                break;
            case Surface.ROTATION_90:
                currentDegress = 90;
                break;
            case Surface.ROTATION_180:
                currentDegress = 180;
                break;
            case Surface.ROTATION_270:
                currentDegress = 270;
                break;
        }

        int cameraDegress;
        // 前置后置
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera the angles are added, then reversed to undo the mirror:
            // orientation 270 at ROTATION_0 gives 270, then 90.
            cameraDegress = (cameraInfo.orientation + currentDegress) % 360;
            cameraDegress = (360 - cameraDegress) % 360;
        } else {
            // For a back camera, orientation 90 at ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
            cameraDegress = (cameraInfo.orientation - currentDegress + 360) % 360;
        }
        cameraOpen.setDisplayOrientation(cameraDegress);
    }
    
    // 设置尺寸
    protected void setPreviewSize(int parentWidth, int parentHeight) {
        if (cameraOpen == null) {
            return;
        }

        // 设置预览尺寸
        Camera.Parameters params = cameraOpen.getParameters();
        // Preview sizes are listed in sensor orientation, so for a 90 or 270 degree sensor the
        // target is swapped: a 1080x1920 parent becomes 1920x1080.
        int destWidth = parentWidth, destHeight = parentHeight;
        // 根据相机方向，调整尺寸
        if (cameraInfo.orientation % 180 == 0) {
            // 竖屏
            destWidth = parentWidth;
            destHeight = parentHeight;
        } else {
            // 横屏
            destWidth = parentHeight;
            destHeight = parentWidth;
        }
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        Camera.Size selectSize = null;
        List<Camera.Size> bigger = new ArrayList<>();
        List<Camera.Size> smaller = new ArrayList<>();
        // Ranking: an exact match wins, the last one if listed twice. Otherwise the smallest size
        // covering the target in both dimensions wins, then the largest smaller size, then the
        // current picture size.
        for (Camera.Size size : sizes) {
            // 尺寸
            if (size.width >= destWidth && size.height >= destHeight) {
                bigger.add(size);
            } else {
                smaller.add(size);
            }
            // 优先选择分辨率一样
            if (size.width == destWidth && size.height == destHeight) {
                selectSize = size;
            }
        }
        if (selectSize == null && bigger.size() > 0) {
            // SizeOrder ascends by area: for target 1920x1080, 1920x1200 (2,304,000 px) comes
            // before 2560x1440 (3,686,400 px).
            Collections.sort(bigger, new SizeOrder(destWidth, destHeight));
            selectSize = bigger.get(0);
        }
        // 选择最大的分辨率
        if (selectSize == null && smaller.size() > 0) {
            // DescOrder descends by area, so the largest of the smaller sizes comes first.
            Collections.sort(smaller, new DescOrder(destWidth, destHeight));
            selectSize = smaller.get(0);
        }
        // 当前分辨率
        if (selectSize == null) {
            selectSize = params.getPictureSize();
        }
        // After the size is applied, viewAspect is turned back to display orientation for a
        // rotated sensor: 1920x1080 at orientation 90 gives 1080/1920 = 0.5625.
        if (selectSize != null) {
            params.setPreviewSize(selectSize.width, selectSize.height);
            cameraOpen.setParameters(params);
        }

        // 尺寸比例
        if (cameraInfo.orientation % 180 == 0) {
            // 竖屏
            viewAspect = selectSize.width / (float) selectSize.height;
        } else {
            // 横屏
            viewAspect = selectSize.height / (float) selectSize.width;
        }
    }
    
    // 设置holder
    protected void setDialpayHolder(SurfaceHolder holder) {
        // There is no null check here: with no camera open, the call throws inside the try and the
        // error is only printed.
        try {
            cameraOpen.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // 判断手电筒模式
    protected boolean isFlashModeTorch() {
        return flashTorch;
    }
    
    // 设置手电筒模式
    protected void setFlashModeTorch() {
        if (cameraOpen != null) {
            Camera.Parameters parameters = cameraOpen.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            // Not caught here: if the camera rejects the mode, setParameters throws to the caller
            // and flashTorch keeps its old value.
            cameraOpen.setParameters(parameters);
            flashTorch = true;
        }
    }
    
    // 停用手电筒
    protected void setFlashModeOff() {
        if (cameraOpen != null) {
            Camera.Parameters parameters = cameraOpen.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            cameraOpen.setParameters(parameters);
            flashTorch = false;
        }
    }
    
    // 开始预览
    protected void startPreview(Camera.PreviewCallback callback) {
        // isPreview makes a second call a no-op. It is set only after startPreview returns, so a
        // failed start can be retried.
        if (cameraOpen == null || isPreview) {
            return;
        }
        try {
            cameraOpen.setPreviewCallback(callback);
            cameraOpen.startPreview();
            isPreview = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    // 停止预览
    protected void stopPreview() {
        if (cameraOpen == null || !isPreview) {
            return;
        }
        try {
            cameraOpen.setPreviewCallback(null);
            cameraOpen.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both flags are cleared even if stopping threw, so invokeFocus works again after the next
        // startPreview.
        isFocusing = isPreview = false;
    }
    
    // 对焦
    protected void invokeFocus(Camera.AutoFocusCallback callback) {
        // Only one autofocus runs at a time. isFocusing stays true until unlockFocus, stopPreview
        // or stopCamera, so the AutoFocusCallback should call unlockFocus, or later focus calls
        // are ignored.
        if (cameraOpen == null || !isPreview || isFocusing) {
            return;
        }
        try {
            cameraOpen.autoFocus(callback);
            isFocusing = true;
        } catch (Exception e) {
            isFocusing = false;
        }
    }
    
    // 解锁对焦
    protected void unlockFocus() {
        isFocusing = false;
    }
    
    protected boolean isFocusing() {
        return isFocusing;
    }
    
    /**
     * Orders the sizes smaller than the target. Sizes whose portrait or landscape shape matches
     * the target come first, then the larger area. At equal area, the ratio closer to the target's
     * comes first.
     */
    static class DescOrder implements Comparator<Camera.Size> {
        
        private int width, height;
        
        public DescOrder(int width, int height) {
            this.width = width;
            this.height = height;
        }
        
        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            // width < height counts as portrait, so a square size counts as landscape.
            boolean isDestV = width < height;
            boolean isSize1V = o1.width < o1.height, isSize2V = o2.width < o2.height;
            // 全是横屏或全是竖屏)
            if (isSize1V == isSize2V) {
                int size1 = o1.width * o1.height, size2 = o2.width * o2.height;
                // 相等比较ratio
                if (size1 == size2) {
                    // 相等,比较ratio
                    float destRatio = width / (float) height;
                    float ratio1 = o1.width / (float) o1.height;
                    float ratio2 = o2.width / (float) o2.height;
                    return Math.abs(destRatio - ratio1) > Math.abs(destRatio - ratio2) ? 1 : -1;
                }
                return size1 <= size2 ? 1 : -1;
            }
            // When shapes differ, the size whose shape differs from the target sorts after the
            // other.
            return isSize1V != isDestV ? 1 : -1;
        }
    }
    
    /**
     * Ranks like DescOrder except that area ascends, so the smallest covering size comes first.
     */
    static class SizeOrder implements Comparator<Camera.Size> {
        
        private int width, height;
        
        public SizeOrder(int width, int height) {
            this.width = width;
            this.height = height;
        }
        
        @Override
        public int compare(Camera.Size o1, Camera.Size o2) {
            boolean isDestV = width < height;
            boolean isSize1V = o1.width < o1.height, isSize2V = o2.width < o2.height;
            // 全是横屏或全是竖屏
            if (isSize1V == isSize2V) {
                int size1 = o1.width * o1.height, size2 = o2.width * o2.height;
                // 相等比较ratio
                if (size1 == size2) {
                    // 相等,比较ratio
                    float destRatio = width / (float) height;
                    float ratio1 = o1.width / (float) o1.height;
                    float ratio2 = o2.width / (float) o2.height;
                    return Math.abs(destRatio - ratio1) > Math.abs(destRatio - ratio2) ? 1 : -1;
                }
                return size1 > size2 ? 1 : -1;
            }
            return isSize1V != isDestV ? 1 : -1;
        }
    }
}
