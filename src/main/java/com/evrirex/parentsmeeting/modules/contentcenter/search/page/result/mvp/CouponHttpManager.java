/*
 * Sends the coupon-get request to the mall host as a JSON POST through the base class's
 * sendJsonPost. All response handling is left to the caller's HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.search.page.result.mvp;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

public class CouponHttpManager extends BaseHttpBusiness {

    public CouponHttpManager(Context context) {
        super(context);
    }

    public void getCouponGet(int couponId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("couponId", couponId);
        // sourceType is fixed at 20 for every request sent from here; only couponId varies.
        params.put("sourceType", 20);
        String url = AppConfig.HTTP_HOST_MALL + "/coupon/get";
        sendJsonPost(url, params, httpCallBack);
    }
}
