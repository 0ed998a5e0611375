package com.evrirex.base.live.rtc.server.bean;

/**
 * The last audio and video pull switches set for one user, kept so repeated switches are not
 * logged again.
 */
public class RtcState {

    private boolean enableAudioNet;
    private boolean enableVideoNet;

    public boolean isEnableAudioNet() {
        return enableAudioNet;
    }

    public void setEnableAudioNet(boolean enableAudioNet) {
        this.enableAudioNet = enableAudioNet;
    }

    public boolean isEnableVideoNet() {
        return enableVideoNet;
    }

    public void setEnableVideoNet(boolean enableVideoNet) {
        this.enableVideoNet = enableVideoNet;
    }
}
