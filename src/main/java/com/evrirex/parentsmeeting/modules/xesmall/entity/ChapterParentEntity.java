package com.evrirex.parentsmeeting.modules.xesmall.entity;

import java.util.List;

/**
 * A chapter group of a course outline: its name and the lessons in it.
 */
public class ChapterParentEntity {

    private String name;
    private List<ChapterEntity> lstLiveChapter;

    public List<ChapterEntity> getLstLiveChapter() {
        return lstLiveChapter;
    }

    public String getName() {
        return name;
    }

    public void setLstLiveChapter(List<ChapterEntity> lstLiveChapter) {
        this.lstLiveChapter = lstLiveChapter;
    }

    public void setName(String name) {
        this.name = name;
    }
}
