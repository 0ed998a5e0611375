package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Recommended courses block: title and course list.
 */
public class CtLiteracyCourseRecommendEntity {
    private CtLiteracyCourseTitleEntity title;
    private CtLiteracyCourseDetailEntity list;

    public CtLiteracyCourseTitleEntity getTitle() {
        return title;
    }

    public void setTitle(CtLiteracyCourseTitleEntity title) {
        this.title = title;
    }

    public CtLiteracyCourseDetailEntity getList() {
        return list;
    }

    public void setList(CtLiteracyCourseDetailEntity list) {
        this.list = list;
    }
}
