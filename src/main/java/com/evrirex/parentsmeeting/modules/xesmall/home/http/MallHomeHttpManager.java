package com.evrirex.parentsmeeting.modules.xesmall.home.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class MallHomeHttpManager extends MallBaseHttpBusiness {

    public MallHomeHttpManager(Context context) {
        super(context);
    }

    /**
     * Posts to whatever URL the caller passes, sending only the base parameters from
     * getHttpParameter.
     */
    public void getSchemeRequestInterface(String requestUrl, HttpCallBack httpCallBack) {

        HttpRequestParams httpRequestParams = getHttpParameter();

        sendPost(requestUrl, httpRequestParams, httpCallBack);

    }

}
