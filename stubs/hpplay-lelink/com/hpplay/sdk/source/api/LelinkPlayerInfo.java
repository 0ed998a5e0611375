// Stand-in for the Lebo (hpplay) screen-casting SDK class of the same name (not served by Maven Central).
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

/** Settings of one mirror session and the receiver it targets. */
public class LelinkPlayerInfo {
    boolean autoBitrate;
    LelinkServiceInfo lelinkServiceInfo;
    int bitRateLevel;
    int resolutionLevel;
    int mirrorSendTimeout;
    int mirrorAudioType;
    int fullScreen;

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public void setBitRateLevel(int bitRateLevel) {
        this.bitRateLevel = bitRateLevel;
    }

    public void setResolutionLevel(int resolutionLevel) {
        this.resolutionLevel = resolutionLevel;
    }

    public void setMirrorSendTimeout(int mirrorSendTimeout) {
        this.mirrorSendTimeout = mirrorSendTimeout;
    }

    public void setMirrorAudioType(int mirrorAudioType) {
        this.mirrorAudioType = mirrorAudioType;
    }

    public void setFullScreen(int fullScreen) {
        this.fullScreen = fullScreen;
    }
}
