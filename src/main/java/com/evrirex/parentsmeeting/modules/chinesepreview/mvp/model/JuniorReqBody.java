/*
 * Holds the identifiers sent to request preview data. Every id except classId is normalized so
 * that null becomes "", in the setter and again in the getter, so a field that Gson or a caller
 * never set still reads as an empty string.
 */
package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

import java.io.Serializable;

/**
 * description：获取课前预习需要的参数
 */
public class JuniorReqBody implements Serializable {
    /**
     * catalogId
     */
    private String catalogId;

    /**
     * 班级id
     */
    private String classId;

    /**
     * courseId
     */
    private String courseId;

    /**
     * 原计划id
     */
    private String originPlanId;

    /**
     * planId
     */
    private String planId;

    /**
     * stuCouId
     */
    private String stuCouId;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * classId alone has no null mapping and returns null when it was never set.
     */
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPlanId() {
        // The getter repeats the null check because a field written by reflection bypasses the
        // setter; this keeps the result "" rather than null.
        return planId == null ? "" : planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId == null ? "" : planId;
    }

    public String getStuCouId() {
        return stuCouId == null ? "" : stuCouId;
    }

    public void setStuCouId(String stuCouId) {
        this.stuCouId = stuCouId == null ? "" : stuCouId;
    }

    public String getCourseId() {
        return courseId == null ? "" : courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId == null ? "" : courseId;
    }

    public String getCatalogId() {
        return catalogId == null ? "" : catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId == null ? "" : catalogId;
    }

    public String getOriginPlanId() {
        return originPlanId == null ? "" : originPlanId;
    }

    public void setOriginPlanId(String originPlanId) {
        this.originPlanId = originPlanId == null ? "" : originPlanId;
    }

    public String getTaskId() {
        return taskId == null ? "" : taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId == null ? "" : taskId;
    }
}
