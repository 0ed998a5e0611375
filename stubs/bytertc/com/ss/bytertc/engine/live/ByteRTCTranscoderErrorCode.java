// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.live.ByteRTCTranscoderErrorCode (offline stand-in).
package com.ss.bytertc.engine.live;

public enum ByteRTCTranscoderErrorCode {
    TRANSCODER_ERROR_OK(0),
    TRANSCODER_ERROR_NOT_AVAILABLE(1);

    private final int value;

    ByteRTCTranscoderErrorCode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static ByteRTCTranscoderErrorCode fromId(int id) {
        for (ByteRTCTranscoderErrorCode item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return TRANSCODER_ERROR_OK;
    }
}
