package com.evrirex.parentsmeeting.modules.feedback.entity;

import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Speech recognition settings sent by the feedback page (openRecordAudio): the service address
 * (domin), its token and key id, and the list of payloads to choose from. The chosen payload and
 * the whole list as org.json are set by the page and not read from the JSON.
 */
public class AsrInfoEntity {
    private String domin;
    private String token;
    private String akId;
    private String taskId;
    private JsonElement payloadList;
    private transient JSONObject payload;
    private transient JSONArray payloadListJson;

    public String getDomin() {
        return domin;
    }

    public String getToken() {
        return token;
    }

    public String getAkId() {
        return akId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public JsonElement getPayloadList() {
        return payloadList;
    }

    public JSONObject getPayload() {
        return payload;
    }

    public void setPayload(JSONObject payload) {
        this.payload = payload;
    }

    public JSONArray getPayloadListJson() {
        return payloadListJson;
    }

    public void setPayloadListJson(JSONArray payloadListJson) {
        this.payloadListJson = payloadListJson;
    }
}
