package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

/**
 * H5 题目里学生作答的一段文字
 */
public class H5AnswerContent {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
