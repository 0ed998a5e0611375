/*
 * Builds form parameters for order-related endpoints (order detail and cancel, refunds and course
 * returns, groupon share posters, address edits and express logistics) and posts them with the
 * inherited sendPost. No method parses a response: each one hands the caller's HttpCallBack
 * straight to sendPost, so all result handling and load state live in that callback. The class has
 * no fields, so its methods are independent and can be called in any order. The only outside state
 * read is the current user's student ID in getOpenGrouponSharePoster.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.List;

public class OrderDetailHttpManager extends BaseHttpBusiness {
    
    public OrderDetailHttpManager(Context mContext) {
        super(mContext);
    }
    
    public void getOrderDetail(String ordernum, HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
        // The order number is the only caller input; the two version fields are fixed literals
        // sent with every detail request.
        requestParams.addBodyParam("orderNum", ordernum);
        requestParams.addBodyParam("ver", "180729");
        requestParams.addBodyParam("grouponVer", "181114");
		sendPost(XesMallConfig.URL_XESMALL_ORDER_DETAIL, requestParams, requestCallBack);
    }
    
    public void cancelOrder(String ordernum, HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("orderNum", ordernum);
		// Same endpoint and parameter as OrderListHttpManager.cancelOrder.
		sendPost(XesMallConfig.URL_XESMALL_ORDER_CANCLE, requestParams, requestCallBack);
    }
    
    /**
     * 取消退款
     * @param stuProductId
     * @param procudtType
     * @param requestCallBack
     */
    public void cancelRefund(String stuProductId, String procudtType, HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
        // A single ID string goes under the plural stuProductIds key. checkRefund sends these same
        // two fields to a different endpoint.
        requestParams.addBodyParam("stuProductIds", stuProductId);
        requestParams.addBodyParam("productType", procudtType);
		sendPost(XesMallConfig.URL_XESMALL_CANCEL_REFUND, requestParams, requestCallBack);
    }

    /**
     * 验证退款
     * @param stuProductId
     * @param procudtType
     * @param requestCallBack
     */
    public void checkRefund(String stuProductId, String procudtType, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuProductIds", stuProductId);
        requestParams.addBodyParam("productType", procudtType);
        sendPost(XesMallConfig.URL_XESMALL_CHECK_REFUND, requestParams, requestCallBack);
    }
    
    public void getReturnCourseInfo(String stuCouid, HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
        // The key is stuCouId with a capital I, which differs in case from the parameter name.
        requestParams.addBodyParam("stuCouId", stuCouid);
        requestParams.addBodyParam("ver", "181012");
		sendPost(XesMallConfig.URL_STUDY_CENTER_RETURN_COURSE_INFO, requestParams, requestCallBack);
    }
    
    public void requestReturnCourse(String stuCouid, String reasonId, String reasonStr, String refundMoney, HttpCallBack requestCallBack) {
    	// reasonStr is sent as suggestion and reasonId as returnReasonId, while ver, type and
    	// sourceType are fixed literals.
    	HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("ver", "180914");
        requestParams.addBodyParam("suggestion", reasonStr);
        requestParams.addBodyParam("stuCouId", stuCouid);
        requestParams.addBodyParam("returnReasonId", reasonId);
        requestParams.addBodyParam("type", "2");
        requestParams.addBodyParam("sourceType", "2");
		sendPost(XesMallConfig.URL_STUDY_CENTER_RETURN_COURSE, requestParams, requestCallBack);
    }
    
    public void editOrderAddressInfo(String addId, String sourceCode, String sourceType, HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
        // addId, sourceCode and sourceType pass through unchanged, alongside a fixed ver literal.
        requestParams.addBodyParam("ver", "180516");
        requestParams.addBodyParam("addId", addId);
        requestParams.addBodyParam("sourceCode", sourceCode);
        requestParams.addBodyParam("sourceType", sourceType);
		sendPost(XesMallConfig.URL_EDIT_ORDER_ADDRESS_INFO, requestParams, requestCallBack);
    }
    
    public void getGrouponSharePoster(String ordernum, HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
        // Keyed by order number only; getOpenGrouponSharePoster below also sends a type and the
        // user's ID.
        requestParams.addBodyParam("orderNum", ordernum);
		sendPost(XesMallConfig.URL_XESMALL_ORDER_GROUPON_SHARE, requestParams, requestCallBack);
    }
    
    /** 发起者 查看参团的二维码
	 * @param ordernum
	 * @param type 类型（二维码:1;  海报:2;） 问题:2 
	 * @param requestCallBack
	 */
	public void getOpenGrouponSharePoster(String ordernum, int type, HttpCallBack requestCallBack) {
		HttpRequestParams requestParams = new HttpRequestParams();
		requestParams.addBodyParam("groupon_order_num", ordernum);
		requestParams.addBodyParam("type", type + ""); //类型（二维码:1;  海报:2;） 问题:2
		// The student ID is read from the UserBll singleton at call time; getMyUserInfoEntity is
		// dereferenced directly, so a null user info entity throws NullPointerException here.
		requestParams.addBodyParam("user_id", UserBll.getInstance().getMyUserInfoEntity().getStuId());
		sendPost(XesMallConfig.URL_XESMALL_ORDER_OPEN_GROUPON_SHARE, requestParams, requestCallBack);
	}

	/**
	 * 退货课程_获取退课明细
	 * @param productType
	 * @param productIds
	 * @param requestCallBack
	 */
	public void getDropProductDetail(int productType, String productIds, HttpCallBack requestCallBack){
		HttpRequestParams requestParams = new HttpRequestParams();
		// The int productType is sent as its decimal string, so 2 becomes "2".
		requestParams.addBodyParam("productType", productType + "");
		requestParams.addBodyParam("stuProductIds", productIds);
		sendPost(XesMallConfig.URL_GET_DROP_PRODUCT_DETAIL, requestParams, requestCallBack);
	}
	
	/**验证该订单下的课程是否属于进入转保状态
	 * @param productType
	 * @param stuProductIds
	 * @param requestCallBack
	 */
	public void getCheckStuOrderCourses(int productType, String stuProductIds, HttpCallBack requestCallBack){
		HttpRequestParams requestParams = new HttpRequestParams();
		// Sends the same two fields as getDropProductDetail, this time to
		// URL_CHECKSTUORDERCOURSES.
		requestParams.addBodyParam("productType", productType + "");
		requestParams.addBodyParam("stuProductIds", stuProductIds);
		sendPost(XesMallConfig.URL_CHECKSTUORDERCOURSES, requestParams, requestCallBack);
	}

	/**
	 * 获取可退款商品
	 * @param type 1 商品 ，2 课程，3 退货
	 * @param stuProductIds 商品id
	 * @param requestCallBack
	 */
	public void getStuOrderCouInfos(int type, String stuProductIds, HttpCallBack requestCallBack){
		HttpRequestParams requestParams = new HttpRequestParams();
		// The endpoint depends on type. For 3 the request goes to URL_GETRETURNCOURSELIST with no
		// type field; any other value, such as 2, switches to URL_GETSTUORDERCOUINFOS and sends
		// type "2". stuProductIds is added in both cases.
		String url = XesMallConfig.URL_GETRETURNCOURSELIST;
		if(type != 3){
			requestParams.addBodyParam("type", type + "");
			url = XesMallConfig.URL_GETSTUORDERCOUINFOS;
		}
		requestParams.addBodyParam("stuProductIds", stuProductIds);
		sendPost(url, requestParams, requestCallBack);
	}
	
	/**退货课程
	 * @param productType 退款类型  1 商品 ，2 课程
	 * @param stuProductIds
	 * @param returnReasonIds
	 * @param suggestion
	 * @param requestCallBack
	 */
	public void postDropProducts(int productType, String stuProductIds, String returnReasonIds, String suggestion, HttpCallBack requestCallBack) {
		HttpRequestParams requestParams = new HttpRequestParams();
		// returnReasonIds is sent under the singular returnReasonId key, the same key
		// requestReturnCourse uses.
		requestParams.addBodyParam("productType", productType + "");
		requestParams.addBodyParam("stuProductIds", stuProductIds);
		requestParams.addBodyParam("returnReasonId", returnReasonIds);
		requestParams.addBodyParam("suggestion", suggestion);
		sendPost(XesMallConfig.URL_POST_DROP_PRODUCTS, requestParams, requestCallBack);
	}

	public void getOrderPackages(String orderId, int type, HttpCallBack httpCallBack) {
		HttpRequestParams requestParams = new HttpRequestParams();
		// orderId is sent under orderNum, the key the other order calls use for order numbers.
		requestParams.addBodyParam("orderNum", orderId);
		requestParams.addBodyParam("type", String.valueOf(type));
		sendPost(XesMallConfig.URL_LOGISTICS_GET_ORDER_PACKAGES, requestParams, httpCallBack);
	}

	public void getExpressPackagesInfo(int type, int page, int count, HttpCallBack httpCallBack) {
		HttpRequestParams requestParams = new HttpRequestParams();
		// page and count are sent as curpage and perpage, and type is sent as its decimal string.
		requestParams.addBodyParam("type", String.valueOf(type));
		requestParams.addBodyParam("curpage", String.valueOf(page));
		requestParams.addBodyParam("perpage", String.valueOf(count));
		sendPost(XesMallConfig.URL_POST_EXPRESS_LIST, requestParams, httpCallBack);
	}

	public void getExpressLogisticDetailInfo(String orderId, HttpCallBack httpCallBack) {
		HttpRequestParams requestParams = new HttpRequestParams();
		// This endpoint takes snake-case order_num rather than the orderNum used by the other
		// order calls.
		requestParams.addBodyParam("order_num", orderId);
		sendPost(XesMallConfig.URL_POST_EXPRESS_DETAIL, requestParams, httpCallBack);
	}

	public void getExpressPackagesCount(HttpCallBack httpCallBack) {
		// No parameters are added, so the request carries only what the inherited sendPost
		// supplies.
		HttpRequestParams requestParams = new HttpRequestParams();
		sendPost(XesMallConfig.URL_POST_EXPRESS_PACKAGE_COUNT, requestParams, httpCallBack);
	}

	public void reviseExpressAddress(String otmsOrderNum, String addId, HttpCallBack httpCallBack) {
		HttpRequestParams requestParams = new HttpRequestParams();
		// The shipment order number and the address ID are both sent under snake-case keys.
		requestParams.addBodyParam("otms_order_num", otmsOrderNum);
		requestParams.addBodyParam("add_id", addId);
		sendPost(XesMallConfig.URL_MODIFY_EXPRESS_ADDRESS, requestParams, httpCallBack);
	}

	/**
	 * 申请退货
	 * @param op_type
	 * @param requestCallBack
	 */
	public void onRefund(String order_id, String order_product_id, String op_type, HttpCallBack requestCallBack){
		HttpRequestParams requestParams = new HttpRequestParams();
		// op_source is a fixed literal, while order_id, order_product_id and op_type pass through
		// unchanged.
		requestParams.addBodyParam("order_product_id", order_product_id);
		requestParams.addBodyParam("order_id", order_id);
		requestParams.addBodyParam("op_type", op_type);
		requestParams.addBodyParam("op_source", "1");
		sendPost(XesMallConfig.MATERIAL_RETURN_URL, requestParams, requestCallBack);
	}

	/**
	 * 确认收货
	 */
	public void confirmReceiveMaterial(String brand, String orderID, HttpCallBack requestCallBack){
		HttpRequestParams requestParams = new HttpRequestParams();
		// source is a fixed literal, and brand passes through as given.
		requestParams.addBodyParam("order_id", orderID);
		requestParams.addBodyParam("brand", brand);
		requestParams.addBodyParam("source", "1");
		sendPost(XesMallConfig.CONFIRM_RECEIVE_URL, requestParams, requestCallBack);
	}

	/**
	 * 获取退货订单详情信息
	 *
	 * @param orderID 订单ID
	 * @param productIdList 商品ID列表
	 */
	public void getRefundInfo(String orderID, List<String> productIdList, HttpCallBack requestCallBack){
		HttpRequestParams requestParams = new HttpRequestParams();
		requestParams.addBodyParam("orderId", orderID);
		// The ID list is serialized to a JSON string by GsonUtils and sent as one orderDetailIds
		// form field rather than as repeated fields.
		requestParams.addBodyParam("orderDetailIds", GsonUtils.toJson(productIdList));
		sendPost(XesMallConfig.REFUND_COMMON_REFUND_INFO, requestParams, requestCallBack);
	}
}
