/*
 * Wraps the study-centre HTTP endpoints behind one shared instance. Each public method hands an
 * ApiEndPoint path, request data and an anonymous HttpCallBack to ApiHelper, and that callback
 * turns the reply into an entity for the caller's contract callback. A reply moves from
 * onPmSuccess through fromJson, which re-serialises the response JSON and parses it with the
 * module's Gson, then through per-endpoint fixes such as filling missing course ids or item types.
 * Transport failures arrive in onPmFailure and server-declared errors in onPmError; methods differ
 * in whether they forward the raw message, fixed HttpErrorConfig text, or only log through LogDot.
 * The static addRef counter is the one piece of cross-call state and limits live-notice loads.
 */
package com.evrirex.parentsmeeting.modules.studycenter.mvp.data;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonParseException;
import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.config.HttpErrorConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.util.GSONUtil;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AQGetEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AQSubmitEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.PreClassPlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyConfigEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TaskFilterReqEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TaskReqEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.http.CourseInfoHttpResponseParser;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.AQPracticeContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseChangePlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseConfigContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.CourseInfoContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.GetCardContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.MetadataDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.PlanDetailContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyCenterContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyExcellentEnContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyScheduleContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.StudyTaskContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.contract.UnfinishedContract;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiEndPoint;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.data.remote.ApiHelper;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.AQPracticeBean;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.BadgeListEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CardRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseConfigResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoReponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.CourseInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.LiveNoticeEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.MetadataDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanListInfoForRecord;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanListTitleInfoForRecord;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.PlanResponseV3;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyCenterResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyDetailInfo;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyRoomResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleCourseResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyScheduleDateResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.StudyTaskResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.SubmitResponse;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.TaskInfoRequest;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.UnfinishedTask;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.IRequestCallback;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.interf.LiveNoticeCallBack;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.ContextUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.GsonUtil;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.utils.LogDot;
import com.evrirex.parentsmeeting.modules.studycenter.test.AutoLiveTestStudy;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.DataLoadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Process-wide facade over ApiHelper that holds no per-request state, so requests of different
 * kinds run independently; getLiveNotice is the only method that reads or changes shared state
 * between calls.
 */
