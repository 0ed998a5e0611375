package com.midatec.omni.log;

/**
 * Media kind given to the LogReport publish/play entries. No code fixes the numbers: audio and
 * video are one bit each and ALL is both.
 */
public enum LOGMediaType {
    LOG_MEDIA_AUDIO(1),
    LOG_MEDIA_VIDEO(2),
    LOG_MEDIA_ALL(3);

    public final int value;

    LOGMediaType(int value) {
        this.value = value;
    }
}
