/*
 * Fetches one page of a question item's answer list with a GET to newAnswerList on the HTTP_GALAXY
 * host. The response goes to the caller's callback.
 */
package com.evrirex.contentcommon.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class AnswserHttpManager extends BaseHttpBusiness {

    public AnswserHttpManager(Context context) {
        super(context);
    }


    /**
     * 获取答案列表
     */
    public void getAnswerList(String item_id, int page, HttpCallBack requestCallBack){
        String url = AppConfig.HTTP_GALAXY + "/Detail/Question/newAnswerList";
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("item_id", item_id);
        // The page number is sent as decimal text, for example 2 becomes "2"; `sendGet` decides
        // how body params are encoded.
        requestParams.addBodyParam("page", page +"");
        sendGet(url, requestParams, requestCallBack);
    }
}
