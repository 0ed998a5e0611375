package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一次作答记录：学生的文字、图片、录音，老师的批改录音、名字和头像
 * Serializable，因为作答记录列表随 Intent 传给 HistoryAnswerActivity
 */
public class History implements Serializable {

    private String answerTime;
    private String stuAnswer;
    private List<String> imgUrl;
    private String stuAudioUrl;
    private List<String> audioUrl;
    private String teacherName;
    private String teacherImgUrl;

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStuAudioUrl() {
        return stuAudioUrl;
    }

    public void setStuAudioUrl(String stuAudioUrl) {
        this.stuAudioUrl = stuAudioUrl;
    }

    public List<String> getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(List<String> audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherImgUrl() {
        return teacherImgUrl;
    }

    public void setTeacherImgUrl(String teacherImgUrl) {
        this.teacherImgUrl = teacherImgUrl;
    }
}
