// Stand-in for the lelink audio encoder base (com.hpplay.component.screencapture.encode.AudioEncoder): no audio is encoded here.
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

/**
 * Keeps the audio settings and its running state; encodes nothing.
 */
public abstract class AudioEncoder {

    protected IScreenCaptureCallbackListener callbackListener;
    protected int audioFormat;
    protected int sampleRate;
    protected int channelMode;
    protected int encodeFormat;
    protected boolean running;
    protected boolean paused;

    public void setCallbackListener(IScreenCaptureCallbackListener listener) {
        this.callbackListener = listener;
    }

    public int getAudioFormat() {
        return audioFormat;
    }

    public void setAudioFormat(int audioFormat) {
        this.audioFormat = audioFormat;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannelMode(int channelMode) {
        this.channelMode = channelMode;
    }

    public void setEncodeFormat(int encodeFormat) {
        this.encodeFormat = encodeFormat;
    }

    public void start() {
        running = true;
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void release() {
        running = false;
        releaseResources();
    }

    public void releaseResources() {
        paused = false;
    }

    /** PCM handed in from outside; with no encoder it is dropped. */
    public void updatePCMData(int volume, int sampleRate, int encode, byte[] data, int offset, int size) {
        this.sampleRate = sampleRate;
    }
}
