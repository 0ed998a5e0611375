package com.evrirex.base.live.rtc.strategy;

import com.midatec.omni.RTCEngine;

/**
 * How a room sets up the engine: video encoder, audio, content inspection and what is published
 * and pulled. The defaults are 320x240 landscape video at 15 fps and 200 kbps, 16000 bps music
 * audio, no inspection, local streams published and remote streams pulled.
 */
public abstract class BaseStrategy {

    private final VideoConfiguration videoConfiguration = new VideoConfiguration(320, 240, 15, 200,
            RTCEngine.RTC_ORIENTATION_MODE.RTC_ORIENTATION_MODE_FIXED_LANDSCAPE);
    private AudioConfiguration audioConfiguration = new AudioConfiguration(16000, RTCEngine.RTCAudioMode.Mode_Music);
    private ContentInspectConfiguration contentInspectConfiguration;
    private ContentInspectExtraConfiguration contentInspectExtraConfiguration;
    private final LocalBehavior localBehavior = new LocalBehavior(false, false);
    private final RemoteBehavior remoteBehavior = new RemoteBehavior(false, false);
    private RTCEngine.RTCRole role;

    public RTCEngine.RTCRole getRole() {
        return role;
    }

    public void setRole(RTCEngine.RTCRole role) {
        this.role = role;
    }

    public VideoConfiguration getVideoConfiguration() {
        return videoConfiguration;
    }

    public AudioConfiguration getAudioConfiguration() {
        return audioConfiguration;
    }

    public void setAudioConfiguration(AudioConfiguration audioConfiguration) {
        this.audioConfiguration = audioConfiguration;
    }

    /**
     * Null when inspection is off.
     */
    public ContentInspectConfiguration getContentInspectConfiguration() {
        return contentInspectConfiguration;
    }

    public void setContentInspectConfiguration(ContentInspectConfiguration contentInspectConfiguration) {
        this.contentInspectConfiguration = contentInspectConfiguration;
    }

    public ContentInspectExtraConfiguration getContentInspectExtraConfiguration() {
        return contentInspectExtraConfiguration;
    }

    public void setContentInspectExtraConfiguration(ContentInspectExtraConfiguration contentInspectExtraConfiguration) {
        this.contentInspectExtraConfiguration = contentInspectExtraConfiguration;
    }

    public LocalBehavior getLocalBehavior() {
        return localBehavior;
    }

    public RemoteBehavior getRemoteBehavior() {
        return remoteBehavior;
    }
}
