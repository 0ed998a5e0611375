/*
 * Wraps the mall's promotion-course endpoints and a course-detail lookup in POST requests built on
 * the shared HTTP base class. The list and sift calls copy a caller-supplied map into body
 * parameters unchanged, while the check call posts four fixed keys. Course detail goes through a
 * CourseDetailHttpManager created in the constructor. Its response is turned into a
 * CourseDetailMallEntity by the parser held alongside it and reported through the ICallBack
 * interface.
 */
package com.evrirex.parentsmeeting.modules.xesmall.list.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.entity.MyUserInfoEntity;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.frameutils.toast.XesToastUtils;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDetailMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseDetailHttpManager;
import com.evrirex.parentsmeeting.modules.xesmall.http.CourseDetailHttpResponseParser;
import com.evrirex.ui.dataload.DataLoadEntity;

import java.util.Map;

public class AdditionalHttpManager extends BaseHttpBusiness {
    /**
     * Delegate that issues the course-detail request; it is created once per instance, so every
     * getCourseDetail call reuses it.
     */
    CourseDetailHttpManager mCourseDetailHttpManager;
    /**
     * Turns the raw detail response into a CourseDetailMallEntity inside the success callback of
     * getCourseDetail.
     */
    CourseDetailHttpResponseParser mCourseDetailHttpResponseParser;

    public AdditionalHttpManager(Context context) {
        super(context);
        mCourseDetailHttpManager = new CourseDetailHttpManager(context);
        mCourseDetailHttpResponseParser = new CourseDetailHttpResponseParser();
    }

    /**
     * 爆款课程推荐列表
     *
     * @param map
     * @param httpCallBack
     */
    public void requestPromotionCourseList(Map<String, String> map, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // A null map is allowed and sends a POST with no body parameters. Entries are added in the
        // map's iteration order, so their order follows the map implementation the caller chose.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpRequestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendPost(XesMallConfig.URL_PROMOTION_COURSE_LIST, httpRequestParams, httpCallBack);
    }


    /**
     * 爆款课程推荐筛选
     *
     * @param map
     * @param httpCallBack
     */
    public void requestPromotionCourseSift(Map<String, String> map, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpRequestParams.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        sendPost(XesMallConfig.URL_PROMOTION_COURSE_SIFT, httpRequestParams, httpCallBack);
    }

    /**
     * 爆款课程推荐检查
     *
     * @param courseId
     * @param classId
     * @param extraCourseId
     * @param extraClassId
     * @param httpCallBack
     */
    public void requestPromotionCheck(String courseId, String classId, String extraCourseId, String extraClassId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Values are passed as given; the four keys are fixed and must match what the
        // promotion-check endpoint expects.
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("classId", classId);
        httpRequestParams.addBodyParam("extraCourseId", extraCourseId);
        httpRequestParams.addBodyParam("extraClassId", extraClassId);
        sendPost(XesMallConfig.URL_PROMOTION_CHECK, httpRequestParams, httpCallBack);
    }

    public void getCourseDetail(final DataLoadEntity dataLoadEntity, final String courseId, final String groupId, final String classId, final ICallBack callBack) {
        // The student id sent with the request comes from the user held by UserBll, so a user
        // entity must already be available when this runs.
        MyUserInfoEntity myUserInfoEntity = UserBll.getInstance().getMyUserInfoEntity();
        Loger.d(mContext, "getCourseDetail", "courseId:" + courseId + "groupId：" + groupId, false);
        // The dataLoadEntity is handed to the HttpCallBack constructor rather than used here, and
        // the empty string fills the delegate's fifth argument.
        mCourseDetailHttpManager.courseDetailNew(myUserInfoEntity.getEnstuId(), courseId, groupId, classId, "", new HttpCallBack(dataLoadEntity) {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) {
                CourseDetailMallEntity details = mCourseDetailHttpResponseParser.parseCourseDetailMallEntity(responseEntity);
                if (callBack != null) {
                    // A successful response that parses to null is reported as a failure with a
                    // fixed message, so callers only receive a non-null entity through
                    // onLoadCourseSuccess.
                    if (details != null) {
                        callBack.onLoadCourseSuccess(details);
                    } else {
                        callBack.onLoadCourseFail("解析数据为空!");
                    }
                }
            }


            @Override
            public void onPmFailure(Throwable error, String msg) {
                // The toast is shown even when no callBack was supplied; only the forwarding is
                // guarded against null.
                XesToastUtils.showToast(mContext, msg);
                if (callBack != null) {
                    callBack.onLoadCourseFail(msg);
                }
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                // Server-side errors carry their message in the response entity; the same text is
                // both shown and forwarded, matching the failure path above.
                XesToastUtils.showToast(mContext, responseEntity.getErrorMsg());
                if (callBack != null) {
                    callBack.onLoadCourseFail(responseEntity.getErrorMsg());
                }
            }
        });
    }

    /**
     * Receiver for getCourseDetail results. Each outcome reported to the inner callback produces
     * one call here, and transport failures, server errors and empty parses all arrive as
     * onLoadCourseFail.
     */
    public interface ICallBack {
        void onLoadCourseSuccess(CourseDetailMallEntity coursesEntity);

        void onLoadCourseFail(String errorMsg);
    }

}
