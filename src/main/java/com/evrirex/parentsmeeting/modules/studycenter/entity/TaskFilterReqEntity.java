/*
 * Request parameters for one page of a filtered course-task list: a page number and four string
 * filters. Every string getter and setter turns null into an empty string, so the values can be
 * sent without null checks.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * 我的课程列表页筛选过滤实体
 */

public class TaskFilterReqEntity {

    /**
     * Plain int with no bounds check; it starts at 0.
     */
    private int page;

    private String stuCouId;

    private String type;//传过去的type 值为1和2， "1":进行中  "2": 已结束

    private String planId;

    private String courseId;//课程ID

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The getter repeats the setter's null guard because the field is still null before its first
     * set.
     */
    public String getStuCouId() {
        return stuCouId == null ? "" : stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId == null ? "" : stuCouId;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type == null ? "" : type;
    }

    public String getPlanId() {
        return planId == null ? "" : planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId == null ? "" : planId;
    }

    public String getCourseId() {
        return courseId == null ? "" : courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId == null ? "" : courseId;
    }

}
