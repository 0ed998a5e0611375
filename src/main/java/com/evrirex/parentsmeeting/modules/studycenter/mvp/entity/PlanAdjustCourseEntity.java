/*
 * Carries the reply to a course-plan adjust request; only its status code can be read.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.entity;

/**
 * 课程计划调课请求实体类
 */
public class PlanAdjustCourseEntity {

    private int status;                 //返回码
    private String msg;                 //返回编码说明
    private String data;

    /***
     *返回码
     */
    public int getStatus() {
        return status;
    }
}
