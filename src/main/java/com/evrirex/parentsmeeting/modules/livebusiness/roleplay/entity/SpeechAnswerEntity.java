package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity;

import java.util.List;

/**
 * The answer of one sentence the student read, as submitted in speechAnswerDetail (serialized by
 * its field names).
 */
public class SpeechAnswerEntity {
    private int sentenceNo;
    private int pageId;
    private List<String> termsScore;
    private int accurateScore;
    private int fluencyScore;
    private int score;
    private int voiceTime;

    public void setSentenceNo(int sentenceNo) {
        this.sentenceNo = sentenceNo;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setTermsScore(List<String> termsScore) {
        this.termsScore = termsScore;
    }

    public void setAccurateScore(int accurateScore) {
        this.accurateScore = accurateScore;
    }

    public void setFluencyScore(int fluencyScore) {
        this.fluencyScore = fluencyScore;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setVoiceTime(int voiceTime) {
        this.voiceTime = voiceTime;
    }
}
