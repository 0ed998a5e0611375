/*
 * Receives the confirmed grade's name and id from the selection dialog.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.dialog;

public interface GradeSelectedDialogClickCallback {
    void clickGrade(String name,int gradeId);
}
