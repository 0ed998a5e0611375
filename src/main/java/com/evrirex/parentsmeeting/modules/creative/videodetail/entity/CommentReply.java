package com.evrirex.parentsmeeting.modules.creative.videodetail.entity;

import java.io.Serializable;

/**
 * 老师对留言的回复
 */
public class CommentReply implements Serializable {
    private String message;

    public String getMessage() {
        return message;
    }
}
