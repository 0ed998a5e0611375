package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 批改中老师的一条语音点评
 */
public class CorrectTeacherVoiceEntity {
    private String correctInfoId;
    private String teacherName;
    private String teacherVoiceUrl;

    public String getCorrectInfoId() {
        return correctInfoId;
    }

    public void setCorrectInfoId(String correctInfoId) {
        this.correctInfoId = correctInfoId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherVoiceUrl() {
        return teacherVoiceUrl;
    }

    public void setTeacherVoiceUrl(String teacherVoiceUrl) {
        this.teacherVoiceUrl = teacherVoiceUrl;
    }
}
