/*
 * Carries the values sent with a token request as package-private fields, each with a getter and
 * setter: student, plan, course and student-course ids, link type, callback id and maximum idle
 * time. Having no room id is its only field difference from RecordStateRequestEntry.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

public class RtcTokenRequestEntry {
    /**
     * 学生ID
     */
    int stuId;
    /**
     * Planid
     */
    int planId;
    /**
     * 课程ID
     */
    int courseId;
    /**
     * 学生课程ID
     */
    int stuCouId;
    /**
     * 链路类型
     */
    String linkType;
    /**
     * 回调唯一标识（ID）
     */
    String callbackId;
    /**
     * 自动关闭录音的静音时间
     */
    int maxIdleTime;

    /**
     * All seven fields come only from these arguments; strings are stored as passed, so a null
     * link type or callback id stays null.
     */
    public RtcTokenRequestEntry(int stuId, int planId, int courseId, int stuCouId, String linkType, String callbackId, int maxIdleTime) {
        this.stuId = stuId;
        this.planId = planId;
        this.courseId = courseId;
        this.stuCouId = stuCouId;
        this.linkType = linkType;
        this.callbackId = callbackId;
        this.maxIdleTime = maxIdleTime;
    }

    public int getStuId() {
        return stuId;
    }

    public void setStuId(int stuId) {
        this.stuId = stuId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getStuCouId() {
        return stuCouId;
    }

    public void setStuCouId(int stuCouId) {
        this.stuCouId = stuCouId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public int getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setMaxIdleTime(int maxIdleTime) {
        this.maxIdleTime = maxIdleTime;
    }
}
