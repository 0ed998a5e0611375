package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

/**
 * 答题卡的一格：题号、状态文字和状态（1、2、3）
 */
public class QuestionResult {

    private String unique;
    private String content;
    private int status;

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
