package com.evrirex.parentsmeeting.modules.livebusiness.goldreward.entity;

/**
 * One question of the answer result: the right and the user's answer, the choice type and
 * whether it was right (1) or not (0).
 */
public class QuestionResultDetailItemDetail {
    private String rightAnswer;
    private String userAnswer;
    private int choiceType;
    private int isRight;

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public int getChoiceType() {
        return choiceType;
    }

    public void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

}
