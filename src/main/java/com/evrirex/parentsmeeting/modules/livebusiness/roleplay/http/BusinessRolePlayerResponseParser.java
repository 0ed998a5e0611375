package com.evrirex.parentsmeeting.modules.livebusiness.roleplay.http;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayGroupsEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayRequesEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.roleplay.entity.RolePlayerEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses the role play test of the new courseware: its roles, the dialogue and, when the student
 * was grouped, which student reads which role.
 */
public class BusinessRolePlayerResponseParser extends RolePlayerHttpResponseParser {
    /** Reading time of the whole test when neither the test nor the notice gives one. */
    static final int DEFAULT_ANSWER_TIME = 180;
    /** Reading time of one sentence when the test gives none. */
    static final int DEFAULT_READ_TIME = 10;

    /**
     * The test is the courseware package ("pageList", as QuestionManager keeps it); each page's
     * "coursewareInfo" holds the dialogue, "answerList" of "text", "role" (A when missing),
     * "singleTime" (s) and "audioUrl". Roles come in the order they first speak. Grouped students
     * are in "teamUsers" ("stuId", "role", "name", "img"): the student reads the role of the user
     * with their id, else the role the notice named, else the first; the other roles read the model
     * audio. Null when there is no dialogue.
     */
    public RolePlayerEntity parserNewRolePlayGroupAndTestInfos(JSONObject testJson, RolePlayRequesEntity requesEntity,
                                                               RolePlayGroupsEntity groupsEntity, String stuId) {
        JSONArray pages = testJson == null ? null : testJson.optJSONArray("pageList");
        List<JSONObject> answers = new ArrayList<>();
        for (int i = 0; pages != null && i < pages.length(); i++) {
            JSONObject page = pages.optJSONObject(i);
            JSONObject info = page == null ? null : page.optJSONObject("coursewareInfo");
            JSONArray list = info == null ? null : info.optJSONArray("answerList");
            for (int j = 0; list != null && j < list.length(); j++) {
                if (list.optJSONObject(j) != null) {
                    answers.add(list.optJSONObject(j));
                }
            }
        }
        if (answers.isEmpty()) {
            return null;
        }
        Map<String, JSONObject> users = new HashMap<>();
        String selfRole = null;
        JSONArray teamUsers = groupsEntity == null ? null : testJson.optJSONArray("teamUsers");
        for (int i = 0; teamUsers != null && i < teamUsers.length(); i++) {
            JSONObject user = teamUsers.optJSONObject(i);
            if (user != null) {
                users.put(user.optString("role"), user);
                if (stuId != null && stuId.equals(user.optString("stuId"))) {
                    selfRole = user.optString("role");
                }
            }
        }
        RolePlayerEntity entity = new RolePlayerEntity();
        for (JSONObject answer : answers) {
            String role = answer.optString("role", "A");
            if (!entity.getMapRoleHeadInfo().containsKey(role)) {
                RolePlayerEntity.RolePlayerHead head = new RolePlayerEntity.RolePlayerHead();
                head.setRoleId(entity.getLstRoleInfo().size() + 1);
                head.setRoleName(role);
                entity.getLstRoleInfo().add(head);
                entity.getMapRoleHeadInfo().put(role, head);
            }
        }
        if (selfRole == null) {
            String noticeRole = requesEntity == null ? null : requesEntity.getRole();
            selfRole = entity.getMapRoleHeadInfo().containsKey(noticeRole) ? noticeRole
                    : entity.getLstRoleInfo().get(0).getRoleName();
        }
        for (RolePlayerEntity.RolePlayerHead head : entity.getLstRoleInfo()) {
            JSONObject user = users.get(head.getRoleName());
            head.setSelfRole(head.getRoleName().equals(selfRole));
            head.setStuId(head.isSelfRole() ? stuId : user == null ? "" : user.optString("stuId"));
            head.setNickName(user == null ? head.getRoleName() : user.optString("name", head.getRoleName()));
            head.setHeadImg(user == null ? "" : user.optString("img"));
        }
        String testId = testJson.optString("testId");
        entity.setTestId(TextUtils.isEmpty(testId) && requesEntity != null ? requesEntity.getInteractionId() : testId);
        int answerTime = testJson.optInt("answerTime", requesEntity == null ? 0 : requesEntity.getTime());
        entity.setCountDownSecond(answerTime > 0 ? answerTime : DEFAULT_ANSWER_TIME);
        for (int i = 0; i < answers.size(); i++) {
            JSONObject answer = answers.get(i);
            RolePlayerEntity.RolePlayerHead head = entity.getMapRoleHeadInfo().get(answer.optString("role", "A"));
            int readTime = answer.optInt("singleTime");
            RolePlayerEntity.RolePlayerMessage message = new RolePlayerEntity.RolePlayerMessage(head,
                    answer.optString("text"), readTime > 0 ? readTime : DEFAULT_READ_TIME, answer.optString("audioUrl"));
            message.setPosition(i);
            message.setTestId(entity.getTestId());
            if (head.isSelfRole()) {
                entity.setSelfLastIndex(i);
            } else {
                message.setWebVoiceUrl(message.getAudioUrl());
            }
            entity.getLstRolePlayerMessage().add(message);
        }
        return entity;
    }
}
