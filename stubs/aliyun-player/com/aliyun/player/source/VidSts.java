// Stand-in for the video player SDK class com.aliyun.player.source.VidSts (play by video id with temporary credentials).
package com.aliyun.player.source;

public class VidSts extends StsInfo {
    private String vid;
    private String quality;
    private boolean forceQuality;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setQuality(String quality, boolean force) {
        this.quality = quality;
        this.forceQuality = force;
    }
}
