package com.midatec.omni.log.bean;

/**
 * Statistics of one remote user's audio in one report period (bitrate in kbps, times in ms).
 */
public class LogAudioRemoteStatistics {
    public long uid;
    public int jitterBufferDelay;
    public int audioLossRate;
    public int receivedBitrate;
    public int audioDecFps;
    public int aJitter;
    public int aDecodeDur;
    public int aRtt;
}
