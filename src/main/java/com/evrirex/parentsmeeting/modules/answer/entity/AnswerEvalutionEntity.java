/*
 * Plain holder for four int evaluation values: solved, satisfied, needs improvement and other
 * suggestion. Each is read and written through a getter and setter pair with no checks.
 * AnswerConfig.AnswerEvalutionType numbers the first three kinds 1 to 3.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

/**
 * AnswerEvalutionEntity
 *
 */
public class AnswerEvalutionEntity {
    /**
     * 是否已解决
     */
    private int solved;

    /**
     * 是否表示满意
     */
    private int isSatisfied;
    /**
     * 还需要提升
     */
    private int needImprove;
    /**
     * 其他建议
     */
    private int otherSuggestion;

    public int getSolved() {
        return solved;
    }

    public void setSolved(int solved) {
        this.solved = solved;
    }

    public int getIsSatisfied() {
        return isSatisfied;
    }

    public void setIsSatisfied(int isSatisfied) {
        this.isSatisfied = isSatisfied;
    }


    public int getNeedImprove() {
        return needImprove;
    }

    public void setNeedImprove(int needImprove) {
        this.needImprove = needImprove;
    }

    public int getOtherSuggestion() {
        return otherSuggestion;
    }

    public void setOtherSuggestion(int otherSuggestion) {
        this.otherSuggestion = otherSuggestion;
    }
}
