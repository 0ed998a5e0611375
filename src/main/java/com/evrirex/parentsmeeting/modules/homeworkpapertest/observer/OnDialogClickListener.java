package com.evrirex.parentsmeeting.modules.homeworkpapertest.observer;

/**
 * Click on a dialog's button: true for the confirming button.
 */
public interface OnDialogClickListener {
    void click(boolean isConfirm);
}
