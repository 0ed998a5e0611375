/*
 * Wraps the endpoints for class adjustment, class-time plans and same-outline course changes.
 * Every method builds a new HttpRequestParams, adds only the fields it lists and POSTs them to an
 * AdjustConfig URL through BaseHttpBusiness, leaving the response to the caller's HttpCallBack.
 * Most calls identify the student's course under the key "stuCouId". Some methods take parameters
 * they never put into the body, so a method's signature does not show what is sent. Nothing is
 * cached between calls, so calls may be made in any order.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.AdjustConfig;

public class CourseInfoHttpManager extends BaseHttpBusiness {


    public CourseInfoHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取班级详情数据
     *
     * @param enStuId
     * @param stuCourseId
     * @param requestCallBack
     */
    public void getAdjustCourseInfo(String enStuId, String courseId, String stuCourseId, HttpCallBack requestCallBack) {
        // Only the student course id is sent under "stuCouId"; the request carries nothing else.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCourseId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_ADJUST_COURSE_INFO, params, requestCallBack);
    }

    /**
     * 课程调整
     * @param enStuId
     * @param stuCourseId
     * @param oldGroupId
     * @param newGroupId
     * @param newClassId
     * @param requestCallBack
     */
    public void requestAdjustCourse(String enStuId, String stuCourseId, String oldGroupId, String newGroupId, String newClassId, HttpCallBack requestCallBack) {
        // In this six-argument overload the new group id is sent under "courseId" and the new
        // class id under "classId"; a call with four string arguments resolves to the other
        // requestAdjustCourse, which posts to a different URL.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCourseId);
        params.addBodyParam("courseId", newGroupId);
        params.addBodyParam("classId", newClassId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_ADJUST_COURSE, params, requestCallBack);
    }

    /**
     * 延课
     * @param enStuId
     * @param stuCourseId
     * @param courseId
     * @param currentLastendTime
     * @param requestCallBack
     */
    public void requestDelayCourse(String enStuId, String stuCourseId, String courseId, String currentLastendTime, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Unlike the other methods here, this one uses "enstuId" and "stuCourseId" as keys,
        // matching the same-named method in CourseHttpManager.
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("currentLastendTime", currentLastendTime);
        sendPost(AdjustConfig.URL_STUDY_CENTER_DELAY_COURSE, params, requestCallBack);
    }

    /**
     * 获取课程的上课时间
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void getCourseEnglishLivePlanDate(String enStuId, String vStuCourseID, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCourseId", vStuCourseID);
        // The session id is read from the UserBll singleton at call time, so user info must
        // already be loaded; if getMyUserInfoEntity returned null, this line would throw a
        // NullPointerException.
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(AdjustConfig.URL_STUDY_CENTER_LIVE_PLAN_DATE, params, requestCallBack);
    }

    /**
     * 获取上课方案列表
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void changePlanList(String enStuId, String vStuCourseID, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Only "stuCouId" is sent; the plan list is looked up from the student course alone.
        params.addBodyParam("stuCouId", vStuCourseID);
        sendPost(AdjustConfig.URL_STUDY_CENTER_CHANGE_PLAN_LIST, params, requestCallBack);
    }

    /**
     * 获取上课方案备选方案列表
     * @param enStuId
     * @param vStuCourseID
     * @param planId
     * @param requestCallBack
     */
    public void alternativePlanList(String enStuId, String vStuCourseID, String planId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // planId names the current plan whose alternatives are requested.
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("planId", planId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_ALTER_PLAN_LIST, params, requestCallBack);
    }

    /**
     * 获取修改方案
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void changePlan(String enStuId, String vStuCourseID, String planId, String temPlanId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", vStuCourseID);
        // The replacement plan id is sent under "newPlanId", beside the current "planId".
        params.addBodyParam("planId", planId);
        params.addBodyParam("newPlanId", temPlanId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_CHANGE_PLAN, params, requestCallBack);
    }

    /**
     * 同大纲功能：查询方案列表
     * @param courseId
     * @param requestCallBack
     */
    public void checkSaveChangeStuCourse(final String stuCourseId, final String courseId, final String classId, HttpCallBack requestCallBack) {

        HttpRequestParams params = new HttpRequestParams();
        // The same three fields are sent as in the four-argument requestAdjustCourse, but to the
        // check endpoint, which lets a change be validated before it is submitted.
        params.addBodyParam("stuCouId", stuCourseId);
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("classId", classId);
        sendPost(AdjustConfig.URL_SAME_OUTLINE_CHECK_SAVE_CHANGE_STU_COURSE, params, requestCallBack);
    }

    /**
     * 查询对应time下班级信息
     * @param stuCourseId
     * @param timeId
     * @param requestCallBack
     */
    public void getAdjustCourseData(String stuCourseId, String timeId, String periodId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCourseId);
        // The values are sent under the short keys "time" and "period", not under their parameter
        // names.
        params.addBodyParam("time", timeId);
        params.addBodyParam("period", periodId);
        sendPost(AdjustConfig.URL_SAME_OUTLINE_ADJUST_COURSE_DATA, params, requestCallBack);
    }

    /**
     * 查询选择方案能否调整
     * @param vStuCourseID
     * @param oldPlanId
     * @param newPlanId
     * @param requestCallBack
     */
    public void isSelectedPlanCouldChange(String vStuCourseID, String oldPlanId, String newPlanId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The keys match those of changePlan and requestChangPlan, but here they go to the check
        // endpoint, which queries whether the change is allowed without making it.
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("planId", oldPlanId);
        params.addBodyParam("newPlanId", newPlanId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_CHECK_SAVE_CHANGE_STU_PLAN, params, requestCallBack);
    }

    /**
     * 获取课程上课方案列表
     * @param stuCourseId
     * @param httpCallBack
     */
    public void getCourseChangePlanList(String stuCourseId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The parameter is named httpCallBack here but is used exactly like requestCallBack
        // elsewhere.
        params.addBodyParam("stuCouId", stuCourseId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_COURSE_CHANGE_PLAN_LIST, params, httpCallBack);
    }

    /**
     * 查询该方案是否可使用
     * @param vStuCourseID
     * @param planId
     * @param requestCallBack
     */
    public void isChangeStuPlan(String vStuCourseID, String planId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Only the course and a single plan are sent, asking whether that plan can be used.
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("planId", planId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_IS_CHANGE_STU_PLAN, params, requestCallBack);
    }

    /**
     * 修改课程上课方案
     * @param vStuCourseID
     * @param planId
     * @param temPlanId
     * @param requestCallBack
     */
    public void requestChangPlan(String vStuCourseID, String planId, String temPlanId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // This sends the same three keys as changePlan to its own change-plan URL.
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("planId", planId);
        params.addBodyParam("newPlanId", temPlanId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_REQUEST_CHANGE_PLAN, params, requestCallBack);
    }

    /**
     * 上课方案备选方案
     * @param vStuCourseID
     * @param planId
     * @param requestCallBack
     */
    public void getAlternativePlanList(String vStuCourseID, String planId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // This sends the same fields as alternativePlanList but to a separate alternative-plan
        // URL.
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("planId", planId);
        sendPost(AdjustConfig.URL_STUDY_CENTER_ALTERNATIVE_PLAN_LIST, params, requestCallBack);
    }

    /**
     * 调大纲
     * @param vStuCourseID
     * @param newCourseId
     * @param classId
     * @param requestCallBack
     */
    public void requestAdjustCourse(String vStuCourseID, String newCourseId, String classId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The same-outline change is submitted with the target course and class.
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("courseId", newCourseId);
        params.addBodyParam("classId", classId);
        sendPost(AdjustConfig.URL_SAME_OUTLINE_REQUEST_CHANGE_COURSE, params, requestCallBack);
    }

}
