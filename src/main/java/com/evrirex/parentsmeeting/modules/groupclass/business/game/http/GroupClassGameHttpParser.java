package com.evrirex.parentsmeeting.modules.groupclass.business.game.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.groupclass.business.game.entity.GroupClassGameEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the group game answers.
 */
public class GroupClassGameHttpParser {

    /**
     * The courseware of a game: the pages ("pageList"), each with its preview url and its game
     * content ("coursewareInfo": "singleCount", "totalTime", "answerList" of "id", "text",
     * "singleTime"). Null when the data is no object or has no page.
     */
    public GroupClassGameEntity parseCourseWarePage(ResponseEntity responseEntity) {
        if (!(responseEntity.getJsonObject() instanceof JSONObject)) {
            return null;
        }
        JSONObject data = (JSONObject) responseEntity.getJsonObject();
        JSONArray pages = data.optJSONArray("pageList");
        if (pages == null || pages.length() == 0) {
            return null;
        }
        GroupClassGameEntity entity = new GroupClassGameEntity();
        for (int i = 0; i < pages.length(); i++) {
            JSONObject pageJson = pages.optJSONObject(i);
            if (pageJson == null) {
                continue;
            }
            GroupClassGameEntity.PageList page = new GroupClassGameEntity.PageList();
            page.setPreviewPath(pageJson.optString("previewPath"));
            JSONObject infoJson = pageJson.optJSONObject("coursewareInfo");
            if (infoJson != null) {
                GroupClassGameEntity.CoursewareInfo info = new GroupClassGameEntity.CoursewareInfo();
                info.setSingleCount(infoJson.optInt("singleCount"));
                info.setTotalTime(infoJson.optInt("totalTime"));
                JSONArray answers = infoJson.optJSONArray("answerList");
                if (answers != null) {
                    for (int j = 0; j < answers.length(); j++) {
                        JSONObject answerJson = answers.optJSONObject(j);
                        if (answerJson == null) {
                            continue;
                        }
                        GroupClassGameEntity.AnswerList answer = new GroupClassGameEntity.AnswerList();
                        answer.setId(answerJson.optInt("id"));
                        answer.setText(answerJson.optString("text"));
                        answer.setSingleTime(answerJson.optInt("singleTime"));
                        info.getAnswerList().add(answer);
                    }
                }
                page.setCoursewareInfo(info);
            }
            entity.getPageList().add(page);
        }
        return entity.getPageList().isEmpty() ? null : entity;
    }
}
