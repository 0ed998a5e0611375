package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

import java.util.List;

/**
 * The teacher's notes of a plan: the plan and course it belongs to, the note pages and how many there are.
 */
public class MetadataDetailInfo {
    private String planId;
    private String planVersion;
    private String courseId;
    private String courseName;
    private String stuCouId;
    private String classId;
    private String teacherTotal;
    private List<MetadataDetail> teacherDetail;

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanVersion() {
        return planVersion;
    }

    public void setPlanVersion(String planVersion) {
        this.planVersion = planVersion;
    }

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

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTeacherTotal() {
        return teacherTotal;
    }

    public void setTeacherTotal(String teacherTotal) {
        this.teacherTotal = teacherTotal;
    }

    public List<MetadataDetail> getTeacherDetail() {
        return teacherDetail;
    }

    public void setTeacherDetail(List<MetadataDetail> teacherDetail) {
        this.teacherDetail = teacherDetail;
    }

}
