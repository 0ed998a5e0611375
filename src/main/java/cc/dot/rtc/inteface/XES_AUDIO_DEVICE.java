package cc.dot.rtc.inteface;

/**
 * The device the engine plays audio out of.
 */
public enum XES_AUDIO_DEVICE {
    SPEAKER_PHONE,
    WIRED_HEADSET,
    EARPIECE,
    BLUETOOTH,
    NONE
}
