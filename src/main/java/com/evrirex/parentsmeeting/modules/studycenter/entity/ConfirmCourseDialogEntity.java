package com.evrirex.parentsmeeting.modules.studycenter.entity;

/**
 * The texts of a confirm dialog of the course change pages: title, content and the two button texts.
 */
public class ConfirmCourseDialogEntity {
    private String title;
    private String content;
    private String confirm;
    private String cancel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConfirm() {
        return confirm;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public String getCancel() {
        return cancel;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

}
