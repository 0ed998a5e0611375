// Stand-in for the modified WebRTC SDK class org.webrtc.OpenH264VideoEncoderFactory (software H264
// encoding; the library itself is not present here, so it offers no codec).
package org.webrtc;

public class OpenH264VideoEncoderFactory implements VideoEncoderFactory {
    public OpenH264VideoEncoderFactory() {
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
