package com.evrirex.parentsmeeting.modules.personals.entity;

import java.util.List;

/**
 * 注销账号说明页的内容：主标题与正文（按段落）。
 */
public class DeleteAccountContentEntity {
    private String mainTitle;
    private List<String> content;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
