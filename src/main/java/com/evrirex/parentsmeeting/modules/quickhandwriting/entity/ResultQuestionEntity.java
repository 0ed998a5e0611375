/*
 * Holds one answered question for a result submission: its test id, a right flag, the student's
 * answer, the answer time and the time used. It only gets and sets these values and checks none of
 * them.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

public class ResultQuestionEntity {
    /*题目ID*/
    private String testId;
    /*是否正确*/
    private int isRight;
    /*答题答案*/
    private String stuAnswer;
    /*答题时间*/
    private long answerTime;
    /*用时*/
    private long useTime;

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    /**
     * Stored as an int, and nothing here limits which values it may take.
     */
    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    /**
     * Both times are longs whose unit is not fixed in this class.
     */
    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
