/*
 * Plain data holder with a getter and setter for each field, carrying group, plan, courseware and
 * page identifiers together with begin and end times. Nothing here validates or converts values,
 * so whatever the caller sets is read back unchanged. Int fields left unset read as 0, and strings
 * read as null.
 */
package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity;

public class ShowPostEntity {

    private int groupId;
    /**
     * begintime and endtime are plain ints with no unit or ordering check, so nothing stops
     * endtime from preceding begintime.
     */
    private int begintime;
    private int endtime;
    /**
     * The only field with a non-zero default: a new instance reports bizId 3 unless setBizId
     * overrides it.
     */
    private int bizId = 3;
    private int planId;
    private String interactionId;
    private int courseWareId;
    private int packageId;
    private int packageAttr;
    /**
     * pageIds and pointIds are held as single strings rather than lists, so any joining or
     * splitting of several ids happens outside this class.
     */
    private String pageIds;
    private String pointIds;
    private int interactType;
    /**
     * isPlayback is an int, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    private int isPlayback;
    private String date;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getBegintime() {
        return begintime;
    }

    public void setBegintime(int begintime) {
        this.begintime = begintime;
    }

    public int getEndtime() {
        return endtime;
    }

    public void setEndtime(int endtime) {
        this.endtime = endtime;
    }

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public int getCourseWareId() {
        return courseWareId;
    }

    public void setCourseWareId(int courseWareId) {
        this.courseWareId = courseWareId;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public String getPageIds() {
        return pageIds;
    }

    public void setPageIds(String pageIds) {
        this.pageIds = pageIds;
    }

    public String getPointIds() {
        return pointIds;
    }

    public void setPointIds(String pointIds) {
        this.pointIds = pointIds;
    }

    public int getInteractType() {
        return interactType;
    }

    public void setInteractType(int interactType) {
        this.interactType = interactType;
    }

    public int getIsPlayback() {
        return isPlayback;
    }

    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getPackageAttr() {
        return packageAttr;
    }

    public void setPackageAttr(int packageAttr) {
        this.packageAttr = packageAttr;
    }
}
