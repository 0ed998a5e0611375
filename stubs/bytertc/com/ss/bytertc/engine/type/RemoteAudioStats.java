// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.RemoteAudioStats): remote audio statistics.
package com.ss.bytertc.engine.type;

public class RemoteAudioStats {
    public float audioLossRate;
    public float receivedKBitrate;
    public int stallCount;
    public int stallDuration;
    public long e2eDelay;
    public int receivedSampleRate;
    public int rtt;
    public int jitter;
    public int numChannels;
    public float decodeFrameRate;
    public int decDuration;
}
