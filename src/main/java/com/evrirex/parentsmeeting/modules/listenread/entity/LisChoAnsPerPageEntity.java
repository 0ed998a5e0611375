package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 试卷的一页：一段材料音频（原文、开始提示）、读题与答题的说明（音频、文字、秒数）和本页的题目
 */
public class LisChoAnsPerPageEntity implements Serializable {
    public String materialId;
    //材料音频与原文
    public String audio;
    public String audioContent;
    public String audioStartText;
    //读题说明
    public String ruleAudio;
    public String ruleContent;
    public int ruleSeconds;
    //答题说明
    public String answerRuleAudio;
    public String answerRuleContent;
    public int answerRuleSeconds;
    public List<LisChoAnsPerPageQueInfo> questionInfo;
    //结果页播放进度，本地使用
    public long curPlayerSeek;

    public String getMaterialId() {
        return materialId;
    }

    public String getAudio() {
        return audio;
    }

    public String getAudioContent() {
        return audioContent;
    }

    public String getAudioStartText() {
        return audioStartText;
    }

    public String getRuleAudio() {
        return ruleAudio;
    }

    public String getRuleContent() {
        return ruleContent;
    }

    public int getRuleSeconds() {
        return ruleSeconds;
    }

    public String getAnswerRuleAudio() {
        return answerRuleAudio;
    }

    public String getAnswerRuleContent() {
        return answerRuleContent;
    }

    public int getAnswerRuleSeconds() {
        return answerRuleSeconds;
    }

    public List<LisChoAnsPerPageQueInfo> getQuestionInfo() {
        return questionInfo;
    }

    @Override
    public String toString() {
        return "LisChoAnsPerPageEntity{materialId='" + materialId + "', audio='" + audio + "', questionInfo="
                + questionInfo + '}';
    }
}
