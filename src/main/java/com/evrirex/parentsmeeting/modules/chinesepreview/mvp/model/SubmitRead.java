package com.evrirex.parentsmeeting.modules.chinesepreview.mvp.model;

/**
 * The score of one word of a recital, sent in the answer's scoreList.
 */
public class SubmitRead {
    private String word;
    private String score;

    public void setWord(String word) {
        this.word = word;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
