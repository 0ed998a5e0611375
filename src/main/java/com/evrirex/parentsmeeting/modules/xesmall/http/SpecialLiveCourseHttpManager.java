/*
 * Sends the POST requests for special-topic live courses and hands the results to the caller's
 * HttpCallBack. One request fetches the filter options for a grade; the other fetches one page of
 * courses.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.xesmall.config.XesMallConfig;

/**
 * 专题直播
 *
 */
public class SpecialLiveCourseHttpManager extends BaseHttpBusiness {

    public SpecialLiveCourseHttpManager(Context context) {
        super(context);
    }

    public void getThemCourseSift(String tag, String gradeId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("gradeId", gradeId);
        sendPost(XesMallConfig.URL_THEM_COURSE_SIFT, httpRequestParams, httpCallBack);
    }

    /**
     * The grade value goes under the body key "grade" here but under "gradeId" in the filter
     * request. The page is sent as its decimal string, so 2 becomes "2".
     */
    public void getThemCourseList(String tag, String gradeId, String subjectID, int page, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("grade", gradeId);
        httpRequestParams.addBodyParam("subject", subjectID);
        httpRequestParams.addBodyParam("curpage", page + "");
        sendPost(XesMallConfig.URL_THEM_COURSE_LIST, httpRequestParams, httpCallBack);
    }
}
