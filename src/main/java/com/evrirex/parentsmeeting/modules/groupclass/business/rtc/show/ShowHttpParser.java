package com.evrirex.parentsmeeting.modules.groupclass.business.rtc.show;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.rtc.entity.ShowCoursewareEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.subgroup.http.SubgroupHttpParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the show's answers: the courseware page, the group's scene (the words already read) and,
 * as the sub group's parser, the cached grouping info.
 */
public class ShowHttpParser extends SubgroupHttpParser {

    /**
     * The words the group has read, in order, as the progress report posts them ("stuId",
     * "pageId", "wordId", "score", "wordText", "extra": "voiceTime", "restTime"); the data is the
     * list itself or holds it under "list". Empty when there is none.
     */
    public List<AnswerTestHelpler.VoiceResult> parseShowScenes(ResponseEntity responseEntity) {
        List<AnswerTestHelpler.VoiceResult> scenes = new ArrayList<>();
        Object data = responseEntity.getJsonObject();
        JSONArray array = data instanceof JSONArray ? (JSONArray) data
                : data instanceof JSONObject ? ((JSONObject) data).optJSONArray("list") : null;
        if (array == null) {
            return scenes;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            AnswerTestHelpler.VoiceResult result = new AnswerTestHelpler.VoiceResult();
            result.setStuId(item.optInt("stuId"));
            result.setPageId(item.optInt("pageId"));
            result.setId(item.optInt("wordId"));
            result.setScore(item.optInt("score"));
            result.setText(item.optString("wordText"));
            result.setKey(result.getPageId() + "-" + result.getId());
            JSONObject extra = item.optJSONObject("extra");
            if (extra != null) {
                result.setSpeechDuration(extra.optDouble("voiceTime"));
            }
            scenes.add(result);
        }
        return scenes;
    }

    /**
     * The show's courseware: "isAnswer", the roles' places ("roleAX", "roleAY", "roleBX",
     * "roleBY") and "pageList", each page with "previewPath" and "coursewareInfo" ("answerList" of
     * "id", "pageId", "text", "role", "singleTime"); a word without its page id takes its page's
     * ("pageId"), without a role it is A's. Null when the data is no object or has no page.
     */
    public ShowCoursewareEntity parseCourseWarePage(ResponseEntity responseEntity) {
        if (!(responseEntity.getJsonObject() instanceof JSONObject)) {
            return null;
        }
        JSONObject data = (JSONObject) responseEntity.getJsonObject();
        JSONArray pages = data.optJSONArray("pageList");
        if (pages == null || pages.length() == 0) {
            return null;
        }
        ShowCoursewareEntity entity = new ShowCoursewareEntity();
        entity.setIsAnswer(data.optInt("isAnswer"));
        entity.setRoleAX((float) data.optDouble("roleAX", 0));
        entity.setRoleAY((float) data.optDouble("roleAY", 0));
        entity.setRoleBX((float) data.optDouble("roleBX", 0));
        entity.setRoleBY((float) data.optDouble("roleBY", 0));
        for (int i = 0; i < pages.length(); i++) {
            JSONObject pageJson = pages.optJSONObject(i);
            if (pageJson == null) {
                continue;
            }
            ShowCoursewareEntity.Page page = new ShowCoursewareEntity.Page();
            page.setPreviewPath(pageJson.optString("previewPath"));
            JSONObject infoJson = pageJson.optJSONObject("coursewareInfo");
            if (infoJson != null) {
                ShowCoursewareEntity.CoursewareInfo info = new ShowCoursewareEntity.CoursewareInfo();
                JSONArray answers = infoJson.optJSONArray("answerList");
                for (int j = 0; answers != null && j < answers.length(); j++) {
                    JSONObject answerJson = answers.optJSONObject(j);
                    if (answerJson == null) {
                        continue;
                    }
                    ShowCoursewareEntity.Answer answer = new ShowCoursewareEntity.Answer();
                    answer.setId(answerJson.optInt("id"));
                    answer.setPageId(answerJson.optInt("pageId", pageJson.optInt("pageId")));
                    answer.setText(answerJson.optString("text"));
                    answer.setRole(answerJson.optString("role", "A"));
                    answer.setSingleTime(answerJson.optInt("singleTime"));
                    info.getAnswerList().add(answer);
                }
                page.setCoursewareInfo(info);
            }
            entity.getPageList().add(page);
        }
        return entity.getPageList().isEmpty() ? null : entity;
    }
}
