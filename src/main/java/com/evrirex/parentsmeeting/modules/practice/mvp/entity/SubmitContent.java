package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

/**
 * 提交页列表的一项：题号、题型和作答内容
 */
public class SubmitContent {

    private String unique;
    private String type;
    private String content;

    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
