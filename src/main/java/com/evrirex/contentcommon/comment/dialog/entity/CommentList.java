package com.evrirex.contentcommon.comment.dialog.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程留言列表一页
 */
public class CommentList implements Serializable {
    private List<CommentInfo> list;
    private String msgCount;

    public List<CommentInfo> getList() {
        return list;
    }

    public String getMsgCount() {
        return msgCount;
    }
}
