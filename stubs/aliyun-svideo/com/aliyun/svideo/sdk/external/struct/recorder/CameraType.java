// Stand-in for the short-video recorder SDK enum com.aliyun.svideo.sdk.external.struct.recorder.CameraType.
package com.aliyun.svideo.sdk.external.struct.recorder;

import android.hardware.Camera;

/** Which camera records; the type is the camera id callers hand to Camera.getCameraInfo. */
public enum CameraType {
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK),
    FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT);

    private final int type;

    CameraType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
