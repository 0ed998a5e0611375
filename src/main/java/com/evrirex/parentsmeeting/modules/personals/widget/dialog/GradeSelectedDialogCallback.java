/*
 * Lets a grade list report a picked child grade with its label view, and ask for the previous
 * label to be cleared.
 */
package com.evrirex.parentsmeeting.modules.personals.widget.dialog;

import android.widget.TextView;

import com.evrirex.parentsmeeting.modules.personals.entity.account.GradeDialogEntity;

public interface GradeSelectedDialogCallback {
    void gradeSelected(GradeDialogEntity.GradeList.Child child , TextView name);

    void clearLastSelected();
}
