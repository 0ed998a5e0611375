/*
 * Reads and changes the personal information protection switch on the account host; results go
 * only to the caller's callback.
 */
package com.evrirex.common.business.sharebusiness.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class UserPrivacyManager extends BaseHttpBusiness{
    public UserPrivacyManager(Context context) {
        super(context);
    }

    /**
     * 查询个人信息保护状态
     */
    public void getPrivacyStatus(HttpCallBack httpCallBack){
        HttpRequestParams requestParams = new HttpRequestParams();
        // No body fields are added for the status query.
        sendPost(AppConfig.HTTP_HOST_ACCOUNT + "/Apps/switchStatus", requestParams, httpCallBack);
    }

    /**
     * 修改个人信息保护状态
     */
    public void updatePrivacyStatus(String status,HttpCallBack httpCallBack){
        HttpRequestParams requestParams = new HttpRequestParams();
        // type is always "1" and only status varies. status is passed through unchecked, so the
        // caller decides which values are valid.
        requestParams.addBodyParam("type", "1");
        requestParams.addBodyParam("status", status);
        sendPost(AppConfig.HTTP_HOST_ACCOUNT + "/Apps/updateSwitch", requestParams, httpCallBack);
    }
}
