/*
 * Static helpers for the old android.hardware.Camera API: find the front and back camera ids, pick
 * a preview size close to a target, choose a recording profile, and set preview parameters. The
 * class holds no state, and its private constructor throws so it cannot be instantiated.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.widget.recordview.record2;

import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能：Camera
 * 文件：CameraUtil.java
 */

public class CameraUtil {

    private CameraUtil() {
        throw new UnsupportedOperationException("unsupport init.");
    }

    public static Pair<Integer, Integer> getCameraInfoFacing() {

        // A value of -1 in the returned pair means no camera with that facing was found.
        int frontCameraId = -1;
        int backCameraId = -1;

        android.hardware.Camera.CameraInfo cameraInfo = new android.hardware.Camera.CameraInfo();

        int numberOfCameras = Camera.getNumberOfCameras();

        // If several cameras share a facing, the id found last is the one returned.
        for (int i = 0; i < numberOfCameras; ++i) {

            Camera.getCameraInfo(i, cameraInfo);

            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                frontCameraId = i;

            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

                backCameraId = i;
            }
        }
        return new Pair<>(frontCameraId, backCameraId);
    }

    /**
     * 获取符合的PreviewSize
     */
    public static Camera.Size getOptimalPreviewSize(List<android.hardware.Camera.Size> sizes, int w, int h) {

        // Candidate sizes whose width-to-height ratio is within 0.1 of the target ratio count as
        // matching.
        final double ASPECT_TOLERANCE = 0.1;

        // For example, a 1280x720 target gives a ratio of about 1.778.
        double targetRatio = (double) w / h;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;

        double minDiff = Double.MAX_VALUE;

        double minHeightDiff = Double.MAX_VALUE;

        for (android.hardware.Camera.Size size : sizes) {

            double ratio = (double) size.width / size.height;

            // With a 16:9 target (1.778), a 640x480 size (1.333) differs by 0.44 and is skipped.
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }

            // Among sizes with a matching ratio, the one whose height is nearest to h wins; the
            // strict less-than keeps the first of any tie.
            if (Math.abs(size.height - h) < minHeightDiff) {

                optimalSize = size;

                minHeightDiff = Math.abs(size.height - h);
            }
        }

        // If no size is within the ratio tolerance, the ratio is ignored and only the distance in
        // height counts.
        if (optimalSize == null) {

            for (Camera.Size size : sizes) {

                if (Math.abs(size.height - h) < minDiff) {

                    optimalSize = size;

                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }

    /**
     * 根据相机质量获取视频录制的相关参数
     *
     * @return CamcorderProfile
     */
    public static CamcorderProfile getProfile() {

        // Stays null when the device supports none of the three qualities, so callers must handle
        // a null profile.
        CamcorderProfile profile = null;

        // Qualities are tried from highest to lowest, so the best one available is used.
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {

            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);

        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {

            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);

        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {

            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);

        }
        return profile;
    }

    /**
     * @param width            需要设定的width
     * @param height           需要该定的height
     */
    @Deprecated
    public static Camera.Size calBestPreviewSize(List<Camera.Size> allSupportedSize, final int width, final int height) {

        List<Camera.Size> enableSize = new ArrayList<>();

        for (Camera.Size size : allSupportedSize) {

            // Only landscape sizes, wider than tall, are kept.
            if (size.width > size.height) {

                enableSize.add(size);
            }
        }

        Collections.sort(enableSize, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {

                // Sizes are ordered by how far their pixel area is from the target area. For a
                // 1280x720 target (921600), 640x480 differs by 614400 and 1920x1080 by 1152000, so
                // 640x480 sorts first.
                return Math.abs(lhs.width * lhs.height - height * width)
                        - Math.abs(rhs.width * rhs.height - height * width);
            }
        });

        // Throws IndexOutOfBoundsException when no landscape size is supported.
        return enableSize.get(0);
    }

    /**
     * Uses the exact width and height if the camera supports them. Otherwise it falls back to the
     * preferred video preview size, and if that is null the parameters are left unchanged.
     */
    public static void choosePreviewSize(Camera.Parameters parms, int width, int height) {

        Camera.Size ppsfv = parms.getPreferredPreviewSizeForVideo();

        for (Camera.Size size : parms.getSupportedPreviewSizes()) {
            if (size.width == width && size.height == height) {
                parms.setPreviewSize(width, height);
                return;
            }
        }

        if (ppsfv != null) {
            parms.setPreviewSize(ppsfv.width, ppsfv.height);
        }
    }
}
