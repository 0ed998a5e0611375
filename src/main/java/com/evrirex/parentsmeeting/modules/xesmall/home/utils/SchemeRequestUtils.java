/*
 * Turns a scheme string into a live-room jump. A non-empty scheme is sent through MallHomeBll, and
 * the JSON reply's type and expUrl go, with the stored activity and view, to
 * SchemeUtils.intentToLive. Only the two-argument constructor sets activity and view; the
 * no-argument one leaves both null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.home.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.parentsmeeting.modules.xesmall.home.business.MallHomeBll;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SchemeUtils;

import org.json.JSONObject;

public class SchemeRequestUtils {

    private Activity activity;
    private View view;

    public SchemeRequestUtils(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public SchemeRequestUtils(){

    }

    public void schemeRequestUtils(String scheme) {
        if(TextUtils.isEmpty(scheme)) return;
        MallHomeBll bll = new MallHomeBll(activity);
        bll.getSchemeRequestInterface(scheme, callBack);
    }

    /**
     * Each instance gets its own callback, so the activity and view it uses are this instance's
     * fields as they stand when the reply arrives.
     */
    AbstractBusinessDataCallBack callBack = new AbstractBusinessDataCallBack() {
        @Override
        public void onDataSucess(Object... objData) {
            // Only the first callback value is read and cast to JSONObject. A null object skips
            // the jump, and missing keys become 0 and an empty string.
            JSONObject object = (JSONObject) objData[0];
            if (object != null) {
                int type = object.optInt("type");
                String expUrl = object.optString("expUrl");
                SchemeUtils.intentToLive(activity, type, expUrl, view);
            }
        }
    };


}
