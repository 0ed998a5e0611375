package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.personals.config.PersonalsConfig;

/**
 * 我的点赞（收藏）列表
 */
public class MyLikeHttpManager extends BaseHttpBusiness {

    public MyLikeHttpManager(Context context) {
        super(context);
    }

    /**
     * 分页取点赞列表，参数名同 galaxy 其他列表接口（page、size）
     */
    public void getCollectList(int curPage, int pageSize, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("page", String.valueOf(curPage));
        httpRequestParams.addBodyParam("size", String.valueOf(pageSize));
        sendPost(PersonalsConfig.URL_GET_COLLECT_LIST, httpRequestParams, httpCallBack);
    }
}
