package com.evrirex.parentsmeeting.modules.practice.mvp.entity;

import java.io.Serializable;

/**
 * 金币规则的一条：标题和内容
 */
public class GoldRuleContent implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
