/*
 * Sends the two switch requests as POSTs through BaseHttpBusiness. The list request carries no
 * parameters. The update request sends the whole array as a single body field.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.contentcenter.antiaddiction.config.AntidDataConfig;

import org.json.JSONArray;

public class SwitchListHttp extends BaseHttpBusiness {

    public SwitchListHttp(Context context) {
        super(context);
    }

    public void switchList(HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        sendPost(AntidDataConfig.SWITCHLIST, httpRequestParams, httpCallBack);
    }

    public void updateSwitchStatus(JSONArray currentList, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The array is sent as its JSON text, for example switchList=[{"switch_id":3,"status":1}].
        httpRequestParams.addBodyParam("switchList", currentList.toString());
        sendPost(AntidDataConfig.UPDATESWITCHLIST, httpRequestParams, httpCallBack);
    }
}
