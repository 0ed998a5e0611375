package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

/**
 * Lesson-count text of a recommended course ("syllabusNum.desc").
 */
public class CourseSyllabusNum {
    private String desc;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
