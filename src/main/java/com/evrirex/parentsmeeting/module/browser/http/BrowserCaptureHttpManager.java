/*
 * Requests grade information for a subject: requestGrade builds one parameter set and hands it,
 * with the caller's callback, to the inherited sendGet.
 */
package com.evrirex.parentsmeeting.module.browser.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 公用拍照网络请求类
 */
public class BrowserCaptureHttpManager extends BaseHttpBusiness {

    public BrowserCaptureHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取年级信息
     */
    public void requestGrade(int subjectId, HttpCallBack requestCallBack) {
        String url = "https://mark.example/get_requirement";
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The int subjectId is sent as its decimal text, e.g. 3 becomes "3".
        httpRequestParams.addBodyParam("subjectId", subjectId + "");
        this.sendGet(url, httpRequestParams, requestCallBack);
    }

}
