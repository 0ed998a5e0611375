// Stand-in for the modified WebRTC SDK interface org.webrtc.audio.AudioDeviceModule (with external audio input).
package org.webrtc.audio;

public interface AudioDeviceModule {
    void release();

    /** Switches the recorded input from the microphone to buffers pushed by sendRecordedBuffer. */
    void enableExternalAudioInput(boolean enable, int sampleRate, int channels, int bytesPerSample);

    /** Pushes length bytes of 16-bit PCM recorded audio while external input is enabled. */
    int sendRecordedBuffer(byte[] buffer, int length);
}
