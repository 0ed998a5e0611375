/*
 * Reads questionId, notifyType and disperse from a push's action content JSON into fields, which
 * the getters then expose.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

import com.evrirex.common.push.entity.PushEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问推送信息类
 */

public class PushAnswerNoticeEntity {

    private String questionId;
    private int notifyType;
    private String disperse;

    public PushAnswerNoticeEntity(PushEntity pushEntity) {
        String jsonmessage = pushEntity.getActionContent();
        JSONObject jsonObject;
        try {
            // Only this constructor can throw, and the exception is swallowed, leaving all fields
            // null or 0. Once parsing succeeds, a missing key gives "" or 0 instead.
            jsonObject = new JSONObject(jsonmessage);
            setQuestionId(jsonObject.optString("questionId"));
            setNotifyType(jsonObject.optInt("notifyType"));
            setDisperse(jsonObject.optString("disperse"));
        } catch (JSONException e) {
        }

    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public String getDisperse() {
        return disperse;
    }

    public void setDisperse(String disperse) {
        this.disperse = disperse;
    }
}
