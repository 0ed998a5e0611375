/*
 * Builds and posts the signed request that asks the message host for the file URL of a live's
 * historical binary messages. postHisBinaryMsg puts appId, liveId, businessId, nonce, timestamp
 * and signature in the query string and repeats the first three in the JSON body. It then passes
 * the request and the HttpCallBack to sendJsonPost from BaseHttpBusiness.
 */
package com.evrirex.parentsmeeting.modules.downLoad.business.graffitidownload.core;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.config.AppBaseInfo;
import com.evrirex.lib.framework.config.AppHostInfo;

import org.xutils.common.util.MD5;

/**
 * 历史涂鸦请求
 */
public class GraffitiDownloadManager extends BaseHttpBusiness {

    /**
     * 历史涂鸦获取地址
     */
    public static String HISTORY_BINARY_MESSAGE_BY_LIVE_ID_V4 = "/chat/v4/getHBMessagesFileUrlByLiveId";


    public static int BIGLIVE_BIZID_LIVE = 3;

    public GraffitiDownloadManager(Context context) {
        super(context);
    }

    public void postHisBinaryMsg(String appId, String liveId, int businessId, HttpCallBack httpCallBack) {
        String url = AppHostInfo.getHostHbProd() + HISTORY_BINARY_MESSAGE_BY_LIVE_ID_V4;
        // Nonce and timestamp hold the same Unix time in seconds. For example, 12345678 ms gives
        // 12345 for both.
        long nonce = System.currentTimeMillis() / 1000;
        long timestamp = nonce;

        StringBuilder sb = new StringBuilder(url + "?");
        sb.append("appId").append("=").append(appId);
        sb.append("&").append("liveId").append("=").append(liveId);
        sb.append("&").append("businessId").append("=").append(businessId);
        sb.append("&").append("nonce").append("=").append(nonce);
        sb.append("&").append("timestamp").append("=").append(timestamp);

        // The signed text is appId, nonce, timestamp and the app secret key, each followed by a
        // newline. Its MD5 becomes the signature parameter, so changing the field order or the
        // separators changes the signature.
        String sign = appId + "\n" + nonce + "\n" + timestamp + "\n" + AppBaseInfo.getSecretKey() + "\n";
        String signature = MD5.md5(sign);

        sb.append("&").append("signature").append("=").append(signature);
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("appId", appId);
        httpRequestParams.addBodyParam("liveId", liveId);
        httpRequestParams.addBodyParam("businessId", String.valueOf(businessId));
        // The accept header asks for the legacy JSON media type.
        httpRequestParams.addHeaderParam("accept", "application/vnd.msg.legacy+json");
        sendJsonPost(sb.toString(), httpRequestParams, httpCallBack);
    }
}
