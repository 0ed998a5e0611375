/*
 * Converts server responses into course entities for the live video screens. One method reads a
 * JSON object into a recommended-course entity. The other reads a JSON array into a FIFO queue of
 * banner messages, each pairing a course name with a user name. Each method builds its entity
 * first and catches every exception, so a malformed response still returns an entity, with only
 * the fields set before the failure.
 */
package com.evrirex.parentsmeeting.modules.livevideo.http;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.liveexperience.entity.RecommondCourseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.entity.VideoBannerBuyCourseEntity;

import java.util.LinkedList;
import java.util.Queue;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveExperienceHttpResponseParser {
    //解析推荐课信息
    public RecommondCourseEntity parseRecommondCourseInfo(ResponseEntity responseEntity){
        RecommondCourseEntity recommondCourseEntity = new RecommondCourseEntity();
        try {
            // The response must hold a JSONObject; anything else throws ClassCastException here,
            // and the empty entity is returned.
            JSONObject data = (JSONObject) responseEntity.getJsonObject();
            // optString yields an empty string for a missing key, so absent fields never throw.
            recommondCourseEntity.setCourseName(data.optString("courseName"));
            recommondCourseEntity.setCoursePrice(data.optString("coursePrice"));
            recommondCourseEntity.setCourseId(data.optString("courseId"));
            recommondCourseEntity.setClassId(data.optString("classId"));
            if (data.has("subject")) {
                // If "subject" exists but is not an object, optJSONObject returns null and the
                // next line throws, leaving grade, term, key and icon unset.
                JSONObject subject = data.optJSONObject("subject");
                recommondCourseEntity.setSubject(subject.optString("name"));
                // Level is copied only when the subject's ename is exactly "English".
                if ("English".equals(subject.optString("ename"))) {
                    recommondCourseEntity.setLevel(data.optString("level"));
                }
            }
            if (data.has("grade")) {
                JSONObject grade = data.optJSONObject("grade");
                recommondCourseEntity.setGrade(grade.optString("name"));
            }
            if (data.has("term")) {
                JSONObject term = data.optJSONObject("term");
                recommondCourseEntity.setTerm(term.optString("termName"));
            }
            // Must run after the setters above, since it concatenates grade, subject, level and
            // term read back from the entity.
            recommondCourseEntity.setKey(recommondCourseEntity.getGrade()+recommondCourseEntity.getSubject()+ recommondCourseEntity.getLevel()+ recommondCourseEntity.getTerm());
            // optInt gives 0 when courseIcon is missing or not numeric.
            recommondCourseEntity.setCourseIcon(data.optInt("courseIcon"));
        }catch (Exception e){
            e.printStackTrace();
        }

        return recommondCourseEntity;
    }

    public VideoBannerBuyCourseEntity parseBannerBuyCourseEntity(ResponseEntity responseEntity){
        VideoBannerBuyCourseEntity videoBannerBuyCourseEntity = new VideoBannerBuyCourseEntity();
        try {
            Queue<VideoBannerBuyCourseEntity.BannerMessage> bannerMessageQueue = new LinkedList<>();
            // The response must hold a JSONArray for the loop below to run.
            JSONArray data = (JSONArray) responseEntity.getJsonObject();
            for (int i = 0;i<data.length();i++){
                VideoBannerBuyCourseEntity.BannerMessage bannerMessage = new VideoBannerBuyCourseEntity.BannerMessage();
                // getJSONObject throws on a non-object element, so no queue is stored at all.
                JSONObject object =  data.getJSONObject(i);
                bannerMessage.setCourseName(object.optString("courseName"));
                bannerMessage.setUserName(object.optString("userName"));
                // The LinkedList queue keeps the array's order, first element first.
                bannerMessageQueue.add(bannerMessage);
            }
            videoBannerBuyCourseEntity.setBannerMessages(bannerMessageQueue);
        }catch (Exception e){
            e.printStackTrace();
        }


        return videoBannerBuyCourseEntity;
    }

}
