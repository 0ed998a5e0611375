/*
 * Thin HTTP helper for dynamic notices: requestMsgPush posts the given MsgPushEntity as a JSON
 * body to the supplied URL through the LiveHttpAction passed at construction, and the outcome
 * reaches the caller's HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.dynamicnotice.entity.MsgPushEntity;
import com.evrirex.base.live.framework.http.LiveHttpAction;

/**
 * Description：动态提醒http工具类
 */
public class DynamicNoticeHttpManager {
    private LiveHttpAction mHttp;

    public DynamicNoticeHttpManager(LiveHttpAction liveHttpAction) {
        this.mHttp = liveHttpAction;
    }

    public void requestMsgPush(MsgPushEntity msgPushEntity, String msgPushUrl, HttpCallBack httpCallBack) {
        mHttp.sendJsonPost(msgPushUrl, msgPushEntity, httpCallBack);
    }
}
