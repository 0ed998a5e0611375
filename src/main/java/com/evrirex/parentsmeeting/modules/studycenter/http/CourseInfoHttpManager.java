/*
 * Builds one HTTP request per study-center action: course and live info, schedules, chapter lists,
 * to-do lists, simulated-English material, and the course-adjust, delay and plan-change flows.
 * Each method fills a fresh HttpRequestParams with body fields and hands it, with a URL from
 * StudyCenterConfig, ShareBusinessConfig or AppConfig, to the inherited sendPost. The caller's
 * HttpCallBack is passed along with it. No fields are kept between calls, so the methods can be
 * called in any order. Several methods read the session id or student id from the UserBll
 * singleton's current user entity at call time, so they depend on that entity being available. The
 * same student-course id goes out under different keys depending on the endpoint: stuCouId,
 * stuCourseId or userCourseId.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.content.Context;
import android.util.Log;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;

/**
 * @ClassName CourseInfoHttpManager
 */

public class CourseInfoHttpManager extends BaseHttpBusiness {

    /**
     * Passes the Context straight to BaseHttpBusiness; nothing else is prepared here.
     */
    public CourseInfoHttpManager(Context context) {
        super(context);
    }

    /**
     * 单科(直播)获取课程信息
     *
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void getVideoCourseLiveInfo(String enStuId, String vStuCourseID, HttpCallBack requestCallBack) {
        // The session id is read from the current user entity each time a request is built rather
        // than stored, so whichever user is current at call time is the one sent.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCourseId", vStuCourseID);
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_LIVE_INFO, params, requestCallBack);
    }

    /**
     * 单科获取排课计划数据
     *
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void getVideoEnglishCourseLiveInfo(String enStuId, String vStuCourseID, String date, HttpCallBack requestCallBack) {
        // Posts to the same URL as getVideoCourseLiveInfo with the same fields, plus the date
        // string exactly as the caller gives it.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCourseId", vStuCourseID);
        params.addBodyParam("date", date);
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_LIVE_INFO, params, requestCallBack);
    }

    /**
     * 课程回放点击扣时接口
     *
     * @param liveId
     * @param requestCallBack
     */
    public void deductStuGold(String enStuId, String stuCouId, String courseId, String liveId, int isGetPlanInfo, HttpCallBack requestCallBack) {
        // Goes to a ShareBusinessConfig URL rather than a StudyCenterConfig one. isGetPlanInfo
        // becomes its decimal text by string concatenation, so 1 is sent as "1".
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("liveId", liveId);
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCouId", stuCouId);
        params.addBodyParam("isGetPlanInfo", isGetPlanInfo + "");
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(ShareBusinessConfig.URL_STUDY_GET_LIVE_COURSE_TEST_INFO_FOR_PLAYBACK, params, requestCallBack);
    }

    /**
     * 音科测评，获取新测评点
     *
     * @param liveId
     * @param requestCallBack
     */
    public void artscoursewarenewpoint(String liveId, HttpCallBack requestCallBack) {
        // The URL is built by appending a fixed path to AppConfig.HTTP_HOST_ARTS instead of using
        // a prepared constant. Only liveId is sent, with no session or student id.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        sendPost(AppConfig.HTTP_HOST_ARTS + "/v2/playback/getEvent", params, requestCallBack);
    }

    /**
     * 课程回放点击扣时接口
     *
     * @param liveId
     * @param requestCallBack
     */
    public void deductStuGolds(String liveId, String termId, HttpCallBack requestCallBack) {
        // Sends only liveId and termId, to ShareBusinessConfig.URL_EXPERIENCE_LIVE_INFO. No
        // session id is added, so this request does not read the user entity.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        params.addBodyParam("termId", termId);
        sendPost(ShareBusinessConfig.URL_EXPERIENCE_LIVE_INFO, params, requestCallBack);
    }

    /**
     * 获取能调整的信息
     *
     * @param enStuId
     * @param courseId
     * @param requestCallBack
     */
    public void getAdjustCourseInfo(String enStuId, String courseId, String stuCourseId, HttpCallBack requestCallBack) {
        // Of the ids passed in, only stuCourseId goes into the body, under the key stuCouId.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCourseId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_ADJUST_COURSE_INFO, params, requestCallBack);
    }

