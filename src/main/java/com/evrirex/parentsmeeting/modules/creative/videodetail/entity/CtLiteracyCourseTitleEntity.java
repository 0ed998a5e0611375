package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Title of the recommended courses block.
 */
public class CtLiteracyCourseTitleEntity {
    private String mainTitle;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }
}
