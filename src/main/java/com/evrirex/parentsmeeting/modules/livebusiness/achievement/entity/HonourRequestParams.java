/*
 * Mutable holder of six integer request values, each with a plain getter and setter and no
 * validation; any field never set reads as 0.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.achievement.entity;

public class HonourRequestParams {

    private int pkId;
    private int stuId;
    private int planId;
    private int bizId;
    private int classId;
    /**
     * Stored as an int, not a boolean, so the setter keeps any integer value as given.
     */
    private int isPlayback;

    public int getPkId() {
        return pkId;
    }

    public void setPkId(int pkId) {
        this.pkId = pkId;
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

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getIsPlayback() {
        return isPlayback;
    }

    public void setIsPlayback(int isPlayback) {
        this.isPlayback = isPlayback;
    }
}
