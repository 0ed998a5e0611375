package com.evrirex.parentsmeeting.modules.livebusiness.business.lecchatinteract.entity;

/**
 * One answer of the lecture chat interaction and how many students sent it; showAnim marks a
 * line whose count just changed.
 */
public class ChatInteractBean {
    public String commentShowType;
    public String commentShowTime;
    public boolean showAnim;

    public ChatInteractBean(String commentShowType, String commentShowTime) {
        this.commentShowType = commentShowType;
        this.commentShowTime = commentShowTime;
    }
}
