package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * A learning tool entry of the discover page: title and icon.
 */
public class CtDiscoverLearnToolChild {
    private String title;
    private String iconUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
