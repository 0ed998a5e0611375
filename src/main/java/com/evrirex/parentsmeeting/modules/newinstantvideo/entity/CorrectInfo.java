package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * 老师批改信息：是否显示（"0" 不显示）、驳回原因、批改提示、批改地址与老师头像
 */
public class CorrectInfo implements Serializable {
    private String show;
    private String rejectReason;
    private String correctTips;
    private String correctUrl;
    private String teacherImageUrl;

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getCorrectTips() {
        return correctTips;
    }

    public void setCorrectTips(String correctTips) {
        this.correctTips = correctTips;
    }

    public String getCorrectUrl() {
        return correctUrl;
    }

    public void setCorrectUrl(String correctUrl) {
        this.correctUrl = correctUrl;
    }

    public String getTeacherImageUrl() {
        return teacherImageUrl;
    }

    public void setTeacherImageUrl(String teacherImageUrl) {
        this.teacherImageUrl = teacherImageUrl;
    }
}
