/*
 * Builds the body parameters for two push-related server calls and passes each, with its URL from
 * PushConfig, to the inherited sendPost. The caller's callback receives the outcome of each
 * request.
 */
package com.evrirex.common.push.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.push.config.PushConfig;

public class PushHttpManager extends BaseHttpBusiness {

    public PushHttpManager(Context context) {
        super(context);
    }

    /**
     * Several parameters go out under different keys: userId as enstuId, appName as os, devInfo as
     * deviceId and isLogin as login. The noticeTypes value is fixed and does not come from the
     * caller.
     */
    public void pushClientInfo(String clientId, String userId, String userName, String deviceInfo, String appName, String appVersion, String devInfo, String isLogin, HttpCallBack pushCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("enstuId", userId);
        requestParams.addBodyParam("userName", userName);
        requestParams.addBodyParam("device", deviceInfo);
        requestParams.addBodyParam("clientId", clientId);
        requestParams.addBodyParam("appVersion", appVersion);
        requestParams.addBodyParam("os", appName);
        requestParams.addBodyParam("deviceId", devInfo);
        requestParams.addBodyParam("login", isLogin);
        requestParams.addBodyParam("noticeTypes", "1,2,3,4,5");
        sendPost(PushConfig.URL_PUSH_CLIENT_INFO, requestParams, pushCallBack);
    }

    /**
     * Sends only the user id and task id. Nothing is checked locally, so null or empty values are
     * handed to addBodyParam as they are.
     */
    public void pushClientStatistics(String enstuId, String taskId, HttpCallBack httpCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("enstuId", enstuId);
        requestParams.addBodyParam("taskId", taskId);
        sendPost(PushConfig.URL_PUSH_CLIENT_STATISTICS, requestParams, httpCallBack);
    }
}
