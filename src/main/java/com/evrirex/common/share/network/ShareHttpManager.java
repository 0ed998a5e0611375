/*
 * Sends one share-statistics POST. sendShareEvent puts the item id and channel into the request
 * body. It posts them to a fixed collect endpoint through the inherited sendPost and passes the
 * caller's callback through unchanged.
 */
package com.evrirex.common.share.network;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 分享统计网络层
 *
 */
public class ShareHttpManager extends BaseHttpBusiness {


    /**
     * Built from AppConfig.HTTP_GALAXY when each instance is created. The field is public and not
     * final, so a caller could change it on an instance before sending.
     */
    public String DEFAULT_MAIN_PAGE_URL = AppConfig.HTTP_GALAXY + "/share/share/collect";


    /**
     * 构造方法
     *
     * @param context               上下文
     */
    public ShareHttpManager(Context context) {
        super(context);
    }


    /**
     * 分享信息
     *
     * @param externalId    分享内容来源
     * @param channel  分享方式
     * @param httpCallBack 回调
     */
    public void sendShareEvent(String externalId, String channel, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("itemId", externalId);
        httpRequestParams.addBodyParam("channel", channel);

        sendPost(DEFAULT_MAIN_PAGE_URL, httpRequestParams, httpCallBack);
    }

}
