package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * One page of a teacher's notes: its picture and the offset (seconds, as text) of the class video it belongs to.
 */
public class MetadataDetail {
    private String image;
    private String offset;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

}
