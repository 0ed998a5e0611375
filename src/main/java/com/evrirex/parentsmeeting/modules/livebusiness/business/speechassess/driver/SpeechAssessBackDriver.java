/*
 * Runs speech assessments while a recorded lesson plays back. showQuestion parses the question's
 * original data for an end time and a properties object. requestTestInfo fetches the test pages
 * over HTTP, and its success callback builds a new SpeechAssessBll and starts it with the time
 * limit. The current question entity and assessBll are the shared state: a new question, a
 * question end, reaching the end time, a half-body mode switch or destroy each tear the assessment
 * down. Replies that arrive after the question has changed are dropped by comparing them with the
 * entity captured when the request was sent.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.driver;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.XESToastUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.question.QuestionBusiness;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.SpeechAssessBll;
import com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.SpeechAssessLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBaseBll;
import com.evrirex.parentsmeeting.modules.livevideo.business.LiveBackBll;

import org.json.JSONObject;

public class SpeechAssessBackDriver extends LiveBackBaseBll {
    /**
     * Assessment for the current question, or null when none runs; each accepted response replaces
     * it and questionStop clears it.
     */
    private SpeechAssessBll assessBll;
    private QuestionBusiness mBusiness;
    /**
     * Last interactionId requested; a repeat of the same id returns before any request is sent.
     */
    private String mInteractId;
    /**
     * Playback position where the question ends, taken from "endTime"; 0 means no stop is pending.
     */
    private long questionStopTime;
    /**
     * Question now shown; the request callback compares it by reference before starting an
     * assessment.
     */
    private VideoQuestionEntity videoQuestionEntity;

    public SpeechAssessBackDriver(Activity context, LiveBackBll mLiveBll) {
        super(context, mLiveBll);
    }

    @Override
    public int[] getCategorys() {
        // Registers this driver for category 112 only.
        return new int[]{112};
    }

    @Override
    public void onPositionChanged(long currentPosition) {
        // questionStopTime is reset to 0 before stopping so the stop fires once. With an endTime
        // of 90000, a tick at 90500 stops the question, and the next tick fails the > 0 check.
        if (questionStopTime > 0 && currentPosition >= questionStopTime) {
            if (videoQuestionEntity != null) {
                questionStopTime = 0;
                videoQuestionEntity = null;
                questionStop(null);
            }
        }
    }

    @Override
    public void onQuestionEnd(VideoQuestionEntity videoQuestionEntity) {
        super.onQuestionEnd(videoQuestionEntity);
        // Tears down only when a question is active; otherwise the end call does nothing.
        if (this.videoQuestionEntity != null) {
            questionStop(null);
            this.videoQuestionEntity = null;
        }
    }

    @Override
    public void showQuestion(VideoQuestionEntity oldvideoQuestionEntity, VideoQuestionEntity videoQuestionEntity, LiveBackBll.ShowQuestion showQuestion) {
        // The previous assessment is torn down before the new question is stored, so the two
        // cannot run side by side.
        if (this.videoQuestionEntity != null) {
            questionStop(null);
            this.videoQuestionEntity = null;
        }
        if (videoQuestionEntity == null) {
            return;
        }
        this.videoQuestionEntity = videoQuestionEntity;
        // If orgDataStr is not JSON or has no "properties" object, the exception is caught and no
        // request is sent, but the entity stays stored.
        try {
            String orgDataStr = videoQuestionEntity.getOrgDataStr();
            JSONObject jsonObject1 = new JSONObject(orgDataStr);
            JSONObject object = jsonObject1.getJSONObject("properties");
            // optLong gives 0 when "endTime" is missing, which turns off the position-based stop.
            questionStopTime = jsonObject1.optLong("endTime");
            requestTestInfo(object);
        } catch (Exception e) {
        }
    }

    private void requestTestInfo(JSONObject object) {
        String interactId = object.optString("interactionId");
        if (mInteractId != null && mInteractId.equals(interactId)) {
            return;
        }
        mInteractId = interactId;
        if (mBusiness == null) {
            // Created on the first request and reused for later ones.
            mBusiness = new QuestionBusiness(getLiveHttpAction());
        }
        if (liveGetInfo == null) {
            SpeechAssessLog.speechDebug(mContext, interactId, "liveGetInfo==null");
            return;
        }
        String stuId = liveGetInfo.getProperties(65, "getCourseWare");
        int coursewareId = object.optInt("coursewareId");
        int packageId = object.optInt("packageId");
        String pageIds = object.optString("pageIds");
        int time = object.optInt("timeLimit");
        SpeechAssessLog.speechInterPub(mContext, true, interactId, "liveback_show_question");
        final long requestTime = System.currentTimeMillis();
        // Holds the entity this request belongs to so the callback can detect that the question
        // has changed.
        final VideoQuestionEntity requestEntity = videoQuestionEntity;
        // Passes 1 as the second argument, where the live driver passes 0.
        mBusiness.getBigQuestionTestInfo(stuId, 1, liveGetInfo.getBizId(), liveGetInfo.getId(), coursewareId, packageId, pageIds,
                null, interactId, new HttpCallBack() {
                    @Override
                    public void onPmFailure(Throwable error, String msg) {
                        XESToastUtils.showToast(msg);
                        SpeechAssessLog.speechDebug(mContext, interactId, "courseWarePage/get=" + msg);
                    }

                    @Override
                    public void onPmError(ResponseEntity responseEntity) {
                        XESToastUtils.showToast(responseEntity.getErrorMsg());
                    }

                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                        // Drops stale replies. If the user moved to another question, or the end
                        // time cleared the field, before this reply arrived, the references differ
                        // and nothing is started.
                        if (SpeechAssessBackDriver.this.videoQuestionEntity != requestEntity) {
                            return;
                        }
                        JSONObject jsonObject = (JSONObject) responseEntity
                                .getJsonObject();
                        CourseWarePageResponseEntity pageResponseEntity = JSON.parseObject(jsonObject.toString(),
                                CourseWarePageResponseEntity.class);
                        // The request's package, courseware, page and interaction ids are copied
                        // onto the parsed entity before it is handed to the assessment.
                        pageResponseEntity.setPackageId(packageId);
                        pageResponseEntity.setCourseWareId(coursewareId);
                        pageResponseEntity.setPageIds(pageIds);
                        pageResponseEntity.setInteractIds(interactId);
                        // An assessment starts only when the first page has speech text; an empty
                        // list or empty text shows a toast instead.
                        if (pageResponseEntity.getPageList().size() > 0) {
                            if (TextUtils.isEmpty(pageResponseEntity.getPageList().get(0).getSpeechContent())) {
                                XESToastUtils.showToast("服务端返回的测试文本是空");
                                return;
                            }
                            // Any older assessment is destroyed before its replacement is created.
                            if (assessBll != null) {
                                assessBll.onDestroy();
                            }
                            assessBll = new SpeechAssessBll(mContext, liveGetInfo, getLiveViewAction(), getmHttpManager(), true);
                            long endTime = System.currentTimeMillis();
                            // Load time in milliseconds from sending the request to this reply,
                            // logged as a decimal string.
                            SpeechAssessLog.speechLoaded(mContext, true, interactId, String.valueOf(endTime - requestTime));
                            assessBll.startRequestAssess(pageResponseEntity, time);
                        } else {
                            XESToastUtils.showToast("服务端返回的测试文本是空");
                        }
                    }
                }
        );
    }

    /**
     * Stop runs before destroy, then the reference is cleared so later calls find nothing to tear
     * down.
     */
    private void questionStop(JSONObject data) {
        if (assessBll != null) {
            assessBll.stopRequestAssess();
            assessBll.onDestroy();
            assessBll = null;
        }
    }

    @Override
    public void onModeChange(String oldMode, String newMode, String roomType) {
        super.onModeChange(oldMode, newMode, roomType);
        // Teardown happens only in half-body mode and only when the mode actually changes.
        if (isHalfBody()) {
            if (!oldMode.equals(newMode)) {
                if (assessBll != null) {
                    assessBll.stopRequestAssess();
                    assessBll.onDestroy();
                    assessBll = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The assessment is destroyed before the base class cleans up.
        if (assessBll != null) {
            assessBll.onDestroy();
        }
        super.onDestroy();
    }
}
