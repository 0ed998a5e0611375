package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 作业页“回到直播”入口：是否显示、按钮文字与跳转 scheme
 */
public class BackLiveInfoEntity {
    private boolean show;
    private String text;
    private String scheme;

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
