/*
 * Posts the timed-card requests through the inherited sendPost, and each answer arrives only
 * through the caller's HttpCallBack. The list request sends status, page number and a fixed page
 * size of 20. The second request has no body parameters.
 */
package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.personals.config.PersonalsConfig;

/**
 * 功能描述：次卡http请求
 *
 */
public class NumCardHttpManager extends BaseHttpBusiness{

    public NumCardHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取次卡信息(每页20条记录)
     *
     * @param flag 标记不同页签
     * @param page 页数
     */
    public void getNumCardByType(int flag, int page, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Both ints become strings by concatenation, so flag 2 and page 3 send status "2" and
        // curpage "3".
        params.addBodyParam("status",flag + "");
        params.addBodyParam("curpage",page + "");
        params.addBodyParam("perpage","20");

        sendPost(PersonalsConfig.URL_GET_NUM_CARD_LIST, params, httpCallBack);
    }

    public void getNumCardNumUrlInfo(HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();

        sendPost(PersonalsConfig.URL_GET_NUM_CARD_WILL_EXPRIED, params, httpCallBack);
    }

}
