/*
 * Holds the outcome of writing a comment, which is a fail flag, a toast text and a CommentInfo
 * kept as user. It has plain getters and setters that make no checks.
 */
package com.evrirex.parentsmeeting.modules.comment.entity;

import com.evrirex.contentcommon.comment.dialog.entity.CommentInfo;

public class WriteComment {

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

    public void setToast(String toast) {
        this.toast = toast;
    }

    public CommentInfo getUser() {
        return user;
    }

    public void setUser(CommentInfo user) {
        this.user = user;
    }
}
