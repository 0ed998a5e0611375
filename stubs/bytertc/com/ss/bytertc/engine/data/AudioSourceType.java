// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.AudioSourceType (offline stand-in).
package com.ss.bytertc.engine.data;

public enum AudioSourceType {
    AUDIO_SOURCE_TYPE_EXTERNAL
}
