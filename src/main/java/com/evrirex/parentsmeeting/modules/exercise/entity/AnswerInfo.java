/*
 * Plain holder for one answered test item: its id, stem text, list of answer strings and an int
 * count. It has no validation and no behaviour of its own.
 */
package com.evrirex.parentsmeeting.modules.exercise.entity;

import java.util.List;

public class AnswerInfo {
    String testId;
    String stem;
    List<String> answerList;
    int answerNum;

    public AnswerInfo(){}

    /**
     * The pickResult argument is stored as answerNum.
     */
    public AnswerInfo(String testId, String stem, List<String> answer, int pickResult) {
        this.testId = testId;
        this.stem = stem;
        this.answerList = answer;
        this.answerNum = pickResult;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object.
     */
    public List<String> getAnswer() {
        return answerList;
    }

    public void setAnswer(List<String> answer) {
        this.answerList = answer;
    }

    public int getAnswerNum() {
        return answerNum;
    }

    public void setAnswerNum(int answerNum) {
        this.answerNum = answerNum;
    }
}
