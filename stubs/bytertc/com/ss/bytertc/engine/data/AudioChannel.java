// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.AudioChannel (offline stand-in).
package com.ss.bytertc.engine.data;

public enum AudioChannel {
    AUDIO_CHANNEL_AUTO(-1),
    AUDIO_CHANNEL_MONO(1),
    AUDIO_CHANNEL_STEREO(2);

    private final int value;

    AudioChannel(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static AudioChannel fromId(int id) {
        for (AudioChannel item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return AUDIO_CHANNEL_AUTO;
    }
}
