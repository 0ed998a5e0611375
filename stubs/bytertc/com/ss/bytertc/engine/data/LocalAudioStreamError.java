// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.LocalAudioStreamError (offline stand-in).
package com.ss.bytertc.engine.data;

public enum LocalAudioStreamError {
    LOCAL_AUDIO_STREAM_ERROR_ENCODE_FAILURE(0),
    LOCAL_AUDIO_STREAM_ERROR_FAILURE(1),
    LOCAL_AUDIO_STREAM_ERROR_DEVICE_NO_PERMISSION(2),
    LOCAL_AUDIO_STREAM_ERROR_DEVICE_BUSY(3);

    private final int value;

    LocalAudioStreamError(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static LocalAudioStreamError fromId(int id) {
        for (LocalAudioStreamError item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return LOCAL_AUDIO_STREAM_ERROR_ENCODE_FAILURE;
    }
}
