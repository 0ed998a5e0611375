/*
 * Builds POST requests for the study-center endpoints and hands them, with the caller's callback,
 * to the inherited sendPost. Every request carries the student id under the body key "enstuId".
 * The two course-list methods post to the same URL and differ only in the "type" body value.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;

/**
 * Http接口请求管理类
 *
 */
public class StudyHttpManager extends BaseHttpBusiness {

    public StudyHttpManager(Context context) {
        super(context);
    }

    /**
     * 请求服务器时间
     *
     */
    public void getServerTime(String studentLiveId, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("enstuId", studentLiveId);
        // Only this request stores its URL on the callback before sending; the other two methods
        // leave the callback's url field as it was.
        requestCallBack.url = StudyCenterConfig.URL_APP_GET_SERVER_TIME;
        sendPost(StudyCenterConfig.URL_APP_GET_SERVER_TIME, requestParams, requestCallBack);
    }

    /**
     * 学习中心接口获取----课程列表
     *
     */
    public void requestCourseTaskList(String studentLiveId, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("enstuId", studentLiveId);
        // The "0" here is the only difference from getOutOfCourseAllList, which posts "1" to the
        // same URL_STUDY_CENTER_FIRST endpoint.
        requestParams.addBodyParam("type", "0");
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_FIRST, requestParams, requestCallBack);
    }

    /**
     * 课程中心学科和课程（课外课程）
     *
     */
    public void getOutOfCourseAllList(String studentLiveId, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("enstuId", studentLiveId);
        requestParams.addBodyParam("type", "1");
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_FIRST, requestParams, requestCallBack);
    }
}
