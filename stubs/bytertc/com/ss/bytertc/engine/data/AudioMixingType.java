// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.AudioMixingType (offline stand-in).
package com.ss.bytertc.engine.data;

public enum AudioMixingType {
    AUDIO_MIXING_TYPE_PLAYOUT,
    AUDIO_MIXING_TYPE_PLAYOUT_AND_PUBLISH
}
