/*
 * Sends the study center's three course-card requests: a paged card list, one card's details, and
 * activating a card for a course. Each method fills a new HttpRequestParams with form body fields
 * and passes it to the inherited sendPost, so results come back only through the given
 * HttpCallBack.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;

/**
 * 激活课程卡相关接口
 */
public class CourseActivateCartHttpManager extends BaseHttpBusiness {
    public CourseActivateCartHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取课程卡（英语方案）
     *
     * @param enstuId
     * @param curpage
     * @param requestCallBack
     */
    public void getCartList(String enstuId, int curpage, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        // The page number is sent as decimal text under "curPage"; for example, curpage 2 becomes
        // "2".
        httpRequestParams.addBodyParam("curPage", curpage + "");
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_CARD_LIST, httpRequestParams, requestCallBack);
    }

    /**
     * 获取课程卡明细
     *
     * @param enstuId
     * @param coursecardid
     * @param requestCallBack
     */
    public void courseCardInfo(String enstuId, String coursecardid, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        // The card id is sent under the generic key "id". doCourseActivation uses the same key and
        // adds "courseId" next to it.
        httpRequestParams.addBodyParam("id", coursecardid);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_CARD_INFO, httpRequestParams, requestCallBack);
    }

    /**
     * 课程卡激活
     *
     * @param enstuId
     * @param coursecardid
     * @param courseid
     * @param requestCallBack
     */
    public void doCourseActivation(String enstuId, String coursecardid, String courseid, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        httpRequestParams.addBodyParam("id", coursecardid);
        httpRequestParams.addBodyParam("courseId", courseid);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_CARD_ACTIVA, httpRequestParams, requestCallBack);
    }
}
