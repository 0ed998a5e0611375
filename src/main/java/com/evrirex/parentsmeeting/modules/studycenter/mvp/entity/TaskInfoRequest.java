package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * The parameters of a task list request, sent as body parameters: the list type, the date to page from and the direction ("1" forward or back from it), how many, and the course type, plan and student course of a single refresh.
 */
public class TaskInfoRequest {
    private String type;
    private String date;
    private String direction;
    private String num;
    private String courseType;
    private String planId;
    private String stuCouId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId;
    }

}
