/*
 * Sends the hot-fix configuration request through the inherited BaseHttpBusiness POST call; the
 * reply goes only to the caller's HttpCallBack.
 */
package com.evrirex.common.hotfix;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class HotFixHttpBusiness extends BaseHttpBusiness {

    public HotFixHttpBusiness(Context context) {
        super(context);
    }

    /**
     * Posts appid, lastDataVersion, appVersionNumber and a fixed systemName of "android" as body
     * parameters to Constant.CONFIGURE_URL; handling the reply is left to callBack.
     */
    public void requestConfigure(String appid, String appVersionNumber, String lastDataVersion, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("appid", appid);
        requestParams.addBodyParam("lastDataVersion", lastDataVersion);
        requestParams.addBodyParam("appVersionNumber", appVersionNumber);
        requestParams.addBodyParam("systemName", "android");
        sendPost(Constant.CONFIGURE_URL, requestParams, callBack);
    }
}
