// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.type.LocalAudioStats): local audio statistics.
package com.ss.bytertc.engine.type;

public class LocalAudioStats {
    public float audioLossRate;
    public float sendKBitrate;
    public int sentSampleRate;
    public int rtt;
    public int numChannels;
    public float encodeFrameRate;
}
