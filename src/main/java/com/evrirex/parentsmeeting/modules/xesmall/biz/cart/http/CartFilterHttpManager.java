/*
 * Posts requests for the filter options on the cart's second-level page, all sent to the same
 * URL_CART_GET_FILTER endpoint. One path builds the body from a CartFilterBll.PostBody, turning
 * each non-empty field into a named parameter. The other copies a ready-made string map. Responses
 * go unchanged to the caller's HttpCallBack, and CartFilterHttpResponseParser can read them.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartFilterBll;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.Map;
import java.util.Set;

/**
 * 二级页筛选添加
 */
public class CartFilterHttpManager extends BaseHttpBusiness {


    public CartFilterHttpManager(Context context) {
        super(context);
    }

    /**
     * 筛选框
     * @param postBody
     * @param callBack
     */
    public void requestPromotionCourseSift(CartFilterBll.PostBody postBody, HttpCallBack callBack) {
        // postBody is read field by field with no null check, so callers must pass a non-null
        // body.
        HttpRequestParams requestParams = getHttpRequestParams(postBody);
        sendPost(XesMallConfig.URL_CART_GET_FILTER, requestParams, callBack);
    }


    public void requestFilterData(Map<String,String> params, HttpCallBack callBack) {
        // With a null map no request is sent, so the callback is never invoked.
        if (params != null) {
            // Starts from empty parameters, not the base class's shared set, so only the map's
            // entries are sent.
            HttpRequestParams requestParams = new HttpRequestParams();
            Set<Map.Entry<String,String>> set = params.entrySet();
            for (Map.Entry<String, String> entry : set) {
                requestParams.addBodyParam(entry.getKey(),entry.getValue());
            }
            sendPost(XesMallConfig.URL_CART_GET_FILTER, requestParams, callBack);
        }
    }

    /**
     * 请求参数
     */
    private HttpRequestParams getHttpRequestParams(CartFilterBll.PostBody postBody) {
        // Each field is sent only when non-empty, so a body with no fields set posts no parameters
        // at all.
        HttpRequestParams requestParams = new HttpRequestParams();
        if (!TextUtils.isEmpty(postBody.promotionId)) {
            requestParams.addBodyParam("promotionId", postBody.promotionId);
        }
        if (!TextUtils.isEmpty(postBody.ruleId)) {
            requestParams.addBodyParam("ruleId", postBody.ruleId);
        }
        if (!TextUtils.isEmpty(postBody.gradeId)) {
            // Singular field names map to plural server keys here and below, e.g. gradeId "3" is
            // sent as grades=3.
            requestParams.addBodyParam("grades", postBody.gradeId);
        }
        if (!TextUtils.isEmpty(postBody.subjectId)) {
            requestParams.addBodyParam("subjects", postBody.subjectId);
        }
        if (!TextUtils.isEmpty(postBody.difficultyId)) {
            requestParams.addBodyParam("difficulties", postBody.difficultyId);
        }
        if (!TextUtils.isEmpty(postBody.termId)) {
            requestParams.addBodyParam("terms", postBody.termId);
        }
        if (!TextUtils.isEmpty(postBody.timeSlot)) {
            requestParams.addBodyParam("timeSlots", postBody.timeSlot);
        }
        return requestParams;
    }
}
