/*
 * Holds one word of evaluated text with its score, a punctuation flag and a display color code;
 * the constructor fills the first three, and the color is set separately through setColor.
 */
package com.garrora.publish.monkeybook.assess.scene.bean;

import java.io.Serializable;

public class ChineseWord implements Serializable {
    public static final int WORD_COLOR_BLACK = 0;
    public static final int WORD_COLOR_GREEN = 1;
    public static final int WORD_COLOR_RED = -1;
    private String word;
    private int score;
    private boolean isPunctuation;
    /**
     * The constructor does not set this, so a new word starts at 0, which equals WORD_COLOR_BLACK,
     * until setColor stores another code such as 1 or -1.
     */
    private int color;


    public ChineseWord(String word, int score, boolean isPunctuation) {
        this.word = word;
        this.score = score;
        this.isPunctuation = isPunctuation;
    }


    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isPunctuation() {
        return isPunctuation;
    }

    public void setPunctuation(boolean punctuation) {
        isPunctuation = punctuation;
    }


    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
