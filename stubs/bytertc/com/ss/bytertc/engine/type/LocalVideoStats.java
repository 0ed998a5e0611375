// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.LocalVideoStats): local video statistics.
package com.ss.bytertc.engine.type;

public class LocalVideoStats {
    public float sentKBitrate;
    public int inputFrameRate;
    public int sentFrameRate;
    public int encoderOutputFrameRate;
    public int rtt;
    public float videoLossRate;
    public int encodedBitrate;
    public int encodedFrameWidth;
    public int encodedFrameHeight;
}
