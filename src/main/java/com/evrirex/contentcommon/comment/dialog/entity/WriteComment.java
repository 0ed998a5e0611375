package com.evrirex.contentcommon.comment.dialog.entity;

import java.io.Serializable;

/**
 * 发表留言的结果：失败标记、提示文字、发表者的留言
 */
public class WriteComment implements Serializable {
    private boolean fail;
    private String toast;
    private CommentInfo user;

    public boolean isFail() {
        return fail;
    }

    public void setFail(boolean fail) {
        this.fail = fail;
    }

    public String getToast() {
        return toast;
    }

    public CommentInfo getUser() {
        return user;
    }
}
