package com.evrirex.parentsmeeting.modules.xesmall.entity;

/**
 * Gift card notice of a course: its type (0 or 1, as the callers branch) and text.
 */
public class GiftCardInfoEntity {

    private int type;
    private String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
