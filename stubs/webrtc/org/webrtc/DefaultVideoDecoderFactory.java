// Stand-in for the WebRTC SDK (modified fork) class org.webrtc.DefaultVideoDecoderFactory: the device's
// MediaCodec video decoders.
package org.webrtc;

public class DefaultVideoDecoderFactory implements VideoDecoderFactory {
    private final EglBase.Context eglContext;

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
        this.eglContext = eglContext;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return MediaCodecs.supported(false, false);
    }
}
