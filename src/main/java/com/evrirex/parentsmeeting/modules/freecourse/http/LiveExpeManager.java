/*
 * Builds and posts the two free-course HTTP requests through the inherited sendPost with the
 * caller's callback: a grade filter list with no parameters, and a live experience-course list
 * filtered by grade id.
 */
package com.evrirex.parentsmeeting.modules.freecourse.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.freecourse.config.FreeCourseConfig;

public class LiveExpeManager extends BaseHttpBusiness {

    public LiveExpeManager(Context context) {
        super(context);
    }

    public void courseSelectGradleList(String TAG, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        String url = FreeCourseConfig.URL_COURSE_SELECT_GRADE_SIFT;
        // Only this request copies its URL onto the callback before sending; liveExperienceList
        // leaves callBack.url as it was.
        callBack.url = url;
        sendPost(url, requestParams, callBack);
    }

    /**
     * 获取直播体验课列表
     */
    public void liveExperienceList(String TAG, String gradeId, HttpCallBack callBack) {
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("gradeId", gradeId);
        String url = FreeCourseConfig.URL_PUBLIC_LIVE_EXPERIENCE;//直播体验课列表
        sendPost(url, requestParams, callBack);
    }

}
