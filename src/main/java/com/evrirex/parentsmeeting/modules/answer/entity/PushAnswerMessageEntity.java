/*
 * Turns a push's action content, a JSON string, into an AnswerMessageEntity. The constructor maps
 * fixed JSON keys onto the entity's setters and marks the message as incoming. The entity is
 * created before parsing, so getAnswerMessageEntity never returns null.
 */
package com.evrirex.parentsmeeting.modules.answer.entity;

import com.evrirex.common.push.entity.PushEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提问推送消息信息类
 */

public class PushAnswerMessageEntity {

    private AnswerMessageEntity answerMessageEntity;

    public PushAnswerMessageEntity(PushEntity pushEntity) {
        // Created first so that if parsing fails, callers still get an entity, with all fields at
        // their defaults.
        answerMessageEntity = new AnswerMessageEntity();
        String jsonmessage = pushEntity.getActionContent();
        JSONObject jsonObject;
        try {
            // Only this constructor can throw JSONException here, because the opt methods return
            // "" or 0 for absent keys instead. The keys "messageContent" and "msgLength" feed
            // content and voice duration.
            jsonObject = new JSONObject(jsonmessage);
            answerMessageEntity.setHeadImage(jsonObject.optString("headImage"));
            answerMessageEntity.setMessageType(jsonObject.optInt("messageType"));
            answerMessageEntity.setContent(jsonObject.optString("messageContent"));
            answerMessageEntity.setMessageId(jsonObject.optString("messageId"));
            answerMessageEntity.setNickName(jsonObject.optString("nickName"));
            answerMessageEntity.setQuestionId(jsonObject.optString("questionId"));
            answerMessageEntity.setSendTime(jsonObject.optLong("sendTime"));
            answerMessageEntity.setVersionId(jsonObject.optLong("versionId"));
            answerMessageEntity.setVoiceDuration(jsonObject.optInt("msgLength"));
            // Reached only when parsing succeeded, so a failed parse leaves comeMsg at its
            // default.
            answerMessageEntity.setComeMsg(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public AnswerMessageEntity getAnswerMessageEntity() {
        return answerMessageEntity;
    }
}
