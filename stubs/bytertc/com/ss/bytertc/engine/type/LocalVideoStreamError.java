// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.LocalVideoStreamError (offline stand-in).
package com.ss.bytertc.engine.type;

public enum LocalVideoStreamError {
    LOCAL_VIDEO_STREAM_ERROR_DEVICE_NOT_FOUND(0),
    LOCAL_VIDEO_STREAM_ERROR_CAPTURE_FAILURE(1),
    LOCAL_VIDEO_STREAM_ERROR_ENCODE_FAILURE(2),
    LOCAL_VIDEO_STREAM_ERROR_DEVICE_DISCONNECTED(3),
    LOCAL_VIDEO_STREAM_ERROR_FAILURE(4),
    LOCAL_VIDEO_STREAM_ERROR_DEVICE_NO_PERMISSION(5),
    LOCAL_VIDEO_STREAM_ERROR_DEVICE_BUSY(6);

    private final int value;

    LocalVideoStreamError(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static LocalVideoStreamError fromId(int id) {
        for (LocalVideoStreamError item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return LOCAL_VIDEO_STREAM_ERROR_DEVICE_NOT_FOUND;
    }
}
