package com.evrirex.contentcommon.readers;

import com.evrirex.contentcommon.comment.entity.ReciteInfo;
import java.io.Serializable;

/**
 * 一次朗读的结果：录音、得分与评测
 */
public class ResultEntity implements Serializable {
    private long audioDuration;
    private String audioUrl;
    private String creator;
    private int evaluateStar;
    private String evaluateTitle;
    private String itemId;
    private ReciteInfo reciterInfo;
    private int score;
    private String sourceType;
    private String title;

    public long getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(long audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getEvaluateStar() {
        return evaluateStar;
    }

    public void setEvaluateStar(int evaluateStar) {
        this.evaluateStar = evaluateStar;
    }

    public String getEvaluateTitle() {
        return evaluateTitle;
    }

    public void setEvaluateTitle(String evaluateTitle) {
        this.evaluateTitle = evaluateTitle;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public ReciteInfo getReciterInfo() {
        return reciterInfo;
    }

    public void setReciterInfo(ReciteInfo reciterInfo) {
        this.reciterInfo = reciterInfo;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
