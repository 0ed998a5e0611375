/*
 * Sends a user online status parameter object as a JSON POST to a URL the caller supplies, through
 * the injected live HTTP action, and hands the outcome to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.http;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.livebusiness.business.useronline.entity.UserOnLineRequestParam;
import com.evrirex.base.live.framework.http.LiveHttpAction;

public class UserOnlineHttpManager {

    private final LiveHttpAction mHttpManager;

    public UserOnlineHttpManager(LiveHttpAction httpManager) {
        this.mHttpManager = httpManager;
    }

    /**
     * 作用：上传用户状态信息
     */
    public void uploadUserOnLine(String Url, UserOnLineRequestParam param, HttpCallBack httpCallBack) {
        mHttpManager.sendJsonPost(Url, param, httpCallBack);
    }
}
