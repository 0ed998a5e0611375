package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.io.Serializable;

/**
 * 一个单词的测评结果：单词和得分
 * (晨读结果页的 detail 数组与上传的 detail 都是这两项)
 */
public class TestWordEntity implements Serializable {
    private int score;
    private String word;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
