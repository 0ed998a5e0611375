/*
 * Sends the A/B test configuration request for one user: the id goes into the POST body under
 * enstuId, and the reply goes to the caller's callback through the base class's sendPost.
 */
package com.evrirex.common.abtest.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class ABTestHttpManager extends BaseHttpBusiness {

    public ABTestHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取最新实验配置信息
     *
     * @param enstuId    用户id
     * @param httpCallBack 请求回调
     */
    public void getLatestABTestInfo(String enstuId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        sendPost("https://api.company.example/mall/app/Users/testConfig", httpRequestParams, httpCallBack);
    }
}
