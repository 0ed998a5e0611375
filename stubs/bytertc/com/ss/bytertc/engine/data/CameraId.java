// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.CameraId (offline stand-in).
package com.ss.bytertc.engine.data;

public enum CameraId {
    CAMERA_ID_FRONT,
    CAMERA_ID_BACK
}
