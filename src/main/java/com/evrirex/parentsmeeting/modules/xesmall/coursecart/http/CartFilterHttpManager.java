/*
 * Builds and sends the POST requests that fetch the course cart's filter menu. Both public methods
 * hit the same getMenuList endpoint and differ only in how the request body is filled. One maps
 * the fields of a PostBody through the private builder, and the other copies a caller-supplied map
 * entry by entry. Nothing is returned; the outcome arrives only through the HttpCallBack passed
 * in.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.http;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartFilterBll;

import java.util.Map;

public class CartFilterHttpManager extends BaseHttpBusiness {

    public CartFilterHttpManager(Context context) {
        super(context);
    }


    /**
     * 热门筛选
     */
    public void requestPromotionCourseSift(CartFilterBll.PostBody body, HttpCallBack callback) {
        // The root URL is written as a literal here and again in requestFilterData, so changing
        // the host means editing both places.
        String rootUrl = "https://api.mall.example/trade";
        HttpRequestParams requestParams = getHttpRequestParams(body);
        sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/getMenuList", requestParams, callback);
    }


    /**
     * 当参数更新 筛选请求最新数据
     */
    public void requestFilterData(Map<String, String> map, HttpCallBack resultListener) {
        // With a null map no request is sent, so the listener is never called back at all.
        if (map != null) {
            String rootUrl = "https://api.mall.example/trade";
            HttpRequestParams httpRequestParams = new HttpRequestParams();
            // Entries are copied as they are, with no check for empty keys or values, unlike the
            // PostBody path, which drops empty fields.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                httpRequestParams.addBodyParam(key, value);
            }
            sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/getMenuList", httpRequestParams, resultListener);
        }
    }

    // 构建HttpRequestParams参数
    @NonNull
    private HttpRequestParams getHttpRequestParams(CartFilterBll.PostBody body) {
        // body must be non-null because its fields are read directly. Each field is added only
        // when non-empty, so an unset filter is left out instead of being sent blank. Some keys
        // change name on the way: gradeId goes out as "grades", subjectId as "subjects",
        // difficultyId as "difficulties", termId as "terms" and timeSlot as "timeSlots", while
        // promotionId and ruleId keep their names.
        HttpRequestParams requestParams = new HttpRequestParams();
        if (!TextUtils.isEmpty(body.promotionId)) {
            requestParams.addBodyParam("promotionId", body.promotionId);
        }

        if (!TextUtils.isEmpty(body.ruleId)) {
            requestParams.addBodyParam("ruleId", body.ruleId);
        }

        if (!TextUtils.isEmpty(body.gradeId)) {
            requestParams.addBodyParam("grades", body.gradeId);
        }

        if (!TextUtils.isEmpty(body.subjectId)) {
            requestParams.addBodyParam("subjects", body.subjectId);
        }

        if (!TextUtils.isEmpty(body.difficultyId)) {
            requestParams.addBodyParam("difficulties", body.difficultyId);
        }

        if (!TextUtils.isEmpty(body.termId)) {
            requestParams.addBodyParam("terms", body.termId);
        }

        if (!TextUtils.isEmpty(body.timeSlot)) {
            requestParams.addBodyParam("timeSlots", body.timeSlot);
        }
        return requestParams;
    }

}
