// Stand-in for the WebRTC SDK (modified fork) interface org.webrtc.VideoSink.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
