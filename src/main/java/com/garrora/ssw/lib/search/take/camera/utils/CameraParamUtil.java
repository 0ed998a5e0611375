/*
 * Static helpers for the android.hardware.Camera API: picking a preview size against the screen,
 * checking supported modes and formats, switching the torch, opening a back camera, setting focus
 * and metering areas, and converting or cropping frames and fitting the preview to its surface.
 * The parameter helpers read with getParameters, change the copy and write it back with
 * setParameters, so a change takes effect only through that final write.
 */
package com.garrora.ssw.lib.search.take.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.os.Build;
import android.util.Log;

import com.garrora.ssw.lib.search.utils.CameraLogUtil;
import com.garrora.tiku.utils.DensityUtil;
import com.garrora.tiku.utils.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 1. 设备支持的最小宽
 * 2. 设备支持的focusMode
 * 3. 设备支持的图片格式
 * 5. Camera关闭闪光灯
 */

public class CameraParamUtil {
    private final static String TAG = "JCameraView";
    private final static int LOW_MIN_WIDTH = 1280;
    private final static int HIGH_MIN_WIDTH = 1920;

    /**
     * Minimum preview width the size search prefers: 1280 up to API 26 (Android 8.0), and 1920
     * above it.
     */
    private static int getMinWidth() {
        //TODO 4K 屏幕
        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            return LOW_MIN_WIDTH;
        } else {
            return HIGH_MIN_WIDTH;
        }
    }

    //检查是否支持聚焦模式
    public static boolean isSupportedFocusMode(List<String> focusList, String focusMode) {
        // A null list counts as unsupported; otherwise a linear scan with string equality, logging
        // the outcome.
        if (focusList == null) {
            return false;
        }
        for (int i = 0; i < focusList.size(); i++) {
            if (focusMode.equals(focusList.get(i))) {
                Log.i(TAG, "FocusMode supported " + focusMode);
                return true;
            }
        }
        Log.i(TAG, "FocusMode not supported " + focusMode);
        return false;
    }

    //检查是否支持的图片格式
    public static boolean isSupportedPictureFormats(List<Integer> supportedPictureFormats, int jpeg) {
        // Returns true on the first matching format code, logging the result.
        for (int i = 0; i < supportedPictureFormats.size(); i++) {
            int formats = supportedPictureFormats.get(i);
            if (jpeg == formats) {
                Log.i(TAG, "Formats supported " + jpeg);
                return true;
            }
        }
        Log.i(TAG, "Formats not supported " + jpeg);
        return false;
    }

    /**
     * Returns null when the device lists no preview sizes, and the single size when there is
     * exactly one. Otherwise it sorts the list in place by ascending width and lets getBestSize
     * pick against the screen's pixel size.
     */
    public static Camera.Size getPreviewSizeNew(Camera.Parameters parameters, Context context) {
        List<Size> list = parameters.getSupportedPreviewSizes();

        if (list == null || list.size() <= 0) {
            return null;
        }

        if (list.size() == 1) {
            return list.get(0);
        }

        // 按宽度从小到大排序
        Collections.sort(list, (o1, o2) -> {
            if (o1.width == o2.width)
                return 0;

            return o1.width > o2.width ? 1 : -1;
        });

        return getBestSize(list, getContentPoint(context));
    }

    /**
     * Reruns the aspect-ratio search, removing any winner narrower than the minimum width and
     * retrying until a wide enough winner remains. If even the last (widest) size is below the
     * minimum, that size is returned. Removals change the caller's list. E.g. with widths 640,
     * 1280, 1920 and minimum 1920: if 1280 wins it is removed, and 640 would be removed in turn,
     * leaving 1920.
     */
    private static Camera.Size getBestSize(List<Size> list, Point point) {
        if (list.size() == 1) {
            return list.get(0);
        }

        Camera.Size retSize = getOptimalPictureSize(list, point);
        Size lastSize = list.get(list.size() - 1);
        if (lastSize.width < getMinWidth()) {
            return lastSize;
        }
        if (retSize.width < getMinWidth()) {
            list.remove(retSize);
            return getBestSize(list, point);
        }

        return retSize;
    }

    /**
     * Screen size in pixels from DensityUtil, with x as the width and y as the height.
     */
    private static Point getContentPoint(Context context) {
        Point point = new Point();
        point.x = DensityUtil.getScreenWidth(context);
        point.y = DensityUtil.getScreenHeight(context);
        return point;
    }

    /**
     * @param sizes         对应预览尺寸列表
     * @param screenSize    屏幕尺寸,代表有效尺寸
     * @return 返回最合适的预览尺寸
     */
    private static Camera.Size getOptimalPictureSize(List<Size> sizes, Point screenSize) {
        /*
         * 1.使得预览图尺寸比率满足全屏宽高比
         * 2.使得预览图尺寸高度最接近屏幕宽度
         * */
        final double ASPECT_TOLERANCE = 0.1;

        // 屏幕高宽比
        double targetRatio = (double) screenSize.y / screenSize.x;
        if (sizes == null) return null;
        Size optimalSize = null;
        //设置一个大数为minDiff
        double minDiff = Double.MAX_VALUE;
        //目标高度为屏幕宽度
        int targetHeight = screenSize.x;
        // Try to find an size match aspect ratio and size
        for (Size size : sizes) {
            // Camera sizes are compared as width over height, while the target is screen height
            // over width, so a portrait screen is matched to landscape sizes. E.g. a 1080x1920
            // screen gives 1.778: 1920x1080 passes with a height difference of 0, and 1280x720
            // passes with 360.
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // Strict less-than keeps the first of equally close sizes, which after the ascending
            // sort is the narrower one.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }
        //找不到一个好的尺寸。再来一遍
        //由于ASPECT_TOLERANCE的作用,这里的optimalSize非常有可能是null
        if (optimalSize == null) {
            // Cannot find the one match the aspect ratio, ignore the requirement
            minDiff = Double.MAX_VALUE;
            // The fallback ignores the ratio; for a non-empty list it always picks a size, because
            // any difference is below Double.MAX_VALUE.
            for (Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * 打开或关闭闪光灯
     */
    public static void turnLightOn(Camera camera, boolean useTorch) {
        // Each early return and caught exception is logged as a failed light event with its
        // reason.
        if (camera == null) {
            log(useTorch, false, "Camera is null");
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            if (parameters == null) {
                log(useTorch, false, "Camera.Parameters is null");
                return;
            }
            List<String> flashModes = parameters.getSupportedFlashModes();
            // Check if camera flash exists
            if (flashModes == null) {
                log(useTorch, false, "getSupportedFlashModes is null");
                return;
            }
            String flashMode = parameters.getFlashMode();
            if (useTorch) {
                if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)
                        && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    // Turn on the flash
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                }
                log(useTorch, true, "");
            } else if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
                    && flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                // Turn off the flash only if it is on and off mode exists
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                log(useTorch, true, "");
            }
            // Writes the parameters back on every path that reaches here, even when the flash mode
            // was left unchanged.
            camera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
            log(useTorch, false, e.getMessage());
        }
    }

    private static void log(boolean openFlashLight, boolean success, String msg) {
        CameraLogUtil.INSTANCE.lightEvent(openFlashLight, success, msg);
    }

    public static Camera getCameraInstance() throws Exception {
        return getCameraInstance(0);
    }

    /**
     * Scans all cameras and ends with the last back-facing one open. If none opened, it falls back
     * to Camera.open(0), whose exceptions leave this method. cameraId only controls one retry:
     * with 0, a null result repeats the same scan once with 1, which returns without recursing.
     */
    private static Camera getCameraInstance(int cameraId) throws Exception {
        Camera camera = null;
        CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
            try {
                // A camera that fails to open is printed and skipped, and the camera opened so far
                // is kept.
                camera = openCameraNexted(camera, cameraInfo, i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (camera == null) {
            camera = Camera.open(0);
        }
        if (camera == null && cameraId == 0) {
            camera = getCameraInstance(1);
        }
        return camera;
    }

    private static Camera openCameraNexted(Camera camera, CameraInfo cameraInfo, int i) throws Exception {
        Camera.getCameraInfo(i, cameraInfo);

        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
            // The new camera opens before the old one is released. If open throws, the release and
            // the caller's assignment are both skipped, so the earlier camera stays held.
            Camera opened = Camera.open(i);
            if (camera != null) {
                camera.release();
            }
            camera = opened;
        }

        return camera;
    }

    /**
     * Clears focus and metering areas only where the device supports at least one. Failures are
     * printed, not thrown.
     */
    public static void removeFocusArea(Camera camera) {
        try {
            Camera.Parameters param = camera.getParameters();
            if (param.getMaxNumFocusAreas() > 0) {
                param.setFocusAreas(null);
            }
            if (param.getMaxNumMeteringAreas() > 0) {
                param.setMeteringAreas(null);
            }
            camera.setParameters(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * focusRect 是focus区域
     * meteringRect 是测光区域
     */
    public static void setFocusArea(Camera camera, Rect focusRect, Rect meteringRect) {
        // Forces auto focus and sets one focus area and one metering area at the top weight of
        // 1000. The rectangles must already be in the Camera.Area space of -1000 to 1000.
        // Exceptions propagate to the caller.
        Camera.Parameters param = camera.getParameters();
        param.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        if (param.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<>();
            focusAreas.add(new Camera.Area(focusRect, 1000));
            param.setFocusAreas(focusAreas);
        }

        if (param.getMaxNumMeteringAreas() > 0) {
            List<Camera.Area> meteringAreas = new ArrayList<>();
            meteringAreas.add(new Camera.Area(meteringRect, 1000));
            param.setMeteringAreas(meteringAreas);
        }
        camera.setParameters(param);
    }

    /**
     * Expects an NV21 frame of the given size. It encodes the whole frame to JPEG at quality 100,
     * decodes it as RGB_565, and passes 90 minus result degrees to ImageUtils.rotate; e.g. result
     * 0 gives 90, and result 90 gives 0.
     */
    public static Bitmap getBitmapByYuv(byte[] data, int result, int width, int height) {
        YuvImage yuv = new YuvImage(data, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        yuv.compressToJpeg(new Rect(0, 0, yuv.getWidth(), yuv.getHeight()), 100, out);
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inPreferredConfig = Bitmap.Config.RGB_565;

        Bitmap resultBitmap = ImageUtils.rotate(
                BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.toByteArray().length, ops), 90 - result);
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }

    /**
     * Centre-crops to the x:y aspect ratio and recycles the original when a crop is made. When the
     * ratios already match, the original itself is returned unrecycled, so callers should use only
     * the returned bitmap.
     */
    public static Bitmap getSubBitmap(Bitmap original, int x, int y) {
        if (original == null) {
            return null;
        }

        Bitmap result;
        float ratioX = x / (float) original.getWidth();
        float ratioY = y / (float) original.getHeight();
        if (ratioX < ratioY) {
            // The original is wider than x:y, so it keeps the full height and cuts the width to
            // height·x/y, centred horizontally.
            int subWidth = (int) (original.getHeight() * (float) x / (float) y);
            result = Bitmap.createBitmap(original, (original.getWidth() - subWidth) / 2, 0, subWidth, original.getHeight());
            if (!original.isRecycled()) {
                original.recycle();
            }
            return result;
        } else if (ratioX > ratioY) {
            // The original is taller than x:y, so it keeps the full width; e.g. 1080x1920 with
            // x=y=1 gives subHeight 1080, starting at row 420.
            int subHeight = (int) (original.getWidth() * (float) y / (float) x);
            result = Bitmap.createBitmap(original, 0, (original.getHeight() - subHeight) / 2, original.getWidth(), subHeight);
            if (!original.isRecycled()) {
                original.recycle();
            }
            return result;
        } else {
            return original;
        }
    }

    /**
     * 解决预览变形问题
     */
    public static Matrix calculateSurfaceHolderTransform(int mSurfaceWidth, int mSurfaceHeight, int previewWidth, int previewHeight) {
        float sx, sy;
        // ratioSurface is the preview's ratio and ratioSurfaceView is the surface's. The axis
        // where the preview is relatively longer is stretched, so the preview fills the surface
        // without distortion and the overflow is cropped.
        float ratioSurface = previewWidth / (float) previewHeight;
        float ratioSurfaceView = mSurfaceWidth / (float) mSurfaceHeight;

        if (ratioSurfaceView < ratioSurface) {
            sx = ratioSurface / ratioSurfaceView;
            sy = 1f;
        } else {
            sx = 1f;
            sy = ratioSurfaceView / ratioSurface;
        }

        // Shifts back by half the overflow to centre the crop; e.g. a 1080x1920 surface with a
        // 1080x1440 preview gives sx = 0.75 / 0.5625 ≈ 1.333, a scaled width of 1440, and dx =
        // -180.
        float dx = (mSurfaceWidth - mSurfaceWidth * sx) / 2;
        float dy = (mSurfaceHeight - mSurfaceHeight * sy) / 2;
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        matrix.postTranslate(dx, dy);
        return matrix;
    }
}
