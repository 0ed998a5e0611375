/*
 * Sends the two requests behind the cart's second-level page. getCourseList posts the sub-cart
 * list query with optional identifiers, the selected items, extra filter parameters and paging.
 * check posts a selection change for cart or product ids under a parent product and promotion.
 * Each method builds a fresh HttpRequestParams, omits empty fields, and reports only through the
 * given callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CartSecondPagerBll;

import java.util.List;
import java.util.Map;

public class CartSecondPagerHttpManager extends BaseHttpBusiness {
    public CartSecondPagerHttpManager(Context baseActivity) {
        super(baseActivity);
    }

    /**
     * 列表
     *
     * @param requestListBody
     * @param httpCallBack
     */
    public void getCourseList(CartSecondPagerBll.RequestListBody requestListBody, HttpCallBack httpCallBack) {
        // requestListBody must be non-null because its fields are read without a check.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (!TextUtils.isEmpty(requestListBody.promotionType)) {
            httpRequestParams.addBodyParam("promotionType", requestListBody.promotionType);
        }

        if (!TextUtils.isEmpty(requestListBody.promotionId)) {
            httpRequestParams.addBodyParam("promotionId", requestListBody.promotionId);
        }

        if (!TextUtils.isEmpty(requestListBody.courseId)) {
            httpRequestParams.addBodyParam("courseId", requestListBody.courseId);
        }
        if (!TextUtils.isEmpty(requestListBody.ruleId)) {
            httpRequestParams.addBodyParam("ruleId", requestListBody.ruleId);
        }

        if (!TextUtils.isEmpty(requestListBody.classId)) {
            httpRequestParams.addBodyParam("classId", requestListBody.classId);
        }

        // The selected items are sent as one JSON string under "isChecked". If serialization
        // throws, the key is left out and the request is still sent.
        if (ListUtil.isNotEmpty(requestListBody.checkedList)) {
            try {
                String selectedJson = JsonUtil.toJson(requestListBody.checkedList);
                httpRequestParams.addBodyParam("isChecked", selectedJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These extra pairs, often the key/id pairs from the filter items, are added after the
        // fixed fields. Pairs with an empty key or value are dropped.
        if (requestListBody.filterParams != null && !requestListBody.filterParams.isEmpty()) {
            for (Map.Entry<String, String> entry : requestListBody.filterParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    httpRequestParams.addBodyParam(key, value);
                }
            }
        }

        // String.valueOf never yields an empty string, so this test always passes and curPage and
        // perPage are always sent.
        if (!TextUtils.isEmpty(String.valueOf(requestListBody.curPage))) {
            httpRequestParams.addBodyParam("curPage", String.valueOf(requestListBody.curPage));
        }

        if (!TextUtils.isEmpty(String.valueOf(requestListBody.perPage))) {
            httpRequestParams.addBodyParam("perPage", String.valueOf(requestListBody.perPage));
        }

        sendPost("https://api.mall.example/trade/ShoppingCart/App/ShoppingCart/getSubCartList", httpRequestParams, httpCallBack);
    }

    /**
     * 选中课程
     *
     * @param cartIds
     * @param productIds
     * @param parentProductId
     * @param promotionType
     * @param promotionId
     * @param ruleId
     * @param httpCallBack
     */
    public void check(List<String> cartIds, List<String> productIds, String parentProductId,
                      String promotionType, String promotionId, String ruleId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The id lists go out as JSON array strings, for example ["a","b"], and are omitted when
        // null or empty.
        if (ListUtil.size(cartIds) > 0) {
            String str_cartIds = JsonUtil.objectToJson(cartIds);
            httpRequestParams.addBodyParam("cartIds", str_cartIds);
        }

        if (ListUtil.size(productIds) > 0) {
            String str_productIds = JsonUtil.objectToJson(productIds);
            httpRequestParams.addBodyParam("productIds", str_productIds);
        }

        if (!TextUtils.isEmpty(parentProductId)) {
            httpRequestParams.addBodyParam("parentProductId", parentProductId);
        }

        if (!TextUtils.isEmpty(promotionType)) {
            httpRequestParams.addBodyParam("promotionType", promotionType);
        }

        if (!TextUtils.isEmpty(promotionId)) {
            httpRequestParams.addBodyParam("promotionId", promotionId);
        }

        if (!TextUtils.isEmpty(ruleId)) {
            httpRequestParams.addBodyParam("ruleId", ruleId);
        }

        // The full URL is written inline here rather than built from a shared root.
        sendPost("https://api.mall.example/trade/ShoppingCart/App/ShoppingCart/SubCheck", httpRequestParams, httpCallBack);
    }

}
