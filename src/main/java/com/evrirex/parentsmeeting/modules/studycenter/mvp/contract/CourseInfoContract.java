package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoReponse;

/**
 * Callbacks of one page of the course list.
 */
public interface CourseInfoContract {
    interface DataCallBack {
        void onInfoSuccess(CourseInfoReponse info);

        void onInfoFailure(String errMsg);
    }

    interface ViewCallBack {
        void onInfoSuccess(CourseInfoReponse info);

        void onInfoFailure(String errMsg);
    }
}
