/*
 * Sends the hot-keyword request: getHotKeyword puts the keyword in a request body and posts it to
 * the configured search address through the base class, and the caller's callback receives the
 * reply.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.speech.bll;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.contentcenter.speech.entity.VoiceConfig;

public class CourseSearchHttpmanager extends BaseHttpBusiness {

    public CourseSearchHttpmanager(Context context) {
        super(context);
    }

    /**
     * 获取热点词
     * @param keyword
     * @param requestCallBack
     */
    public void getHotKeyword(String keyword, HttpCallBack requestCallBack){
        HttpRequestParams mHttpRequestParams=new HttpRequestParams();
        // VoiceSearchBll passes its idx argument in here, so that value is what travels under the
        // body key "keyword".
        mHttpRequestParams.addBodyParam("keyword",keyword);
        sendPost(VoiceConfig.URL_SHOP_SEARCH_GETHOTWORD,mHttpRequestParams,requestCallBack);
    }
}
