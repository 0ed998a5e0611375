/*
 * Turns the JSON bodies of answer-module HTTP responses into entity objects: question lists,
 * upload results, message threads, sent or recalled messages, and per-subject question
 * permissions. Each method casts the response's JSON object to org.json and copies fields with opt
 * getters, so a missing key yields the getter's default instead of an error. Exceptions thrown
 * inside the try blocks are reported through MobAgent, and the entity built so far is returned.
 * Two methods also write shared state: the detail parser stores the label string in
 * ShareDataManager user data, and questionInfoParser replaces AnswerCacheData.labes.
 */
package com.evrirex.parentsmeeting.modules.answer.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.framework.utils.TimeUtils;
import com.evrirex.parentsmeeting.modules.answer.data.AnswerCacheData;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerMessageEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerQuestionInfo;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerRecordEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerSubjectEntity;
import com.evrirex.parentsmeeting.modules.answer.entity.AnswerTotalRecordEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnswerHttpResponseParser extends HttpResponseParser {
    /**
     * Builds the user's own question list plus room and ansInfo details. The record list is
     * attached only after the loop finishes, so if any item throws, the caller gets an entity with
     * no list from this call and without lastQuestionId, roomName or ansInfo fields.
     */
    public AnswerTotalRecordEntity myQuestionListParser(ResponseEntity responseEntity) {
        AnswerTotalRecordEntity answerRecordTotalEntity = new AnswerTotalRecordEntity();
        List<AnswerRecordEntity> listRecord = new ArrayList<>();
        try {
            // A missing or non-object JSON body throws here; the catch below then returns the
            // empty entity.
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray respList = jsonObject.optJSONArray("questionList");
            if (respList != null && respList.length() != 0) {
                for (int i = 0; i < respList.length(); i++) {
                    AnswerRecordEntity recordEntity = new AnswerRecordEntity();
                    JSONObject itemObject = respList.getJSONObject(i);
                    recordEntity.setQuestionId(itemObject.optString("question_id"));
                    recordEntity.setAnswerStatus(itemObject.optInt("status"));
                    recordEntity.setAnswerDate(itemObject.optString("time"));
                    recordEntity.setRemark(itemObject.optString("text_temark"));
                    recordEntity.setGrade(itemObject.optString("grade_name"));
                    recordEntity.setSubject(itemObject.optString("subject_name"));
                    recordEntity.setLastMessageType(itemObject.optInt("content_type"));
                    recordEntity.setLastMessageContent(itemObject.optString("content"));
                    // The server time is reformatted with TimeUtils.dateFormatyyyyMMddHHmm only
                    // when present; with an empty time, uploadTime keeps its default.
                    if (!TextUtils.isEmpty(recordEntity.getAnswerDate())) {
                        String uploadTime = TimeUtils.string2String(recordEntity.getAnswerDate(), TimeUtils.dateFormatyyyyMMddHHmm);
                        recordEntity.setUploadTime(uploadTime);
                    }
                    recordEntity.setAnswerImage(itemObject.optString("pic_url"));
                    recordEntity.setRejectReason(itemObject.optString("reject_reason"));
                    // Only statuses 0 and 2 surface the reject reason as the tip; for any other
                    // status the tip is left at its default.
                    if (recordEntity.getAnswerStatus() == 0 || recordEntity.getAnswerStatus() == 2) {
                        recordEntity.setTip(recordEntity.getRejectReason());
                    }
                    recordEntity.setWaitNum(itemObject.optString("waitNum"));
                    recordEntity.setWaitTime(itemObject.optString("waitTime"));
                    recordEntity.setWaitText(itemObject.optString("waitLineMsg"));
                    // is_mark is true only for 1; an absent key gives 0 and so false.
                    recordEntity.setMark(itemObject.optInt("is_mark") == 1);
                    recordEntity.setReadStatus(itemObject.optInt("is_read"));
                    recordEntity.setTeacherName(itemObject.optString("teacher_name"));
                    recordEntity.setQuestionCreator(itemObject.optString("question_creator"));
                    recordEntity.setAnswerHeadImage(itemObject.optString("icon"));
                    // Type 1 marks records from this list; the class list uses 2 and the upload
                    // parser may set 0.
                    recordEntity.setAnswerType(1);
                    listRecord.add(recordEntity);
                }
            }
            answerRecordTotalEntity.setLastQuestionId(jsonObject.optString("lastQuestionId"));
            answerRecordTotalEntity.setLstAnswerRecord(listRecord);
            answerRecordTotalEntity.setRoomName(jsonObject.optString("roomName"));
            // ansInfo is read only when the key exists; if it is present but not an object, the
            // reads below throw and are caught, keeping the list and room fields already set.
            if (jsonObject.has("ansInfo")) {
                JSONObject jsonObject1 = jsonObject.optJSONObject("ansInfo");
                answerRecordTotalEntity.setAskStatus(jsonObject1.optInt("askStatus"));
                answerRecordTotalEntity.setSubId(jsonObject1.optString("subId"));
                answerRecordTotalEntity.setClassId(jsonObject1.optString("classId"));
                // Unlike the opt calls, getString throws when num is missing, which skips msg,
                // startTime and endTime while keeping askStatus, subId and classId.
                answerRecordTotalEntity.setRemainTimes(jsonObject1.getString("num"));
                answerRecordTotalEntity.setMessage(jsonObject1.optString("msg"));
                // startTime and endTime arrive as JSON array text and are parsed by fastjson into
                // strings; if the result is not an ArrayList the cast throws and the catch takes
                // over.
                answerRecordTotalEntity.setStartTime((ArrayList) JSON.parseArray(jsonObject1.optString("startTime"), String.class));
                answerRecordTotalEntity.setEndTime((ArrayList) JSON.parseArray(jsonObject1.optString("endTime"), String.class));
            }

        } catch (Exception e) {
            // Reaching here returns whatever was filled before the failure.
            MobAgent.httpResponseParserError(TAG, "homeworkReportParser", e.getMessage());
        }
        return answerRecordTotalEntity;
    }


    /**
     * Builds the class-wide question list, using different keys from the personal list (id,
     * ctime_format, nick_name, head_img_url). It does not map status to a tip, does not reformat
     * dates, and reads no room or ansInfo data. As above, an item failure means the list is never
     * attached.
     */
    public AnswerTotalRecordEntity classQuestionListParser(ResponseEntity responseEntity) {
        AnswerTotalRecordEntity answerRecordTotalEntity = new AnswerTotalRecordEntity();
        List<AnswerRecordEntity> listRecord = new ArrayList<>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray respList = jsonObject.optJSONArray("questionList");
            if (respList != null && respList.length() != 0) {
                for (int i = 0; i < respList.length(); i++) {
                    AnswerRecordEntity recordEntity = new AnswerRecordEntity();
                    JSONObject itemObject = respList.getJSONObject(i);
                    recordEntity.setAnswerStatus(itemObject.optInt("status"));
                    recordEntity.setQuestionId(itemObject.optString("id"));
                    // The creation time is used as sent by the server, unlike the personal list,
                    // which reformats it.
                    recordEntity.setAnswerDate(itemObject.optString("ctime_format"));
                    recordEntity.setFinishTime(itemObject.optString("ftime_format"));
                    recordEntity.setRemark(itemObject.optString("text_remark"));
                    recordEntity.setAnswerImage(itemObject.optString("pic_url"));
                    recordEntity.setQuestionCreator(itemObject.optString("nick_name"));
                    recordEntity.setAnswerHeadImage(itemObject.optString("head_img_url"));
                    recordEntity.setGrade(itemObject.optString("grade_name"));
                    recordEntity.setSubject(itemObject.optString("subject_name"));
                    // Type 2 marks class-list records.
                    recordEntity.setAnswerType(2);
                    listRecord.add(recordEntity);
                }
            }
            answerRecordTotalEntity.setLastQuestionId(jsonObject.optString("lastQuestionId"));
            answerRecordTotalEntity.setLstAnswerRecord(listRecord);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "homeworkReportParser", e.getMessage());
        }
        return answerRecordTotalEntity;
    }

    /**
     * Reads the server reply to a question upload into a fresh record carrying wait-queue text,
     * time and position.
     */
    public AnswerRecordEntity answerUploadParser(ResponseEntity responseEntity) {
        AnswerRecordEntity recordEntity = new AnswerRecordEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            recordEntity.setQuestionId(jsonObject.optString("questionId"));
            recordEntity.setTip(jsonObject.optString("tip"));
            recordEntity.setUploadTime(jsonObject.optString("uploadTime"));
            recordEntity.setServiceTime(jsonObject.optString("serverTime"));
            recordEntity.setWaitText(jsonObject.optString("waitLineMsg"));
            recordEntity.setWaitTime(jsonObject.optString("waitTime"));
            recordEntity.setWaitNum(jsonObject.optString("waitNum"));
            // The presence of status decides the branch: with it, the status and reject reason are
            // copied; without it, only answerType is set to 0 and answerStatus keeps its default.
            if (jsonObject.has("status")) {
                recordEntity.setAnswerStatus(jsonObject.optInt("status"));
                recordEntity.setRejectReason(jsonObject.optString("rejectReason"));
            } else {
                recordEntity.setAnswerType(0);
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "answerUploadParser", e.getMessage());
        }
        return recordEntity;
    }

    /**
     * Reads one question's message thread. The question id is set before the loop so every message
     * entity can copy it. Messages are appended to the record's own list, so that list must
     * already exist; a null would throw and stop the loop.
     */
    public AnswerRecordEntity answerDetailMessageParser(ResponseEntity responseEntity) {
        AnswerRecordEntity recordEntity = new AnswerRecordEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            recordEntity.setRefId(jsonObject.optString("ref_id"));
            recordEntity.setQuestionId(jsonObject.optString("questionId"));
            JSONArray messageArray = jsonObject.optJSONArray("messageList");
            if (messageArray != null) {
                for (int i = 0; i < messageArray.length(); i++) {
                    JSONObject itemObject = messageArray.getJSONObject(i);
                    AnswerMessageEntity messageEntity = new AnswerMessageEntity();
                    messageEntity.setQuestionId(recordEntity.getQuestionId());
                    messageEntity.setMessageId(itemObject.optString("msg_id"));
                    messageEntity.setMessageType(itemObject.optInt("msg_type"));
                    messageEntity.setContent(itemObject.optString("msg_content"));
                    // talker_type 1 marks an incoming message; any other value, including an
                    // absent key, counts as sent by this user.
                    messageEntity.setComeMsg(itemObject.optInt("talker_type") == 1);
                    messageEntity.setSendTime(itemObject.optLong("time"));
                    messageEntity.setNickName(itemObject.optString("nick_name"));
                    messageEntity.setExtraValue(itemObject.optString("talk_id"));
                    messageEntity.setHeadImage(itemObject.optString("icon"));
                    messageEntity.setVersionId(itemObject.optLong("msg_increase_id"));
                    messageEntity.setMessageStatus(itemObject.optInt("status"));
                    messageEntity.setVoiceDuration(itemObject.optInt("msg_length"));
                    // Only outgoing messages get send type 1; incoming ones keep the entity's
                    // default.
                    if (!messageEntity.isComeMsg()) {
                        messageEntity.setSendType(1);
                    }
                    recordEntity.getLstAnswerMessage().add(messageEntity);
                }
            }
            // The label is saved as one string in user-scoped shared data. When the key is absent,
            // optString's empty default still replaces whatever was stored.
            String tags = jsonObject.optString("label");
            ShareDataManager.getInstance().put("sp_answer_question_remark_tags", tags, ShareDataManager.SHAREDATA_USER);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "answerDetailMessageParser", e.getMessage());
        }
        return recordEntity;
    }

    /**
     * Updates the caller's local message in place with the server-assigned id, type, content, time
     * and version id, and returns the same instance. Keys missing from the reply overwrite the
     * local values with opt defaults.
     */
    public AnswerMessageEntity answerMessageSendSuccessParser(ResponseEntity responseEntity, AnswerMessageEntity messageEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            messageEntity.setMessageId(jsonObject.optString("msg_id"));
            messageEntity.setMessageType(jsonObject.optInt("msg_type"));
            messageEntity.setContent(jsonObject.optString("msg_content"));
            messageEntity.setSendTime(jsonObject.optLong("time"));
            messageEntity.setVersionId(jsonObject.optLong("msg_increase_id"));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "answerMessageSendSuccessParser", e.getMessage());
        }
        return messageEntity;
    }

    /**
     * Same in-place update as the send parser, but a recall reply uses content_type, content and
     * create_time instead of the msg_ prefixed keys.
     */
    public AnswerMessageEntity answerMessageRecallParser(ResponseEntity responseEntity, AnswerMessageEntity messageEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            messageEntity.setMessageId(jsonObject.optString("msg_id"));
            messageEntity.setMessageType(jsonObject.optInt("content_type"));
            messageEntity.setContent(jsonObject.optString("content"));
            messageEntity.setSendTime(jsonObject.optLong("create_time"));
            messageEntity.setVersionId(jsonObject.optLong("msg_increase_id"));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "answerMessageRecallParser", e.getMessage());
        }
        return messageEntity;
    }

    /**
     * Reads whether the user may ask, whether a request is active, and the subject list with each
     * subject's ask status, counts and time windows. Subjects are added one at a time, so a
     * failure keeps the subjects parsed before it.
     */
    public AnswerQuestionInfo questionInfoParser(ResponseEntity responseEntity) {
        AnswerQuestionInfo answerQuestionInfo = new AnswerQuestionInfo();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            // answerRight and answerStat count as true only when equal to 1.
            answerQuestionInfo.setHaveAuthority(jsonObject.optInt("answerRight") == 1);
            answerQuestionInfo.setCurrentHaveRequest(jsonObject.optInt("answerStat") == 1);
            // isShowSubject defaults to 1, so an absent key still shows subjects.
            answerQuestionInfo.setShowSubject(jsonObject.optInt("isShowSubject", 1) == 1);
            answerQuestionInfo.setMsgInfo(jsonObject.optString("msg"));
            if (jsonObject.has("subList")) {
                // getJSONArray throws if subList exists but is not an array; the catch then skips
                // the label cache update below.
                JSONArray jsonArray = jsonObject.getJSONArray("subList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    AnswerSubjectEntity subjectEntity = new AnswerSubjectEntity();
                    subjectEntity.setSubjectId(itemObject.optString("subject_id"));
                    subjectEntity.setSubjectName(itemObject.optString("name"));
                    subjectEntity.setSubjectAskStatus(itemObject.optInt("askStatus"));
                    subjectEntity.setAnswerNum(itemObject.optString("num"));
                    subjectEntity.setAnswerMsg(itemObject.optString("msg"));
                    subjectEntity.setRealGradeId(itemObject.optString("realGradeId"));
                    subjectEntity.setTeacherNum(itemObject.optString("group_num"));
                    // Same fastjson parsing of time-window array text as in the personal list.
                    subjectEntity.setStartTime((ArrayList) JSON.parseArray(itemObject.optString("startTime"), String.class));
                    subjectEntity.setEndTime((ArrayList) JSON.parseArray(itemObject.optString("endTime"), String.class));
                    subjectEntity.setGroupId(itemObject.optString("groupId"));
                    // A non-empty subGradeName replaces the plain subject name
                    String realName = itemObject.optString("subGradeName");
                    if (!TextUtils.isEmpty(realName)) {
                        subjectEntity.setSubjectName(realName);
                    }
                    answerQuestionInfo.getLstAnswerSubject().add(subjectEntity);
                }
            }
            // getJSONArray throws when label is missing, and the catch leaves the cached labels
            // untouched while the subjects already added are still returned.
            JSONArray jsonArray = jsonObject.getJSONArray("label");
            // An empty label array also leaves the previous cache in place.
            if (jsonArray != null && jsonArray.length() > 0) {
                ArrayList<String> labes = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    labes.add(jsonArray.getString(i));
                }
                // The static cache is replaced as a whole rather than merged, so labels from
                // earlier responses are dropped.
                AnswerCacheData.labes = labes;
            }

        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "questionInfoParser", e.getMessage());
        }
        return answerQuestionInfo;
    }
}
