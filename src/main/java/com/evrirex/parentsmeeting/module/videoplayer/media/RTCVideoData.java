package com.evrirex.parentsmeeting.module.videoplayer.media;

/**
 * One YUV frame handed to RtcCutVideo for cutting. The native side reads the public fields, so
 * callers fill them in place and may reuse one instance for every frame.
 */
public class RTCVideoData {
    public int width;
    public int height;
    /** Bytes per row of the Y plane. */
    public int yStride;
    public byte[] yuvBuffer;
}
