// Stand-in for the modified WebRTC SDK class org.webrtc.OpenH264VideoDecoderFactory (software H264
// decoding; the library itself is not present here, so it offers no codec).
package org.webrtc;

public class OpenH264VideoDecoderFactory implements VideoDecoderFactory {
    public OpenH264VideoDecoderFactory() {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
