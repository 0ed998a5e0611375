package com.evrirex.parentsmeeting.modules.studycenter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * One subject tab of the expired-course page: the subject and its courses. The course list starts
 * empty, so the parser can add to it right after creating the entity.
 */
public class StudyOutOfCourseEntity {
    private int subjectID;
    private String subjectName;
    private List<CourseOutOfEntity> lstCourseTaskEntity = new ArrayList<>();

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

    public List<CourseOutOfEntity> getLstCourseTaskEntity() {
        return lstCourseTaskEntity;
    }

    public void setLstCourseTaskEntity(List<CourseOutOfEntity> lstCourseTaskEntity) {
        this.lstCourseTaskEntity = lstCourseTaskEntity;
    }
}
