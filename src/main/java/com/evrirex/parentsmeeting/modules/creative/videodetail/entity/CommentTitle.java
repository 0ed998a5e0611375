package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.util.List;

/**
 * Title block of the comment list: main title, count text (assistTitle) and the sort tabs.
 */
public class CommentTitle {
    private String mainTitle;
    private String assistTitle;
    private List<CommentSubTitle> subTitle;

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

    public List<CommentSubTitle> getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(List<CommentSubTitle> subTitle) {
        this.subTitle = subTitle;
    }
}
