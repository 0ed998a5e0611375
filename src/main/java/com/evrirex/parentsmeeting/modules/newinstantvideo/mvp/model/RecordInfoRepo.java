/*
 * Thin repository that forwards a plan-data request to OrationNetworkApi.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model;

import android.content.Context;

import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;

public class RecordInfoRepo {

    public void requestPlanData(Context context, String stuId, String planId, String taskId, String
            couId, String stuCouId, HttpCallback<OrationPlanEntity> callback) {
        // The api takes its arguments in a different order (planId before stuId, taskId last), so
        // keep this mapping when editing.
        OrationNetworkApi.getInstance(context).getPlanData(planId, stuId, couId, stuCouId, taskId,
                callback);
    }
}
