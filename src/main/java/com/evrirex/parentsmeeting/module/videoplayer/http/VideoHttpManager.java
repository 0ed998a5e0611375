package com.evrirex.parentsmeeting.module.videoplayer.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * 录播视频的网络请求
 */
public class VideoHttpManager extends BaseHttpBusiness {

    /** The server path is not in the tree: the host plus a path made from the request's name. */
    public static final String URL_SEND_VISIT_TIME = AppConfig.HTTP_HOST + "/MyCourse/sendVisitTime";

    public VideoHttpManager(Context context) {
        super(context);
    }

    /**
     * 上报观看时长
     */
    public void sendVisitTime(String stuId, String stuCouId, String tradeId, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("tradeId", tradeId);
        sendPost(URL_SEND_VISIT_TIME, httpRequestParams, requestCallBack);
    }
}
