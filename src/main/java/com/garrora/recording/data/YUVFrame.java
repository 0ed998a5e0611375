package com.garrora.recording.data;

/**
 * One YUV_420_888 camera frame: the three planes copied out of the image, its size and the time
 * it was taken.
 */
public class YUVFrame {
    public byte[] yBuffer;
    public byte[] uBuffer;
    public byte[] vBuffer;
    public int width;
    public int height;
    public long time;
}
