/*
 * Picks a camera recording size from the sizes the camera parameters report and writes it into the
 * caller's Point. Candidates are ordered by area. When the Point currently holds a square size,
 * square candidates are moved ahead. The first candidate at least as large as the base size in
 * both dimensions wins.
 */
package com.garrora.publish.monkeybook.utils;

import android.graphics.Point;
import android.hardware.Camera;

import com.garrora.publish.monkeybook.web.record.model.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraUtil {

    public static void selectCameraVideoSize(Camera.Parameters mParams, Point mCameraVideoSize, Size mBaseVideoSize) {
        boolean isSquare = false;
        if (mCameraVideoSize.x == mCameraVideoSize.y) {
            isSquare = true;
        }
        List<Camera.Size> sizes = mParams.getSupportedVideoSizes();
        // Preview sizes stand in when the device reports no separate video sizes.
        if (sizes == null) {
            sizes = mParams.getSupportedPreviewSizes();
        }
        Collections.sort(sizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                if (lhs.width * lhs.height > rhs.width * rhs.height) {
                    return 1;
                }
                if (lhs.width * lhs.height < rhs.width * rhs.height) {
                    return -1;
                }
                return 0;
            }
        });
        // Collections.sort is stable, so squares keep the ascending area order from the first
        // sort. Example: base 480x480 and sizes 640x480, 720x720, 480x480 become 480x480, 720x720,
        // 640x480, and 480x480 is chosen.
        if (isSquare) {
            Collections.sort(sizes, new Comparator<Camera.Size>() {
                @Override
                public int compare(Camera.Size s1, Camera.Size s2) {
                    if (s1.width == s1.height && s2.width == s2.height) {
                        return 0;
                    } else if (s1.width == s1.height) {
                        return -1;
                    } else if (s2.width == s2.height) {
                        return 1;
                    } else if (s1.width != s2.width) {
                        return s1.width * s1.height - s2.width * s2.height;
                    } else {
                        return s1.height - s2.height;
                    }

                }
            });
        }


        // If no candidate covers the base size in both dimensions, the Point keeps its incoming
        // values.
        for (Camera.Size size : sizes) {
            if (size.width >= mBaseVideoSize.getWidth() && size.height >= mBaseVideoSize.getHeight()) {
                mCameraVideoSize.x = size.width;
                mCameraVideoSize.y = size.height;
                break;
            }
        }
    }
}
