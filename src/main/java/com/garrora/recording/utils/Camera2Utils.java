/*
 * Static helpers over the Android camera2 CameraManager: each query gets the camera service from
 * the given Context and reads CameraCharacteristics keys for a camera id. Camera selection walks
 * the id list for a lens facing. It first prefers a camera whose hardware level meets a minimum,
 * then falls back to any camera with that facing. The open helpers use that choice with a FULL
 * minimum and hand the callback and handler straight to openCamera. Preview sizing tries an exact
 * aspect-ratio match that fits the view, then a looser ratio match. The remaining helpers convert
 * EV to compensation steps, pick an FPS range, or log what the camera supports.
 */
package com.garrora.recording.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.util.Log;
import android.util.Range;
import android.util.Rational;
import android.util.Size;

import com.evrirex.common.base.XrsCrashReport;

public class Camera2Utils {
    private static final String TAG = "Camera2Utils";
    // Hardware levels ordered from least to most capable
    private static final int[] sortedLevels = new int[]{CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY,
            CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL,
            CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3};


    /**
     * Ranks levels by their position in sortedLevels and returns true when the required level
     * equals the device level or comes earlier in the array. Example: device FULL, required
     * LIMITED, the loop meets LIMITED first and returns true; device LIMITED, required FULL, it
     * meets the device level first and returns false. Null characteristics give false.
     */
    public static boolean isHardwareLevelSupported(CameraCharacteristics c, int requiredLevel) {
        if (c != null) {
            int deviceLevel = c.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            if (requiredLevel == deviceLevel) {
                return true;
            }
            for (int level : sortedLevels) {
                if (requiredLevel == level) {
                    return true;
                } else if (deviceLevel == level) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Characteristics are fetched afresh on each call, and a camera with no stream configuration
     * map reports the format as unsupported.
     */
    public static boolean isImageFormatSupported(Context context, String cameraId, int format) throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Log.d(TAG, "isImageFormatSupported: " + map);
        if (map == null) {
            return false;
        }
        return map.isOutputSupportedFor(format);
    }

    /**
     * Returns the sensor orientation in degrees, or 0 when the camera cannot be accessed, so a
     * caller cannot tell a failure from a real 0 rotation.
     */
    public static int getOrientation(Context context, String cameraId) {
        try {
            CameraManager manager = getCameraManager(context);
            CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
            if (characteristics != null) {
                return characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Front and back variants only fix the facing; the variants taking a level fall back to any
     * camera with that facing when none meets the level.
     */
    public static String getFrontCameraId(Context context, int hardwareLevel) throws CameraAccessException {
        return getCameraId(context, CameraMetadata.LENS_FACING_FRONT, hardwareLevel);
    }

    public static String getFrontCameraId(Context context) throws CameraAccessException {
        return getCameraId(context, CameraMetadata.LENS_FACING_FRONT);
    }

    public static String getBackCameraId(Context context, int hardwareLevel) throws CameraAccessException {
        return getCameraId(context, CameraMetadata.LENS_FACING_BACK, hardwareLevel);
    }

    public static String getBackCameraId(Context context) throws CameraAccessException {
        return getCameraId(context, CameraMetadata.LENS_FACING_BACK);
    }

    /**
     * First camera with the given facing that supports the level; when none does, the first camera
     * with the given facing.
     */
    public static String getCameraId(Context context, int facing, int level) throws CameraAccessException {
        String[] ids = getCameraIdList(context);
        for (String id : ids) {
            CameraCharacteristics characteristics = getCameraCharacteristics(context, id);
            Integer fac = characteristics.get(CameraCharacteristics.LENS_FACING);
            // A camera with no reported facing is skipped; an access failure here propagates out,
            // unlike in the facing-only scan below.
            if (fac != null && fac == facing && isHardwareLevelSupported(characteristics, level)) {
                return id;
            }
        }
        // The fallback scans the list again, so the result can still be null when no camera has
        // this facing.
        return getCameraId(context, facing);
    }

    /**
     * Returns the first id in list order whose facing matches, or null when there is none.
     */
    public static String getCameraId(Context context, int facing) throws CameraAccessException {
        String[] ids = getCameraIdList(context);
        for (String id : ids) {
            try {
                CameraCharacteristics characteristics = getCameraCharacteristics(context, id);
                Integer fac = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (fac == null) continue;
                if (fac != facing) continue;
                return id;
            } catch (CameraAccessException e) {
                // A camera that cannot be queried is reported and skipped, so the scan goes on
                // with the next id.
                XrsCrashReport.postCatchedException(new Exception("getCameraId:cameraId=" + id));
            }

        }
        return null;
    }


    /**
     * Looked up on every call; no manager is cached, so each helper works from whatever Context it
     * receives.
     */
    public static CameraManager getCameraManager(Context context) {
        return (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    private static CameraCharacteristics getCameraCharacteristics(Context context, String cameraId) throws CameraAccessException {
        return getCameraManager(context).getCameraCharacteristics(cameraId);
    }

    private static String[] getCameraIdList(Context context) throws CameraAccessException {
        return getCameraManager(context).getCameraIdList();
    }

    /**
     * Prefers a FULL-or-better front camera, else any front camera; returns null without opening
     * when none exists, otherwise the id passed to openCamera, because the device itself reaches
     * the caller later through the callback on cameraHandler.
     */
    public static String openFrontCamera(Context context, CameraDevice.StateCallback callback, Handler cameraHandler) throws CameraAccessException {
        String id = getFrontCameraId(context, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        if (id == null) {
            return null;
        }
        getCameraManager(context).openCamera(id, callback, cameraHandler);
        return id;
    }

    /**
     * Same selection for the back facing; the returned id is the one handed to openCamera.
     */
    public static String openBackCamera(Context context, CameraDevice.StateCallback callback, Handler cameraHandler) throws CameraAccessException {
        String id = getBackCameraId(context, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        getCameraManager(context).openCamera(id, callback, cameraHandler);
        return id;
    }

    public static void closeCamera(CameraDevice cameraDevice) {
        if (cameraDevice != null) {
            cameraDevice.close();
        }
    }

    /**
     * Two-stage choice: an exact widthRatio:heightRatio size that fits the view, else the first
     * size at least as elongated as the view that fits; null when neither stage finds one.
     */
    public static <T> Size getPreviewSize(Context context, String cameraId, Class<T> klass, int width, int height, int widthRatio, int heightRatio) throws CameraAccessException {
        Size previewSize = getPreviewSizeByRatio(context, cameraId, klass, width, height, widthRatio, heightRatio);
        if (previewSize == null) {
            previewSize = getOptimalPreviewSize(context, cameraId, klass, width, height);
        }
        return previewSize;
    }

    public static <T> Size getPreviewSizeByRatio(Context context, String cameraId, Class<T> klass, int viewWidth, int viewHeight, int widthRatio, int heightRatio) throws CameraAccessException {
        // Candidates come in the order getOutputSizes returns them for klass, and the first match
        // wins, so that order decides between equally valid sizes.
        Size[] sizes = getSupportedSizes(getCameraCharacteristics(context, cameraId), klass, viewWidth, viewHeight);
        if (sizes == null) {
            return null;
        }
        for (Size size : sizes) {
            int width = size.getWidth();
            int height = size.getHeight();
            Log.d(TAG, "[" + viewWidth + "*" + viewHeight + "]" + width + "*" + height);

            // Integer arithmetic: the long side divided by widthRatio, times heightRatio, must
            // equal the short side. Example: 1920x1080 at 16:9 gives 1920/16*9 = 1080, a match.
            // Truncation lets 1925x1080 match too: 1925/16 = 120, times 9 = 1080.
            int maxRatio = Math.max(width, height) / widthRatio * heightRatio;
            int minRatio = Math.min(width, height);

            if (maxRatio == minRatio) {
                // A zero view dimension skips the fit check, so the first ratio match is returned
                // whatever its size.
                if (viewWidth == 0 || viewHeight == 0) {
                    return size;
                } else {
                    // The fit test compares long side with long side and short with short, so it
                    // ignores orientation: 1920x1080 fits a 1080x2340 portrait view.
                    int maxView = Math.max(viewWidth, viewHeight);
                    int minView = Math.min(viewWidth, viewHeight);

                    int maxSize = Math.max(width, height);
                    int minSize = Math.min(width, height);

                    if (maxSize <= maxView && minSize <= minView) {
                        return size;
                    }
                }
            }
        }
        return null;
    }

    public static <T> Size getOptimalPreviewSize(Context context, String cameraId, Class<T> klass, int viewWidth, int viewHeight) throws CameraAccessException {
        Size[] sizes = getSupportedSizes(getCameraCharacteristics(context, cameraId), klass, viewWidth, viewHeight);
        if (sizes == null) {
            return null;
        }
        // View elongation is the long side over the short side, and a size qualifies only if it is
        // at least as elongated. Example: a 1080x2340 view gives about 2.17, so 1920x1080 (about
        // 1.78) is skipped.
        float maxRatio = Math.max(viewWidth, viewHeight) / (float) Math.min(viewWidth, viewHeight);
        for (Size size : sizes) {
            int width = size.getWidth();
            int height = size.getHeight();
            float ratio = Math.max(width, height) / (float) Math.min(width, height);
            if (ratio >= maxRatio) {
                if (viewWidth == 0 || viewHeight == 0) {
                    return size;
                } else {
                    int maxView = Math.max(viewWidth, viewHeight);
                    int minView = Math.min(viewWidth, viewHeight);

                    int maxSize = Math.max(width, height);
                    int minSize = Math.min(width, height);

                    // Same fit test as the ratio-based method, so a qualifying size larger than
                    // the view on either axis is passed over.
                    if (maxSize <= maxView && minSize <= minView) {
                        return size;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Only klass decides which sizes are listed; a camera without a stream configuration map
     * yields null, which both preview-size methods turn into a null result.
     */
    private static <T> Size[] getSupportedSizes(CameraCharacteristics characteristics, Class<T> klass, final int viewWidth, final int viewHeight) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            return null;
        }
        return map.getOutputSizes(klass);
    }

    /**
     * Only logs each available scene mode constant; nothing is returned.
     */
    public static void getAvailableSceneModes(Context context, String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        // 获取支持的场景模式
        int[] modes = characteristics.get(CameraCharacteristics.CONTROL_AVAILABLE_SCENE_MODES);
        for (int mode : modes) {
            Log.d(TAG, "mode: " + mode);
        }
    }


    /**
     * Converts EV into a count of compensation steps by dividing by the step size and truncating
     * toward zero. Example: with a 1/3 step, ev 1.0 gives 3, and ev 0.5 gives 1.5, truncated to 1;
     * a missing step gives 0.
     */
    public static int calculateExposure(Context context, String cameraId, double ev) throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        Rational rational = characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
        if (rational == null) {
            return 0;
        }
        return (int) (ev / rational.doubleValue());
    }

    /**
     * This helper and the focus-distance helper both return 0 when the camera does not report the
     * key.
     */
    public static int getMaxAnalogSensitivity(Context context, String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        Integer sensitivity = characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
        return sensitivity != null ? sensitivity : 0;
    }


    public static float getMinimumFocusDistance(Context context, String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        Float distance = characteristics.get(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE);
        return distance != null ? distance : 0f;
    }


    /**
     * Returns the array as reported, which is null when the key is absent.
     */
    public static float[] getLocalLengths(Context context, String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        return characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
    }

    /**
     * Logs every advertised target FPS range, then returns the entry at index 1, the second in
     * reported order, rather than choosing by value.
     */
    public static Range<Integer> getAvailableFpsRanges(Context context, String cameraId) throws CameraAccessException {
        CameraCharacteristics characteristics = getCameraCharacteristics(context, cameraId);
        Range ranges[] = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        for (Range range : ranges) {
            Log.d(TAG, range.toString());
        }
        return ranges[1];
    }

    /**
     * Picks an auto-exposure FPS range. Ranges with a lower bound under 10 are ignored and the
     * first remaining one is taken; a later one replaces it only if its lower bound is at most 15
     * and its span is wider. Example: [7,30], [15,15], [15,30], [24,30]: [7,30] is skipped,
     * [15,15] taken, [15,30] replaces it, [24,30] is rejected. Null on access failure or when
     * nothing qualifies.
     */
    public static Range<Integer> getRange(Context context, String cameraId) {
        CameraCharacteristics characteristics = null;
        try {
            characteristics = getCameraCharacteristics(context, cameraId);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return null;
        }
        Range ranges[] = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> range = null;
        for (Range temp : ranges) {
            if ((Integer) temp.getLower() < 10) {
                continue;
            }
            // The first accepted range is kept even if its lower bound exceeds 15, and only a
            // wider range with a lower bound of at most 15 can replace it.
            if (range == null || (((Integer) temp.getLower() <= 15)
                    && (((Integer) temp.getUpper() - (Integer) temp.getLower()) > (range.getUpper() - range.getLower())))) {
                range = temp;
            }
        }
        Log.d(TAG, "fps rang: " + range);
        return range;
    }
}
