/*
 * Wraps the main shopping-cart POST requests: add items, list, edit, count, check purchasability,
 * remove expired items, and start payment. Each method builds a new HttpRequestParams and
 * serializes list arguments to JSON strings. It posts to a path under the same root URL and leaves
 * the response to the given callback. No state is kept between calls.
 */
package com.evrirex.parentsmeeting.modules.xesmall.coursecart.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.ListUtil;
import com.evrirex.parentsmeeting.modules.xesmall.coursecart.business.CourseCartBll;

import java.util.ArrayList;
import java.util.List;

public class CourseCartHttpManager extends BaseHttpBusiness {
    public CourseCartHttpManager(Context baseActivity) {
        super(baseActivity);
    }

    /**
     * 添加到购物车
     *
     * @param cartDataList
     * @param httpCallBack
     */
    public void addToCart(List<CourseCartBll.AddCartBody> cartDataList, HttpCallBack httpCallBack) {
        // The whole list is sent as one JSON string under "cartData". If it is empty or
        // serialization throws, the request still goes out without that key.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (ListUtil.size(cartDataList) > 0) {
            try {
                String cartData = JsonUtil.objectToJson(cartDataList);
                httpRequestParams.addBodyParam("cartData", cartData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String rootUrl = "https://api.mall.example/trade";
        sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/addCart", httpRequestParams, httpCallBack);
    }


    /**
     * 购物车列表
     *
     * @param httpCallBack
     */
    public void getCartList(List<String> promotionIds, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        String rootUrl = "https://api.mall.example/trade";
        sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/getCartList", httpRequestParams, httpCallBack);
    }

    /**
     * 编辑修改 更新使用
     *
     * @param orderIds
     * @param parentOrderIds
     * @param httpCallBack
     */
    public void editCart(List<String> orderIds, List<String> parentOrderIds, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Both id lists are optional. Each is sent as a JSON array string only when it has items.
        if (ListUtil.size(orderIds) > 0) {
            String cartIds = JsonUtil.objectToJson(orderIds);
            httpRequestParams.addBodyParam("cartIds", cartIds);
        }
        if (ListUtil.size(parentOrderIds) > 0) {
            String parent_cartIds = JsonUtil.objectToJson(parentOrderIds);
            httpRequestParams.addBodyParam("parentCartIds", parent_cartIds);
        }
        String rootUrl = "https://api.mall.example/trade";
        sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/editCart", httpRequestParams, httpCallBack);
    }


    /**
     * 获取个购物车数量
     */
    public void getCartCount(HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        String rootUrl = "https://api.mall.example/trade";
        sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/getCartCount", httpRequestParams, httpCallBack);
    }


    /**
     * 检查可购买性
     */
    public void checkCart(ArrayList<ArrayList<String>> orderIdsGroupList, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The nested list serializes as an array of arrays, for example [["a","b"],["c"]]. Null or
        // empty sends the literal "[]", so "cartIdList" is always present for this endpoint.
        if (ListUtil.size(orderIdsGroupList) > 0) {
            String orderIds_json = JsonUtil.objectToJson(orderIdsGroupList);
            httpRequestParams.addBodyParam("cartIdList", orderIds_json);
        } else {
            httpRequestParams.addBodyParam("cartIdList", "[]");
        }
        String rootUrl = "https://api.mall.example/trade";
        sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/Check", httpRequestParams, httpCallBack);
    }

    /**
     * 清理失效商品
     */
    public void cleanExpireCarts(List<String> orderIdsGroupList, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Unlike checkCart, an empty list leaves "cartIdList" out entirely instead of sending
        // "[]".
        if (ListUtil.size(orderIdsGroupList) > 0) {
            String orderIds_json = JsonUtil.objectToJson(orderIdsGroupList);
            httpRequestParams.addBodyParam("cartIdList", orderIds_json);
        }
        String rootUrl = "https://api.mall.example/trade";
        sendPost(rootUrl + "/ShoppingCart/App/ShoppingCart/deleteCartList", httpRequestParams, httpCallBack);
    }

    /**
     * 去支付
     *
     * @param promotionType
     * @param promotionId
     * @param myBaseCallBack
     */
    public void goPay(String promotionType, String promotionId, HttpCallBack myBaseCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (!TextUtils.isEmpty(promotionType)) {
            httpRequestParams.addBodyParam("promotionType", promotionType);
        }

        if (!TextUtils.isEmpty(promotionId)) {
            httpRequestParams.addBodyParam("promotionId", promotionId);
        }
        String rootUrl = "https://api.mall.example/trade";
        // This path sits directly under the root at /App/Cart/goPay, not under /ShoppingCart like
        // the other requests.
        sendPost(rootUrl + "/App/Cart/goPay", httpRequestParams, myBaseCallBack);
    }

}
