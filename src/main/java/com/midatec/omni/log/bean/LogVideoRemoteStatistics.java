package com.midatec.omni.log.bean;

/**
 * Statistics of one remote user's video in one report period (bitrate in kbps, loss in percent,
 * times in ms).
 */
public class LogVideoRemoteStatistics {
    public long uid;
    public int decoderOutputFrameRate;
    public int width;
    public int height;
    public int rendererOutputFrameRate;
    public int receivedBitrate;
    public int latency;
    public int avDiff;
    public int delay;
    public int packetLossRate;
    public int vJitter;
    public int vDecodeDur;
    public int vRtt;
}
