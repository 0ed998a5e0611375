package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.http;

import com.evrirex.base.live.framework.http.LiveHttpAction;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.RaiseHandRequestEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The raise-hand request, a json post to the url the link-mic plugin's properties name.
 */
public class VideoChatHttp {
    private final LiveHttpAction liveHttpAction;

    public VideoChatHttp(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    public void chatHandAdd(String url, RaiseHandRequestEntity entity, HttpCallBack callBack) {
        JSONObject req = new JSONObject();
        try {
            req.put("interactionId", entity.getInteractId());
            req.put("planId", entity.getPlanId());
            req.put("liveType", entity.getLiveType());
            req.put("psId", entity.getPsId());
            req.put("classId", entity.getClassId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestParams params = new HttpRequestParams();
        params.setJson(req.toString());
        liveHttpAction.sendJsonPostDefault(url, params, callBack);
    }
}
