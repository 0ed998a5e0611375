/*
 * A mutable data holder with student, plan, course and student-course ids, a link type, a callback
 * id, an idle limit and a room id, each exposed through a getter and a setter.
 */
package com.evrirex.parentsmeeting.modules.feedback.entity;

public class RecordStateRequestEntry {

    /**
     * The fields are package-private, so other classes in this package can read and write them
     * without the accessors.
     */
    int stuId;
    int planId;
    int courseId;
    int stuCouId;
    String linkType;
    String callbackId;
    int maxIdleTime;
    /**
     * The constructor does not set the room id. It stays null until setRoomId is called.
     */
    String roomId;

    /**
     * Sets every field except roomId. The argument order matches RtcTokenRequestEntry's
     * constructor.
     */
    public RecordStateRequestEntry(int stuId, int planId, int courseId, int stuCouId,
                                   String linkType, String callbackId, int maxIdleTime) {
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

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
