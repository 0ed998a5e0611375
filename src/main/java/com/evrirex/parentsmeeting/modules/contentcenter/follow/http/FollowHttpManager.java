/*
 * Sends POST requests for the follow and recommendation feeds to fixed paths on the main standard
 * host. Each method joins AppConfig.HOST_MAIN_STANDARD with its own path and passes the caller's
 * params and callback unchanged to the inherited sendPost. The caller builds the request body, and
 * the result arrives only through the callback. The class declares no fields, and the Context goes
 * to BaseHttpBusiness.
 */
package com.evrirex.parentsmeeting.modules.contentcenter.follow.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

public class FollowHttpManager extends BaseHttpBusiness{

    /**
     * The Context is passed straight to BaseHttpBusiness; the feed presenters build one manager
     * per request, while the tab presenter keeps one for its whole life.
     */
    public FollowHttpManager(Context context) {
        super(context);
    }

    /**
     * Returns the category tabs; FollowRecommendationPresenter sends gradeId and provinceId here
     * and keeps only the tab template from the answer.
     */
    public void getRecommendationTab(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Rec/Recommend/getCategoryList";
        sendPost(url, params, callback);
    }

    public void getRecommendationList(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Rec/Recommend/getFeedList";
        sendPost(url, params, callback);
    }

    public void getNews(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Feed/Feed/getList";
        sendPost(url, params, callback);
    }

    /**
     * The body built by FollowMyTeacherPresenter holds page, lastItemId and spaceClassId.
     */
    public void getMyTeacherList(HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Teacher/Feed/getList";
        sendPost(url, params, callback);
    }

    /**
     * Body handling is the same as in getUnreadNumNewVersion; the two differ only in the path
     * prefix, Feed versus Teacher.
     */
    public void getUnreadNum(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Feed/Feed/getUnreadNum";
        sendPost(url, params, callback);
    }

    public void getUnreadNumNewVersion(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Teacher/Feed/getUnreadNum";
        sendPost(url, params, callback);
    }

    /**
     * 获取关注数
     */
    public void getFollowNum(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Feed/Feed/getFollowNum";
        sendPost(url, params, callback);
    }

    /**
     * 获取动态详情
     */
    public void getMomentsDetail(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/detail/moment/getInfo";
        sendPost(url, params, callback);
    }

    /**
     * 获取解答列表
     */
    public void getAnswerList(final HttpCallBack callback, HttpRequestParams params) {
        String url = AppConfig.HOST_MAIN_STANDARD + "/galaxyapi/Detail/Question/newAnswerList";
        sendPost(url, params, callback);
    }


}
