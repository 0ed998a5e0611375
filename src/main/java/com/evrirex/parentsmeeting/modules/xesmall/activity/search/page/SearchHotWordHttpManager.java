/*
 * Posts the hot-word request through the inherited HTTP helper, which is built from a Context, and
 * passes the result to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.activity.search.page;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class SearchHotWordHttpManager extends BaseHttpBusiness {

    public SearchHotWordHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取热词
     */
    public void getHotWord(HttpCallBack callBack) {
        StringBuilder url = new StringBuilder();
        url.append(CourseSearchHttpConfig.HOT_WORDS);
        // The request carries an empty parameter set to the configured address.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(url.toString(), httpRequestParams, callBack);
    }
}
