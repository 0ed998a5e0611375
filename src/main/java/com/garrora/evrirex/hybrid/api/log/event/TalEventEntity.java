package com.garrora.evrirex.hybrid.api.log.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One hybrid SDK event: type, state, message, the package it concerns (may be null) and when it
 * happened ("yyyy-MM-dd HH:mm:ss.SSS").
 */
public class TalEventEntity {
    public TalEventType eventType;
    public TalEventState eventState;
    public String eventMsg;
    public String appId;
    public String eventTime;

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("eventType", eventType == null ? null : eventType.name());
            object.put("eventState", eventState == null ? null : eventState.name());
            object.put("eventMsg", eventMsg);
            object.put("appId", appId);
            object.put("eventTime", eventTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
