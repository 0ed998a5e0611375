/*
 * Request parameters for fetching a course's tasks: six string fields, each stored and returned
 * with null replaced by an empty string. A caller therefore always gets a non-null value, even for
 * fields that were never set.
 */
package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * 功能：获取课程任务请求实体
 */

public class TaskReqEntity {


    private String courseId;

    private String stuCouId;

    private String type;

    private String planId;

    //    保研任务支持的虚拟课程目录ID
    private String catalogId;


    /**
     * Like the other fields, this starts as null, and only the getter's guard turns that into an
     * empty string.
     */
    private String taskType;
    public String getCourseId() {
        return courseId == null ? "" : courseId;
    }

    /**
     * Passing null stores an empty string, so a later get cannot tell an explicit null from an
     * empty value.
     */
    public void setCourseId(String courseId) {
        this.courseId = courseId == null ? "" : courseId;
    }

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

    public String getCatalogId() {
        return catalogId == null ? "" : catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

    public String getTaskType() {
        return taskType == null ? "" : taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType == null ? "" : taskType;
    }

}
