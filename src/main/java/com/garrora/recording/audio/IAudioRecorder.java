package com.garrora.recording.audio;

/**
 * A recorder driven by XesAudioRecorderManager. The state getters answer AudioRecord state values.
 */
public interface IAudioRecorder {
    void start(XesAudioRecorderConfig config);

    void stop();

    void release();

    int getSystemRecordState();

    int getSystemRecordingState();
}
