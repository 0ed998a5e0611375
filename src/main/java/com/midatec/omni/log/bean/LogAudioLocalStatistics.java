package com.midatec.omni.log.bean;

/**
 * Local audio sending statistics of one report period (bitrate in kbps, loss in percent).
 */
public class LogAudioLocalStatistics {
    public long uid;
    public int audioLossRate;
    public int sentBitrate;
    public int aRtt;
    public int audioEncoded;
}
