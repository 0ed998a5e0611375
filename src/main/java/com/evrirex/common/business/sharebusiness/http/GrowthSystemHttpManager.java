/*
 * Wraps two growth-mission endpoints; each one posts only the mission id and returns the server's
 * answer through the caller's callback.
 */
package com.evrirex.common.business.sharebusiness.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 成长体系 http管理类
 */
public class GrowthSystemHttpManager extends BaseHttpBusiness {
    public GrowthSystemHttpManager(Context context) {
        super(context);
    }

    /**
     * Reports a mission as completed; toast below sends the same one-field body to a different
     * address.
     */
    public void complete(String missionId, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        /** 任务id */
        requestParams.addBodyParam("mission_id", missionId);
        sendPost(ShareBusinessConfig.URL_GROWTH_SYSTEM_MISSION_COMPLETE, requestParams, requestCallBack);
    }

    /**
     * Sends the same single mission_id field as complete, posted to the toast endpoint.
     */
    public void toast(String missionId, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        /** 任务id */
        requestParams.addBodyParam("mission_id", missionId);
        sendPost(ShareBusinessConfig.URL_GROWTH_SYSTEM_MISSION_TOAST, requestParams, requestCallBack);
    }

}
