/*
 * Sends gift-card POST requests: giveaway info, exchange addresses, a card's redeemable courses,
 * exchange product details and the exchange itself. Each method builds body parameters and hands
 * them, with the caller's callback, to the inherited sendPost. Results arrive only through that
 * callback.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

public class GiftCardHttpManager extends BaseHttpBusiness {

    public GiftCardHttpManager(Context context) {
        super(context);
    }

    public void getGiveAwayInfo(String ids, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("ids", ids);
        sendPost(XesMallConfig.URL_GIFTCARD_GET_GIVEAWAYINFO, params, callBack);
    }

    /**
     * 兑换课程
     *
     * @param courseGiftCardId
     * @param stuGcardId
     * @param conBranchId
     * @param stuAddId
     * @param callBack
     */
    public void postExchangeCourse(String courseGiftCardId,
                                   String stuGcardId, String conBranchId,
                                   String stuAddId, int courseAttributeType, HttpCallBack callBack) {
        // productId carries the gift card id, and cardId carries the student's card instance.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("productId", courseGiftCardId);
        params.addBodyParam("cardId", stuGcardId);
        // The int attribute type is sent as its decimal string, so 2 becomes "2".
        params.addBodyParam("productCategory", courseAttributeType + "");
        // addId and classId are added only when non-empty, so a blank address or class leaves the
        // key out of the request instead of sending "".
        if (!TextUtils.isEmpty(stuAddId)) {
            params.addBodyParam("addId", stuAddId);
        }
        if (!TextUtils.isEmpty(conBranchId)) {
            params.addBodyParam("classId", conBranchId);
        }
        sendPost(XesMallConfig.URL_GIFTCARD_EXCHANGE_COURSE, params, callBack);
    }

    /**
     * 获取兑换课程的地址信息
     *
     * @param callBack
     */
    public void getStuAddrInfo(HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // No body parameters are added; the request identifies the student only through whatever
        // the base class adds.
        sendPost(XesMallConfig.URL_GIFTCARD_GET_STUADDS, params, callBack);
    }

    public void getGiftCardCourseList(String courseGiftCardId, String stuGcardId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The card id goes out as "gcardId" and the student card as "useStuGcardId". These are the
        // same values GiftCardCourseHttpResponseParser later stamps on each course.
        params.addBodyParam("gcardId", courseGiftCardId);
        params.addBodyParam("useStuGcardId", stuGcardId);
        sendPost(XesMallConfig.URL_GIFTCARD_GET_COURSE_LIST, params, callBack);
    }

    /**
     * 获取兑换课程的所有信息
     *
     * @param productIds
     * @param productType
     * @param callBack
     */
    public void getGiftCardExchangeProduct(String productIds, String productType, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("productIds", productIds);
        params.addBodyParam("productType", productType);
        sendPost(XesMallConfig.URL_GIFTCARD_EXCHANGE_PRODUCT, params, callBack);
    }

}
