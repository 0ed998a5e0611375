/*
 * Builds the POST requests for the video and plan features. Each method copies its arguments into
 * HttpRequestParams body fields, picks one OrationNetworkUrl endpoint and calls the inherited
 * sendPost with the caller's callback, so all response handling lives in that callback. The class
 * keeps no state of its own, and some argument names differ from the body keys they fill. Methods
 * typed with this module's HttpCallback have their response parsed into that callback's type
 * argument.
 */
package com.evrirex.parentsmeeting.modules.newinstantvideo.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.newinstantvideo.entity.OrationPlanEntity;

import java.util.Map;

/**
 * 各种网络请求
 */
public final class OrationNetworkApi extends BaseHttpBusiness {

    public OrationNetworkApi(Context context) {
        super(context);
    }

    /**
     * Builds a new instance on each call rather than reusing one, so each caller's context goes to
     * its own object.
     */
    public static OrationNetworkApi getInstance(Context context) {
        return new OrationNetworkApi(context);
    }

    public void getPlanVideos(String courseId, String stuCouId, String planId, int curPage, String stuId, HttpCallBack
            httpCB) {
        // All five arguments are sent; because planId is a String, String.valueOf turns a null
        // planId into the text "null" instead of leaving it null.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("plan_id", String.valueOf(planId));
        params.addBodyParam("cur_page", String.valueOf(curPage));
        params.addBodyParam("stu_id", stuId);
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_course_id", stuCouId);
        sendPost(OrationNetworkUrl.PLAN_VIDEOS, params, httpCB);
    }

    public void getCourseVideos(String courseId, String stuCouId, String planId, int curPage, String stuId,
                                HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        // TextUtils.isEmpty is true for both null and "", so in either case the plan_id field is
        // left out of the request.
        if (!TextUtils.isEmpty(planId)) {// 可选
            params.addBodyParam("plan_id", planId);
        }
        params.addBodyParam("cur_page", String.valueOf(curPage));
        params.addBodyParam("stu_id", stuId);
        sendPost(OrationNetworkUrl.COURSE_VIDEOS, params, httpCB);
    }

    public void getVideoScoreInfo(String stuId, String isMe, String courseId, String planId, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("stu_id", stuId);
        // isMe is passed through as given, so the caller chooses the text the server receives.
        params.addBodyParam("is_me", isMe);
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("plan_id", planId);
        sendPost(OrationNetworkUrl.VIDEO_SCORE_INFO, params, httpCB);
    }

    public void getPlanTopic(String courseId, String taskId, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        // A null taskId is sent as the text "null" because of String.valueOf.
        params.addBodyParam("task_id", String.valueOf(taskId));
        sendPost(OrationNetworkUrl.PLAN_RECORD_TOPIC, params, httpCB);
    }

    public void getPlanTasks(String stuCourseId, String courseId, String stuId, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        // Sends the student-course, course and student ids that identify whose plan tasks to list.
        params.addBodyParam("stu_course_id", stuCourseId);
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_id", stuId);
        sendPost(OrationNetworkUrl.PLAN_TASKS_INFO, params, httpCB);
    }

    public void getVideoShareInfo(int stuId, int isMe, int planId, int courseId, HttpCallBack httpCb) {

    }

    public void giveThumb(String thumbStuId, String videoStuId, String videoId, String planId, String courseId,
                          HttpCallBack httpCB) {
        // thumbStuId is the student giving the thumb and videoStuId the owner of the video;
        // videoId goes in the generic "id" field.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("thumbup_stu_id", thumbStuId);
        params.addBodyParam("video_stu_id", videoStuId);
        params.addBodyParam("id", videoId);
        params.addBodyParam("plan_id", planId);
        params.addBodyParam("course_id", courseId);
        sendPost(OrationNetworkUrl.GIVE_THUMB, params, httpCB);
    }

    public void informVideo(String stuId, String planId, String videoId, String informType, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        // The student id is sent as the video owner's id and informType as the tip-off text;
        // unlike most calls no course id is sent.
        params.addBodyParam("id", videoId);
        params.addBodyParam("tip_off_string", informType);
        params.addBodyParam("video_stu_id", stuId);
        params.addBodyParam("plan_id", planId);
        sendPost(OrationNetworkUrl.INFORM_VIDEO, params, httpCB);
    }

    public void submitVideoAddr(boolean isNew, Map<String, String> addrParams, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        // Each map entry becomes one body field as given, so the caller decides every key; isNew
        // only selects which submit endpoint receives them.
        for (Map.Entry<String, String> entry : addrParams.entrySet()) {
            params.addBodyParam(entry.getKey(), entry.getValue());
        }
        String url = isNew ? OrationNetworkUrl.SUBMINT_VIDEO_ADDR_NEW :
                OrationNetworkUrl.SUBMINT_VIDEO_ADDR;
        sendPost(url, params, httpCB);
    }

    /**
     * Takes this module's HttpCallback, so the preload response is parsed into the callback's type
     * argument before it reaches the caller.
     */
    public void getPreloadInfo(String courseId, String stuId, String stuCouId, HttpCallback httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_id", stuId);
        params.addBodyParam("stu_course_id", stuCouId);
        sendPost(OrationNetworkUrl.ORATOR_PRELOAD, params, httpCB);
    }

