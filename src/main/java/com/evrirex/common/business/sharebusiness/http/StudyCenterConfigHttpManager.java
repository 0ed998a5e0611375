/*
 * Fetches the study center configuration with an empty POST to the study center host, and passes
 * the response straight to the caller's callback.
 */
package com.evrirex.common.business.sharebusiness.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 学习中心配置接口管理类
 */
public class StudyCenterConfigHttpManager extends BaseHttpBusiness {
    public StudyCenterConfigHttpManager(Context context) {
        super(context);
    }

    public void getConfig(HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // The path is appended to AppConfig.HOST_STUDY_CENTER on every call, and no body fields
        // are added.
        sendPost(AppConfig.HOST_STUDY_CENTER + "/janus/App/StudyCenter/v2/studyConfig", requestParams, requestCallBack);
    }
}
