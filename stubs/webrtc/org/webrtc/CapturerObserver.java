// Stand-in for the WebRTC SDK (modified fork) interface org.webrtc.CapturerObserver.
package org.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
