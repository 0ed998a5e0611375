package com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.videochat.entity.RaiseHandStatisticsEntity;

import org.json.JSONObject;

/**
 * Reads the raise-hand answer: the link-mic token and how many hands are up and on mic.
 */
public class VideoChatParser {

    public RaiseHandStatisticsEntity raiseHandStatisticsParser(ResponseEntity responseEntity) {
        RaiseHandStatisticsEntity entity = new RaiseHandStatisticsEntity();
        Object data = responseEntity.getJsonObject();
        if (data instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) data;
            entity.setToken(jsonObject.optString("token"));
            entity.setApplyNum(jsonObject.optInt("applyNum"));
            entity.setLinkNum(jsonObject.optInt("linkNum"));
        }
        return entity;
    }
}
