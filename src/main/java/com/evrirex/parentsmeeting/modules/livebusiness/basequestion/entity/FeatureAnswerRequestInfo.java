package com.evrirex.parentsmeeting.modules.livebusiness.basequestion.entity;

import org.json.JSONObject;

/**
 * The answer data a question pager submits (its "testAnswer" array says what was answered).
 */
public class FeatureAnswerRequestInfo {

    private final JSONObject jsonObject;

    public FeatureAnswerRequestInfo(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }
}
