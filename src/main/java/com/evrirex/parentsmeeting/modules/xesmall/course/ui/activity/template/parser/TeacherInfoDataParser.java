/*
 * Builds a teacher-list entity from only the first element of a template JSON object's "itemList".
 * Any missing link in the chain, whether root, "itemList", first item, "itemMsg", or an empty
 * "teacherInfoList", makes parse return null. Tracking ids and the click and show parameter maps
 * come from that first item, while the title comes from the root's "headerMsg". Each object in
 * "teacherInfoList" becomes one teacher row, and non-object entries are skipped.
 */
package com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.parser;

import com.evrirex.common.util.GSONUtil;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.base.TemplateDataParser;
import com.evrirex.parentsmeeting.modules.xesmall.course.ui.activity.template.entity.TeachersInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherInfoDataParser implements TemplateDataParser<TeachersInfoEntity> {
    @Override
    public TeachersInfoEntity parse(JSONObject rootJsonObject) {
        if (rootJsonObject == null) {
            return null;
        }
        JSONArray jsonArray = rootJsonObject.optJSONArray("itemList");
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        // Later entries of "itemList" are never read.
        JSONObject itemData = jsonArray.optJSONObject(0);
        if (itemData == null) {
            return null;
        }
        final JSONObject itemMsg = itemData.optJSONObject("itemMsg");
        if (itemMsg == null) {
            return null;
        }
        JSONArray teacherInfoList = itemMsg.optJSONArray("teacherInfoList");
        if (teacherInfoList == null || teacherInfoList.length() == 0) {
            return null;
        }
        TeachersInfoEntity teachersInfoEntity = new TeachersInfoEntity();
        teachersInfoEntity.setClickId(itemData.optString("clickId"));
        teachersInfoEntity.setShowId(itemData.optString("showId"));
        // optString gives the string form of the "click" and "show" values (or "" when absent),
        // which GSONUtil then turns into maps.
        Map<String, Object> mapClick = GSONUtil.GsonToMapsObj(itemData.optString("click"));
        Map<String, Object> mapShow = GSONUtil.GsonToMapsObj(itemData.optString("show"));
        teachersInfoEntity.setClickParams(mapClick);
        teachersInfoEntity.setShowParams(mapShow);
        final JSONObject headerMsg = rootJsonObject.optJSONObject("headerMsg");
        if (headerMsg != null) {
            teachersInfoEntity.setTitle(headerMsg.optString("title"));
        }
        int listCount = teacherInfoList.length();
        List<TeachersInfoEntity.TeacherItemEntity> teacherItemEntities = new ArrayList<>();
        for (int i = 0; i < listCount; i++) {
            JSONObject teacherInfo = teacherInfoList.optJSONObject(i);
            if (teacherInfo == null) {
                continue;
            }
            TeachersInfoEntity.TeacherItemEntity teacherItem = new TeachersInfoEntity.TeacherItemEntity();
            teacherItem.setType(teacherInfo.optInt("type"));
            teacherItem.setName(teacherInfo.optString("name"));
            teacherItem.setTitle(teacherInfo.optString("title"));
            teacherItem.setImgUrl(teacherInfo.optString("imgUrl"));
            teacherItem.setJumpUrl(teacherInfo.optString("jumpUrl"));
            teacherItem.setClickId(teacherInfo.optString("clickId"));
            teacherItem.setClickTeacherId(teacherInfo.optString("click_teacher_id"));
            teacherItem.setClickTeacherType(teacherInfo.optString("click_teacher_type"));
            teacherItemEntities.add(teacherItem);
        }
        // The list can be empty if no entry was an object; the entity is still returned.
        teachersInfoEntity.setTeacherInfoList(teacherItemEntities);
        return teachersInfoEntity;
    }

    /**
     * The parameter map is ignored; this delegates to the single-argument parse.
     */
    @Override
    public TeachersInfoEntity parse(JSONObject jsonObject, Map param) {
        return parse(jsonObject);
    }
}
