/*
 * Wraps the promotion course-list, filter, eligibility-check and course-detail requests. Each of
 * the first three methods may post a loading state, asks AdditionalHttpManager for data, parses
 * the response, hands the result to the caller's callback and then posts a final DataLoadEntity
 * state through postDataLoadEvent. The course-list path parses the response twice: once into
 * entities, and once as raw JSON to attach class details to each course by position. The filter
 * and check paths report failures only as a toast and never call the callback's failure method.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.business;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.AbstractBusinessDataCallBack;
import com.evrirex.common.base.BaseBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.CourseListEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.list.PromotionCheckEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.AdditionalHttpParser;
import com.evrirex.parentsmeeting.modules.xesmall.list.http.AdditionalHttpManager;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.entity.coursecard.ClassInfo;
import com.evrirex.ui.entity.coursecard.CourseListItemEntity;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdditionalBll extends BaseBll {

    /**
     * Sends all four requests; it is built once in the constructor with the same context.
     */
    private AdditionalHttpManager additionalHttpManager;
    /**
     * Used only by the filter request, to turn its response into filter data.
     */
    private final AdditionalHttpParser courseHttpParser;

    public AdditionalBll(Context context) {
        super(context);
        additionalHttpManager = new AdditionalHttpManager(context);
        courseHttpParser = new AdditionalHttpParser();

    }

    /**
     * 获取凑单课程列表
     *
     * @param bodyParamMap
     */
    public void getPromotionCourseList(Map<String, String> bodyParamMap, final DataLoadEntity dataLoadEntity, boolean isShowDialog, final AbstractBusinessDataCallBack callBack) {

        // Loading is shown only when asked for, but the result handlers below call dataLoadEntity
        // without a null check, so a non-null entity is needed even when isShowDialog is false.
        if (dataLoadEntity != null && isShowDialog) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        additionalHttpManager.requestPromotionCourseList(bodyParamMap, new HttpCallBack(false) {//手动控制设置状态
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The whole response object becomes a CourseListEntity here; per-course class
                // details are filled in separately below.
                CourseListEntity courseListEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), CourseListEntity.class);
                if (courseListEntity != null) {
                    try {
                        List<CourseListItemEntity> courseList = courseListEntity.getCourseList();
                        if (courseList != null) {
                            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                            if (jsonObject != null) {
                                // The raw "courseList" array is read again so each element's
                                // "class" JSON string can be parsed into a ClassInfo and set on
                                // the course at the same index. This relies on the entity list
                                // keeping the JSON order: element 2's class goes to
                                // courseList.get(2).
                                JSONArray jsonArray = jsonObject.getJSONArray("courseList");
                                if (jsonArray != null) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                        // optString yields an empty string when "class" is
                                        // missing, so that course is skipped and left as first
                                        // parsed.
                                        String classJson = jsonObject1.optString("class");
                                        if (!TextUtils.isEmpty(classJson)) {
                                            ClassInfo classInfo = JsonUtil.getEntityFromJson(classJson, ClassInfo.class);
                                            courseList.get(i).setClassInfo(classInfo);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 班级信息解析失败时忽略，仍返回课程列表
                    }

                    // The callback gets the entity before the state event, even for an empty list.
                    // If parsing stops partway, earlier courses keep their class info and later
                    // ones have none.
                    callBack.onDataSucess(courseListEntity);

                    // A missing or zero-length list shows the empty state, e.g. a response with no
                    // courses gives dataIsEmpty rather than success.
                    if (courseListEntity.getCourseList() != null && courseListEntity.getCourseList().size() > 0) {
                        postDataLoadEvent(dataLoadEntity.webDataSuccess());
                    } else {
                        postDataLoadEvent(dataLoadEntity.dataIsEmpty());
                    }
                } else {
                    // If the entity could not be parsed, only the error state is posted and the
                    // callback is not invoked.
                    postDataLoadEvent(dataLoadEntity.webDataError());
                }
            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                postDataLoadEvent(dataLoadEntity.webDataError());
                // A transport failure reaches the caller as code -1 with the failure message.
                callBack.onDataFail(-1, msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                postDataLoadEvent(dataLoadEntity.webDataError());
                // A server-side error passes the response's own status and error message on to the
                // caller.
                callBack.onDataFail(responseEntity.getmStatus(), responseEntity.getErrorMsg());
            }
        });
    }


    /**
     * 获取所有的筛选参数列表--补充接口
     *
     * @param courseSiftMap
     */
    public void getPromotionCourseSift(Map<String, String> courseSiftMap, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {

        // Unlike the course list, loading is shown whenever an entity is given; the handlers again
        // use it without a null check.
        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        additionalHttpManager.requestPromotionCourseSift(courseSiftMap, new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                if (responseEntity != null) {
                    // A null response skips the callback, but the success state is still posted
                    // below.
                    callBack.onDataSucess(courseHttpParser.parserAllFilter(responseEntity));
                }
                postDataLoadEvent(dataLoadEntity.webDataSuccess());

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Failure ends loading by posting the success state rather than an error page,
                // then shows a toast; the callback is not told.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast(mContext, "服务器开小差了，休息一会");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                // The server-error path matches the failure path: success state, toast, no
                // callback.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast(mContext, "服务器开小差了，休息一会");
            }
        });

    }

    /**
     * 评估课程是否可凑单
     *
     * @param courseId
     */
    public void getPromotionCheck(String courseId, String classId, String extraCourseId, String extraClassId, final DataLoadEntity dataLoadEntity, final AbstractBusinessDataCallBack callBack) {

        if (dataLoadEntity != null) {
            postDataLoadEvent(dataLoadEntity.beginLoading());
        }
        additionalHttpManager.requestPromotionCheck(courseId, classId, extraCourseId, extraClassId, new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // The whole response object is parsed into a PromotionCheckEntity; only a non-null
                // result reaches the callback.
                PromotionCheckEntity promotionCheckEntity = JsonUtil.getEntityFromJson(responseEntity.getJsonObject().toString(), PromotionCheckEntity.class);
                if (promotionCheckEntity != null) {
                    callBack.onDataSucess(promotionCheckEntity);
                } else {
                    // A response that parses to null is reported to the user only as a toast, not
                    // to the callback.
                    XesToastUtils.showToast(mContext, "服务器开小差了，休息一会");
                }
                // Every outcome here posts the success state, which serves only to end the loading
                // display.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());

            }

            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                // Failure and error both end loading, show the same toast and leave the callback
                // uncalled.
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast(mContext, "服务器开小差了，休息一会");
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                postDataLoadEvent(dataLoadEntity.webDataSuccess());
                XesToastUtils.showToast(mContext, "服务器开小差了，休息一会");
            }
        });

    }

    /**
     * 获取课程详情页
     *
     * @param courseId
     * @param classId
     */
    public void getCourseDetail(final DataLoadEntity dataLoadEntity, final String courseId, final String groupId, final String classId, final AdditionalHttpManager.ICallBack callBack) {
        // Passes straight through to the manager; no loading state is posted here, so any state
        // handling for dataLoadEntity happens there.
        additionalHttpManager.getCourseDetail(dataLoadEntity, courseId, groupId, classId, callBack);
    }

}
