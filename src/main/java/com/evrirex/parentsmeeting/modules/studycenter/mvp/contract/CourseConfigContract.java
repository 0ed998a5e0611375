package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseConfigResponse;

/**
 * Callbacks of the course list filter (subjects and course states).
 */
public interface CourseConfigContract {
    interface DataCallBack {
        void onConfigSuccess(CourseConfigResponse info);

        void onConfigFailure(String errMsg);
    }

    interface ViewCallBack {
        void onConfigSuccess(CourseConfigResponse info);

        void onConfigFailure(String errMsg);
    }
}
