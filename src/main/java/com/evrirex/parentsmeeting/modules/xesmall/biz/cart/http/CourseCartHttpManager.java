/*
 * Sends the mall module's shopping cart requests as POST calls to fixed URLs from XesMallConfig
 * through the base class's sendPost. Each method builds a fresh HttpRequestParams, adds body
 * parameters only for inputs that carry values (checkCart excepted), and passes the response to
 * the caller's HttpCallBack. The class holds no fields of its own, so its methods may be called in
 * any order and independently of one another.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.biz.cart.business.CourseCartBll;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.ArrayList;
import java.util.List;

public class CourseCartHttpManager extends BaseHttpBusiness {

    public CourseCartHttpManager(Context context) {
        super(context);
    }

    /**
     * 添加至购物车
     *
     * @param addCartBodyList
     * @param requestCallBack
     * @param addCartSource
     */
    public void addToCart(List<CourseCartBll.AddCartBody> addCartBodyList, String addCartSource,
                          HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // An empty list sends the request with no cartData key at all, not an empty array.
        if (XesEmptyUtils.size(addCartBodyList) > 0) {
            // If serialization throws, the error is only printed and the POST still goes out,
            // without cartData.
            try {
                params.addBodyParam("cartData", JsonUtil.objectToJson(addCartBodyList));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        sendPost(XesMallConfig.URL_CART_ADD, params, requestCallBack);
    }

    /**
     * 获取购物车列表
     *
     * @param cartIdList
     * @param httpCallBack
     */
    public void getCartList(List<String> cartIdList,
                            HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_CART_LIST_2, params, httpCallBack);
    }

    /**
     * 编辑购物车接口
     *
     * @param cartIdList
     * @param parentCartIdList
     * @param httpCallBack
     */
    public void editCart(List<String> cartIdList, List<String> parentCartIdList,
                         HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Each list is sent as a JSON array only when it has entries, so a request may carry
        // cartIds, parentCartIds, both, or neither.
        if (XesEmptyUtils.size(cartIdList) > 0) {
            params.addBodyParam("cartIds", JsonUtil.objectToJson(cartIdList));
        }
        if (XesEmptyUtils.size(parentCartIdList) > 0) {
            params.addBodyParam("parentCartIds", JsonUtil.objectToJson(parentCartIdList));
        }
        sendPost(XesMallConfig.URL_CART_EDIT, params, httpCallBack);
    }

    /**
     * 获取购物车数量
     *
     * @param httpCallBack
     */
    public void getCartCount(HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_GET_ADDED_CART_COUNT, params, httpCallBack);
    }

    /**
     * 结算检查接口
     *
     * @param cartIdList
     * @param httpCallBack
     */
    public void checkCart(ArrayList<ArrayList<String>> cartIdList,
                          HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Unlike the other methods, cartIdList is always present: a nested list such as
        // [["a","b"],["c"]] is sent as that JSON array of arrays, and an empty input falls through
        // to the literal "[]".
        if (XesEmptyUtils.size(cartIdList) > 0) {
            params.addBodyParam("cartIdList", JsonUtil.objectToJson(cartIdList));
        } else {
            params.addBodyParam("cartIdList", "[]");
        }
        sendPost(XesMallConfig.URL_CART_CHECK, params, httpCallBack);
    }

    /**
     * 清除过期购物车
     *
     * @param cartIdList
     * @param httpCallBack
     */
    public void cleanExpireCarts(List<String> cartIdList,
                                 HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // With no ids the key is left out, so the server receives an empty body.
        if (XesEmptyUtils.size(cartIdList) > 0) {
            params.addBodyParam("cartIdList", JsonUtil.objectToJson(cartIdList));
        }
        sendPost(XesMallConfig.URL_CART_CLEAN, params, httpCallBack);
    }

    /**
     * 去购物车支付
     *
     * @param promotionType 默认为空
     * @param promotionId   默认为空
     * @param httpCallBack
     */
    public void goPay(String promotionType, String promotionId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // TextUtils.isEmpty is true for both null and "", so the default empty value leaves the
        // key out of the body rather than sending a blank.
        if (!TextUtils.isEmpty(promotionType)) {
            params.addBodyParam("promotionType", promotionType);
        }
        if (!TextUtils.isEmpty(promotionId)) {
            params.addBodyParam("promotionId", promotionId);
        }
        sendPost(XesMallConfig.URL_CART_GO_PAY, params, httpCallBack);
    }


}
