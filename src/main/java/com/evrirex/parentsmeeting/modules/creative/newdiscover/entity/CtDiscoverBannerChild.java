package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * A banner of the discover page: its id, the course it shows and its picture.
 */
public class CtDiscoverBannerChild {
    private String id;
    private String courseId;
    private String iconUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
