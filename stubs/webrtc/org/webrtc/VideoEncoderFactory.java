// Stand-in for the WebRTC SDK (modified fork) interface org.webrtc.VideoEncoderFactory.
package org.webrtc;

public interface VideoEncoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