public class DataManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully constructed object
     * to other threads.
     */
    private volatile static DataManager INSTANCE;
    /**
     * Created once in the constructor and reused by every request method, so all endpoints share
     * one ApiHelper.
     */
    private ApiHelper mApiHelper;
    /**
     * Counts live-notice loads that are in flight or have succeeded; getLiveNotice sends a request
     * only while it is 0 or below. It is public and static, so code outside this class can reset
     * it to allow another load.
     */
    public static int addRef = 0;
    public static boolean isLiveNoticeShow;

    /**
     * Double-checked locking: the unsynchronised null test keeps later calls lock-free, and the
     * second test inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static DataManager getInstance() {
        if (INSTANCE == null) {
            synchronized (DataManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DataManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private so getInstance is the only way to obtain one; the ApiHelper is built with the
     * context returned by ContextUtil at the moment of the first getInstance call.
     */
    private DataManager() {
        mApiHelper = new ApiHelper(ContextUtil.getContext());
    }

    /**
     * 从json字符串得到相应的实体类
     *
     * @param <T> 返回数据实体类
     * @return T
     */
    private <T> T fromJson(final Class<T> cls, ResponseEntity responseE) {
        // Converts the already-parsed response JSON back to text and lets the module's Gson map it
        // onto cls. Malformed or mistyped data surfaces as a Gson JsonParseException or subclass,
        // which the callers below catch to report a parse failure; other runtime exceptions are
        // not caught here. fromJson can also return null without throwing.
        return GsonUtil.getGson().fromJson(responseE.getJsonObject().toString(), cls);
    }

    /**
     * Loads the task list. The parsed StudyTaskResponse goes to onTaskSuccess, and a parse error,
     * a transport failure or a server error each go to onTaskFailure with their raw message.
     */
    public void getTaskInfo(final StudyTaskContract.DataCallBack dataCallBack, TaskInfoRequest request) {
        // Only the callback is checked: a null here throws NullPointerException at once, before
        // any request is sent, while the request object is passed on as given.
        Objects.requireNonNull(dataCallBack, "request or dataCallBack is null");
        mApiHelper.getTaskInfo(ApiEndPoint.ENDPOINT_STUDY_CENTER_TASK_LIST, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                StudyTaskResponse taskResponse;
                taskResponse = new StudyTaskResponse();
                try {
                    taskResponse = fromJson(StudyTaskResponse.class, responseE);
                } catch (JsonParseException e) {
                    dataCallBack.onTaskFailure(e.getMessage());
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_TASK_LIST + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                dataCallBack.onTaskSuccess(taskResponse);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                dataCallBack.onTaskFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                dataCallBack.onTaskFailure(responseE.getErrorMsg());
            }
        }, request);
    }

    /**
     * Fetches one task's detail. Unlike getTaskInfo, only a parse failure reaches the callback;
     * transport failures and server errors are written to LogDot with the endpoint name and the
     * caller receives no callback for them.
     */
    public void getSingleTask(final StudyTaskContract.DataCallBack dataCallBack, TaskInfoRequest request) {
        Objects.requireNonNull(dataCallBack, "request or dataCallBack is null");
        mApiHelper.getSingleTask(ApiEndPoint.ENDPOINT_STUDY_CENTER_TASK_SINGLE, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                StudyDetailInfo studyDetailInfo;
                studyDetailInfo = new StudyDetailInfo();
                try {
                    studyDetailInfo = fromJson(StudyDetailInfo.class, responseE);
                } catch (JsonParseException e) {
                    dataCallBack.onTaskFailure(e.getMessage());
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_TASK_SINGLE + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                dataCallBack.onSingleTaskSuccess(studyDetailInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_TASK_SINGLE + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_TASK_SINGLE + responseE.getErrorMsg());
            }
        }, request);
    }

    /**
     * Loads the plan list and maps every failure to fixed HttpErrorConfig text: a transport
     * failure gives ERROR_NET_TIPS, while server errors and parse errors give ERROR_SERVER_TIPS.
     */
    public void getPlanList(PlanRequest request, final PlanContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getPlanList(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_LIST, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                PlanResponse planResponse;
                planResponse = new PlanResponse();
                try {
                    planResponse = fromJson(PlanResponse.class, responseE);
                    // A null parse result is replaced by an empty PlanResponse so onPlanSuccess
                    // never receives null; a response whose list is null is passed on as parsed,
                    // with no course ids to fill.
                    if (planResponse == null || planResponse.getList() == null) {
                        if (planResponse == null) {
                            planResponse = new PlanResponse();
                        }
                    } else {
                        // Plans without their own course id inherit the response's current course
                        // id; for example a plan with an empty courseId under curCourseId "123"
                        // leaves with "123". TextUtils.isEmpty treats null and "" alike.
                        for (PlanDetailInfo plan : planResponse.getList()) {
                            if (TextUtils.isEmpty(plan.getCourseId())) {
                                plan.setCourseId(planResponse.getCourseInfo().getCurCourseId());
                            }
                        }
                    }
                } catch (JsonParseException e) {
                    callBack.onPlanFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_LIST + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onPlanSuccess(planResponse);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onPlanFailure(HttpErrorConfig.ERROR_NET_TIPS);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onPlanFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
            }
        }, request);
    }

    /**
     * Variant of getPlanList against the new-mode endpoint through the same ApiHelper call. The
     * reply carries a version that decides whether the V3 or V2 list is used, success goes to
     * onPlanSuccessV3, and failures forward raw messages instead of fixed text.
     */
    public void getPlanListV3(PlanRequest request, final PlanContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getPlanList(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_LIST_NEW_MODE, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                PlanResponseV3 planResponseV3;
                planResponseV3 = new PlanResponseV3();
                try {
                    planResponseV3 = fromJson(PlanResponseV3.class, responseE);
                    try {
                        // Test hook, wrapped in its own try so any exception it throws is printed
                        // and the real reply is still processed and delivered.
                        if (AutoLiveTestStudy.testStu()) {
                            AutoLiveTestStudy.onPlanListV3(planResponseV3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Version 1 selects the V3 list and every item gets type 0; any other version
                    // uses the V2 list, where items start at 0 and those with subType "18" get 18.
                    // For example a V2 item with subType "18" leaves with type 18, one with
                    // subType "5" stays at 0.
                    if (planResponseV3.getVersion() == 1) {
                        if (planResponseV3.getPlanListV3() != null && planResponseV3.getPlanListV3().getList() != null) {
                            for (PlanDetailInfo entity : planResponseV3.getPlanListV3().getList()) {
                                entity.setItemType(0);
                                // Course ids are back-filled from the course info of whichever
                                // list the version chose, never from the other list.
                                if (TextUtils.isEmpty(entity.getCourseId())) {
                                    entity.setCourseId(planResponseV3.getPlanListV3().getCourseInfo().getCurCourseId());
                                }
                            }
                        }
                    } else {
                        if (planResponseV3.getPlanListV2() != null && planResponseV3.getPlanListV2().getList() != null) {
                            for (PlanDetailInfo entity : planResponseV3.getPlanListV2().getList()) {
                                entity.setItemType(0);
                                if (TextUtils.equals(entity.getSubType(), "18")) {
                                    entity.setItemType(18);
                                }
                                if (TextUtils.isEmpty(entity.getCourseId())) {
                                    entity.setCourseId(planResponseV3.getPlanListV2().getCourseInfo().getCurCourseId());
                                }
                            }
                        }
                    }
                } catch (JsonParseException e) {
                    callBack.onPlanFailure(e.getMessage());
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_LIST + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                // Checked after parsing for both lists regardless of version: if neither came
                // back, the caller gets the fixed failure text instead of a success with nothing
                // to show.
                if (planResponseV3.getPlanListV2() == null && planResponseV3.getPlanListV3() == null) {
                    callBack.onPlanFailure("数据异常");
                    return;
                }
                callBack.onPlanSuccessV3(planResponseV3);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onPlanFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onPlanFailure(responseE.getErrorMsg());
            }
        }, request);
    }

    /**
     * Refreshes a single plan. As in getSingleTask, only a parse failure reaches the callback,
     * with the Gson message; transport and server errors are only logged with the endpoint name.
     */
    public void getPlanSingle(PlanRequest request, final PlanContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getPlanSingle(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                PlanDetailInfo planDetailInfo;
                planDetailInfo = new PlanDetailInfo();
                try {
                    planDetailInfo = fromJson(PlanDetailInfo.class, responseE);
                } catch (JsonParseException e) {
                    callBack.onPlanFailure(e.getMessage());
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                // Item type is set to 0, the same default getPlanListV3 gives its items; a null
                // parse result skips this and is passed to onPlanSingleSuccess as null.
                if (planDetailInfo != null) {
                    planDetailInfo.setItemType(0);
                }
                callBack.onPlanSingleSuccess(planDetailInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE + responseE.getErrorMsg());
            }
        }, request);
    }

    /**
     * Same request, ApiHelper call and post-processing as getPlanSingle but against the new detail
     * endpoint; a parse failure sends ERROR_SERVER_TIPS rather than the exception text.
     */
    public void getPlanSingleDetail(PlanRequest request, final PlanContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getPlanSingle(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE_NEW_DETAIL, new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                PlanDetailInfo planDetailInfo;
                planDetailInfo = new PlanDetailInfo();
                try {
                    planDetailInfo = fromJson(PlanDetailInfo.class, responseE);
                } catch (JsonParseException e) {
                    callBack.onPlanFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                if (planDetailInfo != null) {
                    planDetailInfo.setItemType(0);
                }
                callBack.onPlanSingleSuccess(planDetailInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_SINGLE + responseE.getErrorMsg());
            }
        }, request);
    }

    /**
     * Loads a plan's detail. Failures map to HttpErrorConfig texts as in getPlanList, and a parse
     * failure is also passed to MobAgent.httpResponseParserError along with the class and method
     * names.
     */
    public void getPlanDetail(PlanRequest request, final PlanDetailContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getPlanDetial(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_DETAIL, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                PlanDetailInfo planDetailInfo;
                planDetailInfo = new PlanDetailInfo();
                try {
                    planDetailInfo = fromJson(PlanDetailInfo.class, responseE);
                } catch (JsonParseException e) {
                    callBack.onPlanDetailFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_LIST + e.getMessage());
                    e.printStackTrace();
                    MobAgent.httpResponseParserError("DataManager","getPlanDetail",e.getMessage());
                    return;
                }
                // Test hook runs only after a successful parse and sits in its own try, so the
                // detail is still delivered if the hook throws.
                try {
                    if (AutoLiveTestStudy.testStu()) {
                        AutoLiveTestStudy.onPlanDetial(planDetailInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callBack.onPlanDetailSuccess(planDetailInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onPlanDetailFailure(HttpErrorConfig.ERROR_NET_TIPS);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onPlanDetailFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
            }
        }, request);
    }

    /**
     * Record-course counterpart of getPlanDetail: the ids and flags go to ApiHelper as separate
     * arguments instead of a request object, no test hook runs, and failure texts follow
     * getPlanDetail.
     */
    public void getPlanDetailForRecord(int stuCouId, String planId, int type, int unlockTime, final PlanDetailContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getPlanDetailForRecord(stuCouId, planId, type, unlockTime, ApiEndPoint.STUDY_CENTER_PLAN_DETAIL_FOR_RECORD, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                // Starts as null and is delivered only once parsing has finished, since the catch
                // returns; a null parse result is still passed on.
                PlanDetailInfo planDetailInfo = null;
                try {
                    planDetailInfo = fromJson(PlanDetailInfo.class, responseE);
                } catch (JsonParseException e) {
                    callBack.onPlanDetailFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_PLAN_LIST + e.getMessage());
                    e.printStackTrace();
                    MobAgent.httpResponseParserError("DataManager", "getPlanDetail", e.getMessage());
                    return;
                }
                callBack.onPlanDetailSuccess(planDetailInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onPlanDetailFailure(HttpErrorConfig.ERROR_NET_TIPS);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onPlanDetailFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
            }
        });
    }

    /**
     * Loads a page of unfinished tasks. The loadEntity is handed to HttpCallBack, and the request
     * is final because onPmFailure reads its page number after the reply.
     */
    public void getUnfinishedTask(final TaskFilterReqEntity request, DataLoadEntity loadEntity, final UnfinishedContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getUnfinishedTask(ApiEndPoint.ENDPOINT_STUDY_CENTER_UNFINISHED_TASKS, new HttpCallBack(loadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity response) {
                UnfinishedTask unfinishedTask = null;
                try {
                    unfinishedTask = fromJson(UnfinishedTask.class, response);
                } catch (JsonParseException e) {
                    callBack.onTaskError(HttpErrorConfig.ERROR_SERVER_TIPS);
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_UNFINISHED_TASKS + e.getMessage());
                    MobAgent.httpResponseParserError("DataManager", "getUnfinishedTask", e.getMessage());
                    return;
                }
                callBack.onTaskSuccess(unfinishedTask);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures on page 0 go to onTaskError while later pages go to
                // onTaskFailure, so a failed first load is reported apart from a failed load-more:
                // page 0 failing calls onTaskError, page 2 failing calls onTaskFailure. Server and
                // parse errors always use onTaskError.
                if (request.getPage() == 0) {
                    callBack.onTaskError(HttpErrorConfig.ERROR_NET_TIPS);
                } else {
                    callBack.onTaskFailure(HttpErrorConfig.ERROR_NET_TIPS);
                }
            }

            @Override
            public void onPmError(ResponseEntity response) {
                callBack.onTaskError(HttpErrorConfig.ERROR_SERVER_TIPS);
            }
        }, request);
    }

    /**
     * Fetches one unfinished plan item and returns it, possibly null, through onSingleTaskSuccess;
     * parse and server errors go to onTaskError with ERROR_SERVER_TIPS.
     */
    public void getUnfinishedSingleTask(final TaskReqEntity request, DataLoadEntity loadEntity, final UnfinishedContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getUnfinishedSingleTask(ApiEndPoint.ENDPOINT_STUDY_CENTER_UNFINISHED_SINGLE_TASKS, new HttpCallBack(loadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity response) {
                UnfinishedTask.PlanItem unfinishedTask = null;
                try {
                    unfinishedTask = fromJson(UnfinishedTask.PlanItem.class, response);
                } catch (JsonParseException e) {
                    callBack.onTaskError(HttpErrorConfig.ERROR_SERVER_TIPS);
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_UNFINISHED_SINGLE_TASKS + e.getMessage());
                    MobAgent.httpResponseParserError("DataManager", "getUnfinishedSingleTask", e.getMessage());
                    return;
                }
                callBack.onSingleTaskSuccess(unfinishedTask);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Here the split keys on whether a request object was supplied at all: with none
                // the transport failure goes to onTaskError, otherwise to onTaskFailure.
                if (request == null) {
                    callBack.onTaskError(HttpErrorConfig.ERROR_NET_TIPS);
                } else {
                    callBack.onTaskFailure(HttpErrorConfig.ERROR_NET_TIPS);
                }
            }

            @Override
            public void onPmError(ResponseEntity response) {
                callBack.onTaskError(HttpErrorConfig.ERROR_SERVER_TIPS);
            }
        }, request);
    }

    /**
     * Fetches the course configuration with no request parameters; parse, transport and server
     * failures each forward their raw message to onConfigFailure.
     */
    public void getCourseConfig(final CourseConfigContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getCourseConfig(ApiEndPoint.ENDPOINT_STUDY_CENTER_COURSE_CONFIG, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                CourseConfigResponse configResponse;
                configResponse = new CourseConfigResponse();
                try {
                    configResponse = fromJson(CourseConfigResponse.class, responseE);
                } catch (JsonParseException e) {
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_COURSE_CONFIG + e.getMessage());
                    callBack.onConfigFailure(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onConfigSuccess(configResponse);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onConfigFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onConfigFailure(responseE.getErrorMsg());
            }
        });
    }

    /**
     * Loads course info for the given request; like getCourseConfig it forwards the raw message
     * from the parser, the transport or the server to onInfoFailure.
     */
    public void getCourseInfo(final CourseInfoContract.DataCallBack callBack, CourseInfoRequest request) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getCourseInfo(ApiEndPoint.ENDPOINT_STUDY_CENTER_COURSE_LIST, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                CourseInfoReponse infoReponse;
                infoReponse = new CourseInfoReponse();
                try {
                    infoReponse = fromJson(CourseInfoReponse.class, responseE);
                } catch (JsonParseException e) {
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_COURSE_LIST + e.getMessage());
                    callBack.onInfoFailure(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onInfoSuccess(infoReponse);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onInfoFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onInfoFailure(responseE.getErrorMsg());
            }
        }, request);
    }

    /**
     * The course list of the older study centre page, which passes no tab: the live-course list.
     */
    public void getStuCourseList(CourseInfoRequest request, StudyCenterContract.DataCallBack dataCallBack) {
        // Delegates with a null tag, which makes the three-argument overload use the new
        // course-list endpoint.
        getStuCourseList(request, dataCallBack, null);
    }

    /**
     * 获取用户课程列表
     *
     * @param request 请求参数 {@link CourseInfoRequest}
     */
    public void getStuCourseList(CourseInfoRequest request, final StudyCenterContract.DataCallBack dataCallBack, StudyCenterResponse.Tag tag) {

        // The callback is built first and shared by both endpoints, so parsing, the test hook and
        // failure handling are identical whichever list is requested.
        HttpCallBack httpCallBack = new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                // Together with the null check after parsing, this keeps onStudySuccess from ever
                // receiving null; every failure path sends fixed HttpErrorConfig text.
                if (responseE == null) {
                    dataCallBack.onStudyFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
                    return;
                }
                StudyCenterResponse response = null;
                try {
                    response = fromJson(StudyCenterResponse.class, responseE);
                } catch (JsonParseException e) {
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_COURSE_LIST_NEW + e.getMessage());
                    dataCallBack.onStudyFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
                    e.printStackTrace();
                    return;
                }
                if (response == null) {
                    dataCallBack.onStudyFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
                    return;
                }
                try {
                    if (AutoLiveTestStudy.testStu()) {
                        AutoLiveTestStudy.onGetCourseList(request, response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dataCallBack.onStudySuccess(response);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // super runs first so HttpCallBack's own failure handling still happens, then the
                // caller gets the fixed network text; onPmError below follows the same order.
                super.onPmFailure(error, msg);
                dataCallBack.onStudyFailure(HttpErrorConfig.ERROR_NET_TIPS);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                dataCallBack.onStudyFailure(HttpErrorConfig.ERROR_SERVER_TIPS);
            }
        };
        // Tag type "6" picks the record-course list endpoint and its ApiHelper method; a null tag
        // or any other type uses the new course-list endpoint. A non-null tag must have a non-null
        // type, since getType() is dereferenced directly.
        if (tag != null && tag.getType().equals("6")) {
            mApiHelper.getStuCourseListForRecord(ApiEndPoint.STUDY_CENTER_COURSE_LIST_FOR_RECORD, request, httpCallBack);
        } else {
            mApiHelper.getStuCourseList(ApiEndPoint.ENDPOINT_STUDY_CENTER_COURSE_LIST_NEW, request, httpCallBack);
        }
    }

    /**
     * 获取月份里面有计划的日期数据
     *
     * @param mDataLoadEntity
     * @param currentPlanDate
     */
    public void getCourseDateForMonth(DataLoadEntity mDataLoadEntity, final String currentPlanDate, final StudyScheduleContract.DataCallback callback) {
        // Loads the days of a month that have plans. currentPlanDate is both sent and handed back
        // to onScheduleDateSuccess, so the caller can match the reply to the month it asked for; a
        // null callback makes success and failure replies no-ops.
        mApiHelper.getCourseDateForMonth(currentPlanDate, new HttpCallBack(mDataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The try covers both parsing and the callback itself, so an exception from either
                // becomes onScheduleDateFailure with an empty message.
                try {
                    if (callback != null) {
                        final StudyScheduleDateResponse studyResponse = fromJson(StudyScheduleDateResponse.class, responseEntity);
                        callback.onScheduleDateSuccess(currentPlanDate, studyResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onScheduleDateFailure("");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                if (callback != null) {
                    callback.onScheduleDateFailure(responseE.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callback != null) {
                    callback.onScheduleDateFailure(msg);
                }
            }
        });
    }

    /**
     * Same handling as getCourseDateForMonth, sent through ApiHelper's V3 month call.
     */
    public void getCourseDateForMonthV3(DataLoadEntity mDataLoadEntity, final String currentPlanDate, final StudyScheduleContract.DataCallback callback) {
        mApiHelper.getCourseDateForMonthV3(currentPlanDate, new HttpCallBack(mDataLoadEntity, false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (callback != null) {
                        final StudyScheduleDateResponse studyResponse = fromJson(StudyScheduleDateResponse.class, responseEntity);
                        callback.onScheduleDateSuccess(currentPlanDate, studyResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onScheduleDateFailure("");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                if (callback != null) {
                    callback.onScheduleDateFailure(responseE.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callback != null) {
                    callback.onScheduleDateFailure(msg);
                }
            }
        });
    }

    /**
     * 获取某日期的课程数据
     *
     * @param mDataLoadEntity
     * @param currentPlanDate
     */
    public void getCoursePlanByDate(DataLoadEntity mDataLoadEntity, final String currentPlanDate, final StudyScheduleContract.DataCallback callback) {
        // Loads the courses for one date; success goes to onScheduleCourseSuccess, and server or
        // transport failures forward their message to onScheduleCourseFailure after HttpCallBack's
        // default handling.
        mApiHelper.getCoursePlanByDate(currentPlanDate, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (callback != null) {
                        final StudyScheduleCourseResponse studyResponse = fromJson(StudyScheduleCourseResponse.class, responseEntity);
                        callback.onScheduleCourseSuccess(studyResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onScheduleCourseFailure("");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                if (callback != null) {
                    callback.onScheduleCourseFailure(responseE.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callback != null) {
                    callback.onScheduleCourseFailure(msg);
                }
            }
        });
    }

    /**
     * Same handling as getCoursePlanByDate, sent through ApiHelper's V3 date call.
     */
    public void getCoursePlanByDateV3(DataLoadEntity mDataLoadEntity, final String currentPlanDate, final StudyScheduleContract.DataCallback callback) {
        mApiHelper.getCoursePlanByDateV3(currentPlanDate, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (callback != null) {
                        final StudyScheduleCourseResponse studyResponse = fromJson(StudyScheduleCourseResponse.class, responseEntity);
                        callback.onScheduleCourseSuccess(studyResponse);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onScheduleCourseFailure("");
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                if (callback != null) {
                    callback.onScheduleCourseFailure(responseE.getErrorMsg());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callback != null) {
                    callback.onScheduleCourseFailure(msg);
                }
            }
        });
    }

    /**
     * 获取单元列表
     *
     * @param mDataLoadEntity
     * @param vStuCourseId
     */
    public void getExcellentEnList(DataLoadEntity mDataLoadEntity, String vStuCourseId, final StudyExcellentEnContract.DataCallback callback) {
        // Loads the unit list for a student course. A parse exception is delivered as
        // onCourseListSuccess(null) rather than as a failure, so the success handler must accept
        // null.
        mApiHelper.getExcellentEnList(vStuCourseId, new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (callback != null) {
                        callback.onCourseListSuccess(fromJson(UnitListEntity.class, responseEntity));
                    }
                } catch (Exception e) {
                    callback.onCourseListSuccess(null);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callback != null) {
                    callback.onCourseListFailure(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                if (callback != null) {
                    callback.onCourseListFailure(responseE.getErrorMsg());
                }
            }
        });
    }

    /**
     * 获取换课计划列表
     *
     * @param mDataLoadEntity
     * @param vStuCourseId
     */
    public void getCourseChangePlanList(DataLoadEntity mDataLoadEntity, String vStuCourseId,
                                        final CourseChangePlanContract.DataCallBack dataCallBack) {
        // Parsing is done by CourseInfoHttpResponseParser, which is given an empty StringBuilder;
        // the returned list and that builder both go to onChangePlanSuccess. Any exception from
        // parsing or from the callback becomes onChangePlanFailure(null).
        mApiHelper.getCourseChangePlanList(vStuCourseId, new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                try {
                    if (dataCallBack != null) {
                        StringBuilder jObtbuilder = new StringBuilder();
                        List<StudyChapterTaskEntity> list = new CourseInfoHttpResponseParser().parserchangePlanList(responseEntity, jObtbuilder);
                        dataCallBack.onChangePlanSuccess(list, jObtbuilder);
                    }
                } catch (Exception e) {
                    dataCallBack.onChangePlanFailure(null);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (dataCallBack != null) {
                    dataCallBack.onChangePlanFailure(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                if (dataCallBack != null) {
                    dataCallBack.onChangePlanFailure(responseE.getErrorMsg());
                }
            }
        });
    }

    /**
     * 检查是否需要和同级联报
     *
     * @param mDataLoadEntity
     * @param vStuCourseId
     */
    public void getRuleId(DataLoadEntity mDataLoadEntity, String vStuCourseId, final StudyExcellentEnContract.DataCallback dataCallBack) {
        // Only the stuCouId entry is placed in the parameter map sent to checkAcrossStuCourse.
        HashMap<String, String> params = new HashMap<>(3);
        params.put("stuCouId", vStuCourseId);
        mApiHelper.checkAcrossStuCourse(params, new HttpCallBack(mDataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The response is cast to org.json JSONObject, so this endpoint must return an
                // object. ruleId stays null when the key is absent, letting the caller tell a
                // missing rule from an empty one; acrossCourseStatus falls back to 0 and
                // statusName to an empty string when missing.
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                String realRuleId = null;
                if (jsonObject.has("ruleId")) {
                    realRuleId = jsonObject.optString("ruleId");
                }
                int acrossCourseStatus = jsonObject.optInt("acrossCourseStatus");
                String statusName = jsonObject.optString("statusName");
                if (dataCallBack != null) {
                    dataCallBack.onRuleIdSuccess(acrossCourseStatus, realRuleId, statusName);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                // Transport failures and server errors both end in onRuleIdFailure with no
                // message, so the caller cannot tell them apart.
                super.onPmFailure(error, msg);
                if (dataCallBack != null) {
                    dataCallBack.onRuleIdFailure();
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                if (dataCallBack != null) {
                    dataCallBack.onRuleIdFailure();
                }
            }
        });
    }

    /**
     * 直播消息
     *
     * @param iDataCallBack
     */
    public void getLiveNotice(final LiveNoticeCallBack iDataCallBack) {
        // Single-load guard: while addRef is above 0 a load is pending or has already succeeded,
        // so the call returns without contacting the server or the callback.
        if (addRef > 0) {
            return;
        }
        // Raised before the request is sent, so a second call made while this one is pending
        // returns at the guard.
        addRef++;
        mApiHelper.noticeLiveRadio(new HttpCallBack(false) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                // Success raises the counter again, to 2 on a first load, and within this class
                // only the error and failure paths lower it, so after a successful load every
                // later call returns at the guard until addRef is reset.
                addRef++;
                List<LiveNoticeEntity> liveNoticeEntityList = GSONUtil.fromJsonList(responseEntity.getJsonObject().toString(), LiveNoticeEntity.class);
                List<LiveNoticeEntity> newList = new ArrayList<>();
                if (!liveNoticeEntityList.isEmpty()) {
                    // eTime is compared in seconds: currentTimeMillis / 1000 drops the
                    // milliseconds, e.g. 1,700,000,000,750 ms becomes 1,700,000,000 s, so a notice
                    // ending at 1,700,000,000 is kept and one ending at 1,699,999,999 is dropped
                    // because the test is >=.
                    long currentTime = System.currentTimeMillis() / 1000;
                    for (int i = 0; i < liveNoticeEntityList.size(); i++) {
                        if (liveNoticeEntityList.get(i).geteTime() >= currentTime) {
                            newList.add(liveNoticeEntityList.get(i));
                        }
                    }
                }
                // On success the callback always gets a list, possibly empty, never null; null is
                // passed only on the error and failure paths.
                iDataCallBack.callBackData(newList);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                iDataCallBack.callBackData(null);
                // Lowering the counter after a failed load, from 1 back to 0, lets the next
                // getLiveNotice call try again.
                addRef--;
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                iDataCallBack.callBackData(null);
                addRef--;
            }
        });
    }

    /**
     * Loads metadata detail; parse, transport and server errors each forward their raw message to
     * onMetadataDetailFailure.
     */
    public void getMetadataDetail(PlanRequest request, final MetadataDetailContract.DataCallBack callBack) {
        Objects.requireNonNull(callBack, "request or dataCallBack is null");
        mApiHelper.getMetadataDetial(ApiEndPoint.ENDPOINT_STUDY_CENTER_METADATA_DETAIL, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {

                MetadataDetailInfo metadataDetailInfo;
                metadataDetailInfo = new MetadataDetailInfo();
                try {
                    metadataDetailInfo = fromJson(MetadataDetailInfo.class, responseE);
                } catch (JsonParseException e) {
                    callBack.onMetadataDetailFailure(e.getMessage());
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_METADATA_DETAIL + e.getMessage());
                    e.printStackTrace();
                    return;
                }
                callBack.onMetadataDetailSuccess(metadataDetailInfo);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onMetadataDetailFailure(msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onMetadataDetailFailure(responseE.getErrorMsg());
            }
        }, request);
    }

    /**
     * 获取换课类型
     *
     * @param vStuCourseId
     * @param dataCallBack
     */
    public void getChangeCourseType(String vStuCourseId, HttpCallBack dataCallBack) {
        // Pass-through: the caller's own HttpCallBack receives the raw response, so parsing and
        // error handling are its job.
        mApiHelper.getChangeCourseType(vStuCourseId, dataCallBack);
    }

    /**
     * 正在上课的数据请求
     *
     * @param requestParam
     * @param callBack
     */
    public void getPreClassPlan(PreClassPlanEntity.RequestParam requestParam, final AbstractBusinessDataCallBack callBack) {
        // Unpacks the request fields into separate ApiHelper arguments. Parsing uses
        // JsonUtil.jsonToObject instead of fromJson and has no catch here, so a parse exception
        // leaves onPmSuccess without reaching the callback.
        mApiHelper.getPreClassPlan(requestParam.planId, requestParam.stuCouId, requestParam.code, requestParam.counsellorId,
                requestParam.courseId, new HttpCallBack() {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        PreClassPlanEntity preClassPlanEntity = JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), PreClassPlanEntity.class);
                        callBack.onDataSucess(preClassPlanEntity);
                    }

                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        super.onPmFailure(error, msg);
                        // Transport failures report status 0; server errors pass the response
                        // status and message through instead.
                        callBack.onDataFail(0, msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseE) {
                        super.onPmError(responseE);
                        callBack.onDataFail(responseE.getmStatus(), responseE.getErrorMsg());
                    }
                });
    }


    /**
     * 隐藏暂存区 恢复数据
     *
     * @param op
     * @param stuCouId
     * @param couType
     * @param callBack
     */
    public void hideAndRestore(String op, String stuCouId, String couType, final PlanContract.IRequestCallback callBack) {
        // Sends op for the given student course and course type. Success carries no data, both
        // failure paths forward their message, and a null callback is skipped on every path.
        mApiHelper.hideAndRestore(op, stuCouId, couType, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (null != callBack) {
                    callBack.onRequestSuccess();
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onRequestFailure(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                if (callBack != null) {
                    callBack.onRequestFailure(responseE.getErrorMsg());
                }
            }
        });
    }

    /**
     * 获取过关斩将的练习数据
     *
     * @param aqGetEntity
     * @param callBack
     */
    public void getAQPractice(AQGetEntity aqGetEntity, final AQPracticeContract.IRequestCallback callBack) {
        // Loads practice data. The parsed AQPracticeBean, possibly null, goes to onRequestSuccess;
        // parse, transport and server errors go to onRequestFailure with their message.
        mApiHelper.getAQPractice(aqGetEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                AQPracticeBean aqPracticeBean = null;
                try {
                    aqPracticeBean = fromJson(AQPracticeBean.class, responseEntity);
                } catch (JsonParseException e) {
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_GET_AQ_PRACTICE + e.getMessage());
                    callBack.onRequestFailure(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                if (null != callBack) {
                    callBack.onRequestSuccess(aqPracticeBean);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onRequestFailure(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                if (callBack != null) {
                    callBack.onRequestFailure(responseE.getErrorMsg());
                }
            }
        });
    }


    /**
     * 提交过关斩将的练习
     *
     * @param submitEntity
     * @param callBack
     */
    public void submitAQPractice(AQSubmitEntity submitEntity, final IRequestCallback callBack) {
        // Submits practice answers and passes the parsed SubmitResponse to onRequestSuccess;
        // parse, transport and server errors go to onRequestFailure with their message, as in
        // getAQPractice.
        mApiHelper.submitAQPractice(submitEntity, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                SubmitResponse submitResponse = null;
                try {
                    submitResponse = fromJson(SubmitResponse.class, responseEntity);
                } catch (JsonParseException e) {
                    LogDot.performFail(ApiEndPoint.ENDPOINT_STUDY_CENTER_SUBMIT_AQ_PRACTICE + e.getMessage());
                    callBack.onRequestFailure(e.getMessage());
                    e.printStackTrace();
                    return;
                }
                if (null != callBack) {
                    callBack.onRequestSuccess(submitResponse);
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                if (callBack != null) {
                    callBack.onRequestFailure(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                if (callBack != null) {
                    callBack.onRequestFailure(responseE.getErrorMsg());
                }
            }
        });
    }


    /**
     * 点击卡片返回的url
     *
     * @param cardRequest
     * @param callback
     */
    public void getCardUrl(CardRequest cardRequest, final GetCardContract.IRequestCallback callback) {
        // Posts a card click and returns the reply's url field, or an empty string when it is
        // missing, through onRequestSuccess. Failures only run HttpCallBack's default handling, so
        // the callback hears nothing about them.
        mApiHelper.submitCardClick(cardRequest, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                callback.onRequestSuccess(jsonObject.optString("url"));
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
            }
        });
    }

    /**
     * Loads the study configuration, keeps the loading view on vRoot in step with the request, and
     * reports the result to the business callback.
     */
    public void getConfigByView(final View vRoot, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        // The loading style is set before the request is sent; each outcome below replaces it with
        // success or with an error carrying the message, using the same DataLoadEntity that was
        // handed to HttpCallBack.
        DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), vRoot, dataLoadEntity.beginLoading());
        mApiHelper.getConfig(new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                // The success style is applied before parsing, and a parse exception of any kind
                // is swallowed and replaced by an empty StudyConfigEntity, so a successful HTTP
                // reply always reaches onDataSucess and never onDataFail.
                DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), vRoot, dataLoadEntity.webDataSuccess());
                StudyConfigEntity studyConfigEntity;
                try {
                    studyConfigEntity = fromJson(StudyConfigEntity.class, responseE);
                } catch (Exception e) {
                    e.printStackTrace();
                    studyConfigEntity = new StudyConfigEntity();
                }
                abstractBusinessDataCallBack.onDataSucess(studyConfigEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), vRoot, dataLoadEntity.webDataError(msg));
                // -1 marks a transport failure; server errors pass the response status and message
                // instead.
                abstractBusinessDataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                DataLoadManager.newInstance().loadDataStyle(ContextUtil.getContext(), vRoot, dataLoadEntity.webDataError(responseE.getErrorMsg()));
                abstractBusinessDataCallBack.onDataFail(responseE.getmStatus(), responseE.getErrorMsg());
            }
        });
    }

    /**
     * Same parsing and callback contract as getConfigByView, but with no view or loading state
     * involved.
     */
    public void getConfig(final AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        mApiHelper.getConfig(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                StudyConfigEntity studyConfigEntity;
                try {
                    studyConfigEntity = fromJson(StudyConfigEntity.class, responseE);
                } catch (Exception e) {
                    e.printStackTrace();
                    studyConfigEntity = new StudyConfigEntity();
                }
                abstractBusinessDataCallBack.onDataSucess(studyConfigEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                abstractBusinessDataCallBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                super.onPmError(responseE);
                abstractBusinessDataCallBack.onDataFail(responseE.getmStatus(), responseE.getErrorMsg());
            }
        });
    }

    /**
     * Only success is overridden: a parse exception yields an empty StudyRoomResponse, while
     * transport and server errors fall to HttpCallBack's defaults and the data callback is not
     * called.
     */
    public void getRoomEntry(AbstractBusinessDataCallBack abstractBusinessDataCallBack) {
        mApiHelper.getRoomEntry(new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                StudyRoomResponse studyRoomResponse;
                try {
                    studyRoomResponse = fromJson(StudyRoomResponse.class, responseE);
                } catch (Exception e) {
                    e.printStackTrace();
                    studyRoomResponse = new StudyRoomResponse();
                }
                abstractBusinessDataCallBack.onDataSucess(studyRoomResponse);
            }
        });
    }

    /**
     * Loads the title block of a record course's plan list; a parse exception is reported as
     * onDataFail(-1) with a fixed network-error text rather than the exception message.
     */
    public void getPlanListTitleInfo(int stuCouId, int courseId, int type, AbstractBusinessDataCallBack callBack) {
        mApiHelper.getNewRecordPlanListTitleInfo(stuCouId, courseId, type, ApiEndPoint.STUDY_CENTER_PLAN_LIST_TITLE_INFO_FOR_RECORD, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                PlanListTitleInfoForRecord planListTitleInfoForRecord = null;
                try {
                    planListTitleInfoForRecord = fromJson(PlanListTitleInfoForRecord.class, responseE);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataFail(-1, "网络异常");
                    return;
                }
                callBack.onDataSucess(planListTitleInfoForRecord);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                // Server errors pass status and message through; transport failures use -1 with
                // the transport message.
                callBack.onDataFail(responseE.getmStatus(), responseE.getErrorMsg());
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(-1, msg);
            }
        });
    }

    /**
     * Loads one page of a record course's plan list; lastPlanId, lastPlanIncluded and pageDown are
     * passed to ApiHelper unchanged.
     */
    public void getPlanListForRecord(int stuCouId, int courseId, int type, int lastPlanId, int lastPlanIncluded, int pageDown, AbstractBusinessDataCallBack callBack) {
        mApiHelper.getPlanListForRecord(stuCouId, courseId, type, lastPlanId, lastPlanIncluded, pageDown, ApiEndPoint.STUDY_CENTER_PLAN_LIST_INFO_FOR_RECORD, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                PlanListInfoForRecord planListInfoForRecord = null;
                try {
                    planListInfoForRecord = fromJson(PlanListInfoForRecord.class, responseE);
                    // Each plan is given its unit's total looked up in unitPlansTotal by the
                    // plan's unit id; if unit id 7 maps to 12, every plan in unit 7 gets 12. The
                    // loop sits inside the try, so a null plan list or total map becomes
                    // onDataFail(0, ERROR_SERVER_TIPS).
                    for (PlanListInfoForRecord.PlanEntity planEntity : planListInfoForRecord.getPlanList()) {
                        //统计单元计划数
                        planEntity.setUnitPlanCount(planListInfoForRecord.getUnitPlansTotal().get(planEntity.getUnitId()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataFail(0, HttpErrorConfig.ERROR_SERVER_TIPS);
                    return;
                }
                callBack.onDataSucess(planListInfoForRecord);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                // Server errors keep the server status but replace the message with fixed text;
                // transport failures use status 0 with the fixed network text.
                callBack.onDataFail(responseE.getmStatus(), HttpErrorConfig.ERROR_SERVER_TIPS);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, HttpErrorConfig.ERROR_NET_TIPS);
            }
        });
    }

    /**
     * Loads badge info for a record course. The student id comes from UserBll and is parsed with
     * Integer.parseInt before the request, so a non-numeric id throws NumberFormatException to the
     * caller and no request is sent.
     */
    public void getBadgeForRecord(int courseId, int subjectId, int stuCouId, AbstractBusinessDataCallBack callBack) {
        mApiHelper.getBadgeInfo(3, Integer.parseInt(UserBll.getInstance().getMyUserInfoEntity().getStuId()), courseId, subjectId, stuCouId, ApiEndPoint.STUDY_CENTER_BADGE_INFO_FOR_RECORD, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseE) throws Exception {
                BadgeListEntity badgeListEntity = null;
                try {
                    // Parse exceptions report status 0 with a fixed text; transport failures also
                    // use 0 but with the transport message, and server errors pass status and
                    // message through.
                    badgeListEntity = fromJson(BadgeListEntity.class, responseE);
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onDataFail(0, "网络异常");
                    return;
                }
                callBack.onDataSucess(badgeListEntity);
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                callBack.onDataFail(0, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseE) {
                callBack.onDataFail(responseE.getmStatus(), responseE.getErrorMsg());
            }
        });
    }
}
