/*
 * A camera filter that keeps every camera it is given. It logs the lens-facing values of the
 * candidates and reports through CameraLog when the list is empty.
 */
package com.cyranor.camera.camera;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInfoInternal;

import com.cyranor.camera.log.CameraLog;

import java.util.ArrayList;
import java.util.List;

public class XesCameraFilter implements CameraFilter {

    String TAG = "XesCameraFilter";

    public XesCameraFilter(String suffix) {
        // The suffix tells instances apart in logs; a suffix "back" gives the tag
        // "XesCameraFilter_back".
        TAG = TAG + "_" + suffix;
    }
    @NonNull
    @Override
    public List<CameraInfo> filter(@NonNull List<CameraInfo> cameraInfos) {
        List<CameraInfo> result = new ArrayList<>();
        // The result is a new list holding every input camera, so the filter never removes any.
        result.addAll(cameraInfos);
        try {
            StringBuilder builder = new StringBuilder();
            for (CameraInfo info : cameraInfos) {
                if (info instanceof CameraInfoInternal) {
                    // The values are appended with no separator, so lens-facing values 0 and 1 log
                    // as "01".
                    builder.append(((CameraInfoInternal)info).getLensFacing());
                }
            }
            CameraLog.log(TAG, "filter:cameraInfos=" + builder);
        } catch (Exception ignore) {
        }
        if (result.isEmpty()) {
            CameraLog.cameraEmpty(TAG);
        }
        return result;
    }
}
