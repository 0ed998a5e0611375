package com.evrirex.parentsmeeting.modules.contentcenter.deskwidget.entity;

/**
 * A tool entry of a desktop widget: its title, text, pictures and the jump it opens.
 */
public class GenWidgetToolEntity {
    private String title;
    private String desc;
    private String icon;
    private String cover;
    private String scheme;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
