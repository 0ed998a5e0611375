/*
 * Requests playback messages by sending the given request entity as a JSON post to a URL path
 * through the LiveHttpAction passed to the constructor. The result goes to the caller's
 * HttpCallBack, and this class keeps no state of its own.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.livemessage.entity.GetLiveBackMessageEntity;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class LiveBackMessageHttp {
    /**
     * 网络请求管理者
     */
    private LiveHttpAction mLiveHttpManager;

    public LiveBackMessageHttp(LiveHttpAction mLiveHttpManager) {
        this.mLiveHttpManager = mLiveHttpManager;
    }

    /**
     * 获取消息
     *
     * @param urlPath
     * @param param
     * @param httpCallBack
     */
    public void getLiveBackMessage(String urlPath, final GetLiveBackMessageEntity param, HttpCallBack httpCallBack) {
        mLiveHttpManager.sendJsonPost(urlPath, param, httpCallBack);
    }
}
