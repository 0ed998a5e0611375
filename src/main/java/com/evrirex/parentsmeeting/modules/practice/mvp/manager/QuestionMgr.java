/*
 * Holds integer status codes, plus one string key. Values 0 to 3 describe a single question's
 * grading state, and 10 to 16 the state of the answer page or submission. The two ranges are
 * separate sets: 1 and 11 have similar descriptions but are different values.
 */
package com.evrirex.parentsmeeting.modules.practice.mvp.manager;

/**
 * 题目状态常量
 */
public class QuestionMgr {
    /**
     * 正确状态
     */
    public final static int ALLRIGHT_QUESTION_STATUS = 0;
    /**
     * 待批改状态
     */
    public final static int WAIT_CORRECT_QUESTION_STATUS = 1;
    /**
     * 去订正状态
     */
    public final static int REDUCTION_QUESTION_STATUS = 2;
    /**
     * 已经去订正状态
     */
    public final static int REDUCTED_QUESTION_STATUS = 3;
    /**
     * 待提交状态
     */
    public final static int WAIT_COMMIT_STATUS = 10;
    /**
     * 待批改status
     */
    public static final int WAIT_CORRECT_STATUS = 11;
    /**
     * 被驳回status
     */
    public final static int HAS_BEEN_REJECTED_STATUS = 12;
    /**
     * 显示去订正状态
     */
    public final static int REDUCE_REJECTED_STATUS = 13;
    /**
     * 一进入题目页面的待提交页面状态
     */
    public final static int FIRST_WAIT_COMMIT_STATUS = 14;
    /**
     * 被驳回且已修改后的待提交状态
     */
    public final static int REJECTED_AND_WAIT_COMMIT_STATUS = 15;
    /**
     * 被驳回且需要订正的待提交状态
     */
    public final static int NEED_REDUCT_AND_WAIT_COMMIT_STATUS = 16;

    public static final String PRATICE_AUDIO_RED_POINT ="pratice_audio_red_point";
}
