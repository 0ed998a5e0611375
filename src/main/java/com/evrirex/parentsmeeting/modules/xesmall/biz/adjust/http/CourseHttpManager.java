/*
 * Wraps the course-adjustment endpoints as thin request builders on top of BaseHttpBusiness. Each
 * method creates a fresh HttpRequestParams, adds body fields and sends a POST to an AdjustConfig
 * URL. The caller's HttpCallBack receives the result, and the class keeps no state of its own
 * beyond what its base holds. The Map-based methods copy every entry into the body unchanged, so
 * callers choose the exact server keys.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustConfig;

import java.util.Map;

/**
 * 调动http
 *
 */

public class CourseHttpManager extends BaseHttpBusiness {

    public CourseHttpManager(Context context) {
        super(context);
    }

    /**
     * 延课
     *
     * @param enStuId
     * @param stuCourseId
     * @param courseId
     * @param currentLastendTime
     * @param requestCallBack
     */
    public void requestDelayCourse(String enStuId, String stuCourseId, String courseId, String currentLastendTime, HttpCallBack requestCallBack) {
        // The key names are sent verbatim and are case-sensitive, so "enstuId" here must match the
        // server's spelling exactly.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("currentLastendTime", currentLastendTime);
        sendPost(AdjustConfig.URL_STUDY_CENTER_DELAY_COURSE, params, requestCallBack);
    }

    /**
     * 课程列表
     *
     * @param enStuId
     * @param requestCallBack
     */
    public void requestCourseList(String enStuId, String gradeId, String subjectId, long curpage, String couStatus, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("grade", gradeId);
        // The page number is sent as a decimal string; for example, 3 becomes "3".
        params.addBodyParam("curPage", Long.toString(curpage));
        params.addBodyParam("subject", subjectId);
        params.addBodyParam("couStatus", couStatus);
        sendPost(AdjustConfig.URL_SC_GET_MY_COURSE_LIST, params, requestCallBack);
    }

    /**
     * 课程列表中年级的学科筛选
     *
     * @param enStuId
     * @param requestCallBack
     */
    public void getCourseSelectSubjectGradeFilter(String enStuId, HttpCallBack requestCallBack) {
        // No body fields are added, so the request carries only whatever the base class attaches.
        HttpRequestParams params = new HttpRequestParams();
        sendPost(AdjustConfig.URL_SC_GET_GRADE_SUBJECT_DATA, params, requestCallBack);
    }

    /**
     * 获取学生可以调大纲的列表
     *
     * @param requestCallBack
     */
    public void getStuChangeCourseList(int curpage, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The key here is lowercase "curpage", while requestCourseList uses "curPage"; each must
        // match its own endpoint.
        params.addBodyParam("curpage", String.valueOf(curpage));
        sendPost(AdjustConfig.URL_DIFF_OUTLINE_GET_CHANGE_COURSE_LIST, params, requestCallBack);
    }

    /**
     * 获取当前课程和目标课程列表
     *
     * @param requestCallBack
     */
    public void getChangeCourseList(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Every map entry becomes a body field in the map's own iteration order; an empty map
        // sends an empty body.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_DIFF_OUTLINE_GET_CURRENT_AND_TARGET_COURSE_LIST, httpRequestParams, requestCallBack);
    }

    /**
     * 获取城市、校区
     *
     * @param params
     * @param requestCallBack
     */
    public void getStuAddress(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The same copy loop is used, so the caller's map decides which city and campus filters
        // are sent.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_GET_STUADDRESS, httpRequestParams, requestCallBack);
    }

    /**
     * 跨难度，调大纲获取规则
     *
     * @param params
     * @param requestCallBack
     */
    public void getChangeStuCourseInfo(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The map is copied unchanged; this method only fixes the target endpoint.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_CHANGESTUCOURSE_BYRULE, httpRequestParams, requestCallBack);
    }

    /**
     * 跨大纲，调大纲协议
     *
     * @param params
     * @param requestCallBack
     */
    public void getChangeCouAgreement(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The agreement screen passes an empty map here, so nothing is copied and the POST carries
        // no fields.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_GET_ChangeCouAgreement, httpRequestParams, requestCallBack);
    }

    /**
     * 查询 跨班与原班课程数据
     */
    public void checkAcrossStuCourse(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Callers supply the keys that identify the courses being compared.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_CHECK_ACROSSSTU_COURSE, httpRequestParams, requestCallBack);
    }

    /**
     * 查询调大纲与跨大纲数据
     */
    public void checkChangeCourse(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The copy works the same as in the other Map-based calls.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_CHECK_CHANGE_COURSE, httpRequestParams, requestCallBack);
    }

    /**
     * 查询调大纲互调状态
     */
    public void checkAjustCourseStatus(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The copy works the same as in the other Map-based calls.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_CHECK_COURSE_ADJUST_STATUS, httpRequestParams, requestCallBack);
    }

    /**
     * 查询课程是否可以调大纲或跨难度
     */
    public void getChangeCourseType(String stuCouId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // String.valueOf on a String returns it unchanged, except that null becomes the text
        // "null", so a missing id is still sent.
        params.addBodyParam("stuCouId", String.valueOf(stuCouId));
        sendPost(AdjustConfig.URL_GET_CHANGE_COURSE_TYPE, params, requestCallBack);
    }

    /**
     * 获取学生地址和选课结果的接口
     */
    public void getStuAddressAndCourseInfo(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Callers supply the target-course keys to check.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_DIFF_OUTLINE_CHECK_TARGET_COURSE, httpRequestParams, requestCallBack);
    }

    /**
     * 跨难度调课
     */
    public void requestAdjustCourseCrossDifficulty(Map<String, String> params, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The map is copied unchanged; whatever the caller built is what gets submitted.
        for (String key : params.keySet()) {
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(AdjustConfig.URL_DIFF_OUTLINE_REQUEST_ADJUST_COURSE, httpRequestParams, requestCallBack);
    }
}
