package com.evrirex.parentsmeeting.modules.livebusiness.business.speechassess.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests of the speech assessment.
 */
public class SpeechAssessHttpManager {
    private static final String TAG = "SpeechAssessHttpManager";
    private final LiveHttpAction liveHttpAction;

    public SpeechAssessHttpManager(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    /**
     * Submits the scored speech answer, with the same body as the other courseware answers: the
     * lesson and courseware ids, the playback and force flags, the answer time in seconds and the
     * answer (the assessment result) as a one-item testAnswer list sent as a JSON string.
     */
    public void postSpeechQuestionAnswer(String url, int isPlayback, int isForce, int answerTimeDuration, LiveGetInfo getInfo,
                                         CourseWarePageResponseEntity entity, JSONObject answer, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planId", Integer.valueOf(getInfo.getId()));
            jsonObject.put("bizid", Integer.valueOf(getInfo.getBizId()));
            jsonObject.put("stuId", Integer.valueOf(getInfo.getStuId()));
            jsonObject.put("interactionId", entity.getInteractIds());
            jsonObject.put("classId", Integer.valueOf(getInfo.getStudentLiveInfo().getClassId()));
            jsonObject.put("teamId", Integer.valueOf(getInfo.getStudentLiveInfo().getTeamId()));
            jsonObject.put("packageId", entity.getPackageId());
            jsonObject.put("pageIds", entity.getPageIds());
            jsonObject.put("courseWareId", entity.getCourseWareId());
            jsonObject.put("isPlayback", isPlayback);
            jsonObject.put("isForce", isForce);
            jsonObject.put("answerTimeDuration", answerTimeDuration);
            JSONArray testAnswer = new JSONArray();
            testAnswer.put(answer);
            jsonObject.put("testAnswer", testAnswer.toString());
        } catch (JSONException | NumberFormatException e) {
            LiveCrashReport.postCatchedException(TAG, e);
        }
        httpRequestParams.setJson(jsonObject.toString());
        liveHttpAction.sendJsonPostDefault(url, httpRequestParams, callBack);
    }
}
