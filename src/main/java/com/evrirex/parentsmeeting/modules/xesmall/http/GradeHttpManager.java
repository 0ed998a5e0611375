/*
 * Fetches grade filter data for the recorded-course and live-course shop pages. Each method posts
 * a request with no body parameters to its endpoint and reports the outcome through the callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

public class GradeHttpManager extends BaseHttpBusiness {


    public GradeHttpManager(Context context) {
        super(context);
    }


    /**
     * oneClass does not reach the request; params stays empty.
     */
    public void shopFilterRecordInfo(String oneClass, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_XESMALL_RECORD_FILTER, params, callBack);
    }

    /**
     * As with shopFilterRecordInfo, the argument is not sent, only the empty params.
     */
    public void liveCouSift(String oneClass, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_SHOP_GET_COURSE_LIST_SIFT, params, callBack);
    }
}
