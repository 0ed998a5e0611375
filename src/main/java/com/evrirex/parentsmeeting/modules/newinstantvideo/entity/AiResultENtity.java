package com.evrirex.parentsmeeting.modules.newinstantvideo.entity;

import java.io.Serializable;

/**
 * AI 评分的一个维度：维度名与得分
 */
public class AiResultENtity implements Serializable {
    private String title;
    private String score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
