/*
 * Requests app configuration by POSTing the app id, app version, last data version and a fixed
 * system name to the main standard host; BaseHttpBusiness.sendPost delivers the result to the
 * given HttpCallBack.
 */
package com.evrirex.common.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;

public class AlHttpDnsHttp extends BaseHttpBusiness {
    public AlHttpDnsHttp(Context context) {
        super(context);
    }

    public void requestConfigure(String appId, String appVersionNumber, String lastDataVersion, final HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("appid", appId);
        httpRequestParams.addBodyParam("lastDataVersion", lastDataVersion);
        httpRequestParams.addBodyParam("appVersionNumber", appVersionNumber);
        // Fixed value, so the server always sees this client as android.
        httpRequestParams.addBodyParam("systemName", "android");
        String url = AppConfig.HOST_MAIN_STANDARD + "/appbaseapi/v1/app/config";
        sendPost(url, httpRequestParams, httpCallBack);
    }
}
