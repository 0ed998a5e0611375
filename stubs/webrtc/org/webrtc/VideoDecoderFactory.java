// Stand-in for the WebRTC SDK (modified fork) interface org.webrtc.VideoDecoderFactory.
package org.webrtc;

public interface VideoDecoderFactory {
    VideoCodecInfo[] getSupportedCodecs();
}
