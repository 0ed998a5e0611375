package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * 一个注销原因：id、文字，needContent 为 1 时要用户另填原因。
 */
public class DeleteAccountReasonEntity {
    private int id;
    private String content;
    private int needContent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNeedContent() {
        return needContent;
    }

    public void setNeedContent(int needContent) {
        this.needContent = needContent;
    }
}
