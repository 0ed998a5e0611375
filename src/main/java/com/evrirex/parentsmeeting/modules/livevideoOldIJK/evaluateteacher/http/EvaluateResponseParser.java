package com.evrirex.parentsmeeting.modules.livevideoOldIJK.evaluateteacher.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.FeedBackEntity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the course evaluation answers (the JSON names are those of {@link FeedBackEntity}).
 */
public class EvaluateResponseParser {

    /** The evaluation of getEvaluate, or null when the answer holds none. */
    public FeedBackEntity parseFeedBackContent(ResponseEntity responseEntity) {
        if (responseEntity == null || !(responseEntity.getJsonObject() instanceof JSONObject)) {
            return null;
        }
        JSONObject data = (JSONObject) responseEntity.getJsonObject();
        JSONArray options = data.optJSONArray("options");
        if (options == null || options.length() == 0) {
            return null;
        }
        FeedBackEntity entity = new FeedBackEntity();
        entity.setTitle(data.optString("title"));
        entity.setTeacherName(data.optString("teacherName"));
        for (int i = 0; i < options.length(); i++) {
            String option = options.optString(i);
            if (!option.isEmpty()) {
                entity.getOptions().add(option);
            }
        }
        return entity;
    }
}
