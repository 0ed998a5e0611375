// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.AudioSampleRate (offline stand-in).
package com.ss.bytertc.engine.data;

public enum AudioSampleRate {
    AUDIO_SAMPLE_RATE_AUTO(-1),
    AUDIO_SAMPLE_RATE_8000(8000),
    AUDIO_SAMPLE_RATE_16000(16000),
    AUDIO_SAMPLE_RATE_32000(32000),
    AUDIO_SAMPLE_RATE_44100(44100),
    AUDIO_SAMPLE_RATE_48000(48000);

    private final int value;

    AudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public int getValue() {
        return value;
    }

    public static AudioSampleRate fromId(int id) {
        for (AudioSampleRate item : values()) {
            if (item.value == id) {
                return item;
            }
        }
        return AUDIO_SAMPLE_RATE_AUTO;
    }
}
