package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity;

import java.util.List;

/**
 * The message board of a course: the messages shown and the message count as sent.
 */
public class CommentMessageEntity {

    private List<CommentMessageItemEntity> list;
    private String msgCount;

    public List<CommentMessageItemEntity> getList() {
        return list;
    }

    public String getMsgCount() {
        return msgCount;
    }
}
