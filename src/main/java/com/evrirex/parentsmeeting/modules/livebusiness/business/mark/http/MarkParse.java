package com.evrirex.parentsmeeting.modules.livebusiness.business.mark.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.livebusiness.business.mark.entitiy.MarkItemEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Parses the mark list answer: an array of marks, or an object holding it under "list".
 */
public class MarkParse {

    public List<MarkItemEntity> parseMarkList(ResponseEntity responseEntity) {
        List<MarkItemEntity> list = new ArrayList<>();
        Object data = responseEntity == null ? null : responseEntity.getJsonObject();
        JSONArray array = null;
        if (data instanceof JSONArray) {
            array = (JSONArray) data;
        } else if (data instanceof JSONObject) {
            array = ((JSONObject) data).optJSONArray("list");
        }
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            MarkItemEntity entity = new MarkItemEntity();
            entity.setId(item.optString("id"));
            entity.setVideoTime(item.optLong("videoTime"));
            entity.setOffset(item.optInt("offset"));
            entity.setImage(item.optString("image"));
            entity.setTeacherMark(item.optInt("teacherMark") == 1 || item.optBoolean("teacherMark"));
            entity.setFormatTimeOffset(formatOffset(entity.getOffset()));
            list.add(entity);
        }
        return list;
    }

    /** Seconds as "mm:ss" ("hh:mm:ss" from one hour on). */
    private String formatOffset(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
