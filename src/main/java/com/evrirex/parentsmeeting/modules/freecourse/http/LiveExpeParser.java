/*
 * Turns JSON response bodies into entity lists for the free-course screens. The grade filter list
 * becomes FreeGradeEntity objects. The live experience-course list becomes LiveExpeEntity objects
 * packed two per LiveExpeTwoEntity row. The grade path reads leniently, so missing fields or a
 * missing array give empty values. The course path reads most fields strictly and stops at the
 * first malformed item.
 */
package com.evrirex.parentsmeeting.modules.freecourse.http;

import com.evrirex.common.entity.FreeGradeEntity;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.freecourse.entity.LiveExpeEntity;
import com.evrirex.parentsmeeting.modules.freecourse.entity.LiveExpeTwoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveExpeParser extends HttpResponseParser {

    private String TAG = "GradeHttpResponseParser";

    /**
     * Returns the filled list, which is empty when gradeList is absent; on a JSONException it
     * logs, reports the error and returns null instead, so callers must handle both an empty list
     * and null.
     */
    public ArrayList<FreeGradeEntity> gradleListParse(ResponseEntity responseEntity) {
        ArrayList<FreeGradeEntity> list = new ArrayList<FreeGradeEntity>();
        try {
            JSONObject seciftObj = (JSONObject) responseEntity.getJsonObject();
            JSONArray gradeList = seciftObj.optJSONArray("gradeList");
            getGradeSiftData(list, gradeList);
            return list;
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "gradleListParse", e.getMessage());
            Loger.e(TAG, "gradleListParse", e);
        }
        return null;
    }

    /**
     * Appends one entity per array element to the given list and returns that same list; a null
     * array leaves it unchanged. getJSONObject throws when an element is not an object, and
     * gradleListParse catches that.
     */
    private List<FreeGradeEntity> getGradeSiftData(List<FreeGradeEntity> list, JSONArray gradeList) throws JSONException {
        FreeGradeEntity freeGradeEntity;
        if (gradeList == null) {
            return list;
        } else {
            for (int i = 0; i < gradeList.length(); i++) {
                JSONObject jsonObject = gradeList.getJSONObject(i);
                // The opt reads do not throw on missing keys, so entries lacking name, id or alias
                // are still added.
                freeGradeEntity = new FreeGradeEntity(jsonObject.optString("name"), jsonObject.optString("id"));
                freeGradeEntity.setAlias(jsonObject.optString("alias"));
                list.add(freeGradeEntity);
            }
        }
        return list;
    }

    /**
     * 直播体验课列表
     */
    public ArrayList<LiveExpeTwoEntity> parserLiveExperienceList(ResponseEntity responseEntity) {
        // Always returned, never null: after a parse error it holds every course parsed before the
        // failing item, grouped as usual.
        ArrayList<LiveExpeTwoEntity> liveExpeEntityArrayList = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            // getJSONArray throws when "list" is missing or not an array, which leaves the result
            // empty.
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            LiveExpeEntity liveExpeEntity;
            LiveExpeTwoEntity liveExpeTwoEntity = null;
            Random random = new Random();
            for (int i = 0; i < jsonArray.length(); i++) {
                liveExpeEntity = new LiveExpeEntity();
                JSONObject object = jsonArray.getJSONObject(i);
                // Each get read here throws on a missing key, so one incomplete course ends the
                // loop; day is the only optional field.
                liveExpeEntity.setCourseId(object.getString("courseId").trim());
                liveExpeEntity.setPlanId(object.getString("planId"));
                liveExpeEntity.setCourseName(object.getString("courseName"));
                liveExpeEntity.setStatus(object.getInt("status"));
                liveExpeEntity.setLiveImgUrl(object.getString("liveImgUrl"));
                liveExpeEntity.setTeacher(object.getString("teacher"));
                liveExpeEntity.setName(object.getString("name"));
                liveExpeEntity.setDay(object.optString("day"));
                liveExpeEntity.setLiveStartDay(object.getString("liveStartDay"));
                liveExpeEntity.setStart_time(object.getString("start_time"));
                liveExpeEntity.setEnd_time(object.getString("end_time"));
                liveExpeEntity.setReservationNum(object.getString("reservationNum"));
                liveExpeEntity.setLiveNum(object.getString("liveNum"));
                // 每两个课程放进一组
                if (i % 2 == 0) {
                    liveExpeTwoEntity = new LiveExpeTwoEntity();
                    liveExpeEntityArrayList.add(liveExpeTwoEntity);
                }
                // liveExpeTwoEntity is non-null here because index 0 always creates a row before
                // any add.
                liveExpeTwoEntity.getLiveExpeEntities().add(liveExpeEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return liveExpeEntityArrayList;
    }
}
