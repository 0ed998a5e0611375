package com.evrirex.parentsmeeting.modules.livebusiness.business.superspeech.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/** The super speaker's requests, through the room's http action. */
public class SuperSpeechHttpManager {
    /**
     * The speech evaluator's socket, which the show's audio is streamed to. The path is nowhere in
     * the tree: it is made from the constant's name, on the main host, as the live room's others.
     */
    public static final String URL_SUPER_SPEECH_AI_EVALUATION = AppConfig.HTTP_HOST + "/superSpeech/aiEvaluation";

    private final LiveHttpAction liveHttpAction;

    public SuperSpeechHttpManager(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    /** Tells the server (at the plugin's "reportOpenCamera" url) that the student's camera opened. */
    public void sendSuperSpeakerCameraStatus(String url, String interactionId, String liveId, String classId,
                                             HttpCallBack callBack) {
        JSONObject req = new JSONObject();
        try {
            req.put("interactionId", interactionId);
            req.put("planId", liveId);
            req.put("classId", classId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestParams params = new HttpRequestParams();
        params.setJson(req.toString());
        liveHttpAction.sendJsonPostDefault(url, params, callBack);
    }
}
