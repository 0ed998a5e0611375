// Stand-in for the Agora RTC SDK class of the same name (io.agora.rtc, this old package is not served by Maven Central).
package io.agora.rtc;

/**
 * Offline RTC engine stand-in: keeps the local mute state and recording volume; no channel is
 * ever joined here, so pushed audio frames are refused.
 */
public class RtcEngine {
    /** Returned when audio is pushed while not in a channel. */
    private static final int ERR_NOT_IN_CHANNEL = -1;

    private boolean localAudioMuted;
    private int recordingSignalVolume = 100;

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        recordingSignalVolume = volume;
        return 0;
    }

    public int pushExternalAudioFrame(byte[] data, long timestamp) {
        return ERR_NOT_IN_CHANNEL;
    }
}
