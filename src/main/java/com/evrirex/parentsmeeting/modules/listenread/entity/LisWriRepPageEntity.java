package com.evrirex.parentsmeeting.modules.listenread.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 听后记录与转述试卷：题数、每题分值、总分、试卷说明（音频、文字）与各页材料
 */
public class LisWriRepPageEntity implements Serializable {
    public String questionNum;
    public String questionScore;
    public String totalScore;
    public String questionRuleAudio;
    public String questionRuleContent;
    public List<PaperListEntity> paperList;
}
