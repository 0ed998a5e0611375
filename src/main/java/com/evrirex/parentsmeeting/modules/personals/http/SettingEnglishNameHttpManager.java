/*
 * Requests the English-name address by posting an empty JSON body to GROUP_CLASS_ENGLSIH_NAME_URL.
 * The reply goes straight to the caller's callback.
 */
package com.evrirex.parentsmeeting.modules.personals.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.parentsmeeting.modules.personals.config.PersonalsConfig;

public class SettingEnglishNameHttpManager extends BaseHttpBusiness {
    public SettingEnglishNameHttpManager(Context context) {
        super(context);
    }

    public void getDownLoadPath(HttpCallBack httpCallBack) {
        sendJsonPost(PersonalsConfig.GROUP_CLASS_ENGLSIH_NAME_URL, "", httpCallBack);
    }
}
