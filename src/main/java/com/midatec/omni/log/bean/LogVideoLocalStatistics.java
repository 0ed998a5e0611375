package com.midatec.omni.log.bean;

/**
 * Local video sending statistics of one report period (bitrates in kbps, loss in percent).
 */
public class LogVideoLocalStatistics {
    public long uid;
    public int sentBitrate;
    public int videoTargetBps;
    public int sentFrameRate;
    public int videoTargetFps;
    public int videoEncoded;
    public int mVideoLossRate;
    public int vRtt;
    public int encodedFrameWidth;
    public int encodedFrameHeight;
}
