package com.evrirex.parentsmeeting.modules.contentcenter.task;

/**
 * Shows the grade picker when GradeTask finds no grade chosen by a logged-out user.
 */
public interface GradePopCallBack {
    void show();
}
