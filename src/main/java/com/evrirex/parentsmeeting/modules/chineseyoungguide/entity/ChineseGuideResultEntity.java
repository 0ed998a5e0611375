package com.evrirex.parentsmeeting.modules.chineseyoungguide.entity;

/**
 * 提交的跟读结果：课的标题和合成视频的地址；由 fastjson 转成 JSON 随提交发出
 */
public class ChineseGuideResultEntity {

    private String title;
    private String videoUrl;

    public ChineseGuideResultEntity(String title, String videoUrl) {
        this.title = title;
        this.videoUrl = videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
