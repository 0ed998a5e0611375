package com.evrirex.parentsmeeting.modules.livevideo.http;

import android.content.Context;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livevideo.config.LiveHttpConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live room's http manager: the live framework's one (default parameters, post and json
 * post), shared by the room's business parts.
 */
public class LiveHttpManager extends com.evrirex.base.live.framework.http.LiveHttpManager {

    public LiveHttpManager(Context context) {
        super(context);
    }

    /**
     * Courseware list of a plan, sending the versions already cached for it (the plan's
     * "courseware" versions), so only changed courseware comes back.
     */
    public void newCoursewareGet(String url, int planId, HttpCallBack requestCallBack) {
        newCoursewareGet(url, planId, true, requestCallBack);
    }

    /** The student's gold in a live class (type "1" a course class), with the default parameters. */
    public void getStuGoldCount(String liveId, String type, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("liveId", liveId);
        params.addBodyParam("type", type);
        sendPostDefault(LiveHttpConfig.URL_LIVE_STU_GOLD_COUNT, params, requestCallBack);
    }

    /** The student's gold in an English (arts) plan. */
    public void getEnglishStuGoldCount(String planId, HttpCallBack requestCallBack) {
        HttpRequestParams params = new HttpRequestParams();
        params.addBodyParam("planId", planId);
        params.addBodyParam("bizId", "3");
        sendPostDefault(LiveHttpConfig.URL_LIVE_STU_GOLD_COUNT, params, requestCallBack);
    }

    /**
     * Submits a super speaker show (its uploaded video and the scores worked out from the speech
     * evaluation) as a json post to the plugin's "speechSubmit" url.
     */
    public void uploadSpeechShow(String url, String interactionId, int planId, int bizId, int teamId, int sourceId,
                                 int classId, int stuCouId, int testId, String courseWareId, int packageId,
                                 String pageIds, int answerTimeDuration, String videoUrl, int groupId, int isPlayback,
                                 int fluentScore, int emotionScore, int meanScore, int vocabularyScore, int logicScore,
                                 int totalScore, HttpCallBack requestCallBack) {
        JSONObject req = new JSONObject();
        try {
            req.put("interactionId", interactionId).put("planId", planId).put("bizId", bizId)
                    .put("teamId", teamId).put("sourceId", sourceId).put("classId", classId)
                    .put("stuCouId", stuCouId).put("testId", testId).put("courseWareId", courseWareId)
                    .put("packageId", packageId).put("pageIds", pageIds).put("answerTimeDuration", answerTimeDuration)
                    .put("videoUrl", videoUrl).put("groupId", groupId).put("isPlayback", isPlayback)
                    .put("fluentScore", fluentScore).put("emotionScore", emotionScore).put("meanScore", meanScore)
                    .put("vocabularyScore", vocabularyScore).put("logicScore", logicScore)
                    .put("totalScore", totalScore);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestParams params = new HttpRequestParams();
        params.setJson(req.toString());
        sendJsonPostDefault(url, params, requestCallBack);
    }
}
