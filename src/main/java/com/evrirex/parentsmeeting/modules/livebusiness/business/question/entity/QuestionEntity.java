package com.evrirex.parentsmeeting.modules.livebusiness.business.question.entity;

/**
 * A question the teacher sends in class: ids from the notice, test info from the server
 * (CommenFunction.parseQuestionJson) and what the answer page and the result page read.
 * testType 1 is a choice question, 2 a fill-in-the-blank question.
 */
public class QuestionEntity {
    private String interactionId;
    private String planId;
    private String testId;
    private int bizid;
    private int playMode;
    private int gold;
    private int time;
    private int isAnswerd;
    private String testTitle;
    private String testUrl;
    private int testType;
    private String[] testOption;
    private String[] rightAnswer;
    private int blankCount;
    private int answerGold;

    public String getInteractionId() {
        return interactionId;
    }

    public void setInteractionId(String interactionId) {
        this.interactionId = interactionId;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public int getBizid() {
        return bizid;
    }

    public void setBizid(int bizid) {
        this.bizid = bizid;
    }

    public int getPlayMode() {
        return playMode;
    }

    public void setPlayMode(int playMode) {
        this.playMode = playMode;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getIsAnswerd() {
        return isAnswerd;
    }

    public void setIsAnswerd(int isAnswerd) {
        this.isAnswerd = isAnswerd;
    }

    public String getTestTitle() {
        return testTitle;
    }

    public void setTestTitle(String testTitle) {
        this.testTitle = testTitle;
    }

    public String getTestUrl() {
        return testUrl;
    }

    public void setTestUrl(String testUrl) {
        this.testUrl = testUrl;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public String[] getTestOption() {
        return testOption;
    }

    public void setTestOption(String[] testOption) {
        this.testOption = testOption;
    }

    public String[] getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String[] rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public int getBlankCount() {
        // the question parsers fill the right answers only: one blank a right answer unless a count was set
        return blankCount > 0 || rightAnswer == null ? blankCount : rightAnswer.length;
    }

    public void setBlankCount(int blankCount) {
        this.blankCount = blankCount;
    }

    public int getAnswerGold() {
        return answerGold;
    }

    public void setAnswerGold(int answerGold) {
        this.answerGold = answerGold;
    }

    public boolean isSingleSelect() {
        return testType == 1;
    }

    public boolean isWriteBlank() {
        return testType == 2;
    }
}
