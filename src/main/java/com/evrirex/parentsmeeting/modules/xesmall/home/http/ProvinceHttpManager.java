/*
 * Requests the province list by posting only the inherited base parameters to
 * MallHomeConfig.URL_GET_REGION. The response goes only to the caller's HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.home.MallHomeConfig;

public class ProvinceHttpManager extends MallBaseHttpBusiness{


    public ProvinceHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取省份列表
     */
    public void getProvinceList(HttpCallBack callBack){
        HttpRequestParams httpRequestParams = getHttpParameter();
        sendPost(MallHomeConfig.URL_GET_REGION,httpRequestParams,callBack);
    }
}
