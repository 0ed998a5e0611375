package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean;

import java.util.List;

/**
 * The outline modules of a literacy course (null when the payload omits them).
 */
public class OutlinePageBean {

    private List<OutLinePagerEntity> syllabusModule;

    public List<OutLinePagerEntity> getSyllabusModule() {
        return syllabusModule;
    }

    public void setSyllabusModule(List<OutLinePagerEntity> syllabusModule) {
        this.syllabusModule = syllabusModule;
    }
}
