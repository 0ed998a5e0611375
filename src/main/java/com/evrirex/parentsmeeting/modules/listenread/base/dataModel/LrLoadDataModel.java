package com.evrirex.parentsmeeting.modules.listenread.base.dataModel;

import android.app.Application;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 分页列表的数据层：把请求 POST 到给定地址，结果交给回调
 */
public class LrLoadDataModel extends LrBaseDataModel {

    protected final BaseHttpBusiness httpBusiness;

    public LrLoadDataModel(Application application) {
        httpBusiness = new BaseHttpBusiness(application);
    }

    public void obtainNetData(String url, HttpRequestParams httpRequestParams, HttpCallBack callBack) {
        httpBusiness.sendPost(url, httpRequestParams, callBack);
    }
}
