package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;

/**
 * Callbacks of the study centre course list: one for the data layer's results, one for the view.
 */
public interface StudyCenterContract {
    interface DataCallBack {
        // 成功后得到相应的数据
        void onStudySuccess(StudyCenterResponse response);

        // 失败原因
        void onStudyFailure(String reason);
    }

    /**
     * Besides the results, the view is told when a load starts and when the shown list is to be
     * cleared.
     */
    interface ViewCallBack {
        void onStudySuccess(StudyCenterResponse response);

        void onStudyFailure(String reason);

        void onStudyStartLoading();

        void onStudyClearData();
    }
}
