package com.evrirex.parentsmeeting.modules.homeworkpapertest.base;

/**
 * Common part of the homework contracts' views: a presenter reports a message to the user through it.
 */
public interface BaseView {
    void showToast(String msg);
}
