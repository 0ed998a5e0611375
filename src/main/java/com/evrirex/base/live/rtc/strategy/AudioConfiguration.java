package com.evrirex.base.live.rtc.strategy;

import com.midatec.omni.RTCEngine;

/**
 * Audio of the local stream: codec bitrate and engine audio mode.
 */
public class AudioConfiguration {

    private int audioBitrate;
    private RTCEngine.RTCAudioMode audioMode;

    public AudioConfiguration(int audioBitrate, RTCEngine.RTCAudioMode audioMode) {
        this.audioBitrate = audioBitrate;
        this.audioMode = audioMode;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }

    public RTCEngine.RTCAudioMode getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(RTCEngine.RTCAudioMode audioMode) {
        this.audioMode = audioMode;
    }
}
