/*
 * Turns course-card responses into entity lists. cardListParser reads an object holding a total
 * card count and a card array; courseCardInfoParser reads an array of selectable courses. Both
 * catch JSONException, report it through MobAgent with TAG and the method name, and return the
 * list built so far instead of throwing.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.modules.studycenter.entity.EnglishCourseEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 有关激活课程卡http响应参数解析类
 */
public class CourseActivateCartResponseParser extends HttpResponseParser {

    /**
     * Returns the cards and writes the total count into the caller's cardNum. If "courseCardNum"
     * is missing or not a number, the exception comes before any write, so cardNum stays unchanged
     * and the list comes back empty.
     */
    public ArrayList<EnglishCourseEntity> cardListParser(ResponseEntity responseEntity, AtomicInteger cardNum) {
        JSONObject object = (JSONObject) responseEntity.getJsonObject();
        ArrayList<EnglishCourseEntity> list = new ArrayList<>();
        try {
            int cartSize = object.getInt("courseCardNum");
            cardNum.set(cartSize);
            // A missing "list" is accepted: the count is still set and the returned list is empty.
            JSONArray jsonArray = object.optJSONArray("list");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    EnglishCourseEntity entity = new EnglishCourseEntity();
                    // One bad item ends the loop. With three items where the second lacks "id",
                    // only the first item is returned.
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    entity.setCourseId(jsonObject.getString("id"));
                    entity.setCourseName(jsonObject.getString("courseCardName"));
                    entity.setCourseCardStatus(jsonObject.getInt("courseCardStatus"));
                    // optString returns an empty string when "describe" is absent, so this is the
                    // only optional field on an item; the other three throw when missing.
                    entity.setDescribe(jsonObject.optString("describe"));
                    list.add(entity);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MobAgent.httpResponseParserError(TAG, "cardListParser", e.getMessage());
        }
        return list;
    }

    public ArrayList<EnglishCourseEntity.EnglishCourseSelect> courseCardInfoParser(ResponseEntity responseEntity) {
        ArrayList<EnglishCourseEntity.EnglishCourseSelect> list = new ArrayList<>();
        // The payload must be a JSON array. The cast runs outside the try, so any other type
        // throws ClassCastException to the caller instead of being logged.
        JSONArray jsonObject = (JSONArray) responseEntity.getJsonObject();
        try {
            for (int i = 0; i < jsonObject.length(); i++) {
                JSONObject jsonObject1 = jsonObject.getJSONObject(i);
                EnglishCourseEntity.EnglishCourseSelect english = new EnglishCourseEntity.EnglishCourseSelect();
                english.setCourseName(jsonObject1.getString("courseName"));
                english.setCourseId(jsonObject1.getString("courseId"));
                // The time is the two raw strings joined by a hyphen; for example, "08:00" and
                // "09:00" give "08:00-09:00". If either key is missing, the loop stops here.
                english.setTime(jsonObject1.getString("start_time") + "-" + jsonObject1.getString("end_time"));
                // Three fixed names are added to the list that getEnglishCourseSelects returns for
                // each course; none of them comes from the response.
                ArrayList<EnglishCourseEntity.EnglishCourseName> nameList = english.getEnglishCourseSelects();
                EnglishCourseEntity.EnglishCourseName courseName1 = new EnglishCourseEntity.EnglishCourseName();
                courseName1.setName("U1-1");
                nameList.add(courseName1);
                EnglishCourseEntity.EnglishCourseName courseName2 = new EnglishCourseEntity.EnglishCourseName();
                courseName2.setName("U1-2");
                nameList.add(courseName2);
                EnglishCourseEntity.EnglishCourseName courseName3 = new EnglishCourseEntity.EnglishCourseName();
                courseName3.setName("U1-3");
                nameList.add(courseName3);
                list.add(english);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MobAgent.httpResponseParserError(TAG, "courseCardInfoParser", e.getMessage());
        }

        return list;
    }


}
