// Stand-in for the byte RTC engine SDK (com.ss.bytertc.engine.data.AudioFormat): audio frame format asked for in callbacks.
package com.ss.bytertc.engine.data;

public class AudioFormat {
    public AudioSampleRate sampleRate;
    public AudioChannel channel;
    public int samplesPerCall;

    public AudioFormat(AudioSampleRate sampleRate, AudioChannel channel) {
        this(sampleRate, channel, 0);
    }

    public AudioFormat(AudioSampleRate sampleRate, AudioChannel channel, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channel = channel;
        this.samplesPerCall = samplesPerCall;
    }
}
