package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

import java.util.List;

/**
 * 填空题的一次历史作答：作答时间与各空答案
 */
public class HistoryAnswerEntity {
    public String answerTime;
    public List<String> answerList;
}
