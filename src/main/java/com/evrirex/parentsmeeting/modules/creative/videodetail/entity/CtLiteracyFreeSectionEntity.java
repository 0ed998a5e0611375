package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Id of a section that can be played in a chapter.
 */
public class CtLiteracyFreeSectionEntity {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
