// Stand-in for the modified WebRTC SDK interface org.webrtc.AudioRenderSink (decoded remote audio).
package org.webrtc;

public interface AudioRenderSink {
    void onData(byte[] audioData, int bitsPerSample, int sampleRate, int numberOfChannels);
}
