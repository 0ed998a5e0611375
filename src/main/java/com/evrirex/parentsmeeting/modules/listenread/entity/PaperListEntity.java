package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 听后记录与转述试卷的一页：材料 id、题型、材料音频、答题说明音频和本页各步的题目
 */
public class PaperListEntity implements Serializable {
    public String materialId;
    public int questionType;
    public String audio;
    public String answerRuleAudio;
    public List<QuestionInfoEntity> questionInfo;

    public String getAnswerRuleAudio() {
        return answerRuleAudio;
    }
}
