package com.evrirex.parentsmeeting.modules.personals.entity.msg;

/**
 * 文字消息的内容。
 */
public class MsgTextEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
