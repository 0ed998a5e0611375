/*
 * Reads the generic course-description module. From the first itemList entry it takes the detail
 * page URL from itemMsg and the show id from the entry itself, and it takes the module title from
 * headerMsg. A null root, an empty itemList or a first entry without itemMsg yields null.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import android.text.TextUtils;

import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.CourseDescriptionGeneralEntity;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseDescriptionGeneralParser implements TemplateDataParser<CourseDescriptionGeneralEntity> {

    @Override
    public CourseDescriptionGeneralEntity parse(JSONObject rootJsonObject){
        if (rootJsonObject == null) {
            return null;
        }
        JSONArray itemList = rootJsonObject.optJSONArray("itemList");
        if (itemList == null || itemList.length() == 0) {
            return null;
        }
        JSONObject itemJsonObject = itemList.optJSONObject(0);
        if (itemJsonObject == null || itemJsonObject.optJSONObject("itemMsg") == null){
            return null;
        }
        JSONObject itemMsg = itemJsonObject.optJSONObject("itemMsg");
        // Missing URL and show id fields are stored as empty strings by optString.
        CourseDescriptionGeneralEntity courseDescriptionGeneralEntity = new CourseDescriptionGeneralEntity();
        //详情url
        courseDescriptionGeneralEntity.setDetailUrl(itemMsg.optString("detailUrl"));

        //曝光id（课程介绍通用）
        courseDescriptionGeneralEntity.setShowId(itemJsonObject.optString("showId"));

        //模块标题
        if (rootJsonObject.optJSONObject("headerMsg") != null && !TextUtils.isEmpty(rootJsonObject.optJSONObject("headerMsg").optString("title"))){
            // The title is set only when headerMsg has a non-empty title; otherwise the entity
            // keeps its default.
            courseDescriptionGeneralEntity.setTitle(rootJsonObject.optJSONObject("headerMsg").optString("title"));
        }
        return courseDescriptionGeneralEntity;
    }

    @Override
    public CourseDescriptionGeneralEntity parse(JSONObject rootJsonObject, Map<String, Object> param){
        // The parameter map is not used.
        return parse(rootJsonObject);

    }

}
