/*
 * Turns a template JSON payload into a SelectCourseEntity that holds only the first entry of its
 * itemList, deserialized with Gson, plus the template id. Any missing or malformed piece yields
 * null instead of a partial entity.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.suyang.parser;

import com.evrirex.common.util.GsonUtils;
import com.evrirex.parentsmeeting.modules.xesmall.course.suyang.bean.SelectCourseEntity;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选课教师解析
 */
public class SuYangSelectTeacherParser implements TemplateDataParser<SelectCourseEntity> {
    @Override
    public SelectCourseEntity parse(JSONObject rootJsonObject) {
        if (null == rootJsonObject) {
            return null;
        }
        JSONArray jsonArray = rootJsonObject.optJSONArray("itemList");
        if (null == jsonArray) {
            return null;
        }
        // An empty array is treated like a missing one, so callers get an entity only when at
        // least one item exists.
        if (jsonArray.length() == 0) return null;

        // Only the first item is read and later entries are ignored; an item without an itemMsg
        // object is rejected rather than passed on empty.
        JSONObject item = jsonArray.optJSONObject(0);
        if (null == item || null == item.optJSONObject("itemMsg")) {
            return null;
        }
        SelectCourseEntity.ItemBeanEntity itemBeanEntity = GsonUtils.fromJson(item.toString(), SelectCourseEntity.ItemBeanEntity.class);
        ArrayList<SelectCourseEntity.ItemBeanEntity> itemList = new ArrayList<>();
        itemList.add(itemBeanEntity);
        SelectCourseEntity selectCourseEntity = new SelectCourseEntity();
        selectCourseEntity.setItemList(itemList);
        // optInt gives 0 when templateId is absent or not numeric.
        selectCourseEntity.setTemplateId(rootJsonObject.optInt("templateId"));
        return selectCourseEntity;
    }

    @Override
    public SelectCourseEntity parse(JSONObject rootJsonObject, Map<String, Object> param) {
        return parse(rootJsonObject);
    }
}
