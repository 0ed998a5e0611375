/*
 * Builds and posts the study center's course requests: video questions, playback progress,
 * question and course completion, recorded and live-playback lists, gold deduction, course lists,
 * and the course change and adjustment checks. Each method creates a new HttpRequestParams, adds
 * form body fields, and calls the inherited sendPost with a URL from StudyCenterConfig,
 * ShareBusinessConfig or the caller. Only uploadVideoProgress sends a JSON body instead. Results
 * reach the caller only through the HttpCallBack. Several methods read the session id from the
 * UserBll singleton at call time, and the Map-based methods forward every entry the caller
 * supplies.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.sharebusiness.config.ShareBusinessConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;

import java.util.Iterator;
import java.util.Map;

/**
 * 课程网络请求事务类
 */
public class CourseHttpManager extends BaseHttpBusiness {

    /**
     * The context is passed straight to BaseHttpBusiness; this class keeps no state of its own.
     */
    public CourseHttpManager(Context context) {
        super(context);
    }

    /**
     * 获取视频题
     *
     * @param enstuId
     * @param stuCouId
     * @param chapterId
     * @param sectionId
     * @param keyStr
     * @param isGiveChapter
     * @param requestCallBack
     */
    public void getVideoQuestionList(String enstuId, String stuCouId, String chapterId, String sectionId, String keyStr,
                                     boolean isGiveChapter, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("chapterId", chapterId);
        httpRequestParams.addBodyParam("sectionId", sectionId);
        httpRequestParams.addBodyParam("keyStr", keyStr);
        // Booleans are sent as "1" or "0" rather than as true or false text.
        httpRequestParams.addBodyParam("isGiveChapter", isGiveChapter ? "1" : "0");
        // The session id is read each time this runs, from UserBll's current user info with no
        // null checks, so user info must already be loaded or this throws before any request is
        // sent.
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(ShareBusinessConfig.URL_STUDY_COURSE_QUESTION_LIST, httpRequestParams, requestCallBack);
    }

    /**
     * 获取M3U8Url
     *
     * @param url
     * @param requestCallBack
     */
    public void getM3u8Url(String url, HttpCallBack requestCallBack) {
        // Posts an empty body; everything the server needs must already be in the caller's url.
        HttpRequestParams m3u8Params = new HttpRequestParams();
        sendPost(url, m3u8Params, requestCallBack);
    }

    /**
     * 更新播放进度
     *
     * @param url
     * @param curTime
     * @param requestCallBack
     */
    public void updatePlayProgress(String url, long curTime, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // curTime goes out as its decimal text, e.g. 125000 becomes "125000". The target URL comes
        // from the caller.
        httpRequestParams.addBodyParam("time_point", String.valueOf(curTime));
        sendPost(url, httpRequestParams, requestCallBack);
    }

    /**
     * 提交题目
     *
     * @param stuId           学生id
     * @param questionId      题目id
     * @param answer          答案
     * @param appStudyTestKey appStudyTestKey
     * @param requestCallBack
     */
    public void submitQuestion(String stuId, String questionId, String answer, String appStudyTestKey,
                               HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", stuId);
        httpRequestParams.addBodyParam("testId", questionId);
        httpRequestParams.addBodyParam("testResult", answer);
        // The test key is sent under the name "appStudyKey", not under the parameter's name.
        httpRequestParams.addBodyParam("appStudyKey", appStudyTestKey);
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(StudyCenterConfig.URL_STUDY_COURSE_QUESTION, httpRequestParams, requestCallBack);
    }

    /**
     * 上报学习完成日志
     *
     * @param urlStr
     * @param httpCallBack
     */
    public void studyFinishLog(String urlStr, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Posts no body fields; the caller's URL carries the request.
        sendPost(urlStr, httpRequestParams, httpCallBack);
    }

    /**
     * 结束课程
     *
     * @param stuId        学生ID
     * @param appStudyKey  appStudyKey
     * @param isGiveChapter 是否赠送章节
     * @param requestCallBack
     */
    public void finishCourseVide(String stuId, String appStudyKey, boolean isGiveChapter, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", stuId);
        // The same "1"/"0" encoding as getVideoQuestionList, sent together with the current
        // session id.
        httpRequestParams.addBodyParam("isGiveChapter", isGiveChapter ? "1" : "0");
        httpRequestParams.addBodyParam("appStudyKey", appStudyKey);
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(ShareBusinessConfig.URL_STUDY_COURSE_FINISH, httpRequestParams, requestCallBack);
    }

