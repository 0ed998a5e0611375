/*
 * Uploads an error file from settings by adding the current user's session id to the caller's
 * request and posting it to URL_UPLOAD_ERROR_FILE.
 */
package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.personals.config.SettingConfig;

/**
 * 设置相关
 *
 */
public class SettingManager extends BaseHttpBusiness {
    public SettingManager(Context context) {
        super(context);
    }

    public void uploadErrorFile(HttpRequestParams httpRequestParams, HttpCallBack requestCallBack) {
        // Mutates the caller's params object, so reusing it later still carries sessid. The
        // session id is read from UserBll's current user info at call time.
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(SettingConfig.URL_UPLOAD_ERROR_FILE, httpRequestParams, requestCallBack);
    }
}
