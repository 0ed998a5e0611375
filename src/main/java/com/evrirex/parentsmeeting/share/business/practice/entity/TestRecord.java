package com.evrirex.parentsmeeting.share.business.practice.entity;

import java.io.Serializable;

/**
 * 一道题的作答记录（提交用）
 */
public class TestRecord implements Serializable {
    /** 题在本组中的序号 */
    private int testId;
    private String testType;
    private String testTitle;
    private String kqNum;
    /** "0" 对，"1" 错 */
    private String result;
    /** 是否已作答 */
    private boolean status;
    /** 网页题的原始作答 json */
    private String rawStuAnswer;
    private StuAnswer stuAnswer;

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getRawStuAnswer() {
        return rawStuAnswer;
    }

    public void setRawStuAnswer(String rawStuAnswer) {
        this.rawStuAnswer = rawStuAnswer;
    }

    public StuAnswer getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(StuAnswer stuAnswer) {
        this.stuAnswer = stuAnswer;
    }
}
