package com.evrirex.parentsmeeting.modules.feedback.event;

import org.json.JSONObject;

/**
 * 反馈网页发来的消息：type 为消息名（submitAudio、openCamera、goToRecordScreen、closeWebview 等），
 * data 为网页带来的数据（可为空）。
 */
public class FeedbackH5Event {
    private final String type;
    private final JSONObject data;

    public FeedbackH5Event(String type, JSONObject data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public JSONObject getData() {
        return data;
    }
}
