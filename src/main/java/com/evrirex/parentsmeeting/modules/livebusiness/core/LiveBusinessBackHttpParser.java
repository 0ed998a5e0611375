package com.evrirex.parentsmeeting.modules.livebusiness.core;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the playback's metadata (the events of the class: questions, courseware pages) as the
 * question points of the video.
 */
public class LiveBusinessBackHttpParser {

    /**
     * The events of the given categories, in the answer's order; other events are left out. Each
     * keeps its raw json for the business that shows it.
     */
    public List<VideoQuestionEntity> parseLiveBackMetadata(List categorys, ResponseEntity responseEntity) throws Exception {
        List<VideoQuestionEntity> questions = new ArrayList<>();
        JSONObject data = (JSONObject) responseEntity.getJsonObject();
        JSONArray events = data == null ? null : data.optJSONArray("event");
        if (events == null) {
            return questions;
        }
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event == null || !categorys.contains(event.optInt("category"))) {
                continue;
            }
            VideoQuestionEntity entity = new VideoQuestionEntity();
            entity.setvCategory(event.optInt("category"));
            entity.setvQuestionID(event.optString("id"));
            entity.setvQuestionType(event.optString("type"));
            entity.setvQuestionInsretTime(event.optInt("beginTime"));
            entity.setvEndTime(event.optInt("endTime", 0));
            entity.setOrgDataStr(event.toString());
            questions.add(entity);
        }
        return questions;
    }
}
