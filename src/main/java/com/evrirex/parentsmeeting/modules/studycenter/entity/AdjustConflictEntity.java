package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * A course of the account that the new course's times conflict with (AdjustCourseEntity.conflict).
 */
public class AdjustConflictEntity {
    private String courseId;
    private String courseName;
    private String courseSchooltimeName;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseSchooltimeName() {
        return courseSchooltimeName;
    }

    public void setCourseSchooltimeName(String courseSchooltimeName) {
        this.courseSchooltimeName = courseSchooltimeName;
    }
}
