/*
 * String message names exchanged with the exam page: REC_ names are received and SEND_ names are
 * sent.
 */
package com.evrirex.parentsmeeting.module.examquestion.config;

public class ExamCourseMessage {

    //收到答案返回
    public static final String REC_answer = "answer";
    //收到Loading完成
    public static final String REC_loadComplete = "loadComplete";
    //收到提交
    public static final String REC_submitAnswer = "submitAnswer";
    /**
     * Holds the same value as REC_submitAnswer, so either constant matches the same message.
     */
    public static final String REC_SubmitAnswer = "submitAnswer";
    //收到关闭页面
    public static final String REC_close = "close";
    //获取状态
    public static final String REC_QuestionStatus = "questionStatus";
    //发送获取答案
    public static final String SEND_getAnswer = "getAnswer";
    //查看答案
    public static final String SEND_lookAnswerStatus = "lookAnswerStatus";

}
