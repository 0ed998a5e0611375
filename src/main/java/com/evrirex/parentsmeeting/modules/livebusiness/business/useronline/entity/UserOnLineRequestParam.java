package com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.entity;

/**
 * The "still watching" report of a student in a live class or a playback (sent as json): the
 * class, the time (server seconds), the progress and how long since the last report.
 */
public class UserOnLineRequestParam {
    private int bizId;
    private String classId;
    private String planId;
    private String stuCouId;
    private String dottingTime;
    private String playProgress;
    private int fromType;
    private int duration;
    private boolean live;
    private int planStatus;
    private boolean suspend;

    public int getBizId() {
        return bizId;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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

    public String getDottingTime() {
        return dottingTime;
    }

    public void setDottingTime(String dottingTime) {
        this.dottingTime = dottingTime;
    }

    public String getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(String playProgress) {
        this.playProgress = playProgress;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public int getPlanStatus() {
        return planStatus;
    }

    public void setPlanStatus(int planStatus) {
        this.planStatus = planStatus;
    }

    public boolean isSuspend() {
        return suspend;
    }

    public void setSuspend(boolean suspend) {
        this.suspend = suspend;
    }
}