    /**
     * 获取录播课列表节点信息
     *
     * @param stuId
     * @param stuCouId
     * @param isGiveCour
     * @param requestCallBack
     */
    public void getRecordVideoCourseList(String stuId, String stuCouId, boolean isGiveCour, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", stuId);
        // The student course id is sent under "stuCourseId" here, while other endpoints in this
        // class expect "stuCouId".
        httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(ShareBusinessConfig.URL_STUDY_CENTER_RECORD_INFO, httpRequestParams, requestCallBack);
    }

    /**
     * 获取录播课章节列表
     *
     * @param chapterId
     * @param courseId
     * @param sourceType
     * @param sourceCode
     * @param requestCallBack
     */
    public void getRecordCourseSectionList(String chapterId, String courseId, String sourceType, String sourceCode,
                                           HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("chapterId", chapterId);
        httpRequestParams.addBodyParam("sourceType", sourceType);
        httpRequestParams.addBodyParam("sourceCode", sourceCode);
        httpRequestParams.addBodyParam("courseId", courseId);
        // Sends no student or session fields; the chapter, course and source fields are the whole
        // request.
        sendPost(StudyCenterConfig.URL_SC_GET_RECORD_CHAPTER_SECTION_LIST, httpRequestParams, requestCallBack);
    }

    /**
     * 获取直播回放课信息
     *
     * @param stuId
     * @param stuCouId
     * @param courseId
     * @param livePlayType
     * @param requestCallBack
     */
    public void getLivePlayBackVideoList(String stuId, String stuCouId, String courseId, int livePlayType,
                                         HttpCallBack requestCallBack) {
        String urlStr = ShareBusinessConfig.URL_STUDY_LIVE_PLAYBACK_VIDEL_LIST;
        // livePlayType 1 selects the course list URL. Every other value, including 0, keeps the
        // video list URL; the body is the same for both.
        if (1 == livePlayType) {
            urlStr = ShareBusinessConfig.URL_STUDY_LIVE_PLAYBACK_COURSE_LIST;
        }
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", stuId);
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("courseId", courseId);
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(urlStr, httpRequestParams, requestCallBack);
    }

    /**
     * 扣费请求-计时
     *
     * @param enstuId
     * @param stuCouId
     * @param tradeId
     * @param livePlayType
     * @param requestCallBack
     */
    public void deductStuGold(String enstuId, String stuCouId, String tradeId, int livePlayType, String livePlayId, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = null;
        String urlStr = null;
        // livePlayType 0 sends tradeIds to the deduct URL. Any other value sends liveId to the
        // playback test-info URL. So livePlayId is ignored for type 0 and tradeId is ignored
        // otherwise.
        if (livePlayType == 0) {
            httpRequestParams = new HttpRequestParams();
            httpRequestParams.addBodyParam("tradeIds", tradeId);
            urlStr = ShareBusinessConfig.URL_STUDY_DEDUCT_STU_GOLD;
        } else {
            httpRequestParams = new HttpRequestParams();
            httpRequestParams.addBodyParam("liveId", livePlayId);
            urlStr = ShareBusinessConfig.URL_STUDY_GET_LIVE_COURSE_TEST_INFO_FOR_PLAYBACK;
        }
        // These shared fields are added after the branch, so both endpoints get enstuId, stuCouId
        // and the session id.
        httpRequestParams.addBodyParam("enstuId", enstuId);
        httpRequestParams.addBodyParam("stuCouId", stuCouId);
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(urlStr, httpRequestParams, requestCallBack);
    }

    /**
     * 获取录播课数据
     *
     * @param enstuId
     * @param stuCouId
     * @param requestCallBack
     */
    public void getVideoCourseList(String enstuId, String stuCouId, boolean isGiveChapter, HttpCallBack requestCallBack) {
        String urlStr = ShareBusinessConfig.URL_STUDY_RECOD_COURSE_STUDY;
        // isGiveChapter picks the URL here, and the same flag below picks the key name
        // ("stuCourseId" or "stuCouId"). The two choices must change together, or the endpoint
        // gets a key it does not read.
        if (isGiveChapter) {
            urlStr = ShareBusinessConfig.URL_STUDY_CENTER_COURSE_GIVEVIDEO_LIST;
        }

        HttpRequestParams httpRequestParams = new HttpRequestParams();
        if (isGiveChapter) {
            httpRequestParams.addBodyParam("stuCourseId", stuCouId);
        } else {
            httpRequestParams.addBodyParam("stuCouId", stuCouId);
        }
        httpRequestParams.addBodyParam("enstuId", enstuId);
        httpRequestParams.addBodyParam("sessid", UserBll.getInstance().getMyUserInfoEntity().getSessionId());
        sendPost(urlStr, httpRequestParams, requestCallBack);
    }

