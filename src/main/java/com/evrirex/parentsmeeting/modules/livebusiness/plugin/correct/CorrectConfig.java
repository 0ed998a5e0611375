package com.evrirex.parentsmeeting.modules.livebusiness.plugin.correct;

/**
 * One answer-streak level of the correct plugin: how many right answers reach it, its title and
 * icon (name, url, md5 of the downloaded file) and whether it is shown.
 */
public class CorrectConfig {
    private int count;
    private String title;
    private String iconName;
    private String iconUrl;
    private String md5;
    private boolean show;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

}
