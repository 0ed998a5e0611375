package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TeacherNote;
import com.evrirex.ui.dataload.DataLoadEntity;

/**
 * The teacher's notes page and its presenter.
 */
public interface TeacherNoteContract {
    interface DataCallback {
        void getTeacherNote(String planId, String stuCouId, DataLoadEntity dataLoadEntity);
    }

    interface ViewCallback {
        void getTeacherNoteSuccess(TeacherNote item);

        void getTeacherNoteFailure(String msg);
    }
}
