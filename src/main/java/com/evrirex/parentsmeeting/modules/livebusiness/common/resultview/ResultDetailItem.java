package com.evrirex.parentsmeeting.modules.livebusiness.common.resultview;

/**
 * One row of the result page: the right answer and the user's answer of one blank / choice and
 * whether it was right (1) or not (0). Only the first row of a question carries its id.
 */
public class ResultDetailItem {
    private String id;
    private String rightAnswer;
    private String userAnswer;
    private int isRight;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public int getIsRight() {
        return isRight;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }
}
