/*
 * Converts teacher-detail replies into entities. Info and evaluation replies are mapped wholesale
 * from the JSON text by JsonUtil. The dynamic-post reply is parsed field by field so that the
 * teacher's base id, name and avatar can be copied onto every post. All three parsers read
 * ResponseEntity.getJsonObject.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicListEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherDetailParser {

    /**老师详情信息*/
    public static TeacherDetailInfoEntity parseTeacherDetailInfo(ResponseEntity responseEntity){
        // There is no null check here: responseEntity and its JSON object must be non-null, since
        // toString is called on the object directly.
        return JsonUtil.jsonToObject(responseEntity.getJsonObject().toString(), TeacherDetailInfoEntity.class);
    }

    /**
     * 老师动态
     * @param responseEntity
     * @return
     */
    public static TeacherDynamicEntity parserTeacherDynamicEntity(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        // The cast assumes the reply body is a JSON object.
        JSONObject response = (JSONObject) responseEntity.getJsonObject();
        if (response == null) {
            return null;
        }

        TeacherDynamicEntity teacherDynamicEntity = new TeacherDynamicEntity();
        teacherDynamicEntity.setTotal(response.optInt("total"));

        // These start as "" so that a reply without "base" still gives a base TeacherEntity and
        // posts with empty teacher fields, rather than nulls.
        String teacherId = "";
        String teacherName = "";
        String teacherImg = "";
        JSONObject base = response.optJSONObject("base");
        if (base != null) {
            teacherId = base.optString("id");
            teacherName = base.optString("name");
            teacherImg = base.optString("avatar");
        }
        TeacherEntity baseTeacherEntity = new TeacherEntity();
        baseTeacherEntity.setId(teacherId);
        baseTeacherEntity.setName(teacherName);
        baseTeacherEntity.setTeacherImg(teacherImg);
        teacherDynamicEntity.setBase(baseTeacherEntity);

        JSONArray jsonArray = response.optJSONArray("list");
        // An absent or empty "list" leaves the entity's list unset, and list entries that are not
        // objects are skipped.
        if (jsonArray != null && jsonArray.length() > 0) {
            List<TeacherDynamicListEntity> teacherDynamicListEntityList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.optJSONObject(i);
                if (itemObject != null) {
                    TeacherDynamicListEntity teacherDynamicListEntity = new TeacherDynamicListEntity();
                    teacherDynamicListEntity.setId(itemObject.optInt("id"));
                    teacherDynamicListEntity.setTime(itemObject.optString("time"));
                    teacherDynamicListEntity.setContent(itemObject.optString("content"));
                    JSONArray avatarsArray = itemObject.optJSONArray("avatars");
                    // The avatar list is set only when an "avatars" array exists, and it can be
                    // empty.
                    if(avatarsArray != null){
                        ArrayList<String> avatarList = new ArrayList<>();
                        for(int j = 0; j < avatarsArray.length(); j++){
                            String avatarValue = avatarsArray.optString(j);
                            avatarList.add(avatarValue);
                        }
                        teacherDynamicListEntity.setAvatars(avatarList);
                    }
                    // Each post carries the teacher fields from "base", so a single post can be
                    // shown with its author without looking up the parent entity.
                    teacherDynamicListEntity.setTeacherId(teacherId);
                    teacherDynamicListEntity.setTeacherName(teacherName);
                    teacherDynamicListEntity.setTeacherAvatar(teacherImg);
                    teacherDynamicListEntityList.add(teacherDynamicListEntity);
                }
            }
            teacherDynamicEntity.setList(teacherDynamicListEntityList);
        }
        return teacherDynamicEntity;
    }

    /**
     * 学生评价
     */
    public static TeacherDetailEvaluateEntity parseTeacherDetailEvaluate(ResponseEntity responseEntity){
         // Like parseTeacherDetailInfo, this expects a non-null responseEntity and JSON object,
         // but it maps the text with JsonUtil.GsonToBean instead of jsonToObject.
         return JsonUtil.GsonToBean(responseEntity.getJsonObject().toString(), TeacherDetailEvaluateEntity.class);
    }
}
