package com.evrirex.parentsmeeting.modules.personals.entity;

/**
 * 注销账号说明页的内容：主标题与正文。
 */
public class DeleteAccountContentEntity {
    private String mainTitle;
    private String content;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
