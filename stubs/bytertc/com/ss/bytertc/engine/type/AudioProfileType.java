// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.type.AudioProfileType (offline stand-in).
package com.ss.bytertc.engine.type;

public enum AudioProfileType {
    AUDIO_PROFILE_DEFAULT,
    AUDIO_PROFILE_STANDARD,
    AUDIO_PROFILE_STANDARD_STEREO,
    AUDIO_PROFILE_HD,
    AUDIO_PROFILE_HD_MONO
}
