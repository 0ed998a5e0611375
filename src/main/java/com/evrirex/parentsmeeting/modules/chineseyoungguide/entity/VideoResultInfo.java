package com.evrirex.parentsmeeting.modules.chineseyoungguide.entity;

/**
 * 录好的视频：地址、分享地址、标题和描述
 */
public class VideoResultInfo {

    private String url;
    private String shareUrl;
    private String title;
    private String description;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
