/*
 * Sends coupon requests to the mall server: coupons for a course or for products, claiming a
 * coupon, activating a card with code and password, and coupons an order can use. Each method
 * builds its own body and passes it, with the caller's HttpCallBack, to an inherited send method,
 * so replies arrive only through that callback. Two styles are mixed: a Map sent by sendJsonPost,
 * and HttpRequestParams sent by sendPost.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.HashMap;
import java.util.Map;

public class CouponHttpManager extends BaseHttpBusiness {

    public CouponHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取优惠券列表
     *
     * @param courseId
     * @param requestCallBack
     */
    public void getCouponList(String courseId, HttpCallBack requestCallBack) {
        // The raw Map body has the course id as its only field, and HashMap keeps a null courseId
        // as a null value.
        Map body = new HashMap<>();
        body.put("courseId", courseId);
        sendJsonPost(XesMallConfig.URL_GET_COUPON_LIST, body, requestCallBack);
    }


    /**
     * 领取优惠券
     *
     * @param couponId
     * @param requestCallBack
     */
    public void getCouponGet(String couponId, HttpCallBack requestCallBack) {
        Map body = new HashMap<>();
        body.put("couponId", couponId);
        sendJsonPost(XesMallConfig.URL_GET_COUPON_GET, body, requestCallBack);
    }

    /**
     * 获取优惠券列表V2
     * @param productIds
     * @param requestCallBack
     */
    public void getCouponListV2(String productIds, HttpCallBack requestCallBack) {
        Map body = new HashMap<>();
        // productType is fixed at "300" for every call, and productIds is sent as one string
        // exactly as the caller passes it.
        body.put("productType","300");
        body.put("productIds", productIds);
        sendJsonPost(XesMallConfig.COUPON_LIST_URL, body, requestCallBack);
    }

    /**
     * 激活代金卡：卡号与密码
     */
    public void activeCoupon(String code, String password, HttpCallBack requestCallBack) {
        // Code and password go as HttpRequestParams body fields through sendPost, not through the
        // JSON path used by the methods above.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("code", code);
        params.addBodyParam("password", password);
        sendPost(XesMallConfig.COUPON_ACTIVE_URL, params, requestCallBack);
    }

    /**
     * 订单可选的优惠券：订单课程信息（JSON）、商品类型与活动类型
     */
    public void getOrderCouponList(String courseInfoJSON, String productType, String productPromType, HttpCallBack requestCallBack) {
        // courseInfoJSON must already be a JSON string; it is added as-is next to the product and
        // promotion types.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseInfo", courseInfoJSON);
        params.addBodyParam("productType", productType);
        params.addBodyParam("productPromType", productPromType);
        sendPost(XesMallConfig.URL_ORDER_COUPON_LIST, params, requestCallBack);
    }
}
