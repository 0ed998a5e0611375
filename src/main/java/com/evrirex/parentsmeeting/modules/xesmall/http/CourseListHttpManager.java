/*
 * Builds form bodies for the mall's course list and filter requests, posts them through sendPost
 * and passes the response to the caller's callback. Each method starts from a fresh
 * HttpRequestParams rather than from getHttpParameter as the home managers do. URLs come from
 * XesMallConfig or are written inline. The thematic and long-term lists also send the current
 * user's area code as provinceId, with a fixed page size of 20.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.AppUtils;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

import java.util.Map;

public class CourseListHttpManager extends BaseHttpBusiness {
    public CourseListHttpManager(Context context) {
        super(context);
    }

    /***
     *  课程列表
     * */
    public void shopCourseList(String cookies, String gradeId, String termId, String subjectId, String versionId,
                               String timerSort, int pageNumber, String difficultyId, String largePrice, String week,
                               HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("grade", gradeId);
        params.addBodyParam("subject", subjectId);
        // The page number becomes its decimal text, e.g. 2 becomes "2"; the other filter ids go in
        // as given.
        params.addBodyParam("curpage", pageNumber + "");
        params.addBodyParam("term", termId);
        params.addBodyParam("version", versionId);
        params.addBodyParam("difficulty", difficultyId);
        params.addBodyParam("sort", timerSort);
        params.addBodyParam("area", largePrice);
        params.addBodyParam("week", week);
        sendPost(XesMallConfig.URL_SHOP_LIVE_COURSE_LIST, params, httpCallBack);
    }

    /***
     * APP内年级课程筛选数据
     */
    public void getGradeCourseSift(String cookie, String gradeId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The enstuId field is filled from the cookie argument.
        params.addBodyParam("enstuId", cookie);
        params.addBodyParam("grade", gradeId);
        sendPost(XesMallConfig.URL_SHOP_GRADE_COURSE_SIFT, params, httpCallBack);
    }


    /**
     * 获取录播课列表
     */
    public void getRecordCourseList(String cookies, String gradeId, String subjectId, String versionId, String timerSort,
                                    int pageNumber, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("grade", gradeId);
        params.addBodyParam("subject", subjectId);
        params.addBodyParam("version", versionId);
        params.addBodyParam("sort", timerSort);
        params.addBodyParam("curpage", pageNumber + "");
        sendPost(XesMallConfig.URL_SHOP_RECORD_COURSE_LIST, params, httpCallBack);
    }

    /**
     * 全部分类课程列表，版本与周次固定为 0
     */
    public void getAllCategoryCourseList(String cookies, String gradeId, String termId, String subjectId, String versionId,
                                         String timerSort, int pageNumber, String difficultyId, String largePrice, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("grade", gradeId);
        params.addBodyParam("subject", subjectId);
        params.addBodyParam("curpage", pageNumber + "");
        params.addBodyParam("term", termId);
        params.addBodyParam("version", 0 + "");
        params.addBodyParam("difficulty", difficultyId);
        params.addBodyParam("sort", timerSort);
        params.addBodyParam("week", "0");
        params.addBodyParam("area", largePrice);
        // Posts to the same live list URL as shopCourseList, with the same field names but fixed
        // values for version and week.
        sendPost(XesMallConfig.URL_SHOP_LIVE_COURSE_LIST, params, httpCallBack);
    }

    /***
     *  查询课程列表接口
     * */
    public void getCourseFilterList(String cookies, String subjectId, String gradeId, String timeSort,
                                    int pageNumber, int type, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("subjectId", subjectId);
        params.addBodyParam("curpage", pageNumber + "");
        params.addBodyParam("type", type + "");
        params.addBodyParam("gradeId", gradeId + "");
        // Reads the area code from the current user's info on each call, so UserBll must hold a
        // user info entity.
        params.addBodyParam("provinceId", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        params.addBodyParam("perpage", "20");
        // timeSort is sent only when it is non-null and non-empty; otherwise the request has no
        // sort field.
        if (!TextUtils.isEmpty(timeSort)) {
            params.addBodyParam("timeSort", timeSort);
        }
        sendPost("https://api.mall.example/mall/app/CourseList/liveThematic", params, httpCallBack);
    }

    /***
     *  直播中心课程（长期班)课程列表
     * */
    public void getCourseSynchronizationFilterList(String cookies, String gradeId, String termId, String subjectId,
                                                   String difficultyId, int curpage, int selectProfessionId,
                                                   String timerType, String timerSort, String timerType2, String timerSort2,
                                                   String sortID, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("subjectId", subjectId);
        params.addBodyParam("provinceId", UserBll.getInstance().getMyUserInfoEntity().getAreaCode());
        params.addBodyParam("curpage", curpage + "");
        params.addBodyParam("perpage", "20");
        params.addBodyParam("type", selectProfessionId + "");
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("termId", termId);
        params.addBodyParam("difficultyId", difficultyId);
        // "-1" stands for no selection, and any time field whose argument is "-1" is left out. The
        // second pair uses the same keys, timeType and timeSlot, as the first, so when both pairs
        // are set, two values are added under each key.
        if (!"-1".equals(timerType)) {
            params.addBodyParam("timeType", timerType);
        }
        if (!"-1".equals(timerSort)) {
            params.addBodyParam("timeSlot", timerSort);
        }
        if (!"-1".equals(timerType2)) {
            params.addBodyParam("timeType", timerType2);
        }
        if (!"-1".equals(timerSort2)) {
            params.addBodyParam("timeSlot", timerSort2);
        }
        // sortID goes out under the key timeSort and is skipped when null or empty.
        if (!TextUtils.isEmpty(sortID)) {
            params.addBodyParam("timeSort", sortID);
        }
        sendPost("https://api.mall.example/mall/app/CourseList/liveLongTerm", params, httpCallBack);
    }

    /***
     *  APP内直播课列表本年份筛选人群分层筛选数据获取接口
     * */
    public void getCourseSynchronizationFilterSift(String cookie, String gradeId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("grade", gradeId);
        sendPost(XesMallConfig.URL_COURSE_SYNCHRONIZATION_FILTER_SIFT, params, httpCallBack);
    }

    /***
     *  APP内直播课（本年份combine）人群分层筛选数据获取接口
     * */
    public void getSyncCourseFilterSift(String gradeId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("grade", gradeId);
        sendPost(XesMallConfig.URL_COURSE_SYNC_FILTER_SIFT, params, httpCallBack);
    }

    /***
     *  APP内直播课（本年份combine）人群分层筛选数据获取接口
     * */
    public void getSyncCourseSift(Map<String, String> map, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // A null map sends no body fields, but the two headers are still added.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParam(entry.getKey(), entry.getValue());
            }
        }
        // Unlike the other calls here, this one identifies the caller through headers: the student
        // id, and the app version code as text, e.g. version code 123 is sent as "123".
        params.addHeaderParam("X-UserId", UserBll.getInstance().getMyUserInfoEntity().getStuId());
        params.addHeaderParam("X-ClientVersion", AppUtils.getAppVersionCode(mContext) + "");
        // Same URL as CourseAppSiftManager.getSyncCourseSift, which instead starts from
        // getHttpParameter and adds no headers.
        sendPost("https://api.mall.example/mall/app/sift", params, httpCallBack);
    }


}
