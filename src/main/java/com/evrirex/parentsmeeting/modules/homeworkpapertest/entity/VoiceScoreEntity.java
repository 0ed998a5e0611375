package com.evrirex.parentsmeeting.modules.homeworkpapertest.entity;

/**
 * 语音评测得分：总分、连贯度（流利度）与准确度
 */
public class VoiceScoreEntity {
    private int topScore;
    private int coherentNum;
    private int satisfied;

    public int getTopScore() {
        return topScore;
    }

    public void setTopScore(int topScore) {
        this.topScore = topScore;
    }

    public int getCoherentNum() {
        return coherentNum;
    }

    public void setCoherentNum(int coherentNum) {
        this.coherentNum = coherentNum;
    }

    public int getSatisfied() {
        return satisfied;
    }

    public void setSatisfied(int satisfied) {
        this.satisfied = satisfied;
    }
}
