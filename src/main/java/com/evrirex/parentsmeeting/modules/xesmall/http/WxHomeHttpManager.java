/*
 * Builds POST requests for the home page. Each method puts the caller's value under "gradeId" and
 * adds the logged-in user's grade code as "userGrade". All except the entrance call also add the
 * user's area code as "province". The request then goes to a fixed endpoint, with the response
 * handed to the caller's callback. User info is read from UserBll on every call, so it must be
 * available whenever these methods run.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

/**
 * http封装
 */

public class WxHomeHttpManager extends BaseHttpBusiness {

    public WxHomeHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取入口工具类
     */
    public void getEnterTools(String channel, HttpCallBack callback) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The channel argument is sent under the same "gradeId" key the other methods use.
        httpRequestParams.addBodyParam("gradeId", channel);
        // Read fresh on each call, so the request reflects whichever user is current at that
        // moment.
        httpRequestParams.addBodyParam("userGrade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        sendPost("https://shop.example/operations/entrance", httpRequestParams, callback);
    }

    /**
     * 获取运营位
     */
    public void getOperationPosition(String gradeId, HttpCallBack callback) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("gradeId", gradeId);
        httpRequestParams.addBodyParam("province", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        httpRequestParams.addBodyParam("userGrade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        sendPost("https://shop.example/operations/operationPosition", httpRequestParams, callback);
    }

    /**
     * 获取推荐的公开课课程列表
     */
    public void getRecommendLectureCourses(String gradeId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("gradeId", gradeId);
        httpRequestParams.addBodyParam("province", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        httpRequestParams.addBodyParam("userGrade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        sendPost("https://shop.example/operations/list", httpRequestParams, httpCallBack);
    }

    /**
     * 获取全部公开课课程
     */
    public void getLectureCourses(String channelType, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // channelType is likewise sent as "gradeId".
        httpRequestParams.addBodyParam("gradeId", channelType);
        httpRequestParams.addBodyParam("province", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        httpRequestParams.addBodyParam("userGrade", UserBll.getInstance().getMyUserInfoEntity().getGradeCode());
        sendPost("https://shop.example/operations/lecture", httpRequestParams, httpCallBack);
    }

}
