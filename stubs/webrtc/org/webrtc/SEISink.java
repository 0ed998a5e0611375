// Stand-in for the modified WebRTC SDK interface org.webrtc.SEISink (SEI payloads of a video track).
package org.webrtc;

public interface SEISink {
    void onSei(byte[] bytes);

    void videoOnFrame(long timestamp, long rtpTimestamp);
}
