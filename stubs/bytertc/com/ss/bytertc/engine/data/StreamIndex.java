// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.StreamIndex (offline stand-in).
package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN(0),
    STREAM_INDEX_SCREEN(1);

    private final int value;

    StreamIndex(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static StreamIndex fromId(int id) {
        for (StreamIndex item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return STREAM_INDEX_MAIN;
    }
}
