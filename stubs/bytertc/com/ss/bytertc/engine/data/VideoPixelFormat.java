// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.VideoPixelFormat (offline stand-in).
package com.ss.bytertc.engine.data;

public enum VideoPixelFormat {
    I420(0),
    NV21(1),
    RGBA(2);

    private final int value;

    VideoPixelFormat(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static VideoPixelFormat fromId(int id) {
        for (VideoPixelFormat item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return I420;
    }
}
