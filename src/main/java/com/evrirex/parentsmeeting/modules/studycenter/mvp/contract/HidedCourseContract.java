package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

/**
 * View callback of the hidden course list: the list, and the result of putting a course back.
 */
public interface HidedCourseContract {
    interface ViewCallBack {
        void onLoadSuccess(StudyCenterResponse response);

        void onLoadFailure(String msg);

        void onRestoreSuccess(String courseID);

        void onRestoreFailure(String msg);
    }
}
