package com.evrirex.parentsmeeting.modules.creative.newdiscover.entity;

/**
 * A teacher of a small class: name, status line and picture.
 */
public class CtNewDiscoverTeacherItem {
    private String teacherName;
    private String teacherStatus;
    private String teacherImg;

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(String teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public String getTeacherImg() {
        return teacherImg;
    }

    public void setTeacherImg(String teacherImg) {
        this.teacherImg = teacherImg;
    }
}
