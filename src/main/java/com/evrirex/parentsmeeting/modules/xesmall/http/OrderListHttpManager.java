/*
 * Sends the order-list requests, paging through orders and cancelling one, as form POSTs through
 * the inherited sendPost, and leaves all response handling to the caller's HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

public class OrderListHttpManager extends BaseHttpBusiness {
    
    public OrderListHttpManager(Context mContext) {
        super(mContext);
    }

    public void cancelOrder(String ordernum, HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("orderNum", ordernum);
		sendPost(XesMallConfig.URL_XESMALL_ORDER_CANCLE, requestParams, requestCallBack);
    }
    
    public void getOrderList(int type, int curPage, int total,  HttpCallBack requestCallBack) {
    	HttpRequestParams requestParams = new HttpRequestParams();
    	requestParams.addBodyParam("type", type + "");
    	requestParams.addBodyParam("curpage", curPage + "");
    	requestParams.addBodyParam("filterNum", String.valueOf(total));
    	// The callback's url field is set to the same endpoint before sending, and total is sent
    	// as filterNum.
    	requestCallBack.url = XesMallConfig.URL_ORDER_LIST;
		sendPost(XesMallConfig.URL_ORDER_LIST, requestParams, requestCallBack);
    }
    
}
