package com.evrirex.parentsmeeting.modules.listenread.entity;

/**
 * 提交的一道题的作答：答案、对错、得分，录音题还有录音地址、测评结果与三项分数
 */
public class QuestionInfo {
    public String questionId;
    public String message;
    public String url;
    public int isRight;
    public String stuQuestionScore;
    public String answer;
    //准确度、流利度、完整度
    public int accuracy;
    public int fluency;
    public int integrity;
}
