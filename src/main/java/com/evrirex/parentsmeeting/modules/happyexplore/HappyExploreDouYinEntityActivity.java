/*
 * Receives the share result that the DouYin open SDK returns to this activity, logs it, shows a
 * toast for the outcome, reports successful shares to the backend, and then closes. In onCreate,
 * handleIntent reads the launching intent and calls back into this activity's onReq, onResp or
 * onErrorIntent. Only onResp has a body. The success report reads course, plan and cube ids from
 * static fields of ExploreCommonData, so those must hold the current values by the time the result
 * arrives.
 */
package com.evrirex.parentsmeeting.modules.happyexplore;

import android.content.Intent;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.evrirex.common.base.OnSimpleDataLoadCallback;
import com.evrirex.common.base.XesBaseActivity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.share.utils.DouYinLog;
import com.evrirex.parentsmeeting.modules.happyexplore.data.DataManager;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.DouYinShareExploreRequest;
import com.evrirex.parentsmeeting.modules.happyexplore.entity.ExploreCommonData;

public class HappyExploreDouYinEntityActivity extends XesBaseActivity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;
    /**
     * Tag used for this activity's XesLog entries.
     */
    static String eventtype = "douyin_share_log";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // Passing this as the handler is what routes the parsed result into onResp below.
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        XesLog.dt(eventtype,"onResp:baseResp="+baseResp.errorCode+","+baseResp.errorMsg);
        // Only errorCode 0 counts as success. Code -2 gets its own toast, and every other value
        // falls through to the last branch.
        if (baseResp.errorCode == 0) {
            XesToastUtils.showToast("分享成功");
            // The request is built from whatever ids ExploreCommonData holds when the response
            // comes in, with a fixed trailing argument of 1. The success callback does nothing.
            DataManager.getInstance().douYinShare(new DouYinShareExploreRequest(ExploreCommonData.courseId, ExploreCommonData.planId, ExploreCommonData.cubeId, 1), new OnSimpleDataLoadCallback<DouYinShareExploreRequest>() {
                @Override
                public void onDataSucceed(DouYinShareExploreRequest data) {

                }
            });
        } else if(baseResp.errorCode == -2) {
            XesToastUtils.showToast("分享取消");
        }
        else {
            XesToastUtils.showToast("分享失败");
        }
        // Runs for every error code, after the toast has been chosen.
        DouYinLog.onResp(baseResp);
        // The activity closes on every outcome, so it stays open for only one SDK response.
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {

    }
}
