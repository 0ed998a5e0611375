/*
 * Holds one question. The parser fills its id and stem, the right answer after its LaTeX is
 * stripped, the stem's pre and after parts, its question type, blank position and, for the first
 * two questions, a display position. User answer, answer image, result type and the animation flag
 * of later entries are not set by the parser shown here. The empty padding entries that
 * parserTestInfo adds at both ends of its list have every string null and every int 0.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.entity;

import com.evrirex.common.base.BaseEntity;

/**
 * 题干数据实体类
 */
public class QuickQuestionEntity extends BaseEntity {
    /*题目ID*/
    private String questionId;
    /*题目原始答案*/
    private String rightAnswer;
    /*用户答案*/
    private String userAnswer;
    /*用户答案图片地址*/
    private String userAnswerImageUrl;
    /*题干原始题目*/
    private String stem;
    /*1上，2中，3下*/
    private int positionType;
    /*题目题前内容*/
    private String preStem;
    /*题目题后内容*/
    private String afterStem;
    /*题型: 1 分数 2 中文*/
    private int questionType;
    /*空白位置: 0 前 1 中间 2 后*/
    private int blankType;
    /*答题结果 0 默认 1 正确 2 错误*/
    private int resultType;

    /*是否需要动画*/
    private boolean animateEnable;


    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }


    /**
     * After parsing, this holds the flattened form, for example 3/4 instead of the LaTeX fraction.
     */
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

    public String getUserAnswerImageUrl() {
        return userAnswerImageUrl;
    }

    public void setUserAnswerImageUrl(String userAnswerImageUrl) {
        this.userAnswerImageUrl = userAnswerImageUrl;
    }

    /**
     * Values follow POSITION_PRE, POSITION_MIDDLE and POSITION_AFTER (1 to 3); only the first two
     * server questions get 2 and 3, and every other entry keeps 0.
     */
    public int getPositionType() {
        return positionType;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }


    public String getStem() {
        return stem;
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public String getPreStem() {
        return preStem;
    }

    public void setPreStem(String preStem) {
        this.preStem = preStem;
    }

    public String getAfterStem() {
        return afterStem;
    }

    public void setAfterStem(String afterStem) {
        this.afterStem = afterStem;
    }

    /**
     * Stays 0 for stems that have a blank marker but no Chinese text and for plain stems, because
     * only the Chinese and fraction branches set a type.
     */
    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }


    /**
     * The default 0 equals BLANK_PRE, so a stem with no blank marker reads as having its blank in
     * front.
     */
    public int getBlankType() {
        return blankType;
    }

    public void setBlankType(int blankType) {
        this.blankType = blankType;
    }

    /**
     * 0 means no result yet; RESULT_RIGHT is 1 and RESULT_WRONG is 2.
     */
    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public boolean isAnimateEnable() {
        return animateEnable;
    }

    public void setAnimateEnable(boolean animateEnable) {
        this.animateEnable = animateEnable;
    }
}
