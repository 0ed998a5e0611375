/*
 * Describes one chapter of a locally stored video course as an xUtils database row in table
 * local_video_chapter_entity. Most fields map to columns through @Column, whatever their position
 * in the class. The section list and the course reference carry no annotation and live only in
 * memory, so callers fill them after loading. LocalVideoCourseEntity groups lists of these
 * chapters into display tabs. While doing so it matches each chapter's ID against the current
 * chapter and reads each chapter's section list to find the first chapter that has sections.
 */
package com.evrirex.parentsmeeting.modules.downLoad.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "local_video_chapter_entity")
public class LocalVideoChapterEntity extends BaseEntity {

    @Column(name = "vchapter_id")
    private String vChapterID;

    @Column(name = "vchapter_name")
    private String vChapterName;

    /**
     * Stored as a boolean column, unlike the played flag further down, which is kept as a String.
     */
    @Column(name = "vchapter_isfinished")
    private boolean vChapterIsFinished;

    @Column(name = "vcourse_id")
    private String vCourseID;

    @Column(name = "addition")
    private String addition;

    @Column(name = "remark")
    private String remark;
    /**
     * A stored count kept apart from the in-memory section list, so the two can differ until a
     * caller syncs them.
     */
    @Column(name = "vsection_num")
    private int vSectionNum;

    @Column(name = "vshow_course_title")
    private String vShowCourseTitle;

    @Column(name = "video_sections")
    private String videoSections;

    /**
     * Not a column, so it starts as an empty list on every load and holds sections only after a
     * caller adds them.
     */
    private List<LocalVideoSectionEntity> lstVideoSection = new ArrayList<>();

    @Column(name = "last_section_id")
    private String lastSectionId;

    public String getvChapterID() {
        return vChapterID;
    }

    public void setvChapterID(String vChapterID) {
        this.vChapterID = vChapterID;
    }

    public String getvChapterName() {
        return vChapterName;
    }

    public void setvChapterName(String vChapterName) {
        this.vChapterName = vChapterName;
    }

    public boolean isvChapterIsFinished() {
        return vChapterIsFinished;
    }

    public void setvChapterIsFinished(boolean vChapterIsFinished) {
        this.vChapterIsFinished = vChapterIsFinished;
    }

    public String getvCourseID() {
        return vCourseID;
    }

    public void setvCourseID(String vCourseID) {
        this.vCourseID = vCourseID;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the live list, so a caller that adds to it changes this entity directly;
     * LocalVideoCourseEntity checks its size to pick a fallback chapter.
     */
    public List<LocalVideoSectionEntity> getLstVideoSection() {
        return lstVideoSection;
    }

    /**
     * Replaces the default empty list with the caller's reference; passing null makes later size
     * checks throw.
     */
    public void setLstVideoSection(List<LocalVideoSectionEntity> lstSection) {
        this.lstVideoSection = lstSection;
    }

    @Column(name = "vchapter_showname")
    private String showName;

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    /**
     * In-memory link to a course entity; nothing in this class sets or reads it.
     */
    public LocalVideoCourseEntity mLocalVideoCourseEntity;

    public int getvSectionNum() {
        return vSectionNum;
    }

    public void setvSectionNum(int vSectionNum) {
        this.vSectionNum = vSectionNum;
    }

    public String getvShowCourseTitle() {
        return vShowCourseTitle;
    }

    public void setvShowCourseTitle(String vShowCourseTitle) {
        this.vShowCourseTitle = vShowCourseTitle;
    }

    public String getVideoSections() {
        return videoSections;
    }

    public void setVideoSections(String videoSections) {
        this.videoSections = videoSections;
    }

    @Column(name = "plan_pattern")
    private int planPattern;

    public int getPlanPattern() {
        return planPattern;
    }

    public void setPlanPattern(int planPattern) {
        this.planPattern = planPattern;
    }

    public String getLastSectionId() {
        return lastSectionId;
    }

    public void setLastSectionId(String lastSectionId) {
        this.lastSectionId = lastSectionId;
    }

    long expiredTime = 0;

    /**
     * Kept as text rather than a boolean, so callers compare string values.
     */
    @Column(name = "vis_played")
    private String vIsPlayed;

    public String getvIsPlayed() {
        return vIsPlayed;
    }

    public void setvIsPlayed(String vIsPlayed) {
        this.vIsPlayed = vIsPlayed;
    }
}
