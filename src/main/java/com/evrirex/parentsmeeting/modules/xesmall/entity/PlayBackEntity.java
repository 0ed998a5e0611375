package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * 回放信息：CourseSelectBll.getPlaybackInfo 把接口返回的 json 转成此类，取标题与播放地址。
 */
public class PlayBackEntity {
    private String title;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
