/*
 * Builds the request bodies for the order confirm, price calculation, payment, coupon, prepaid
 * card and survey calls of the mall order flow. It sends them through the base class's sendPost or
 * sendJsonPost to URLs from XesMallConfig. Each method creates a fresh HttpRequestParams, so no
 * request state is shared between calls. Results go to the callback passed in, except for the
 * user-order relation post, which passes none. Optional values are left out of the body when empty
 * rather than sent as empty strings.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.analytics.umsagent.UmsAgent;
import com.evrirex.lib.analytics.umsagent.UmsAgentTrayPreference;
import com.evrirex.lib.analytics.umsagent.UmsConstants;
import com.evrirex.lib.frameutils.string.XesEmptyUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.OrderConfirmSingleCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.UserCheckedCouponEntity;

import java.util.List;
import java.util.Map;

/**
 * 类描述：下单模块，网络传输
 */
public class OrderPayHttpManager extends BaseHttpBusiness {

    public OrderPayHttpManager(Context context) {
        super(context);
    }

    /**
     * 订单确认页，订单数据
     */
    public void requestOrderConfirm(String idEncode, HttpCallBack httpCallBack) {
        // idEncode must not be null. Newline characters are removed before sending, so "ab\ncd" is
        // sent as "abcd".
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("idEncode", idEncode.replace("\n", ""));
        sendPost(XesMallConfig.URL_SHOP_ORDER_CONFIRM, httpRequestParams, httpCallBack);
    }

    public void requestOrderPriceCalculate(String promotionPrice, String courseIds,
                                           int courseSumPrice, String couponPrice,
                                           HttpCallBack requestCallBack) {
        // The int sum price is sent as a decimal string, so 1990 becomes "1990". promotionPrice is
        // omitted when empty, while courseIds and couponPrice are always added.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("productSumPrice", courseSumPrice + "");
        if (!TextUtils.isEmpty(promotionPrice)) {
            httpRequestParams.addBodyParam("promotionPrice", promotionPrice);
        }

        httpRequestParams.addBodyParam("courseIds", courseIds);
        httpRequestParams.addBodyParam("couponPrice", couponPrice);
        sendPost(XesMallConfig.URL_SHOP_ORDER_CALCULATE, httpRequestParams, requestCallBack);
    }


    /**
     * 订单确认页-是否使用优惠券-是否使用店铺满减后的-金额计算
     *
     * @param productInfos          课程信息
     * @param coupon                课程优惠券信息
     * @param use_gold              课程钻石抵扣
     * @param prepaidCards          预付卡
     * @param orderPromotionPrice   店铺满减的优惠金额
     * @param httpCallBack          请求回调
     */
    public void requestOrderPrice(String productInfos, String coupon, int use_gold, String prepaidCards, String orderPromotionPrice, HttpCallBack httpCallBack) {
        // Coupons and prepaid cards are omitted when empty. use_gold and order_promotion_price are
        // always sent, the first as a decimal string such as "0".
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("product_info", productInfos);

        if (!TextUtils.isEmpty(coupon)) {
            httpRequestParams.addBodyParam("choose_user_coupons", coupon);
        }
        httpRequestParams.addBodyParam("use_gold", String.valueOf(use_gold));

        if (!TextUtils.isEmpty(prepaidCards)) {
            httpRequestParams.addBodyParam("choose_prepaid_cards", prepaidCards);
        }
        httpRequestParams.addBodyParam("order_promotion_price", orderPromotionPrice);
        sendPost(XesMallConfig.URL_SHOP_ORDER_CONFIRM_UPDATE_PRICE, httpRequestParams, httpCallBack);
    }

    /**
     * 课程支付请求
     */
    public void requestOrderPay(String idEncode, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("idEncode", idEncode.replace("\n", ""));
        // Two source ids can be sent: the analytics one in the sourceId header and the one stored
        // in the tray preference in the sourceId body field. Each is added only when it is
        // non-empty.
        String sourceId = UmsAgent.getUmsSourceId(mContext);
        String appSourceId = UmsAgentTrayPreference.getInstance().getString(UmsConstants.UMSAGENT_XES_APP_SOURCE_ID, "");
        if (!TextUtils.isEmpty(sourceId)) {
            httpRequestParams.addHeaderParam("sourceId", sourceId);
        }
        if (!TextUtils.isEmpty(appSourceId)) {
            httpRequestParams.addBodyParam("sourceId", appSourceId);
        }
        sendPost(XesMallConfig.URL_SHOP_ORDER_CONFIRM_PAY, httpRequestParams, requestCallBack);
    }