    /**
     * 调整接口
     *
     * @param enStuId
     * @param newGroupId
     * @param newClassId
     * @param requestCallBack
     */
    public void requestAdjustCourse(String enStuId, String stuCourseId, String oldGroupId, String newGroupId, String newClassId, HttpCallBack requestCallBack) {
        // The body has three fields: stuCouId, then newGroupId under the key courseId and
        // newClassId under classId.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCourseId);
        params.addBodyParam("courseId", newGroupId);
        params.addBodyParam("classId", newClassId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_ADJUST_COURSE, params, requestCallBack);
    }

    /**
     * 延期请求接口
     *
     * @param enStuId
     * @param courseId
     * @param currentLastendTime
     * @param requestCallBack
     */
    public void requestDelayCourse(String enStuId, String stuCourseId, String courseId, String currentLastendTime, HttpCallBack requestCallBack) {
        // currentLastendTime is forwarded as given, with no formatting or checking here, so the
        // exact string the caller passes is the string sent.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCourseId", stuCourseId);
        params.addBodyParam("courseId", courseId);
        params.addBodyParam("currentLastendTime", currentLastendTime);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_DELAY_COURSE, params, requestCallBack);
    }

    /**
     * 课程表获取排课计划数据
     *
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void getCourseEnglishLivePlanDate(String enStuId, String vStuCourseID, HttpCallBack requestCallBack) {
        // Same three fields as getVideoCourseLiveInfo, but sent to
        // URL_STUDY_CENTER_LIVE_PLAN_DATE.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("enstuId", enStuId);
        params.addBodyParam("stuCourseId", vStuCourseID);
        params.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_LIVE_PLAN_DATE, params, requestCallBack);
    }

    /**
     * 获取换课列表
     *
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void changePlanList(String enStuId, String vStuCourseID, HttpCallBack requestCallBack) {
        // Sends just the student-course id, under the key stuCouId.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", vStuCourseID);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_CHANGE_PLAN_LIST, params, requestCallBack);
    }

    /**
     * 获取换课列表
     *
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void alternativePlanList(String enStuId, String vStuCourseID, String planId, HttpCallBack requestCallBack) {
        // Builds the same two fields as getAlternativePlanList, but targets
        // URL_STUDY_CENTER_ALTER_PLAN_LIST instead of URL_STUDY_CENTER_ALTERNATIVE_PLAN_LIST.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("planId", planId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_ALTER_PLAN_LIST, params, requestCallBack);
    }

    /**
     * 检测换课接口
     *
     * @param enStuId
     * @param vStuCourseID
     * @param requestCallBack
     */
    public void changePlan(String enStuId, String vStuCourseID, String planId, String temPlanId, HttpCallBack requestCallBack) {
        // temPlanId is the target plan and goes out as newPlanId. isSelectedPlanCouldChange and
        // requestChangPlan build the same body and differ only in URL, so the same three values
        // can be passed to each.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", vStuCourseID);
        params.addBodyParam("planId", planId);
        params.addBodyParam("newPlanId", temPlanId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_CHANGE_PLAN, params, requestCallBack);
    }


    /*
     * 同大纲中获取文科排课计划数据
     * @param enStuId
     * @param vStuCourseID
     * @param courseID
     */

    public void getLibartsLiveList(String enstuId, String stuCouID, String courseID, HttpCallBack callBack) {
        // The student id comes from the current user entity, not from the enstuId argument. It is
        // paired with stuCouID under the key stuCourseId.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", stuCouID);
        sendPost(StudyCenterConfig.URL_SC_GET_LIBARTS_PLANS_LIST, params, callBack);
    }

    /*
     * 同大纲中获取理科排课计划数据
     * @param enStuId
     * @param vStuCourseID
     * @param courseID
     */

    public void getScienceLiveList(String enstuId, String stuCouID, String courseID, HttpCallBack callBack) {
        // Unlike the liberal-arts variant, this sends no student id; it uses the key stuCouId and
        // passes the course id as currentCourseId.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCouID);
        params.addBodyParam("currentCourseId", courseID);
        sendPost(StudyCenterConfig.URL_SC_GET_SCIENCE_PLANS_LIST, params, callBack);
    }

    /*
     * 获取章节列表
     * @param enStuId
     * @param vStuCourseID
     * @param courseID
     */

    public void getRecordChapterList(String enstuId, String stuCouID, String courseID, int courseType, HttpCallBack callBack) {
        UserBll.getInstance().getMyUserInfoEntity().getStuId();
        // courseType drives both fields. Example: courseType 3 sends type "0" with stuCouID as
        // userCourseId; courseType 2 sends type "2" with courseID; courseType 1 sends type "1"
        // with stuCouID.
        HttpRequestParams params = new HttpRequestParams();
        // 类型 3 按 0 提交
        if (courseType == 3) {
            params.addBodyParam("type", String.valueOf(0));
        } else {
            params.addBodyParam("type", String.valueOf(courseType));
        }

        // For courseType 2 the course id, not the student-course id, identifies what the chapters
        // belong to.
        if (2 == courseType) {
            params.addBodyParam("userCourseId", courseID);
        } else {
            params.addBodyParam("userCourseId", stuCouID);
        }
        sendPost(StudyCenterConfig.URL_SC_GET_RECORD_CHAPTER_LIST, params, callBack);
    }

    /*
     * 获取直播回放课表列表
     * @param enStuId
     */

    public void requestLiveSchedule(String enStuId, String startDate, String endDate, HttpCallBack callBack) {
        // The current user's student id is sent under the key userId. startDate and endDate pass
        // through unchanged, so the range format is whatever the caller supplies.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("userId", stuId);
        params.addBodyParam("startDate", startDate);
        params.addBodyParam("endDate", endDate);
        sendPost(StudyCenterConfig.URL_SC_GET_LIVE_SCHEDULE, params, callBack);
    }

    /*
     * 获取某天直播回放课表
     * @param enStuId
     * @param date
     */

    public void requestLiveSchedulePlanData(String enStuId, String date, HttpCallBack callBack) {
        // Only the date goes into the body.
        HttpRequestParams params = new HttpRequestParams();
        UserBll.getInstance().getMyUserInfoEntity().getStuId();
        params.addBodyParam("date", date);
        sendPost(StudyCenterConfig.URL_SC_GET_LIVE_PLAN_BY_DATE, params, callBack);
    }


    /**
     * 获取待办列表
     *
     * @param callBack
     * @param type
     */

    public void getUndoneCourseList(int type, HttpCallBack callBack) {
        // No ids are sent; the list is chosen only by type, converted with Integer.toString, so 1
        // becomes "1".
        String url = StudyCenterConfig.URL_SC_GET_MY_UNDONE_LIST;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("type", Integer.toString(type));
        sendPost(url, params, callBack);
    }

    /**
     * 英语拟真获取章列表
     *
     * @param callBack
     * @param CourseId
     */

    public void getNumberList(int CourseId, HttpCallBack callBack) {
        // The int course id is sent as a string under stuCourseId, alongside the current user's
        // student id.
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        String url = StudyCenterConfig.URL_SC_GET_NICEENGLISH_LIST;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", Integer.toString(CourseId));
        sendPost(url, params, callBack);

        Log.e("NBA", "paramls:" + params.getBodyParams().toString());
    }

    /**
     * 英语拟真获取详情界面列表
     *
     * @param CourseId
     * @param callBack
     * @param unitId
     * @param nonInx
     */

    public void getNumberDetailList(int CourseId, int unitId, int nonInx, HttpCallBack callBack) {
        String stuId = UserBll.getInstance().getMyUserInfoEntity().getStuId();
        String url = StudyCenterConfig.URL_SC_GET_NICEENGLISH_DETAIL;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuId", stuId);
        params.addBodyParam("stuCourseId", Integer.toString(CourseId));
        params.addBodyParam("unitId", Integer.toString(unitId));
        // nonInx is optional. The value 0 leaves it out of the body, so an explicit 0 can never be
        // sent; any other value, for example 5, is sent as "5".
        if (0 != nonInx) {
            params.addBodyParam("nonInx", Integer.toString(nonInx));
        }

        sendPost(url, params, callBack);

        Log.e("NBA", "params:" + params.toString());

    }

    /**
     * @Description 检测换课接口
     */
    public void checkSaveChangeStuCourse(final String stuCourseId, final String courseId, final String classId, HttpCallBack callBack){
        // Sends the same three fields as the three-id requestAdjustCourse overload, but to the
        // check URL, so both calls can take identical arguments.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", stuCourseId);
        requestParams.addBodyParam("courseId", courseId);
        requestParams.addBodyParam("classId", classId);
        sendPost(StudyCenterConfig.URL_SAME_OUTLINE_CHECK_SAVE_CHANGE_STU_COURSE, requestParams, callBack);
    }
    
    /**
     * @Description 调整界面数据
     */
    public void getAdjustCourseData(String stuCourseId, String timeId, String periodId, HttpCallBack callBack){
        // timeId and periodId go out under the keys time and period.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", stuCourseId);
        requestParams.addBodyParam("time", timeId);
        requestParams.addBodyParam("period", periodId);
        sendPost(StudyCenterConfig.URL_SAME_OUTLINE_ADJUST_COURSE_DATA, requestParams, callBack);
    }

    /**
     * @Description 是否可以换班
     */
    public void isSelectedPlanCouldChange(String vStuCourseID,String oldPlanId, String newPlanId, HttpCallBack callBack){
        // oldPlanId is sent under planId, and newPlanId under its own name.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", vStuCourseID);
        requestParams.addBodyParam("planId", oldPlanId);
        requestParams.addBodyParam("newPlanId", newPlanId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_CHECK_SAVE_CHANGE_STU_PLAN, requestParams, callBack);
    }

    /**
     * @Description 找新老师是否需要换班或者是否也需要换题班
     */
    public void isChangeStuPlan(String vStuCourseID, String planId, HttpCallBack callBack){
        // Sends the student-course id and the current plan id only.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", vStuCourseID);
        requestParams.addBodyParam("planId", planId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_IS_CHANGE_STU_PLAN, requestParams, callBack);
    }
    
    /**
     * @Description 请求换班
     */
    public void requestChangPlan(String vStuCourseID, String planId, String temPlanId, HttpCallBack callBack){
        // Same body as changePlan and isSelectedPlanCouldChange; only the URL,
        // URL_STUDY_CENTER_REQUEST_CHANGE_PLAN, differs.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", vStuCourseID);
        requestParams.addBodyParam("planId", planId);
        requestParams.addBodyParam("newPlanId", temPlanId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_REQUEST_CHANGE_PLAN, requestParams, callBack);
    }

    /**
     * @Description 找新老师时的切换列表
     */
    public void getCourseChangePlanList(String stuCourseId,HttpCallBack httpCallBack){
        // Needs only the student-course id, sent as stuCouId.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", stuCourseId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_COURSE_CHANGE_PLAN_LIST, requestParams, httpCallBack);
    }

    /**
     * @Description 获取换班列表
     */
    public void getAlternativePlanList(String vStuCourseID, String planId, HttpCallBack callBack){
        // Sends stuCouId and planId to URL_STUDY_CENTER_ALTERNATIVE_PLAN_LIST.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", vStuCourseID);
        requestParams.addBodyParam("planId", planId);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_ALTERNATIVE_PLAN_LIST, requestParams, callBack);
    }

    /**
     * @Description 同大纲下切换班级
     */
    public void requestAdjustCourse(String vStuCourseID, String newCourseId, String classId, HttpCallBack callBack){
        // This overload is told apart from the six-argument requestAdjustCourse only by its
        // parameter list. Both send stuCouId, courseId and classId, but to different URLs.
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", vStuCourseID);
        requestParams.addBodyParam("courseId", newCourseId);
        requestParams.addBodyParam("classId", classId);
        sendPost(StudyCenterConfig.URL_SAME_OUTLINE_REQUEST_CHANGE_COURSE, requestParams, callBack);
    }
}
