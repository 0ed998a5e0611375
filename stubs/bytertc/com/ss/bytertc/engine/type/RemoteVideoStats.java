// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.RemoteVideoStats): remote video statistics.
package com.ss.bytertc.engine.type;

public class RemoteVideoStats {
    public int width;
    public int height;
    public float videoLossRate;
    public float receivedKBitrate;
    public int decoderOutputFrameRate;
    public int rendererOutputFrameRate;
    public int stallCount;
    public int stallDuration;
    public int rtt;
    public int jitter;
    public int avSyncDiffMs;
    public int codecElapsePerFrame;
}
