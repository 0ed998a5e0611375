/*
 * Groups study tasks for one subject: an id and a name, an optional report task, the task list, a
 * position and two display settings. Accessors store and return references unchanged.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

import com.evrirex.common.base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class StudyCenterEntity extends BaseEntity {
    private int subjectID;
    private String subjectName;
    /**
     * Null until setReportCourseTask is called, whereas lstCourseTaskEntity starts as an empty
     * list and getLstCourseTaskEntity returns that live list.
     */
    private StudyCourseTaskEntity reportCourseTask;
    private List<StudyCourseTaskEntity> lstCourseTaskEntity = new ArrayList<>();
    private int position;
    /**
     * Defaults to true, so scrolling is on unless a caller turns it off; position and
     * courseActivateCare default to 0.
     */
    private boolean enableScroll = true;

    private int courseActivateCare = 0;

    public StudyCourseTaskEntity getReportCourseTask() {
        return reportCourseTask;
    }

    public void setReportCourseTask(StudyCourseTaskEntity reportCourseTask) {
        this.reportCourseTask = reportCourseTask;
    }

    public List<StudyCourseTaskEntity> getLstCourseTaskEntity() {
        return lstCourseTaskEntity;
    }

    /**
     * Swaps the list reference, so passing null makes the getter return null rather than an empty
     * list.
     */
    public void setLstCourseTaskEntity(List<StudyCourseTaskEntity> lstCourseTaskEntity) {
        this.lstCourseTaskEntity = lstCourseTaskEntity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isEnableScroll() {
        return enableScroll;
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    public int getCourseActivateCare() {
        return courseActivateCare;
    }

    public void setCourseActivateCare(int courseActivateCare) {
        this.courseActivateCare = courseActivateCare;
    }

    public int getSubjectID() {
        return subjectID;
    }

    public void setSubjectID(int subjectID) {
        this.subjectID = subjectID;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
