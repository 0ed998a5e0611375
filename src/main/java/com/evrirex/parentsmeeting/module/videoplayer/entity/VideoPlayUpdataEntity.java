/*
 * Carries a single value, the id of a course's last section, set at construction and replaceable
 * through the setter.
 */
package com.evrirex.parentsmeeting.module.videoplayer.entity;

/**
 * 视频播放更新实体
 */
public class VideoPlayUpdataEntity {

    /**
     * 课程最后的SectionId
     */
    private String lastSectionId;

    public VideoPlayUpdataEntity(String lastSectionId) {
        this.lastSectionId = lastSectionId;
    }


    public String getLastSectionId() {
        return lastSectionId;
    }

    public void setLastSectionId(String lastSectionId) {
        this.lastSectionId = lastSectionId;
    }
}
