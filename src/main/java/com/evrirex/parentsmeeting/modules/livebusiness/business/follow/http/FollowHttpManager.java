/*
 * Wraps LiveHttpAction to send follow-related POST requests. Callers supply the URL and callback,
 * and results come back only through that callback.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.follow.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.base.live.framework.http.LiveHttpAction;

/**
 * 关注管理类 热播
 */
public class FollowHttpManager {

    private LiveHttpAction mHttp;

    public FollowHttpManager(final LiveHttpAction mHttp) {
        this.mHttp = mHttp;
    }


    /**
     * 请求老师信息
     */
    public void requestCreatorInfo(String url, int creatorId, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        // The int id is sent as decimal text, e.g. 1024 becomes "1024".
        params.addBodyParam("creatorId", String.valueOf(creatorId));
        mHttp.sendPostDefault(url, params, callback);
    }

    /**
     * 关注 or 取消关注
     */
    public void requestSetFollowState(String url, int creatorId, int type, HttpCallBack callback) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("creatorId", String.valueOf(creatorId));
        // Type is passed through unchanged; the caller and server decide which value means follow
        // or unfollow.
        params.addBodyParam("type", String.valueOf(type));
        mHttp.sendPostDefault(url, params, callback);
    }
}
