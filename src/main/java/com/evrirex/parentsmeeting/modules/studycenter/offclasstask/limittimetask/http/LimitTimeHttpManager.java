/*
 * Sends the timed-drill preload request to the preload endpoint as a JSON POST. One entry point
 * builds the body from separate ids and the other forwards a body the caller has already built.
 * Both turn the object into a string, put it in the request params, and pass it with the callback
 * to the inherited JSON post. The response arrives only through the callback.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.limittimetask.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe 限时练请求处理类
 */
public class LimitTimeHttpManager extends BaseHttpBusiness {

    public LimitTimeHttpManager(Context context) {
        super(context);
    }

    //预加载资源接口 stuId，stuCouId，courseId，planId，originPlanId， catalogMaterialType， catalogMaterialId
    public void getPreloadResource(int stuId, int stuCouId, int courseId, int planId, int originPlanId, int catalogMaterialType, String catalogMaterialId,
                                   HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("stuId", stuId);
            object.put("stuCouId", stuCouId);
            object.put("courseId", courseId);
            object.put("planId", planId);
            object.put("originPlanId", originPlanId);
            // A type of 0 counts as absent, so the key is left out instead of being sent as 0.
            if (catalogMaterialType != 0) {
                object.put("catalogMaterialType", catalogMaterialType);
            }
            // A null or empty material id is left out of the body.
            if (!TextUtils.isEmpty(catalogMaterialId)) {
                object.put("catalogMaterialId", catalogMaterialId);
            }
        } catch (JSONException e) {
            // A failed put is only printed; the request still goes out with the keys added before
            // the failure.
            e.printStackTrace();
        }
        params.setJson(object.toString());
        sendJsonPost(LimitTimeHttpConfig.URL_TIMEDRILL_PRELOAD, params, requestCallBack);
    }

    //预加载资源接口，请求体由调用方组装
    public void getPreloadResourceV2(JSONObject jsonObject, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // jsonObject must be non-null, because calling toString on null throws before any request
        // is sent.
        params.setJson(jsonObject.toString());
        sendJsonPost(LimitTimeHttpConfig.URL_TIMEDRILL_PRELOAD, params, requestCallBack);
    }

}
