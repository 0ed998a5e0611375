/*
 * Converts teacher detail responses into entities. The info and evaluation responses are mapped by
 * Gson from the JSON text of the response body. The dynamics response is parsed by hand, with
 * defaults for missing fields.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.ixlatra.pushsdk.utils.GsonUtils;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.ui.entity.coursecard.TeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailEvaluateEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDetailInfoEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.teacherdetail.TeacherDynamicListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherDetailParse {
    public static TeacherDetailInfoEntity parseTeacherDetailInfo(ResponseEntity responseEntity) {
        return GsonUtils.GsonToBean(responseEntity.getJsonObject().toString(), TeacherDetailInfoEntity.class);
    }

    /**
     * Returns null only when the response or its JSON object is null; otherwise it returns an
     * entity, with total 0 when "total" is absent.
     */
    public static TeacherDynamicEntity parserTeacherDynamicEntity(ResponseEntity responseEntity) {
        if (responseEntity == null) {
            return null;
        }
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject == null) {
            return null;
        }
        TeacherDynamicEntity entity = new TeacherDynamicEntity();
        entity.setTotal(jsonObject.optInt("total"));
        //base
        JSONObject baseJson = jsonObject.optJSONObject("base");
        // These stay empty strings when "base" is missing, so the teacher entity and each list
        // entry still receive non-null values.
        String id = "";
        String teacherName = "";
        String avatar = "";
        if (baseJson != null) {
            id = baseJson.optString("id");
            teacherName = baseJson.optString("name");
            avatar = baseJson.optString("avatar");
        }

        TeacherEntity teacherEntity = new TeacherEntity();
        teacherEntity.setId(id);
        teacherEntity.setName(teacherName);
        teacherEntity.setTeacherImg(avatar);
        entity.setBase(teacherEntity);

        //list
        JSONArray listArray = jsonObject.optJSONArray("list");

        // The list is set only when it has at least one entry, so for a missing or empty "list"
        // the entity's list is left unset.
        if (listArray != null && listArray.length() > 0) {
            List<TeacherDynamicListEntity> list = new ArrayList<>();
            for (int i = 0; i < listArray.length(); i++) {
                JSONObject listObj = listArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped instead of failing the parse.
                if (listObj == null) {
                    continue;
                }
                TeacherDynamicListEntity listEntity = new TeacherDynamicListEntity();
                listEntity.setId(listObj.optInt("id"));
                listEntity.setTime(listObj.optString("time"));
                listEntity.setContent(listObj.optString("content"));
                JSONArray avatarsArray = listObj.optJSONArray("avatars");
                // Avatars are set only when the array exists; each element is read with optString
                // in array order.
                if (avatarsArray != null) {
                    ArrayList<String> avatars = new ArrayList<>();
                    for (int j = 0; j < avatarsArray.length(); j++) {
                        avatars.add(avatarsArray.optString(j));
                    }
                    listEntity.setAvatars(avatars);
                }
                // Every entry repeats the teacher id, name and avatar taken from "base", so each
                // carries the same teacher identity as the base entity.
                listEntity.setTeacherId(id);
                listEntity.setTeacherName(teacherName);
                listEntity.setTeacherAvatar(avatar);
                list.add(listEntity);
            }
            entity.setList(list);
        }
        return entity;
    }

    public static TeacherDetailEvaluateEntity parseTeacherDetailEvaluate(ResponseEntity responseEntity) {
        return GsonUtils.GsonToBean(responseEntity.getJsonObject().toString(), TeacherDetailEvaluateEntity.class);
    }

}
