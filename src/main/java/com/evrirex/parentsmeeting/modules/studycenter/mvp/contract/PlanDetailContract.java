package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;

/**
 * Callbacks of the plan detail page: the plan with its tasks, or why it could not be loaded.
 */
public interface PlanDetailContract {
    interface DataCallBack {
        void onPlanDetailSuccess(PlanDetailInfo info);

        void onPlanDetailFailure(String errMsg);
    }

    interface ViewCallBack {
        void onPlanDetailSuccess(PlanDetailInfo planDetailInfo);

        void onPlanDetailFailure(String msg);
    }
}
