/*
 * Sends the two cloud POST requests through sendPost, each with form body parameters and an
 * endpoint from XesCloudConfig, and passes the caller's HttpCallBack through unchanged.
 */
package com.evrirex.component.cloud.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.component.cloud.config.XesCloudConfig;

/**
 * 云存储 sts授权获取
 */
public class XesCloudStsHttp extends BaseHttpBusiness {

    public XesCloudStsHttp(Context context){
        super(context);
    }

    /***
     * 获取sts授权
     */
    public void getStsToken(String appid, String sign, HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("appid", appid);
        httpRequestParams.addBodyParam("sign", sign);
        // XesCloudHttp supplies the app id and the newline-free signature from getSign.
        sendPost(XesCloudConfig.URL_CLOUD_STS, httpRequestParams, httpCallBack);
    }

    public void postCallBack(String path, HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("method", "A");
        // asurl carries the Base64-encoded uploaded path, or an empty string, as prepared by
        // XesCloudHttp.postCallBack.
        httpRequestParams.addBodyParam("asurl", path);
        sendPost(XesCloudConfig.URL_CLOUD_CALL_BACK, httpRequestParams, httpCallBack);
    }
}
