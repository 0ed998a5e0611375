package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleCourseResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleDateResponse;

/**
 * Callbacks of the class schedule: the days of a month that have classes, and the plans of one
 * day.
 */
public interface StudyScheduleContract {
    interface DataCallback {
        void onScheduleDateSuccess(String date, StudyScheduleDateResponse studyScheduleResponse);

        void onScheduleDateFailure(String msg);

        void onScheduleCourseSuccess(StudyScheduleCourseResponse studyScheduleCourseResponse);

        void onScheduleCourseFailure(String msg);
    }

    interface ViewCallback {
        void showLoading(DataLoadEntity dataLoadEntity);

        void hideLoading(DataLoadEntity dataLoadEntity);

        void showError(String errorMessage, DataLoadEntity dataLoadEntity);

        void onScheduleDateSuccess(String yearMonth, StudyScheduleDateResponse studyScheduleResponse);

        void onScheduleDateFailure(String errorMessage);

        void onScheduleCourseSuccess(StudyScheduleCourseResponse taskResponse);

        void onScheduleCourseFailure(String errorMessage);
    }
}
