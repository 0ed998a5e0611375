/*
 * Declares three callback interfaces for study-plan requests. DataCallBack takes a plan response
 * in plain, V3 or single-detail form, or a failure reason. ViewCallBack takes the plain list
 * result plus paging, single-refresh and hide outcomes. IRequestCallback only reports success or a
 * failure reason.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.contract;

import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponseV3;

public interface PlanContract {
    interface DataCallBack {
        // 成功后得到相应的数据
        void onPlanSuccess(PlanResponse response);

        /**
         * ViewCallBack has no matching method, so a V3 response cannot be passed to a view through
         * that interface as it stands.
         */
        void onPlanSuccessV3(PlanResponseV3 response);

        // 失败原因
        void onPlanFailure(String reason);

        void onPlanSingleSuccess(PlanDetailInfo response);

    }

    interface ViewCallBack {
        // 成功后得到相应的数据
        void onPlanSuccess(PlanResponse response);

        // 失败原因
        void onPlanFailure(String reason);

        void onPullNoMore();

        void onSingleRefresh();

        void onHideSuccess();

        void onHideFailure(String reason);
    }

    interface IRequestCallback {
        void onRequestSuccess();

        // 失败原因
        void onRequestFailure(String reason);
    }
}
