package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次批改：标题、批改图片、学生录音、老师的语音点评与批改序号
 */
public class HomeWorkCorrectInfoEntity {
    private String title;
    private String imgUrl;
    private String studentVoiceUrl;
    private List<HomeWorkCorrectInfoVoiceEntity> multipleVoiceUrl = new ArrayList<>();
    private String corectInfoId;

    public HomeWorkCorrectInfoEntity() {
    }

    public HomeWorkCorrectInfoEntity(String title, String imgUrl, String studentVoiceUrl,
                                     List<HomeWorkCorrectInfoVoiceEntity> multipleVoiceUrl, String corectInfoId) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.studentVoiceUrl = studentVoiceUrl;
        this.multipleVoiceUrl = multipleVoiceUrl;
        this.corectInfoId = corectInfoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStudentVoiceUrl() {
        return studentVoiceUrl;
    }

    public void setStudentVoiceUrl(String studentVoiceUrl) {
        this.studentVoiceUrl = studentVoiceUrl;
    }

    public List<HomeWorkCorrectInfoVoiceEntity> getMultipleVoiceUrl() {
        return multipleVoiceUrl;
    }

    public void setMultipleVoiceUrl(List<HomeWorkCorrectInfoVoiceEntity> multipleVoiceUrl) {
        this.multipleVoiceUrl = multipleVoiceUrl;
    }

    public String getCorectInfoId() {
        return corectInfoId;
    }

    public void setCorectInfoId(String corectInfoId) {
        this.corectInfoId = corectInfoId;
    }
}
