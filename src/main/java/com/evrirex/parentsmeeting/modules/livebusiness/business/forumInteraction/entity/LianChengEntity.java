package com.evrirex.parentsmeeting.modules.livebusiness.business.forumInteraction.entity;

/**
 * One keyword of the forum barrage and how many times it was sent.
 */
public class LianChengEntity {
    private String keyword;
    private int number;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public LianChengEntity(String keyword, int number) {
        this.keyword = keyword;
        this.number = number;
    }
}