    public void getTreasureInfo(String courseId, String stuId, int planNum, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_id", stuId);
        // The int planNum is turned into text and sent under the key max_plan_num.
        params.addBodyParam("max_plan_num", String.valueOf(planNum));
        sendPost(OrationNetworkUrl.TREASURE_INFO, params, httpCB);
    }

    public void openTreasure(String courseId, String stuCouId, String stuId, String planNum, String boxLevel, String maxPlanNum, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_course_id", stuCouId);
        params.addBodyParam("stu_id", stuId);
        // Sends both the plan number being opened and the maximum plan number, together with the
        // box level.
        params.addBodyParam("plan_num", planNum);
        params.addBodyParam("box_level", boxLevel);
        params.addBodyParam("max_plan_num", String.valueOf(maxPlanNum));
        sendPost(OrationNetworkUrl.OPEN_TREASURE, params, httpCB);
    }

    public void getPropNdBg(String courseId, String stuCouId, String stuId, String maxPlanNum, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        // maxPlanNum is already text and is sent unchanged, unlike getTreasureInfo where it is
        // turned from an int.
        params.addBodyParam("max_plan_num", maxPlanNum);
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_id", stuId);
        params.addBodyParam("stu_course_id", stuCouId);
        sendPost(OrationNetworkUrl.RECORD_PROP, params, httpCB);
    }

    public void deleteVideo(String stuId, String planId, String videoId, String courseId, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        // The video is identified by videoId in the "id" field together with its plan, course and
        // owning student.
        params.addBodyParam("stu_id", stuId);
        params.addBodyParam("plan_id", planId);
        params.addBodyParam("id", videoId);
        params.addBodyParam("course_id", courseId);
        sendPost(OrationNetworkUrl.DELETE_VIDEO, params, httpCB);
    }

    /**
     * @param courseId 当前课程id
     * @param stuId    当前学生id
     * @param gradeId  年级id
     */
    @Deprecated
    public void getCertificateInfo(String courseId, String stuId, String gradeId, HttpCallBack httpCB) {
        // Sends the three documented ids to the certificate endpoint.
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_id", stuId);
        params.addBodyParam("grade_id", gradeId);
        sendPost(OrationNetworkUrl.CERTIFICATE, params, httpCB);
    }

    public void getAqiuBehaviorInfo(String courseId, String studyId, String stuId, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_id", stuId);
        // The studyId argument fills the stu_course_id field.
        params.addBodyParam("stu_course_id", studyId);
        sendPost(OrationNetworkUrl.AQIU_BEHAVIORINFO, params, httpCB);
    }

    public void addAqiuBehavior(String courseId, String studyId, String stuId, String behaviorId, String status, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("stu_course_id", studyId);
        params.addBodyParam("stu_id", stuId);
        params.addBodyParam("behavior_id", behaviorId);
        // The status argument is sent under the key "flag" alongside the behavior id.
        params.addBodyParam("flag", status);
        sendPost(OrationNetworkUrl.ADD_AQIU_BEHAVIOR, params, httpCB);
    }

    public void getGrowthArchive(String courseId, String stuCouId, String mStuId, HttpCallBack httpCB) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        // mStuId fills stu_id and stuCouId fills stu_course_id.
        params.addBodyParam("stu_id", mStuId);
        params.addBodyParam("stu_course_id", stuCouId);
        sendPost(OrationNetworkUrl.GROWTH_ARCHIVE, params, httpCB);
    }

    public void shareGrowthArchive(String courseId, String stuId, HttpCallBack growthViewHttpCb) {

    }

    public void submitAiRejudge(String planId, String stuId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // The empty-string concatenation turns a null id into the text "null", the same result as
        // String.valueOf elsewhere.
        params.addBodyParam("plan_id", "" + planId);
        params.addBodyParam("stu_id", "" + stuId);
        sendPost(OrationNetworkUrl.AI_REJUDGE, params, httpCallBack);
    }

    public void getVideoLikeNum(String courseId, String planId, String id, String stuId, HttpCallBack httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        // Identifies one video by course, plan and video id, plus the student asking, to read its
        // like count.
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("plan_id", planId);
        params.addBodyParam("id", id);
        params.addBodyParam("stu_id", stuId);
        sendPost(OrationNetworkUrl.VIDEO_LIKE_NUM, params, httpCallBack);
    }

    /**
     * Same body fields as getVideoLikeNum, but a module HttpCallback parses the detail response
     * into its type argument.
     */
    public void getVideoDetail(String courseId, String planId, String id, String stuId, HttpCallback httpCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("course_id", courseId);
        params.addBodyParam("plan_id", planId);
        params.addBodyParam("id", id);
        params.addBodyParam("stu_id", stuId);
        sendPost(OrationNetworkUrl.VIDEO_DETAIL, params, httpCallBack);
    }

    public void  getPlanData(String plan_id, String stu_id, String course_id, String stu_course_id, String task_id, HttpCallback<OrationPlanEntity> httpCallback) {
        // Posts to the plan task status endpoint, and the typed callback parses the reply into an
        // OrationPlanEntity.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
       httpRequestParams.addBodyParam("plan_id", plan_id);
       httpRequestParams.addBodyParam("stu_id", stu_id);
       httpRequestParams.addBodyParam("stu_course_id", stu_course_id);
       httpRequestParams.addBodyParam("course_id", course_id);
       httpRequestParams.addBodyParam("task_id", task_id);
      sendPost(OrationNetworkUrl.ORATOR_PLAN_TASK_STATUS, httpRequestParams, httpCallback);
    }
}
