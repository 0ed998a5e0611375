package com.evrirex.lib.share.entity;

/**
 * 网页传来的小红书视频：视频地址与封面地址，由 JSON 解析得到
 */
public class XhsH5VideoEntity {
    private String videoUrl;
    private String coverUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
