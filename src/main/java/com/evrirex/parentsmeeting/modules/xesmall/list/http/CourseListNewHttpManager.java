/*
 * Builds POST requests for the new course-list screens: the sift filter options, the general
 * course list and a teacher's course list. Each method copies the caller's map into body
 * parameters and sends it to its own XesMallConfig URL with the given callback; the three differ
 * only in URL.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.Map;

/**
 * 描述： 课程列表(新)相关的请求业务
 */
public class CourseListNewHttpManager extends BaseHttpBusiness {

    public CourseListNewHttpManager(Context context) {
        super(context);
    }

    /**
     * 课程筛选条件（新）
     */
    public void getAppCourseSift(Map<String, String> map, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Null maps are tolerated and produce a request with no body parameters. No keys are added
        // or checked here, so the caller's map must already hold everything the endpoint needs.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpRequestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendPost(XesMallConfig.URL_APP_COURSE_SIFT, httpRequestParams, httpCallBack);
    }

    /**
     * 课程列表（新）
     *
     * @param httpCallBack
     */
    public void getAppCourseList(Map<String, String> map, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpRequestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        // Same body-building as the sift request; only the endpoint differs.
        sendPost(XesMallConfig.URL_APP_COURSE_LIST, httpRequestParams, httpCallBack);
    }

    /**
     * 老师课程列表（新）
     *
     * @param httpCallBack
     */
    public void getTeacherCourseList(Map<String, String> map, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpRequestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        // Any teacher identifier or paging value has to arrive through the map, since this method
        // adds nothing of its own.
        sendPost(XesMallConfig.URL_APP_TEACHER_COURSE_LIST, httpRequestParams, httpCallBack);
    }

}
