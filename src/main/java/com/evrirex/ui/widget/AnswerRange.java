package com.evrirex.ui.widget;

/**
 * 填空题里一个空在原文中的位置：[start, end)
 */
public class AnswerRange {

    public int start;
    public int end;

    public AnswerRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
