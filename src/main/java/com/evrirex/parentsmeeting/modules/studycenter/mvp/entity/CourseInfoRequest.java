package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The parameters of a course list request: filters (grade, subject, course type and state, zone) and the paging cursor (position, last student course and its type).
 */
public class CourseInfoRequest {
    private String gradeId;
    private String subjectId;
    private int couType;
    private String couStatus;
    private String zone;
    private String position;
    private String lastStuCouId;
    private String lastCouType;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getCouType() {
        return couType;
    }

    public void setCouType(int couType) {
        this.couType = couType;
    }

    public String getCouStatus() {
        return couStatus;
    }

    public void setCouStatus(String couStatus) {
        this.couStatus = couStatus;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getLastStuCouId() {
        return lastStuCouId;
    }

    public void setLastStuCouId(String lastStuCouId) {
        this.lastStuCouId = lastStuCouId;
    }

    public String getLastCouType() {
        return lastCouType;
    }

    public void setLastCouType(String lastCouType) {
        this.lastCouType = lastCouType;
    }

}
