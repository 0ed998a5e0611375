/*
 * Declares the callback a grade filter uses to report the chosen grade.
 */
package com.evrirex.parentsmeeting.modules.quickhandwriting.business;

import com.evrirex.parentsmeeting.modules.quickhandwriting.entity.GradeEntity;

public interface OnFilterSelect {
    void onFilterSelect(GradeEntity gradeEntity);
}
