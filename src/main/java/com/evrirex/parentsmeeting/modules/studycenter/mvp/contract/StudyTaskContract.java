package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskResponse;

/**
 * Callbacks of the study task list: a page of tasks (with the paging direction on the view side),
 * one refreshed plan, the end of the list, and failures.
 */
public interface StudyTaskContract {
    interface DataCallBack {
        void onTaskSuccess(StudyTaskResponse taskResponse);

        void onSingleTaskSuccess(StudyDetailInfo study);

        void onTaskFailure(String e);
    }

    interface ViewCallBack {
        void onTaskSuccess(StudyTaskResponse studyTaskResponse, int direction);

        void onSingleTaskSuccess();

        void onPullNoMore();

        void onTaskFailure(String msg);
    }
}
