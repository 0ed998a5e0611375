package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Title row of the chapter block.
 */
public class CtLiteracyChapterChildTitleEntity {
    private String mainTitle;
    private String assistTitle;
    private String rightTitle;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getAssistTitle() {
        return assistTitle;
    }

    public void setAssistTitle(String assistTitle) {
        this.assistTitle = assistTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    public void setRightTitle(String rightTitle) {
        this.rightTitle = rightTitle;
    }
}
