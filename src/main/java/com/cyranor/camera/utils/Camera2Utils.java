/*
 * Static helpers over the Camera2 CameraManager that pick a camera id by lens facing and hardware
 * level, open and close devices, choose preview sizes from the stream configuration map, and read
 * single characteristics such as sensor orientation, exposure step, ISO limit, focus distance,
 * focal lengths and frame-rate ranges. Every lookup goes through getCameraManager, so nothing is
 * cached and each call queries the system service again. Id selection tries a facing-plus-level
 * match first and falls back to a facing-only scan. Preview sizing tries an exact aspect-ratio
 * match first and falls back to a search for sizes at least as wide as the bounds. The class holds
 * no mutable state.
 */
package com.cyranor.camera.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import com.cyranor.camera.log.CameraLog;

/**
 * Camera2 API 兼容工具类
 */
public class Camera2Utils {

    private final static String TAG = "Camera2Utils";

    /**
     * Hardware levels ranked from least to most capable. The platform constants' numeric values do
     * not follow capability order, so isHardwareLevelSupported ranks a level by its position here.
     */
    private static final int[] sortedLevels = {
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
            CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3
    };

    /**
     * 判断硬件兼容是否支持
     * @param characteristics
     * @param hardwareLevel
     * @return
     */
    public static boolean isHardwareLevelSupported(CameraCharacteristics characteristics, int hardwareLevel) {
        // Null characteristics give false. Otherwise an exact match succeeds at once. Failing
        // that, the loop walks the ranking upward and answers by which level it meets first.
        // Meeting the requested level first means the device sits higher and qualifies; meeting
        // the device's own level first means it sits lower. Example: device FULL with request
        // LIMITED meets LIMITED first and returns true. Device FULL with request LEVEL_3 meets
        // FULL first and returns false. A level absent from the ranking never matches in the loop,
        // so it succeeds only by exact equality.
        if (characteristics != null) {
            int deviceLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (hardwareLevel == deviceLevel) {
                return true;
            }
            for (int level : sortedLevels) {
                if (hardwareLevel == level) {
                    return true;
                } else if (deviceLevel == level) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 判断图片格式是否支持输出
     * @param context
     * @param cameraId
     * @param imageFormat
     * @return
     * @throws CameraAccessException
     */
    public static boolean isImageFormatSupported(Context context, String cameraId, int imageFormat)
            throws CameraAccessException {
        // Reads the map fresh from the system service on each call; a camera with no stream
        // configuration map reports every format as unsupported.
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Log.d(TAG, "isImageFormatSupported: " + map);
        if (map != null) {
            return map.isOutputSupportedFor(imageFormat);
        }
        return false;
    }

    /**
     * 获得前置摄像头ID
     * @param context
     * @return
     * @throws CameraAccessException
     */
    public static String getFrontCameraId(Context context) throws CameraAccessException {
        // Takes the first front-facing id in the system's list, ignoring hardware level.
        return getCameraId(context, CameraCharacteristics.LENS_FACING_FRONT);
    }

    /**
     * 获得摄像头方向
     * @param context
     * @param cameraId
     * @return
     */
    public static int getOrientation(Context context, String cameraId) {
        // Defaults to 0 degrees because an access failure is printed and swallowed, so callers
        // cannot tell a failed read from a sensor mounted at 0.
        int result = 0;
        try {
            CameraCharacteristics characteristics = getCameraManager(context).getCameraCharacteristics(cameraId);
            if (characteristics != null) {
                result = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获得指定硬件兼容前置摄像头ID
     * @param context
     * @param hardwareLevel
     * @return
     */
    public static String getFrontCameraId(Context context, int hardwareLevel)
            throws CameraAccessException {
        return getCameraId(context, CameraCharacteristics.LENS_FACING_FRONT, hardwareLevel);
    }

    /**
     * 获得后置摄像头ID
     * @param context
     * @return
     */
    public static String getBackCameraId(Context context) throws CameraAccessException {
        return getCameraId(context, CameraCharacteristics.LENS_FACING_BACK);
    }

    /**
     * 获得指定硬件兼容的后置摄像头ID
     * @param context
     * @param hardwareLevel
     * @return
     */
    public static String getBackCameraId(Context context, int hardwareLevel)
            throws CameraAccessException {
        return getCameraId(context, CameraCharacteristics.LENS_FACING_BACK, hardwareLevel);
    }

    /**
     * 获得指定摄像头ID
     * @param context
     * @param lensFacing
     * @return
     */
    public static String getCameraId(Context context, int lensFacing)
            throws CameraAccessException {
        String[] cameraIds = getCameraIdList(context);
        // Holds only the most recent per-camera failure. Cameras that fail are skipped so later
        // ones can still match, and the exception is rethrown only when no camera matched.
        CameraAccessException catchException = null;
        for (String cameraId : cameraIds) {
            try {
                CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
                int face = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (face == lensFacing) {
                    return cameraId;
                }
            } catch (CameraAccessException e) {
                catchException = e;
                e.printStackTrace();
                CameraLog.log(TAG, "getCameraId:cameraId="+cameraId+",e="+catchException);
            }
        }
        // Outcome order: a matching id wins even if other cameras failed. With no match, the last
        // failure is thrown. With no match and no failure, null is returned.
        if (catchException != null) {
            throw catchException;
        }
        return null;
    }

    /**
     * get camera id, and support hardwareLevel
     * @param context
     * @param lensFacing
     * @param hardwareLevel
     * @return
     */
    public static String getCameraId(Context context, int lensFacing, int hardwareLevel)
            throws CameraAccessException {
        // Unlike the facing-only overload, an access failure on any camera here propagates at once
        // and ends the search.
        String[] cameraIds = getCameraIdList(context);
        for (String cameraId : cameraIds) {
            CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
            Integer face = characteristics.get(CameraCharacteristics.LENS_FACING);
            // Requires both the facing and isHardwareLevelSupported; a camera that reports no
            // facing is skipped.
            if (face != null && face == lensFacing
                    && isHardwareLevelSupported(characteristics, hardwareLevel)) {
                return cameraId;
            }
        }
        // Fallback when no camera of that facing meets the level: the facing-only search runs
        // instead, so the result may be a less capable camera, and it can still be null or throw.
        return getCameraId(context, lensFacing);
    }

    /**
     * get camera manager
     * @param context
     * @return
     */
    public static CameraManager getCameraManager(Context context) {
        // Resolved through the application context on every call; nothing is cached, so each
        // helper asks the system service again.
        return (CameraManager)context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * get the camera characteristics
     * @param context
     * @param cameraId
     * @return
     * @throws CameraAccessException
     */
    private static CameraCharacteristics getCameraCharacteristics(Context context, String cameraId)
            throws CameraAccessException {
        return getCameraManager(context).getCameraCharacteristics(cameraId);
    }

    /**
     * get the camera id list
     * @param context
     * @return
     * @throws CameraAccessException
     */
    private static String[] getCameraIdList(Context context) throws CameraAccessException {
        return getCameraManager(context).getCameraIdList();
    }

    /**
     * open front camera
     * @param context
     * @param callback
     * @param handler
     * @return cameraId
     */
    public static String openFrontCamera(Context context,
                                         CameraDevice.StateCallback callback,
                                         Handler handler) throws CameraAccessException {
        // Asks for a FULL-level front camera, which getCameraId downgrades to any front camera.
        // Null means no front camera was found, and then nothing is opened.
        String cameraId = getFrontCameraId(context, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        if (cameraId == null) {
            return null;
        }
        // Opening is asynchronous: the id is returned immediately, and the opened device or an
        // error arrives later through callback on the handler's thread.
        getCameraManager(context).openCamera(cameraId, callback, handler);
        return cameraId;
    }

    /**
     * open back camera
     * @param context
     * @param callback
     * @param handler
     * @return cameraId
     */
    public static String openBackCamera(Context context,
                                        CameraDevice.StateCallback callback,
                                        Handler handler) throws CameraAccessException {
        // Same lookup as openFrontCamera, but for the back lens, and the found id is passed
        // directly to openCamera.
        String cameraId = getBackCameraId(context, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        getCameraManager(context).openCamera(cameraId, callback, handler);
        return cameraId;
    }

    /**
     * close the camera
     * @param cameraDevice
     */
    public static void closeCamera(CameraDevice cameraDevice) {
        // Null-tolerant, so it can be called during teardown whether or not the device ever
        // opened.
        if (cameraDevice != null) {
            cameraDevice.close();
        }
    }

    /**
     * get preview size
     * @param context
     * @param cameraId
     * @param klass
     * @param maxWidth    max width
     * @param maxHeight   max height
     * @param ratioWidth  ratio width
     * @param ratioHeight ratio height
     * @param <T>         Class type ,supported SurfaceHolder two types
     * @return preview size
     */
    public static<T> Size getPreviewSize(Context context, String cameraId,
                                         Class<T> klass,
                                         int maxWidth, int maxHeight,
                                         final int ratioWidth, final int ratioHeight)
            throws CameraAccessException {
        // Tries the exact ratio match first. Only when no size has that ratio within the bounds
        // does it accept the first size whose aspect is at least as wide as the bounds. Either
        // step can return null.
        Size previewSize = getPreviewSizeByRatio(context, cameraId, klass, maxWidth, maxHeight, ratioWidth, ratioHeight);
        if (previewSize == null) {
            previewSize = getOptimalPreviewSize(context, cameraId, klass, maxWidth, maxHeight);
        }
        return previewSize;
    }

    /**
     * get preview size by ratio
     * @param context
     * @param cameraId
     * @param klass
     * @param maxWidth    max width
     * @param maxHeight   max height
     * @param ratioWidth  ratio width
     * @param ratioHeight ratio height
     * @param <T>         Class type ,supported SurfaceHolder two types
     * @return preview size
     */
    public static<T> Size getPreviewSizeByRatio(Context context, String cameraId,
                                                Class<T> klass,
                                                int maxWidth, int maxHeight,
                                                final int ratioWidth, final int ratioHeight)
            throws CameraAccessException {
        // Sizes are the output sizes for klass from the stream configuration map, and null means
        // there is no map. The loop follows the map's order, so it returns the first qualifying
        // entry rather than the largest or closest.
        Size[] sizes = getSupportedSizes(getCameraCharacteristics(context, cameraId), klass, maxWidth, maxHeight);
        if (sizes == null) {
            return null;
        }
        // The ratio test divides the long side by ratioWidth using integer division, so ratioWidth
        // must be the long term of the ratio, and 0 throws ArithmeticException. Example with 16:9:
        // 1920x1080 gives 1920/16*9 = 1080 and matches, while 1440x1080 gives 1440/16*9 = 810 and
        // fails. Each size's orientation does not matter because long and short sides are
        // compared.
        for (Size size : sizes) {
            int width = size.getWidth();
            int height = size.getHeight();

            Log.d(TAG, "[" + maxWidth + "*" + maxHeight + "]" + width + "*" + height);

            // 比例尺寸要保证尺寸为整数
            if (Math.max(width, height) / ratioWidth * ratioHeight == Math.min(width, height)) {
                // 最大尺寸限制
                if (maxWidth != 0 && maxHeight != 0) {
                    // The bound compares long side with long side and short with short, so a
                    // portrait 1080x1920 limit accepts a landscape 1920x1080 size. A 0 in either
                    // limit disables the bound.
                    if (Math.max(width, height) <= Math.max(maxWidth, maxHeight) &&
                            Math.min(width, height) <= Math.min(maxWidth, maxHeight)) {
                        return size;
                    }
                } else {
                    return size;
                }
            }
        }
        // we could not find
        return null;
    }

    /**
     * get the optimal preview, if sizes not contain preview size,will get the optimal preview size
     * @param context
     * @param cameraId
     * @param klass
     * @param maxWidth
     * @param maxHeight
     * @param <T>
     * @return
     */
    public static<T> Size getOptimalPreviewSize(Context context, String cameraId,
                                                Class<T> klass,
                                                int maxWidth, int maxHeight)
            throws CameraAccessException {
        Size[] sizes = getSupportedSizes(getCameraCharacteristics(context, cameraId), klass, maxWidth, maxHeight);
        if (sizes == null) {
            return null;
        }
        // Aspect of the bounds as long side over short side; for example, 1920x1080 gives about
        // 1.778. If either bound is 0, the division yields Infinity or NaN, no finite size aspect
        // passes the test below, and the method returns null.
        float maxRatio = (float)Math.max(maxWidth, maxHeight) / Math.min(maxWidth, maxHeight);
        for (Size size : sizes) {
            int width = size.getWidth();
            int height = size.getHeight();
            // Accepts sizes at least as elongated as the bounds that also fit inside them. Example
            // with bounds 1920x1080: 1280x720 (1.778) fits and passes, while 1440x1080 (1.333) is
            // too square and is skipped.
            if (((float)Math.max(width, height) / Math.min(width, height)) >= maxRatio) {
                if (maxWidth != 0 && maxHeight != 0) {
                    if (Math.max(width, height) <= Math.max(maxWidth, maxHeight) &&
                            Math.min(width, height) <= Math.min(maxWidth, maxHeight)) {
                        return size;
                    }
                } else {
                    return size;
                }
            }
        }
        return null;
    }

    /**
     * get the supported sizes
     * @param characteristics
     * @param klass
     * @param maxWidth
     * @param maxHeight
     * @param <T>
     * @return
     */
    private static <T> Size[] getSupportedSizes(CameraCharacteristics characteristics,
                                                Class<T> klass,
                                                int maxWidth, int maxHeight) {
        // maxWidth and maxHeight are not applied here; the callers filter by them.
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map != null) {
            return map.getOutputSizes(klass);
        }
        return null;
    }

    /**
     * 获得场景模式列表
     * @param context
     * @param cameraId
     * @throws CameraAccessException
     */
    public static void getAvailableSceneModes(Context context, String cameraId)
            throws CameraAccessException {
        // Only logs each scene mode the camera lists; nothing is returned.
        int[] modes = getCameraCharacteristics(context, cameraId).get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int mode : modes) {
            Log.d(TAG, "mode: " + mode);
        }
    }

    /**
     * 根据需要的曝光值计算曝光索引
     * @param context
     * @param cameraId
     * @param exposure
     * @return
     * @throws CameraAccessException
     */
    public static int calculateExposure(Context context, String cameraId, double exposure)
            throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        Rational rational = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        if (rational == null) {
            return 0;
        }
        // Converts a desired exposure in EV to a compensation index by dividing by the step size
        // and truncating toward zero. Example with a step of 1/6 EV: 1.0 gives 6, 0.4 gives 2
        // (from 2.4), and -0.4 gives -2. A camera that reports no step gives 0.
        return (int)(exposure / rational.doubleValue());
    }

    /**
     * 获取最大iso感光度
     * @param context
     * @param cameraId
     * @return
     */
    public static int getMaxAnalogSensitivity(Context context, String cameraId) throws CameraAccessException {
        Integer sensitivity = getCameraCharacteristics(context, cameraId)
                .get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        // Returns 0 when the camera does not report a maximum analog sensitivity.
        return sensitivity != null ? sensitivity : 0;
    }

    /**
     * 获取最小对焦距离
     * @param context
     * @param cameraId
     * @return
     */
    public static float getMinimumFocusDistance(Context context, String cameraId)
            throws CameraAccessException {
        Float distance = getCameraCharacteristics(context, cameraId)
                .get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        // Returns 0 when the camera does not report a minimum focus distance.
        return distance != null ? distance : 0f;
    }

    /**
     * 获取可用焦距数组
     * @param context
     * @param cameraId
     * @return
     */
    public static float[] getLocalLengths(Context context, String cameraId)
            throws CameraAccessException {
        // Returns the array exactly as the characteristics give it, which is null if the camera
        // omits the key.
        return getCameraCharacteristics(context, cameraId)
                .get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
    }

    /**
     * 获得相机运行时可用的目标帧率范围
     * @param context
     * @param cameraId
     */
    public static Range<Integer> getAvailableFpsRanges(Context context, String cameraId)
            throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        Range<Integer>[] ranges =
                characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        for (Range<Integer> range : ranges) {
            Log.d(TAG, range.toString());
        }
        // Logs every advertised range, then returns the entry at index 1 whatever its bounds, so
        // the result depends on the order in which the camera lists its ranges.
        return ranges[1];
    }

    /**
     * 获得最优的相机帧率范围
     * @param context
     * @param cameraId
     * @return
     */
    public static Range<Integer> getRange(Context context, String cameraId) {
        // An access failure is printed and swallowed, leaving characteristics null so the method
        // returns null.
        CameraCharacteristics characteristics = null;
        try {
            characteristics = getCameraCharacteristics(context, cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        if (characteristics == null) {
            return null;
        }
        Range<Integer> r = null;
        Range<Integer>[] rs = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        // Keeps only ranges whose lower bound is at least 10 fps. The first such range is taken,
        // and a later one replaces it only if its lower bound is at most 15 and its span is wider.
        // Example: from [15,15], [7,30], [15,30] and [30,30], it picks [15,15], skips [7,30] for
        // its low floor, switches to [15,30] as wider, and ignores [30,30] because its floor
        // exceeds 15.
        for (Range<Integer> aRs : rs) {
            // 优先选择低帧率，默认为最低10帧
            if (aRs.getLower() >= 10) {
                if (r == null) {
                    r = aRs;
                } else {
                    // 优先选择帧率低的作为采集帧率，这样能保证弱光效果表现更好。
                    if (aRs.getLower() <= 15 && (aRs.getUpper() - aRs.getLower() >
                            r.getUpper() - r.getLower())) {
                        r = aRs;
                    }
                }
            }
        }
        Log.d(TAG, "fps rang: " + r);
        // Null when no advertised range has a lower bound of 10 or more.
        return r;
    }
}
