package com.evrirex.parentsmeeting.modules.englishmorningread.entity;

import java.io.Serializable;

/**
 * 晨读结果页的点评入口：是否显示 ("1" 显示)、按钮文字和点评页地址，由 JSON 的 commentInfo 对象解析
 */
public class CommentInfo implements Serializable {
    private String isShowComment;
    private String text;
    private String commentUrl;

    public String getIsShowComment() {
        return isShowComment;
    }

    public void setIsShowComment(String isShowComment) {
        this.isShowComment = isShowComment;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }
}
