/*
 * Posts the cart second-level page's requests: the promotion course list, the common "more
 * courses" list keyed by product, and the syncing of checkbox changes to the server. Each method
 * turns its arguments into body parameters, adding each optional string only when it is non-empty.
 * It then posts to a URL from XesMallConfig, and the caller's HttpCallBack receives the response.
 * CartSecondPagerHttpResponseParser reads the list responses.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CartSecondPagerBll;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderPayEntity;

import java.util.List;
import java.util.Map;

/**
 * 购物车二级页:获取更多课程
 */
public class CartSecondPagerHttpManager extends BaseHttpBusiness {

    public CartSecondPagerHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取更多课程
     */
    public void getCourseList(CartSecondPagerBll.RequestListBody requestListBody,
                              HttpCallBack callback) {

        HttpRequestParams requestParams = new HttpRequestParams();
        // requestListBody is read with no null check; each promotion or course field is sent only
        // when it is non-empty.
        if (!TextUtils.isEmpty(requestListBody.promotionType)) {
            requestParams.addBodyParam("promotionType", requestListBody.promotionType);
        }
        if (!TextUtils.isEmpty(requestListBody.promotionId)) {
            requestParams.addBodyParam("promotionId", requestListBody.promotionId);
        }
        if (!TextUtils.isEmpty(requestListBody.courseId)) {
            requestParams.addBodyParam("courseId", requestListBody.courseId);
        }
        if (!TextUtils.isEmpty(requestListBody.ruleId)) {
            requestParams.addBodyParam("ruleId", requestListBody.ruleId);
        }
        if (!TextUtils.isEmpty(requestListBody.classId)) {
            requestParams.addBodyParam("classId", requestListBody.classId);
        }
        // Filter entries are added as extra body parameters under their own keys; any entry whose
        // key or value is empty is dropped.
        if (requestListBody.filterParams != null && !requestListBody.filterParams.isEmpty()) {
            for (Map.Entry<String, String> entry : requestListBody.filterParams.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    requestParams.addBodyParam(key, value);
                }
            }
        }
        // String.valueOf always yields a non-empty string, so both paging values are always sent
        // in their decimal form, e.g. curPage=2 and perPage=20.
        if (!TextUtils.isEmpty(String.valueOf(requestListBody.curPage))) {
            requestParams.addBodyParam("curPage", String.valueOf(requestListBody.curPage));
        }
        if (!TextUtils.isEmpty(String.valueOf(requestListBody.perPage))) {
            requestParams.addBodyParam("perPage", String.valueOf(requestListBody.perPage));
        }

        sendPost(XesMallConfig.URL_CART_SUB_LIST, requestParams, callback);
    }

    /**
     * 购物车列表:获取更多课程
     */
    public void getCourseSubCommonList(CartSecondPagerBll.RequestListBody requestListBody,
                                       HttpCallBack callback) {

        HttpRequestParams requestParams = new HttpRequestParams();

        // This endpoint takes the page number under "page", not "curPage", and perPage is not
        // sent.
        if (!TextUtils.isEmpty(String.valueOf(requestListBody.curPage))) {
            requestParams.addBodyParam("page", String.valueOf(requestListBody.curPage));
        }

        //进行订单的key的拼接
        String key = OrderPayEntity.getRequestOrderCourseIds(requestListBody.courseId, requestListBody.classId);
        requestParams.addBodyParam("productId", key);

        sendPost(XesMallConfig.URL_CART_SUB_COMMON_LIST, requestParams, callback);
    }

    /**
     * 二级页面勾选操作,同步服务器的勾选状态
     */
    public void check(List<String> cartIds,
                      List<String> productIds,
                      String mainProductId, String promotionType, String promotionId, String ruleId, HttpCallBack callback) {
        HttpRequestParams requestParams = new HttpRequestParams();
        if (XesEmptyUtils.size(cartIds) > 0) {
            // Each list is sent as a JSON array string, e.g. cartIds ["12","34"], and only when it
            // has at least one element.
            requestParams.addBodyParam("cartIds", JsonUtil.objectToJson(cartIds));
        }
        if (XesEmptyUtils.size(productIds) > 0) {
            requestParams.addBodyParam("productIds", JsonUtil.objectToJson(productIds));
        }
        if (!TextUtils.isEmpty(mainProductId)) {
            // The main product id goes to the server under the name parentProductId.
            requestParams.addBodyParam("parentProductId", mainProductId);
        }
        if (!TextUtils.isEmpty(promotionType)) {
            requestParams.addBodyParam("promotionType", promotionType);
        }
        if (!TextUtils.isEmpty(promotionId)) {
            requestParams.addBodyParam("promotionId", promotionId);
        }
        if (!TextUtils.isEmpty(ruleId)) {
            requestParams.addBodyParam("ruleId", ruleId);
        }
        sendPost(XesMallConfig.URL_CART_SUB_CHECK, requestParams, callback);
    }

}
