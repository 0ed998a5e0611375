// Stand-in for the Agora RTC SDK class of the same name (io.agora.rtc, this old package is not served by Maven Central).
package io.agora.rtc;

public class Constants {
    /** Audio quality presets, in the order the callers list them; callers compare against ordinal(). */
    public enum AudioProfile {
        SPEECH_STANDARD,
        MUSIC_STANDARD,
        MUSIC_STANDARD_STEREO,
        MUSIC_HIGH_QUALITY_STEREO,
        MUSIC_HIGH_QUALITY
    }

    /** Audio usage scenarios, in the order the callers list them; callers compare against ordinal(). */
    public enum AudioScenario {
        CHATROOM_ENTERTAINMENT,
        EDUCATION,
        GAME_STREAMING,
        SHOWROOM,
        CHATROOM_GAMING,
        IOT,
        MEETING
    }
}
