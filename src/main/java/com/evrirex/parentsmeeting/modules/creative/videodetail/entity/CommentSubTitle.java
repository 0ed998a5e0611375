package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * One comment sort tab: its title and the value sent back as the comment type.
 */
public class CommentSubTitle {
    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