    public void requestOrderPayReset(String idEncode, HttpCallBack requestCallBack) {
        // Builds the same newline-stripped idEncode body as requestOrderConfirm and posts it to
        // the reset-pay URL.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("idEncode", idEncode.replace("\n", ""));
        sendPost(XesMallConfig.URL_SHOP_ORDER_RESET_PAY, httpRequestParams, requestCallBack);
    }

    /**
     * 支付成功
     */
    public void requestOrderPaySuccess(String orderNum, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("orderNum", orderNum);
        sendPost(XesMallConfig.URL_SHOP_ORDER_PAY_SUCCESS, httpRequestParams, httpCallBack);
    }

    public void requestOrderPayShow(String enstuId, String orderNum, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("orderNum", orderNum);
        sendPost(XesMallConfig.URL_SHOP_ORDER_PAY_SHOW, httpRequestParams, httpCallBack);
    }

    /**
     * 关联订单号和用户Id
     */
    public void postCreateAppUserOrderRelation(String orderId) {
        // The user id comes from the logged-in user's info. The post passes a null callback, so
        // its response reaches no caller.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("order_num", orderId);
        httpRequestParams.addBodyParam("user_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        sendPost(XesMallConfig.URL_CREATE_APP_USER_ORDER_RELATION, httpRequestParams, null);
    }

    /**
     * 获取指定商品优惠券列表
     *
     * @param courseEntityList    课程列表
     * @param bestPrice           是否使用最优的优惠券
     * @param chosenCouponList    用户已选中的优惠券
     * @param originalCouponList  用户最近的可用优惠列表
     * @param httpCallBack        请求回调
     */
    public void getCouponList(List<OrderConfirmSingleCourseEntity> courseEntityList, boolean bestPrice, List<UserCheckedCouponEntity> chosenCouponList,
                              String originalCouponList, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();

        // app_id is always "1". The course list and the chosen coupon list are serialized to JSON
        // strings and added only when they are non-empty.
        httpRequestParams.addBodyParam("app_id", "1");

        if (courseEntityList != null && courseEntityList.size() > 0) {
            httpRequestParams.addBodyParam("product_info", JsonUtil.toJson(courseEntityList));
        }

        // best_price is added only when true; false sends no field at all rather than "0".
        if (bestPrice) {
            httpRequestParams.addBodyParam("best_price", "1");
        }

        if (chosenCouponList != null && chosenCouponList.size() > 0) {
            httpRequestParams.addBodyParam("choose_user_coupons", JsonUtil.toJson(chosenCouponList));
        }

        if (!TextUtils.isEmpty(originalCouponList)) {
            httpRequestParams.addBodyParam("original_coupon_list", originalCouponList);
        }

        sendPost(XesMallConfig.URL_POST_GET_COUPON_LIST, httpRequestParams, httpCallBack);
    }

    public void getPrePaidCardInfo(String courseIds, HttpCallBack httpCallBack) {
        // courseIds goes into the course_id field unchanged.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("course_id", courseIds);
        sendPost(XesMallConfig.URL_POST_GET_PRE_PAID_CARD_LIST, httpRequestParams, httpCallBack);
    }

    /**
     * 上报买课过程的调查问卷信息
     */
    public void postSurveyPurchaseProcess(String orderNum, Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("orderNum", orderNum);
        // The extra params are merged after orderNum, so a params entry keyed "orderNum" replaces
        // it. This is the only request here that is sent with sendJsonPost.
        if (!XesEmptyUtils.isEmpty(params)) {
            httpRequestParams.getBodyParams().putAll(params);
        }
        sendJsonPost(XesMallConfig.URL_POST_SURVEY_PURCHASE_PROCESS_SUBMIT, httpRequestParams, requestCallBack);
    }
}
