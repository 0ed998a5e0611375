/*
 * Asks the app host's comment API for the reciter title matching a score. It POSTs the score as a
 * body param and hands the response to the given callback.
 */
package com.evrirex.contentcommon.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class ReadersHttpManager extends BaseHttpBusiness {

    public ReadersHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取称号
     */
    public void getReciterTitleByScore(int score, HttpCallBack requestCallBack){
        String acturl = AppConfig.HTTP_HOST_APP + "/commentapi/api/v2/reciter/getReciterTitleByScore";
        HttpRequestParams params = new HttpRequestParams();
        // The score travels as decimal text, for example 85 becomes "85".
        params.addBodyParam("score",score + "");
        sendPost(acturl, params, requestCallBack);
    }
}
