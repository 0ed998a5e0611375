/*
 * Fetches the cart's class-schedule data, meaning calendar information and the course timetable,
 * through two GET requests built from the shared parameters returned by
 * MallBaseHttpBusiness.getHttpParameter(). Each caller-supplied map entry is added as a body
 * parameter, and the result goes straight to the caller's HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.cart.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.home.http.MallBaseHttpBusiness;

import java.util.Map;

/**
 * 课表
 */
public class CartClassScheduleManager extends MallBaseHttpBusiness {

    public CartClassScheduleManager(Context context) {
        super(context);
    }


    /**
     * 获取日历信息
     */
    public void loadCalendarInfo(Map<String, String> bodyParam, HttpCallBack callBack) {
        // Starts from the base class's shared parameter set; the caller's entries are added on top
        // of it.
        HttpRequestParams requestParams = getHttpParameter();
        // A null map still sends the request, using only the base parameters.
        if (bodyParam != null) {
            for (Map.Entry<String, String> entry : bodyParam.entrySet()) {
                requestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendGet(XesMallConfig.URL_CART_CLASS_SCHEDULE_CALENDA, requestParams, callBack);
    }

    /**
     * 课表课程表
     */
    public void loadCourseInfo(Map<String, String> bodyParam, HttpCallBack callBack) {
        // Built the same way as loadCalendarInfo; only the target URL differs.
        HttpRequestParams requestParams = getHttpParameter();
        if (bodyParam != null) {
            for (Map.Entry<String, String> entry : bodyParam.entrySet()) {
                requestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendGet(XesMallConfig.URL_CART_CLASS_SCHEDULE_COURSE, requestParams, callBack);
    }

}