    /**
     * 获取我的课程
     *
     * @param enstuId
     * @param couStatus
     * @param curpage
     * @param perpage
     * @param requestCallBack
     */
    public void requestStudyServiceList(String enstuId, int couStatus, int curpage, int perpage, int subjectId,
                                        HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);

        // -1 means "no filter", and the field is left out. Any other value is sent as text; for
        // example, 2 becomes "2".
        if (couStatus != -1) {
            httpRequestParams.addBodyParam("couStatus", Integer.toString(couStatus));
        }

        httpRequestParams.addBodyParam("curpage", Integer.toString(curpage));
        httpRequestParams.addBodyParam("perpage", Integer.toString(perpage));
        // subjectId has no such sentinel and is always sent, so -1 goes out as "-1".
        httpRequestParams.addBodyParam("subject", String.valueOf(subjectId));
        sendPost(StudyCenterConfig.URL_SC_GET_SERVICE_LIST, httpRequestParams, requestCallBack);
    }

    /**
     * 获取用户信息
     *
     * @param enstuId
     * @param requestCallBack
     */
    public void requestUserInfo(String enstuId, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        sendPost(StudyCenterConfig.URL_SC_GET_USERINFO, httpRequestParams, requestCallBack);
    }

    /**
     * 获取学科信息
     *
     * @param enstuId
     * @param requestCallBack
     */
    public void getSubjectInfo(String enstuId, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        sendPost(StudyCenterConfig.URL_SC_GET_SUBJECT_LIST, httpRequestParams, requestCallBack);
    }

    /**
     * 延迟课程
     *
     * @param enstuId
     * @param stuCouid
     * @param couId
     * @param delaytime
     * @param requestCallBack
     */
    public void requestDelayCourse(String enstuId, String stuCouid, String couId, String delaytime,
                                   HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        httpRequestParams.addBodyParam("stuCourseId", stuCouid);
        httpRequestParams.addBodyParam("courseId", couId);
        httpRequestParams.addBodyParam("currentLastendTime", delaytime);
        sendPost(StudyCenterConfig.URL_STUDY_CENTER_DELAY_COURSE, httpRequestParams, requestCallBack);
    }

    /**
     * 获取主页所有数据
     *
     * @param enstuId
     * @param requestCallBack
     */
    public void requesStudyCenterMainData(String enstuId, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Posts an empty body; none of the parameters are added.
        sendPost(StudyCenterConfig.URL_SC_GET_SC_MAIN_DATA, httpRequestParams, requestCallBack);
    }

    /**
     * 获取课程列表
     *
     * @param enstuId
     * @param grade
     * @param subject
     * @param curPage
     * @param requestCallBack
     */
    public void requestCourseList(String enstuId, String grade, String subject, long curPage, String couStatus, HttpCallBack requestCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("enstuId", enstuId);
        httpRequestParams.addBodyParam("grade", grade);
        // The page is a long sent as decimal text under "curPage" with a capital P;
        // getStuChangeCourseList sends "curpage". Each endpoint's key spelling must be kept
        // exactly.
        httpRequestParams.addBodyParam("curPage", Long.toString(curPage));
        httpRequestParams.addBodyParam("subject", subject);
        httpRequestParams.addBodyParam("couStatus", couStatus);
        sendPost(StudyCenterConfig.URL_SC_GET_MY_COURSE_LIST, httpRequestParams, requestCallBack);
    }

    //年级学科获取接口
    public void getCourseSelectSubjectGradeFilter(String enstuId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Empty body, like requesStudyCenterMainData.
        sendPost(StudyCenterConfig.URL_SC_GET_GRADE_SUBJECT_DATA, httpRequestParams, httpCallBack);
    }

    /**
     * 获取调换课系列接口
     */
    public void getStuChangeCourseList(int curPage, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The page number goes out as text under the lower-case key "curpage".
        httpRequestParams.addBodyParam("curpage", String.valueOf(curPage));
        sendPost(StudyCenterConfig.URL_DIFF_OUTLINE_GET_CHANGE_COURSE_LIST, httpRequestParams, httpCallBack);
    }

    /**
     * 获取调换课系列接口
     */
    public void getChangeCourseList(Map<String, String> params, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Copies every map entry into the body in the map's own iteration order, so the caller
        // sets the whole field set. An empty map sends an empty body, and each key is cast to
        // String.
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_DIFF_OUTLINE_GET_CURRENT_AND_TARGET_COURSE_LIST, httpRequestParams, httpCallBack);
    }

    /**
     * 获取学生地址
     */
    public void getStuAddress(Map<String, String> params, HttpCallBack httpCallBack) {
        // The same copy-all loop as getChangeCourseList, sent to the student address URL.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_GET_STUADDRESS, httpRequestParams, httpCallBack);
    }

    /**
     * 获取调换接口
     */
    public void getChangeStuCourseInfo(Map<String, String> params, HttpCallBack httpCallBack) {
        // The same copy-all loop; only the target URL differs.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_CHANGESTUCOURSE_BYRULE, httpRequestParams, httpCallBack);
    }

    /**
     * 获取是否签约
     */
    public void getChangeCouAgreement(Map<String, String> params, HttpCallBack httpCallBack) {
        // The same copy-all loop, sent to the agreement check URL.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_GET_ChangeCouAgreement, httpRequestParams, httpCallBack);
    }

    /**
     * 调课转化检验是否是跨校区
     */
    public void checkAcrossStuCourse(Map<String, String> params, HttpCallBack httpCallBack) {
        // The same copy-all loop, sent to the cross-campus check URL.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_CHECK_ACROSSSTU_COURSE, httpRequestParams, httpCallBack);
    }

    /**
     * 调课转化校验是否能调换
     */
    public void checkChangeCourse(Map<String, String> params, HttpCallBack httpCallBack) {
        // The same copy-all loop, sent to the change check URL.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_CHECK_CHANGE_COURSE, httpRequestParams, httpCallBack);
    }

    /**
     * 难度调整校验是否能调换
     */
    public void checkAjustCourseStatus(Map<String, String> params, HttpCallBack httpCallBack) {
        // The same copy-all loop, sent to the difficulty adjustment status URL.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_CHECK_COURSE_ADJUST_STATUS, httpRequestParams, httpCallBack);
    }

    /**
     * 上传学习进度并且请求宝箱
     */
    public void uploadProgressAndRequestBaoxiang(String stuId, String planID, String recordId, VideoCourseEntity course, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.addBodyParam("stuId", stuId);
        httpRequestParams.addBodyParam("planId", planID);
        // stuCouId, chapterId and sectionId are read from the course entity, not passed in, so the
        // entity must describe the current playback position when this is called.
        httpRequestParams.addBodyParam("stuCouId", course.getvStuCourseID());
        httpRequestParams.addBodyParam("recordCourseId", recordId);
        httpRequestParams.addBodyParam("chapterId", course.getCurrentPlayerChapterID());
        httpRequestParams.addBodyParam("sectionId", course.getCurrentPlayerSectionID());
        sendPost(StudyCenterConfig.URL_FINISHLIGHTCOURSE, httpRequestParams, httpCallBack);
    }

    //请求调换课系列分类接口
    public void getChangeCourseType(String stuCouId, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // String.valueOf on a String returns it unchanged, except that null becomes the text
        // "null" instead of a null value.
        httpRequestParams.addBodyParam("stuCouId", String.valueOf(stuCouId));
        sendPost(StudyCenterConfig.URL_GET_CHANGE_COURSE_TYPE, httpRequestParams, httpCallBack);
    }

    //查询地址，以及课程信息接口
    public void getStuAddressAndCourseInfo(Map<String, String> params, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The same copy-all loop, sent to the target course check URL.
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, params.get(key));
        }
        sendPost(StudyCenterConfig.URL_DIFF_OUTLINE_CHECK_TARGET_COURSE, httpRequestParams, httpCallBack);
    }

    //难度调整跨校区调课校验
    public void requestAdjustCourseCrossDifficulty(Map<String, String> courseScheduleParam, HttpCallBack httpCallback) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The same copy-all loop over courseScheduleParam, sent to the adjustment request URL.
        Iterator it = courseScheduleParam.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            httpRequestParams.addBodyParam(key, courseScheduleParam.get(key));
        }
        sendPost(StudyCenterConfig.URL_DIFF_OUTLINE_REQUEST_ADJUST_COURSE, httpRequestParams, httpCallback);
    }

    /**
     * 上传视频观看进度
     */
    public void uploadVideoProgress(Map<String, Object> params, HttpCallBack httpCallback) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // The whole map is serialized into one JSON body with JsonUtil, so values may be any
        // object JsonUtil can serialize. sendJsonPost is used because the body is JSON rather than
        // form fields.
        httpRequestParams.setJson(JsonUtil.toJson(params));
        sendJsonPost(StudyCenterConfig.URL_VIDEO_DURATION_PUSH, httpRequestParams, httpCallback);
    }
}
