/*
 * Sends the public live course requests: each method picks an endpoint URL from PublicLiveConfig,
 * or builds one on AppConfig.HTTP_GALAXY for the follow and creator calls. It puts the arguments
 * into an HttpRequestParams body and hands that to the inherited sendPost along with the caller's
 * HttpCallBack. enterBigLivePlayBack is the one exception: it posts a BigLivePlayBackParam object
 * through sendJsonPost. No fields are kept here, so calls are independent and results arrive only
 * through the callback.
 */
package com.evrirex.parentsmeeting.modules.publiclive.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.publiclive.config.PublicLiveConfig;
import com.evrirex.parentsmeeting.modules.publiclive.entity.BigLivePlayBackParam;

public class PublicLiveCourseHttpManager extends BaseHttpBusiness {

    public PublicLiveCourseHttpManager(Context context) {
        super(context);
    }

    /**
     * Posts grade, subject and page to the series list URL; curpage goes as text, so page 2 is
     * sent as "2".
     */
    public void getSeriesLecture(String enstuId, String gradeId, String subjectId, int curpage,
                                 String liveType, HttpCallBack requestCallBack) {
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_SERIES_LIST;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("subjectId", subjectId);
        params.addBodyParam("curpage", String.valueOf(curpage));
        sendPost(urlPath, params, requestCallBack);
    }

    /**
     * 获取近期/往期/预约列表
     */
    public void getPublicLiveCourseList(String enstuId, String gradeId, String subjectId, int curpage,
                                        String liveType, HttpCallBack requestCallBack) {
        // Starts on the recent list URL, which stays in use for any liveType other than "1", "3"
        // or "4", null included, since the literal-first equals calls return false for null rather
        // than throwing.
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_RECENT_LIST;
        // 往期列表接口
        if ("1".equals(liveType)) {
            urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_HISTORY_LIST;
        } else if ("4".equals(liveType)) {
            //liveType=4,我的学习 请求我的学习接口
            urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_MY_STUDY;
        } else if ("3".equals(liveType)) {
            //liveType=3,我的预约 请求预约接口
            urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_MY_RESERVE;
        }
        // The same three body fields are sent whichever of the four URLs was chosen above.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("gradeId", gradeId);
        params.addBodyParam("subjectId", subjectId);
        params.addBodyParam("curpage", String.valueOf(curpage));
        sendPost(urlPath, params, requestCallBack);
    }

    /**
     * 公开直播预约
     */
    public void publicLiveCourseReserve(String enstuId, String liveId, String curGrade, HttpCallBack requestCallBack) {
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_RESERVE;
        HttpRequestParams params = new HttpRequestParams();
        // Sends curGrade together with liveId, whereas the series reservation below sends liveId
        // alone.
        params.addBodyParam("curGrade", curGrade);
        params.addBodyParam("liveId", liveId);
        sendPost(urlPath, params, requestCallBack);
    }

    /**
     * 公开直播
     * 系列课 预约
     * @param enstuId
     * @param liveId
     * @param curGrade
     * @param requestCallBack
     */
    public void publicLiveSeriesCourseReserve(String enstuId, String liveId, String curGrade, HttpCallBack requestCallBack){
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_SERIES_COURSE_RESERVE;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        sendPost(urlPath, params, requestCallBack);
    }

    /**
     * 公开直播
     * 系列课 详情
     * @param enstuId
     * @param liveId
     * @param requestCallBack
     */
    public void publicLiveSeriesLectureDetail(String enstuId, String liveId, HttpCallBack requestCallBack){
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_SERIES_DETAIL;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        sendPost(urlPath, params, requestCallBack);
    }

    /**
     * 公开直播（近期/往期页面）筛选信息
     */
    public void publicLiveCourseSift(String enstuId, HttpCallBack requestCallBack) {
        // The filter request has no body fields, but an empty HttpRequestParams is still passed to
        // sendPost.
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_SIFT;
        HttpRequestParams params = new HttpRequestParams();
        sendPost(urlPath, params, requestCallBack);
    }

    /**
     * 公开直播获取提问tab数据
     */
    public void publicLiveCourseQuestion(String enstuId, String liveId, String teacherId, String timeStr,
                                         HttpCallBack requestCallBack) {
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_COURSE_QUESTION;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        params.addBodyParam("teacherId", teacherId);
        // timeStr is forwarded exactly as given, with no formatting done here.
        params.addBodyParam("timeStr", timeStr);
        sendPost(urlPath, params, requestCallBack);
    }

    /**
     * Unlike the other requests, the three ids are set on a BigLivePlayBackParam and sent through
     * sendJsonPost, so they travel as fields of one object body rather than as separate body
     * params.
     */
    public void enterBigLivePlayBack(int planId, int bizId, int stuCouId, HttpCallBack requestCallBack) {
        String urlPath = PublicLiveConfig.URL_BIGLIVE_ENTER_PLAYBACK;
        BigLivePlayBackParam param = new BigLivePlayBackParam();
        param.setPlanId(planId);
        param.setBizId(bizId);
        param.setStuCouId(stuCouId);
        sendJsonPost(urlPath, param, requestCallBack);
    }

    /**
     * Posts only liveId to the lecture info URL and leaves parsing of the reply to the callback.
     */
    public void liveLectureInfo(String enstuId, String liveId, HttpCallBack requestCallBack) {
        String urlPath = PublicLiveConfig.URL_PUBLIC_LIVE_LECTURE_INFO;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        sendPost(urlPath, params, requestCallBack);
    }

    public void publicLiveIsGrayLecture(String liveId, HttpCallBack requestCallBack) {
        // Posts liveId to the big live business test URL; the callback receives whatever that
        // endpoint returns.
        String urlPath = PublicLiveConfig.URL_BIGLIVE_BIG_LIVE_BUSINESS_TEST;
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        sendPost(urlPath,params,requestCallBack);
    }

    public void getFollowed(String creatorId, String type, String channel, final HttpCallBack httpCallBack){
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("creatorId", creatorId);
        requestParams.addBodyParam("type", type);
        // The channel goes under the key follow_channel, while the other two keys match their
        // argument names.
        requestParams.addBodyParam("follow_channel", channel);
        // The path is the HTTP_GALAXY base with /Follow/Follow/follow appended directly, with no
        // separator added here.
        String path = AppConfig.HTTP_GALAXY + "/Follow/Follow/follow";
        sendPost(path, requestParams, httpCallBack);
    }

    public void getCreatorInfo(String creatorId, HttpCallBack requestCallBack){
        HttpRequestParams requestParams = new HttpRequestParams();
        requestParams.addBodyParam("creatorId", creatorId);
        // Built on the same HTTP_GALAXY base as getFollowed.
        String path = AppConfig.HTTP_GALAXY + "/Creator/Creator/getCreatorInfo";
        sendPost(path, requestParams, requestCallBack);
    }
}
