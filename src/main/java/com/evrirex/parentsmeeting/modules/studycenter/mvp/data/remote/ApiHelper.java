/*
 * Builds and sends the study-center HTTP requests, handing each one to a single BaseHttpBusiness
 * created in the constructor. Every method fills a fresh HttpRequestParams and passes it on
 * together with the caller's callback. Most methods add form body fields and call sendPost. The
 * record, plan-list and badge methods instead put typed values into a map, serialize it with
 * JsonUtil and call sendJsonPost. The target URL comes either from the caller or from a fixed
 * constant in ApiEndPoint or StudyCenterConfig. No response is read here: results reach callers
 * only through their callbacks, and download alone returns a value.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.DownloadCallBack;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AQGetEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AQSubmitEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TaskFilterReqEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TaskReqEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CardRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TaskInfoRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ApiHelper {
    private final Context mContext;
    /**
     * One transport is shared by every request this helper sends. It is made once per ApiHelper,
     * so all calls from one instance go through the same BaseHttpBusiness.
     */
    private final BaseHttpBusiness mHttpManager;

    /**
     * The HTTP manager is built from the context passed in. Creating a new ApiHelper therefore
     * also creates a new BaseHttpBusiness, not a shared one.
     */
    public ApiHelper(Context mContext) {
        this.mContext = mContext;
        mHttpManager = new BaseHttpBusiness(mContext);
    }

    /**
     * The four fields are copied straight from the request's getters into form fields at the
     * caller's url, with no checks or conversion.
     */
    public void getTaskInfo(String url, HttpCallBack httpCallBack, TaskInfoRequest request) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("date", request.getDate());
        params.addBodyParam("num", request.getNum());
        params.addBodyParam("type", request.getType());
        params.addBodyParam("direction", request.getDirection());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * Uses the same TaskInfoRequest type as getTaskInfo but reads a different subset of it: course
     * type plus the plan and student-course ids.
     */
    public void getSingleTask(String url, HttpCallBack httpCallBack, TaskInfoRequest request) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("courseType", request.getCourseType());
        params.addBodyParam("planId", request.getPlanId());
        params.addBodyParam("stuCouId", request.getStuCouId());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * Posts an empty parameter set, so the url alone decides what the server answers. getConfig,
     * getRoomEntry and noticeLiveRadio work the same way with fixed endpoints.
     */
    public void getCourseConfig(String url, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * Sends four of the filter fields that getStuCourseList also sends; couType, grade and the two
     * last... fields are left out.
     */
    public void getCourseInfo(String url, HttpCallBack httpCallBack, CourseInfoRequest request) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("zone", request.getZone());
        params.addBodyParam("position", request.getPosition());
        params.addBodyParam("subjectId", request.getSubjectId());
        params.addBodyParam("couStatus", request.getCouStatus());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * @param url
     * @param courseInfoRequest
     * @param httpCallBack      请求 课程列表信息 属性都在 CourseInfoRequest 中
     */
    public void getStuCourseList(String url, CourseInfoRequest courseInfoRequest, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // couType is the only field here passed through String.valueOf. The others are added
        // exactly as their getters return them.
        params.addBodyParam("couType", String.valueOf(courseInfoRequest.getCouType()));
        params.addBodyParam("couStatus", courseInfoRequest.getCouStatus());
        params.addBodyParam("subjectId", courseInfoRequest.getSubjectId());
        params.addBodyParam("zone", courseInfoRequest.getZone());
        params.addBodyParam("position", courseInfoRequest.getPosition());
        params.addBodyParam("gradeId", courseInfoRequest.getGradeId());
        // The two last... fields come from the same object as the filters, so a CourseInfoRequest
        // reused across calls sends whatever values were last set on it.
        params.addBodyParam("lastStuCouId", courseInfoRequest.getLastStuCouId());
        params.addBodyParam("lastCouType", courseInfoRequest.getLastCouType());
        mHttpManager.sendPost(url, params, httpCallBack);
    }


    /**
     * @param url
     * @param requestObj
     * @param httpCallBack 查询课的记录
     */
    public void getStuCourseListForRecord(String url, CourseInfoRequest requestObj, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Values are parsed to Integer before they go into the map, so the map holds numbers
        // rather than the strings the request supplies. For example, a gradeId of "3" is stored as
        // the integer 3 under the key grade.
        Map<String, Object> requestMap = new HashMap<>();
        try {
            // If any of these parses throws (a null or non-numeric id), the request is not sent
            // and the callback is told of the failure.
            requestMap.put("grade", Integer.parseInt(requestObj.getGradeId()));
            requestMap.put("couStatus", Integer.parseInt(requestObj.getCouStatus()));
            requestMap.put("subjectId", Integer.parseInt(requestObj.getSubjectId()));
            requestMap.put("position", Integer.parseInt(requestObj.getPosition()));
            // couType goes in as the getter returns it, without parsing, so it cannot make the
            // catch fire.
            requestMap.put("couType", requestObj.getCouType());
            // pageNum is always 8 here; the caller has no way to change it.
            requestMap.put("pageNum", 8);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is reported directly on the calling thread before any network work, with
            // the exception's message, which may be null.
            httpCallBack.onPmFailure(e, e.getMessage());
            return;
        }
        // Only reached when every parse succeeded. The whole map becomes the JSON body, sent by
        // sendJsonPost instead of as form fields.
        params.setJson(JsonUtil.toJson(requestMap));
        mHttpManager.sendJsonPost(url, params, httpCallBack);
    }

    /**
     * @param httpCallBack
     * @param request      获取课程的计划信息
     */
    public void getPlanList(String url, HttpCallBack httpCallBack, PlanRequest request) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", request.getStuCouId());
        params.addBodyParam("type", request.getType());
        params.addBodyParam("planId", request.getPlanId());
        // The three paging values go through String.valueOf, while planId, stuCouId and type are
        // added as their getters return them.
        params.addBodyParam("startIndex", String.valueOf(request.getStartIndex()));
        params.addBodyParam("endIndex", String.valueOf(request.getEndIndex()));
        params.addBodyParam("pageAction", String.valueOf(request.getPageAction()));
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * @param httpCallBack
     * @param request      获取计划详情
     */
    public void getPlanDetial(String url, HttpCallBack httpCallBack, PlanRequest request) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", request.getPlanId());
        params.addBodyParam("stuCouId", request.getStuCouId());
        params.addBodyParam("type", request.getType());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * Sends stuCouId and type as JSON numbers and planId as a string, because they keep the Java
     * types of the arguments.
     */
    public void getPlanDetailForRecord(int stuCouId, String planId, int type, int unlockTime, String url,
                                       HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("stuCouId", stuCouId);
        requestMap.put("planId", planId);
        requestMap.put("type", type);
        // An unlockTime of 0 leaves the key out of the JSON entirely rather than sending 0. For
        // example, unlockTime 0 gives only stuCouId, planId and type, while 1200 adds unLockTime:
        // 1200. The key is spelled with a capital L, unlike the parameter.
        if (0 != unlockTime) {
            requestMap.put("unLockTime", unlockTime);
        }
        params.setJson(JsonUtil.toJson(requestMap));
        mHttpManager.sendJsonPost(url, params, httpCallBack);
    }

    /**
     * @param httpCallBack
     * @param request      未提交任务列表
     */
    public void getUnfinishedTask(String url, HttpCallBack httpCallBack, TaskFilterReqEntity request) {
        HttpRequestParams params = new HttpRequestParams();
        // page is the only field converted with String.valueOf; the ids and type go in as
        // returned.
        params.addBodyParam("page", String.valueOf(request.getPage()));
        params.addBodyParam("planId", request.getPlanId());
        params.addBodyParam("stuCouId", request.getStuCouId());
        params.addBodyParam("courseId", request.getCourseId());
        params.addBodyParam("type", request.getType());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * @param url
     * @param httpCallBack
     * @param request      未提交单题任务
     */
    public void getUnfinishedSingleTask(String url, HttpCallBack httpCallBack, TaskReqEntity request) {
        // Sends the same identifiers as getUnfinishedTask except page, and adds catalogId and
        // taskType to point at one task.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", request.getPlanId());
        params.addBodyParam("stuCouId", request.getStuCouId());
        params.addBodyParam("type", request.getType());
        params.addBodyParam("courseId", request.getCourseId());
        params.addBodyParam("catalogId", request.getCatalogId());
        params.addBodyParam("taskType", request.getTaskType());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * @param httpCallBack
     * @param request      获取体验课课程详情
     */
    public void getMetadataDetial(String url, HttpCallBack httpCallBack, PlanRequest request) {
        // Sends exactly the same three fields as getPlanDetial and getPlanSingle; only the
        // caller's url tells these requests apart.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", request.getPlanId());
        params.addBodyParam("stuCouId", request.getStuCouId());
        params.addBodyParam("type", request.getType());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * @param httpCallBack
     * @param request      获取单个计划详情
     */
    public void getPlanSingle(String url, HttpCallBack httpCallBack, PlanRequest request) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", request.getPlanId());
        params.addBodyParam("stuCouId", request.getStuCouId());
        params.addBodyParam("type", request.getType());
        mHttpManager.sendPost(url, params, httpCallBack);
    }

    /**
     * 按月查询学生上课日期
     */
    public void getCourseDateForMonth(String month, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The student id is read from UserBll's current user entity at the moment of the call, not
        // passed in. getCourseDateForMonthV3 below sends only the month.
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("month", month);
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_SCHEDULE_COURSE_DAY, params, httpCallBack);
    }

    /**
     * 按日期查询课程计划列表
     *
     * @param date
     * @param httpCallBack
     */
    public void getCoursePlanByDate(String date, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // As with the month query, the student id comes from UserBll at call time;
        // getCoursePlanByDateV3 sends only the date.
        params.addBodyParam("stuId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addBodyParam("date", date);
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_SCHEDULE_DAY_PLAN, params, httpCallBack);
    }

    /**
     * @param httpCallBack 获取优秀例题列表
     */
    public void getExcellentEnList(String stuCouId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // stuCouId is the only parameter; the endpoint is fixed.
        params.addBodyParam("stuCouId", stuCouId);
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_EXCELLENT_EG_LIST, params, httpCallBack);
    }

    /**
     * @param httpCallBack 获取调课课程列表
     */
    public void getCourseChangePlanList(String stuCouId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stuCouId", stuCouId);
        // Same single-field shape as the example list, but sent to the change-plan endpoint.
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_CHANGE_PLAN_LIST, params, httpCallBack);
    }

    /**
     * @param requestCallBack 标识学生跨班接口
     */
    public void checkAcrossStuCourse(Map<String, String> loginMap, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        // Every entry of loginMap becomes a body field under its own key, in the map's iteration
        // order, so an empty map posts no fields. Each value is fetched again with get and added
        // as it is, including null.
        for (String key : loginMap.keySet()) {
            String value = loginMap.get(key);
            requestParams.addBodyParam(key, value);
        }
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CHECK_ACROSSSTU_COURSE, requestParams,
                requestCallBack);
    }

    public void getTeacherNote(String planId, String stuCouId, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", planId);
        params.addBodyParam("stuCouId", stuCouId);
        // Both ids are caller strings passed through unchanged to the fixed teacher-note endpoint.
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_TEACHER_NOTE, params, callBack);
    }

    public void noticeLiveRadio(HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // No parameters are added; the endpoint alone defines the request.
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_CLASS_BELL, params, callBack);
    }

    public Call download(String URL, String savePath, DownloadCallBack callBack) {
        // Unlike the post methods, this returns the OkHttp Call from BaseHttpBusiness. That lets
        // the caller keep a handle on the transfer, for example to cancel it. Progress and the
        // result go to the DownloadCallBack.
        return mHttpManager.download(URL, savePath, callBack);
    }

    /**
     * 获取退班原因
     *
     * @param requestCallBack
     */
    public void getChangeCourseType(String stuCouId, HttpCallBack requestCallBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("stuCouId", String.valueOf(stuCouId));
        // This endpoint comes from StudyCenterConfig, not ApiEndPoint like the other
        // fixed-endpoint methods here.
        mHttpManager.sendPost(StudyCenterConfig.URL_GET_CHANGE_COURSE_TYPE, requestParams, requestCallBack);
    }

    public void getPreClassPlan(String planId, String stuCouId, String type, String counsellorId, String courseId,
                                HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", planId);
        params.addBodyParam("stuCouId", stuCouId);
        params.addBodyParam("type", type);
        // The form key is counselorId with one l, while the parameter name has two. The key is
        // what the server receives.
        params.addBodyParam("counselorId", counsellorId);
        params.addBodyParam("courseId", courseId);
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_PRE_CLASS, params, callBack);
    }

    public void hideAndRestore(String op, String stuCouId, String couType, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // op is sent as given; this method does not check its value before posting.
        params.addBodyParam("op", op);
        params.addBodyParam("stuCouId", stuCouId);
        params.addBodyParam("couType", couType);
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_HIDE_RESTORE, params, callBack);
    }

    public void getAQPractice(AQGetEntity aqGetEntity, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        // All eight identifiers are copied from the entity into form fields, in the same order as
        // the getters are called.
        params.addBodyParam("mcubeId", aqGetEntity.getMcubeId());
        params.addBodyParam("planId", aqGetEntity.getPlanId());
        params.addBodyParam("stuCouId", aqGetEntity.getStuCouId());
        params.addBodyParam("catalogId", aqGetEntity.getCatalogId());
        params.addBodyParam("classId", aqGetEntity.getClassId());
        params.addBodyParam("courseId", aqGetEntity.getCourseId());
        params.addBodyParam("gradeId", aqGetEntity.getGradeId());
        params.addBodyParam("subjectId", aqGetEntity.getSubjectId());
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_GET_AQ_PRACTICE, params, callBack);
    }

    public void submitAQPractice(AQSubmitEntity aqSubmitEntity, HttpCallBack callBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gameId", aqSubmitEntity.getGameId());
        params.addBodyParam("planId", aqSubmitEntity.getPlanId());
        params.addBodyParam("gameResourceId", aqSubmitEntity.getGameResourceId());
        params.addBodyParam("stuCouId", aqSubmitEntity.getStuCouId());
        params.addBodyParam("catalogId", aqSubmitEntity.getCatalogId());
        params.addBodyParam("spendTime", aqSubmitEntity.getSpendTime());
        // The answer data travels as a single form field named json, not as a JSON body; the
        // request still goes through sendPost.
        params.addBodyParam("json", aqSubmitEntity.getJson());
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_SUBMIT_AQ_PRACTICE, params, callBack);
    }

    /**
     * 点击卡片
     */
    public void submitCardClick(CardRequest cardRequest, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Three identifiers locate the card that was clicked; the endpoint is fixed.
        params.addBodyParam("stuCouId", cardRequest.getStuCouId());
        params.addBodyParam("planId", cardRequest.getPlanId());
        params.addBodyParam("catalogId", cardRequest.getCatalogId());
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_GET_CARD, params, httpCallBack);
    }

    /**
     * 获取功能列表
     */
    public void getConfig(HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // An empty parameter set is posted to the fixed config endpoint.
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_GET_CONFIG, params, httpCallBack);
    }

    /**
     * 获取教室入口列表
     */
    public void getRoomEntry(HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Like getConfig, this posts no parameters, only to the room-entry endpoint.
        mHttpManager.sendPost(ApiEndPoint.ENDPOINT_STUDY_CENTER_ROOM_ENTRY, params, httpCallBack);
    }

    /**
     * @param url
     * @param requestObj
     * @param httpCallBack 查询课的记录
     */
    public void getNewRecordStudyCourseList(String url, CourseInfoRequest requestObj, HttpCallBack httpCallBack) {
        // Works like getStuCourseListForRecord but also sends the parsed zone under the key region
        // and does not send couType. pageNum is again fixed at 8.
        HttpRequestParams params = new HttpRequestParams();
        Map<String, Object> requestMap = new HashMap<>();
        try {
            // Same rule as the record list above: a failed parse means the request is not sent.
            requestMap.put("grade", Integer.parseInt(requestObj.getGradeId()));
            requestMap.put("couStatus", Integer.parseInt(requestObj.getCouStatus()));
            requestMap.put("subjectId", Integer.parseInt(requestObj.getSubjectId()));
            requestMap.put("position", Integer.parseInt(requestObj.getPosition()));
            // zone is parsed as well, so a null or non-numeric zone also stops the request here.
            requestMap.put("region", Integer.parseInt(requestObj.getZone()));
            requestMap.put("pageNum", 8);
        } catch (Exception e) {
            e.printStackTrace();
            httpCallBack.onPmFailure(e, e.getMessage());
            return;
        }
        params.setJson(JsonUtil.toJson(requestMap));
        mHttpManager.sendJsonPost(url, params, httpCallBack);
    }

    public void getNewRecordPlanListTitleInfo(int stuCouId, int courseId, int type, String url,
                                              HttpCallBack httpCallBack) {
        // All three arguments are already ints, so they go into the map as numbers with no
        // parsing, and the map becomes the JSON body.
        HttpRequestParams params = new HttpRequestParams();
        Map<String, Object> requestMap = new HashMap<>();
        try {
            requestMap.put("stuCouId", stuCouId);
            requestMap.put("courseId", courseId);
            requestMap.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setJson(JsonUtil.toJson(requestMap));
        mHttpManager.sendJsonPost(url, params, httpCallBack);
    }

    /**
     * 以上一个plan为起点分页获取计划列表
     *
     * @param stuCouId          学生课程id
     * @param courseId          课程id
     * @param type              课程类型
     * @param lastPlanId        上一个plan的id
     * @param lastPlanIncluded  是否包含上一个plan
     * @param pageDown          翻页方向
     * @param url               请求的地址
     * @param httpCallBack      CallBack
     */
    public void getPlanListForRecord(int stuCouId, int courseId, int type, int lastPlanId, int lastPlanIncluded,
                                     int pageDown, String url, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The paging inputs are ints passed straight into the map, and pageSize is fixed at 8. For
        // example, lastPlanId 40, lastPlanIncluded 0 and pageDown 1 produce those three values
        // plus pageSize 8 alongside the course ids.
        Map<String, Object> requestMap = new HashMap<>();
        try {
            requestMap.put("stuCouId", stuCouId);
            requestMap.put("courseId", courseId);
            requestMap.put("type", type);
            requestMap.put("lastPlanId", lastPlanId);
            requestMap.put("lastPlanIncluded", lastPlanIncluded);
            requestMap.put("pageDown", pageDown);
            requestMap.put("pageSize", 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setJson(JsonUtil.toJson(requestMap));
        mHttpManager.sendJsonPost(url, params, httpCallBack);
    }


    /**
     * 获取徽章信息
     * @param url
     * @param httpCallBack   CallBack
     */
    public void getBadgeInfo(int bizId, int stuId, int courseId, int subjectId, int stuCouId,
                             String url, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // stuId is taken from the argument here, not from UserBll as in the older schedule
        // methods. All five ids go into the JSON as numbers.
        Map<String, Object> requestMap = new HashMap<>();
        try {
            requestMap.put("bizId", bizId);
            requestMap.put("stuId", stuId);
            requestMap.put("courseId", courseId);
            requestMap.put("subjectId",subjectId);
            requestMap.put("stuCouId", stuCouId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.setJson(JsonUtil.toJson(requestMap));
        mHttpManager.sendJsonPost(url, params, httpCallBack);
    }

    /**
     * 按月查询上课日期
     */
    public void getCourseDateForMonthV3(String month, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Unlike getCourseDateForMonth, this sends no stuId, only the month string as given.
        params.addBodyParam("month", month);
        mHttpManager.sendPost(ApiEndPoint.STUDY_SCHEDULE_COURSE_DAY_BY_MONTH_V3, params, httpCallBack);
    }

    /**
     * 按日查询课程计划列表
     */
    public void getCoursePlanByDateV3(String date, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Unlike getCoursePlanByDate, this sends only the date and leaves the student id out.
        params.addBodyParam("date", date);
        mHttpManager.sendPost(ApiEndPoint.STUDY_SCHEDULE_PLAN_LIST_BY_DAY_V3, params, httpCallBack);
    }
}
