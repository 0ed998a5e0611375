// Stand-in for the byte RTC engine SDK enum com.ss.bytertc.engine.data.RemoteAudioState (offline stand-in).
package com.ss.bytertc.engine.data;

public enum RemoteAudioState {
    REMOTE_AUDIO_STATE_STOPPED,
    REMOTE_AUDIO_STATE_STARTING
}
