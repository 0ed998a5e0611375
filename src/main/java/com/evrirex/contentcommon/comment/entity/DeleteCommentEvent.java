package com.evrirex.contentcommon.comment.entity;

/**
 * 删除评论后发出的事件，type 表示删除的来源
 */
public class DeleteCommentEvent {

    private final int type;

    public DeleteCommentEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
