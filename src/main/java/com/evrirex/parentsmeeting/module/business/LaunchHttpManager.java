/*
 * Asks the account server for app information with an empty POST body, passing the raw response to
 * the caller's HttpCallBack.
 */
package com.evrirex.parentsmeeting.module.business;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class LaunchHttpManager extends BaseHttpBusiness {

    public LaunchHttpManager(Context mContext) {
        super(mContext);
    }


    /**
     * Http Post 请求 获取app信息
     */
    public void getAppInfo(HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // The path is appended to AppConfig.HTTP_HOST_ACCOUNT, so the host comes from app
        // configuration.
        String url = AppConfig.HTTP_HOST_ACCOUNT + "/Apps/info";
        sendPost(url, requestParams, callBack);
    }


}
