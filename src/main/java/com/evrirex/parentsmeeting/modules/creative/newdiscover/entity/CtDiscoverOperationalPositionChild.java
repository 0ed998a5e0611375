package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * An operation slot of the discover page: its picture and the picture's width and height (for the ratio).
 */
public class CtDiscoverOperationalPositionChild {
    private String id;
    private String iconUrl;
    private int width;
    private int height;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
