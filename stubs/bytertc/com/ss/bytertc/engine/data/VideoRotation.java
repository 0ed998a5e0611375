// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.VideoRotation (offline stand-in).
package com.ss.bytertc.engine.data;

public enum VideoRotation {
    VIDEO_ROTATION_0(0),
    VIDEO_ROTATION_90(90),
    VIDEO_ROTATION_180(180),
    VIDEO_ROTATION_270(270);

    private final int value;

    VideoRotation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static VideoRotation fromId(int id) {
        for (VideoRotation item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return VIDEO_ROTATION_0;
    }
}
