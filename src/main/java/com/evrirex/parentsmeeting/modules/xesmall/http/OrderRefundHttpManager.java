/*
 * Builds and sends the form-encoded POST requests for the mall's refund and course-drop flows:
 * refund detail, cancelling a refund, listing and submitting drop-course products, abandoning a
 * drop, the mute-refund query and commit, refund status, and the common refund info, confirm and
 * product-return calls. Each method creates a fresh HttpRequestParams, adds its values as body
 * parameters, and hands them to the inherited sendPost with an endpoint constant from
 * XesMallConfig. The server's reply goes straight to the caller's HttpCallBack, and the methods
 * share no state with one another. Integer arguments are turned into strings, and id lists are
 * serialized by GsonUtils into one JSON array string per field.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.List;

public class OrderRefundHttpManager extends BaseHttpBusiness {


    public OrderRefundHttpManager(Context mContext) {
        super(mContext);
    }

    /**
     * 退款详情
     */
    public void getRefundDetail(String stuCourseId, String type, String orderNum, HttpCallBack requestCallBack) {
        // The stuCourseId argument goes out under the key "stuProductId", not under a course key.
        // All three values are passed through unchanged.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuProductId", stuCourseId);
        httpRequestParams.addBodyParam("type", type);
        httpRequestParams.addBodyParam("orderNum", orderNum);
        sendPost(XesMallConfig.URL_GET_REFUND_DETAIL_INFO, httpRequestParams, requestCallBack);
    }

    /**
     * The single stuProductId string is sent as is under the plural key "stuProductIds"; this
     * method does no joining or splitting.
     */
    public void cancelRefund(String stuProductId,String productType,HttpCallBack httpCallBack){
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        httpRequestParams.addBodyParam("stuProductIds",stuProductId);
        httpRequestParams.addBodyParam("productType",productType);
        sendPost(XesMallConfig.URL_XESMALL_CANCEL_REFUND,httpRequestParams,httpCallBack);
    }

    /**
     * 获取可退率产品列表详情
     * @param stuProductIds
     * @param requestCallBack
     */
    public void getDropJustCourseProductDetail(String stuProductIds, HttpCallBack requestCallBack) {
        // The only body parameter is stuProductIds, passed through unchanged.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuProductIds", stuProductIds);
        sendPost(XesMallConfig.URL_GET_DROP_JUST_COURSE_PRODUCT_DETAIL, httpRequestParams, requestCallBack);
    }

    /**
     * 退单新接口
     * @param productType
     * @param stuProductIds
     * @param returnReasonIds
     * @param suggestion
     * @param refundProductIds
     * @param requestCallBack
     */
    public void postDropProducts2(int productType, String stuProductIds, String returnReasonIds, String suggestion, String refundProductIds, HttpCallBack requestCallBack) {
        // The int productType is turned into text by string concatenation, so 2 becomes "2".
        // Several argument names differ from the keys sent: returnReasonIds goes as
        // "returnReasonId" and refundProductIds as "refundStuCouId".
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("productType", "" + productType);
        httpRequestParams.addBodyParam("stuProductIds", stuProductIds);
        httpRequestParams.addBodyParam("returnReasonId", returnReasonIds);
        httpRequestParams.addBodyParam("suggestion", suggestion);
        httpRequestParams.addBodyParam("refundStuCouId", refundProductIds);
        sendPost(XesMallConfig.URL_POST_DROP_PRODUCTS, httpRequestParams, requestCallBack);
    }

    /**
     * 放弃退课信息
     * @param orderNum
     * @param stuCouIds
     * @param requestCallBack
     */
    public void postDropProductsSuccess(String orderNum, String stuCouIds, HttpCallBack requestCallBack){
        // Sends just the order number and the stuCouIds string, both unchanged, to the
        // drop-success endpoint.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("orderNum", orderNum);
        httpRequestParams.addBodyParam("stuCouIds",stuCouIds);
        sendPost(XesMallConfig.URL_POST_DROP_PRODUCTS_SUCCESS, httpRequestParams, requestCallBack);
    }

    /**静音退款*/
    public void muteRefund(String orderID,final int returnID,HttpCallBack requestCallBack){
        // returnID is turned into text by concatenation, for example 7 becomes "7"; its final
        // modifier has no effect on the request.
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        httpRequestParams.addBodyParam("orderId",orderID);
        httpRequestParams.addBodyParam("returnId",""+returnID);
        sendPost(XesMallConfig.URL_XESMALL_POST_MUTE_REFUND,httpRequestParams,requestCallBack);
    }

    /**
     * 静音直接退款
     * @param orderID
     * @param returnID
     * @param returnReasonId
     * @param suggestion
     * @param requestCallBack
     */
    public void muteRefundCommit(String orderID,final int returnID,String returnReasonId,String suggestion,HttpCallBack requestCallBack){
        // Uses the same orderId and returnId encoding as muteRefund, adds the reason id and
        // suggestion text, and posts to the commit endpoint instead.
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        httpRequestParams.addBodyParam("orderId",orderID);
        httpRequestParams.addBodyParam("returnId",""+returnID);
        httpRequestParams.addBodyParam("returnReasonId",returnReasonId);
        httpRequestParams.addBodyParam("suggestion",suggestion);
        sendPost(XesMallConfig.URL_XESMALL_POST_MUTE_REFUND_COMMIT,httpRequestParams,requestCallBack);
    }

    /**退款状态*/
    public void getRefundStatus(String orderID,String type,int returnID,HttpCallBack requestCallBack ){
        HttpRequestParams httpRequestParams=new HttpRequestParams();
        httpRequestParams.addBodyParam("orderId",orderID);
        httpRequestParams.addBodyParam("returnId",""+returnID);
        // TextUtils.isEmpty is true for both null and "", so in those cases the isReturnShow key
        // is left out of the body entirely rather than sent empty.
        if(!TextUtils.isEmpty(type)){
            httpRequestParams.addBodyParam("isReturnShow",type);
        }
        sendPost(XesMallConfig.URL_XESMALL_POST_MUTE_REFUND_STATUS,httpRequestParams,requestCallBack);
    }

    public void getRefundInfo(String orderID,List<String> productIdList,HttpCallBack requestCallBack){
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("orderId",orderID);
        // GsonUtils turns the list into one JSON array string, so ["11","12"] is sent as the
        // single text field orderDetailIds.
        httpRequestParams.addBodyParam("orderDetailIds", GsonUtils.toJson(productIdList));
        sendPost(XesMallConfig.REFUND_COMMON_REFUND_INFO, httpRequestParams, requestCallBack);
    }

    /**
     * Encodes orderId and orderDetailIds the same way as getRefundInfo, then adds the chosen
     * reason id and the suggestion text for the confirm endpoint.
     */
    public void getRefundConfirm(String orderID, List<String> productIdList, String returnReasonId, String suggestion, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("orderId", orderID);
        httpRequestParams.addBodyParam("orderDetailIds", GsonUtils.toJson(productIdList));
        httpRequestParams.addBodyParam("returnReasonId", returnReasonId);
        httpRequestParams.addBodyParam("suggestion", suggestion);
        sendPost(XesMallConfig.REFUND_COMMON_REFUND_CONFIRM, httpRequestParams, requestCallBack);
    }

    public void getProductReturnInfo(String orderNum, List<String> productIdList, int isReturnShow, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // orderNum is sent under the key "orderId". isReturnShow is always present here, converted
        // with String.valueOf, whereas getRefundStatus takes it as a string and may omit it.
        httpRequestParams.addBodyParam("orderId", orderNum);
        httpRequestParams.addBodyParam("orderDetailIds", GsonUtils.toJson(productIdList));
        httpRequestParams.addBodyParam("isReturnShow", String.valueOf(isReturnShow));
        sendPost(XesMallConfig.PRODUCT_REFUND_DETAIL, httpRequestParams, requestCallBack);
    }
}
