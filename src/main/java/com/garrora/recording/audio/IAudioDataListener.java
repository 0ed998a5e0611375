package com.garrora.recording.audio;

/**
 * Receives the recorded PCM data of an XesAudioRecorderConfig: the first size bytes of audioData.
 */
public interface IAudioDataListener {
    void onAudioDataCallback(byte[] audioData, int size);
}
