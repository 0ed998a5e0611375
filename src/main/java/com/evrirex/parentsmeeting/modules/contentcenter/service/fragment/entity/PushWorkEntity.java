package com.evrirex.parentsmeeting.modules.contentcenter.service.fragment.entity;

/**
 * A push tip of the service page: a picture (with its size, for the aspect ratio), a title and
 * a description.
 */
public class PushWorkEntity {
    public String title;
    public String desc;
    public String url;
    public String width;
    public String height;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
