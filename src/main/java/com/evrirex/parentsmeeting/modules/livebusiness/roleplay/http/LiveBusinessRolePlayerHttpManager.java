/*
 * Builds JSON POST bodies for the role-play and group PK endpoints and sends them through a
 * LiveHttpAction passed in on each call. Each method renames its arguments to the server's keys.
 * Results reach the caller only through the HttpCallBack supplied with the call. The result
 * submission also records a local answer state through QuestionManager before sending.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.SpeechAnswerEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.parentsmeeting.modules.livevideo.http.RolePlayerHttpManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 角色扮演 网络请求管理类
 */
public class LiveBusinessRolePlayerHttpManager extends RolePlayerHttpManager {

    Logger logger = LoggerFactory.getLogger(this.getClass().getSimpleName());


    public LiveBusinessRolePlayerHttpManager(Context context, LiveHttpAction liveHttpAction) {
        super(context, liveHttpAction);
    }

    /**
     * Arguments map to keys by position, not by name: bizTypeId goes out as bizId, schellid as
     * psId, isTalking as groupId and ts as interactionId.
     */
    public void getRTCToken(String url, LiveHttpAction liveHttpAction,
                            int planId, int bizTypeId, String schellid, int isTalking, String ts,
                            HttpCallBack callback) {
        Map<String, Object> requestParam = new HashMap<>();
        try {
            requestParam.put("planId", planId);
            requestParam.put("bizId", bizTypeId);
            requestParam.put("psId", schellid);
            requestParam.put("groupId", isTalking);
            requestParam.put("interactionId", ts);
            logger.i("planId=" + planId + " bizId=" + bizTypeId + " psId=" + schellid + " groupId=" + isTalking + " interactionId=" + ts);

            // Any exception while building or sending is caught and only printed; this method does
            // not report it to the callback.
            liveHttpAction.sendJsonPost(url, requestParam, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 当前题目为 角色扮演、小组PK 发起网络请求
     */
    public void requestQuestion(String url, LiveHttpAction liveHttpAction, int courseId,
                                int testPaperId, String mIsArts, int testTypeId,
                                int status, String nonce, String templateId,
                                int userId, String sign, HttpCallBack callback) {

        try {
            // Five fields are sent: courseId as bizId, testPaperId as planId, mIsArts as
            // interactionId, testTypeId as courseWareId and status as packageId.
            HashMap<String, Object> requestParam = new HashMap<String, Object>();

            requestParam.put("bizId", courseId);
            requestParam.put("planId", testPaperId);
            requestParam.put("interactionId", mIsArts);
            requestParam.put("courseWareId", testTypeId);
            requestParam.put("packageId", status);
            logger.i("bizId=" + courseId + " planId=" + testPaperId + " interactionId=" + mIsArts + " courseWareId=" + testTypeId + " packageId=" + status);

            liveHttpAction.sendJsonPost(url, requestParam, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestResult(String url, LiveHttpAction liveHttpAction, int courseId,
                              int testPaperId, long chapterId, int nodeId,
                              int testFrom, int elapsedTime, String testAnswer,
                              String infoId, int status, int qid, String testPoint,
                              String testVersion, List<SpeechAnswerEntity> speechAnswerDetail,
                              int isPlayback, int exerciseTypeId, int testSolutionUrl, HttpCallBack callback) {

        // Keys again follow argument position: for example, elapsedTime is sent as stuId,
        // testAnswer as stuCouId and testSolutionUrl as answerTimeDuration. chapterId is not sent;
        // it only feeds the plan date below.
        HashMap<String, Object> requestParam = new HashMap<String, Object>();

        requestParam.put("bizId", courseId);
        requestParam.put("planId", testPaperId);
        requestParam.put("classId", nodeId);
        requestParam.put("teamId", testFrom);
        requestParam.put("stuId", elapsedTime);
        requestParam.put("stuCouId", testAnswer);
        requestParam.put("teamId", testFrom);
        requestParam.put("interactionId", infoId);
        requestParam.put("courseWareId", status);
        requestParam.put("packageId", qid);
        requestParam.put("pageIds", testPoint);
        requestParam.put("role", testVersion);
        requestParam.put("speechAnswerDetail", speechAnswerDetail);
        requestParam.put("isPlayback", isPlayback);
        requestParam.put("isForce", exerciseTypeId);
        requestParam.put("answerTimeDuration", testSolutionUrl);
        // The answer state stores the same URL and serialized body as the POST, marked as
        // submitted, so QuestionManager holds the exact request that was posted.
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setInterectionId(infoId);
        answerStateEntity.setIsAnswer(1);//提交
        answerStateEntity.setPlanId(testPaperId + "");
        // chapterId is read as seconds and multiplied by 1000 in long arithmetic, so it cannot
        // overflow int; 90 becomes 90000 ms. The result is formatted as yyyyMMdd in the device's
        // default time zone.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date(chapterId * 1000));
        answerStateEntity.setPlanDate(date);
        answerStateEntity.setSubmitUrl(url);
        String answerData = JsonUtil.toJson(requestParam);
        answerStateEntity.setAnswerData(answerData);
        answerStateEntity.setTestType(117);
        // Saved before the POST and outside any try block. The record therefore exists whatever
        // the request outcome, and an exception here reaches the caller before anything is sent.
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);
        liveHttpAction.sendJsonPost(url, requestParam, callback);

    }

    /**
     * 添加进房间后的客户端 分组信息上报
     */
    public void reportGroupInfo(String url, LiveHttpAction liveHttpAction, int planId,
                                int stuId, int bizId, int gender,
                                String englishName, String iconUrl, HttpCallBack callback) {

        // The body is nested, giving {planId, stuId, bizId, gender, extra:{englishName, iconUrl}}.
        HashMap<String, Object> requestParam = new HashMap<String, Object>();

        requestParam.put("planId", planId);
        requestParam.put("stuId", stuId);
        requestParam.put("bizId", bizId);
        requestParam.put("gender", gender);
        HashMap<String, Object> requestParam2 = new HashMap<String, Object>();
        requestParam2.put("englishName", englishName);
        requestParam2.put("iconUrl", iconUrl);

        requestParam.put("extra", requestParam2);

        liveHttpAction.sendJsonPost(url, requestParam, callback);

    }
}
