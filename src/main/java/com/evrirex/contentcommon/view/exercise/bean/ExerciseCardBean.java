package com.evrirex.contentcommon.view.exercise.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 更多练习卡片
 */
public class ExerciseCardBean implements Serializable {
    private String againMsg;
    private int answeredStatus;
    private int availableXslNumber;
    private List<String> ids;
    private String practiceMsg;
    private int randNum;
    private String text;
    private String tips;
    private String toPracticeMsg;
    private String url;

    public String getAgainMsg() {
        return againMsg;
    }

    public void setAgainMsg(String againMsg) {
        this.againMsg = againMsg;
    }

    public int getAnsweredStatus() {
        return answeredStatus;
    }

    public void setAnsweredStatus(int answeredStatus) {
        this.answeredStatus = answeredStatus;
    }

    public int getAvailableXslNumber() {
        return availableXslNumber;
    }

    public void setAvailableXslNumber(int availableXslNumber) {
        this.availableXslNumber = availableXslNumber;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public String getPracticeMsg() {
        return practiceMsg;
    }

    public void setPracticeMsg(String practiceMsg) {
        this.practiceMsg = practiceMsg;
    }

    public int getRandNum() {
        return randNum;
    }

    public void setRandNum(int randNum) {
        this.randNum = randNum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getToPracticeMsg() {
        return toPracticeMsg;
    }

    public void setToPracticeMsg(String toPracticeMsg) {
        this.toPracticeMsg = toPracticeMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
