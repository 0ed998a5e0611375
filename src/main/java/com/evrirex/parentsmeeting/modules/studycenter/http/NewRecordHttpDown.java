/*
 * Sends a single request with a JSON body carrying a plan id, through the inherited sendJsonPost,
 * to the courseware preload URL held by CourseBusiness.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.download.business.CourseBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import org.json.JSONObject;

/**
 * @ClassName NewRecordHttpDown
 */

public class NewRecordHttpDown extends BaseHttpBusiness {

    public NewRecordHttpDown(Context context) {
        super(context);
    }

    /**
     * 以 JSON 形式提交 planId
     */
    public void getDatumList(int stuId, int planId,
                             HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        JSONObject mParams = new JSONObject();
        try {
            // Only planId goes into the JSON; stuId is not included.
            mParams.put("planId", planId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body is the JSON's string form, so planId 12 is sent as {"planId":12}.
        params.setJson(mParams.toString());
        sendJsonPost(CourseBusiness.COCOS_COURSEWARE_PRELOAD_URL, params, requestCallBack);
    }
}
