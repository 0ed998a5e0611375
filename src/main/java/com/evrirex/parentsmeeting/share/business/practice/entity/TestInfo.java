package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一道试题
 */
public class TestInfo implements Serializable {
    private String id;
    /** 题型，如 101、104 */
    private String type;
    private String testTitle;
    /** 考点 */
    private String kqNum;
    /** 网页题地址 */
    private String h5Url;
    /** 是否课件题 */
    private boolean courseWare;
    /** 题干 */
    private List<Detail> stem;
    /** 解析 */
    private List<Detail> analytic;
    /** 答案 */
    private List<Detail> answer;
    /** 多空答案 */
    private List<List<Detail>> answer2;
    /** 选项 */
    private List<List<Detail>> option;
    /** 材料 */
    private List<Detail> materialInfo;
    /** 角色扮演 */
    private Roleplay roleplay;
    /** 语音作答的答案 */
    private AudioAnswer audioAnswer;
    /** 预览图地址 */
    private String previewImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public String getKqNum() {
        return kqNum;
    }

    public void setKqNum(String kqNum) {
        this.kqNum = kqNum;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public boolean isCourseWare() {
        return courseWare;
    }

    public void setCourseWare(boolean courseWare) {
        this.courseWare = courseWare;
    }

    public List<Detail> getStem() {
        return stem;
    }

    public void setStem(List<Detail> stem) {
        this.stem = stem;
    }

    public List<Detail> getAnalytic() {
        return analytic;
    }

    public void setAnalytic(List<Detail> analytic) {
        this.analytic = analytic;
    }

    public List<Detail> getAnswer() {
        return answer;
    }

    public void setAnswer(List<Detail> answer) {
        this.answer = answer;
    }

    public List<List<Detail>> getAnswer2() {
        return answer2;
    }

    public void setAnswer2(List<List<Detail>> answer2) {
        this.answer2 = answer2;
    }

    public List<List<Detail>> getOption() {
        return option;
    }

    public void setOption(List<List<Detail>> option) {
        this.option = option;
    }

    public List<Detail> getMaterialInfo() {
        return materialInfo;
    }

    public void setMaterialInfo(List<Detail> materialInfo) {
        this.materialInfo = materialInfo;
    }

    public Roleplay getRoleplay() {
        return roleplay;
    }

    public void setRoleplay(Roleplay roleplay) {
        this.roleplay = roleplay;
    }

    public AudioAnswer getAudioAnswer() {
        return audioAnswer;
    }

    public void setAudioAnswer(AudioAnswer audioAnswer) {
        this.audioAnswer = audioAnswer;
    }
}
