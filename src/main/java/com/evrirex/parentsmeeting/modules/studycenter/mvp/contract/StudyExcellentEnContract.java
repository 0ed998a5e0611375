package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;

/**
 * Callbacks of the excellent English course list: the units of the course, and the rule of the
 * cross-outline course change (its state, rule id and state name).
 */
public interface StudyExcellentEnContract {
    interface DataCallback {
        void onCourseListSuccess(UnitListEntity unitListEntity);

        void onCourseListFailure(String msg);

        void onRuleIdSuccess(int crossOutlineStatus, String ruleId, String crossOutlineStatusName);

        void onRuleIdFailure();
    }

    interface ViewCallback {
        void showLoading(DataLoadEntity dataLoadEntity);

        void hideLoading(DataLoadEntity dataLoadEntity);

        void showEmpty(DataLoadEntity dataLoadEntity);

        void showError(String msg, DataLoadEntity dataLoadEntity);

        void showCourseList(UnitListEntity unitListEntity);
    }
}
