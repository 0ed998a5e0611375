package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 一份听后选择（或跟读练习）试卷：题数、每题分值、总分、试卷说明与各页内容
 * 由 fastjson 按接口字段名解析
 */
public class LisChoAnsPagesEntity implements Serializable {
    //题目数量
    public String questionNum;
    //每题分值，按小数解析
    public String questionScore;
    //总分
    public String totalScore;
    //试卷说明音频与文字
    public String questionRuleAudio;
    public String questionRuleContent;
    //每页一个材料
    public List<LisChoAnsPerPageEntity> paperList;

    public String getQuestionNum() {
        return questionNum;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public String getQuestionRuleAudio() {
        return questionRuleAudio;
    }

    public String getQuestionRuleContent() {
        return questionRuleContent;
    }

    public List<LisChoAnsPerPageEntity> getPaperList() {
        return paperList;
    }

    @Override
    public String toString() {
        return "LisChoAnsPagesEntity{questionNum='" + questionNum + "', questionScore='" + questionScore
                + "', totalScore='" + totalScore + "', questionRuleAudio='" + questionRuleAudio
                + "', questionRuleContent='" + questionRuleContent + "', paperList=" + paperList + '}';
    }
}
