package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

public class CourseSelectHttpManager extends BaseHttpBusiness {

    public CourseSelectHttpManager(Context context) {
        super(context);
    }

    /**
     * 取一场直播的回放信息
     */
    public void getPlaybackInfo(String liveId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        sendPost(XesMallConfig.URL_GET_PLAYBACK_INFO, params, callBack);
    }
}
