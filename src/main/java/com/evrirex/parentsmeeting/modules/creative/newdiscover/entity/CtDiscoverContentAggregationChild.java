package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * An entry of a content collection: title, description and icon.
 */
public class CtDiscoverContentAggregationChild {
    private String title;
    private String description;
    private String iconUrl;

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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
