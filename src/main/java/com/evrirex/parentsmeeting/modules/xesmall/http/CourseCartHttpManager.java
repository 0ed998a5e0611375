/*
 * Sends shopping-cart requests: adding a batch of courses, reading the cart course count, and a
 * renewal check for one course and class. Each method builds HttpRequestParams and posts through
 * the inherited sendPost, and results reach the caller only through its HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.entity.RenewAddCartEntity;

import java.util.List;

public class CourseCartHttpManager extends BaseHttpBusiness {


    public CourseCartHttpManager(Context _context) {
        super(_context);
    }

    /**
     * @description 新增加入购物车
     */
    public void addCart(List<RenewAddCartEntity.AddCartBodyEntity> addCartBodyEntityList, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The whole list is serialized to one JSON string under cartData. A null list still sends
        // the request, just with no cartData field.
        if (addCartBodyEntityList != null) {
            params.addBodyParam("cartData", JsonUtil.toJson(addCartBodyEntityList));
        }
        sendPost(XesMallConfig.URL_CART_ADD, params, requestCallBack);
    }

    /****
     * 获取购物车内课程数
     */
    public void getCartCount(HttpCallBack requestCallBack) {
        // No fields are added here, so the request carries only what the params and base class add
        // themselves.
        HttpRequestParams params = new HttpRequestParams();
        sendPost(XesMallConfig.URL_GET_ADDED_CART_COUNT, params, requestCallBack);
    }

    /**
     * 续费课程完课补方案
     * @param courseId
     * @param classId
     * @param requestCallBack
     */
    public void signCheck(String courseId, String classId , HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("classId", classId);
        sendPost(XesMallConfig.URL_XESMALL_GET_RENEWAL_FULL_GIFT_CHECHK, params, requestCallBack);
    }


}
