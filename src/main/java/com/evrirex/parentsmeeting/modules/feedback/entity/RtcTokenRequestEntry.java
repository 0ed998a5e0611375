/*
 * A mutable data holder with the same seven fields as RecordStateRequestEntry but no room id. All
 * seven are set by the constructor and can be changed later through setters.
 */
package com.evrirex.parentsmeeting.modules.feedback.entity;

public class RtcTokenRequestEntry {

    /**
     * The fields are package-private, so classes in this package can reach them without the
     * getters.
     */
    int stuId;
    int planId;
    int courseId;
    int stuCouId;
    String linkType;
    String callbackId;
    int maxIdleTime;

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
