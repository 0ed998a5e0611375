/*
 * Wraps the list of outline modules. The getter returns the stored list, which stays null until
 * set.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.mixture.entity;

import java.util.List;

public class MixtureOutlinePageBean {

    /**
     * 大纲模块列表
     */
    private List<MixtureOutLinePagerEntity> syllabusModule;

    public List<MixtureOutLinePagerEntity> getSyllabusModule() {
        return syllabusModule;
    }

    public void setSyllabusModule(List<MixtureOutLinePagerEntity> syllabusModule) {
        this.syllabusModule = syllabusModule;
    }
}
