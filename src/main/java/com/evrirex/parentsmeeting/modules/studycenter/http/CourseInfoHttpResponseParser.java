package com.evrirex.parentsmeeting.modules.studycenter.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载课程章节信息HttpResponseParser
 *
 * The study center's parser of the course-change answers. The methods here are the study center
 * copies of the course shop's parser (xesmall.biz.adjust.http.CourseInfoHttpResponseParser), on
 * the study center's entities; the other parsers its callers use are not in the tree yet.
 */
public class CourseInfoHttpResponseParser extends HttpResponseParser {

    /**
     * 改课课次列表（日期 + 开始时间-结束时间）
     *
     * @param responseEntity
     * @param stringBuilder
     * @return
     */
    public List<StudyChapterTaskEntity> parserchangePlanList(ResponseEntity responseEntity, StringBuilder stringBuilder) {
        // The list is created before parsing, so this method never returns null. A missing or
        // non-array "list" leaves it empty, and a non-object element keeps the items parsed before
        // it.
        List<StudyChapterTaskEntity> taskEntityList = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            // msgInfo is appended first, so the caller's builder receives it even when "list" then
            // fails to parse.
            stringBuilder.append(jsonObject.optString("msgInfo"));
            JSONArray planInfoArr = jsonObject.getJSONArray("list");
            for (int i = 0; i < planInfoArr.length(); i++) {
                StudyChapterTaskEntity chapterTaskEntity = new StudyChapterTaskEntity();
                JSONObject planInfoObj = planInfoArr.getJSONObject(i);
                chapterTaskEntity.setvChapterID(planInfoObj.optString("planId"));//课次Id
                chapterTaskEntity.setChapterName(planInfoObj.optString("planName"));//课次名称
                chapterTaskEntity.setTeacherName(planInfoObj.optString("teacherName"));//教师名字
                chapterTaskEntity.setIs_upset_plan(planInfoObj.optInt("isUpsetPlan", 0));
                // The text is day, a space, startTime, a dash, then endTime. For example, "周三",
                // "19:00" and "20:30" give "周三 19:00-20:30". Missing parts read as blank, so an
                // item with none of them gives " -".
                chapterTaskEntity.setvLiveVideoTime(planInfoObj.optString("day") + " " + planInfoObj.optString("startTime") + "-"
                        + planInfoObj.optString("endTime"));//上课时间
                taskEntityList.add(chapterTaskEntity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return taskEntityList;
    }

    /**
     * 调整课程结果解析类
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseResultEntity parseAdjustCourseResultEntity(ResponseEntity responseEntity) {
        // The entity is created before the try, but the catch still returns null, so the result is
        // either fully read or null.
        AdjustCourseResultEntity adjustCourseResultEntity = new AdjustCourseResultEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // Missing fields fall back to an empty msg and a status of 0. "data" is kept as text,
            // and optString turns a non-string value into its JSON text.
            adjustCourseResultEntity.setMsg(jsonObject.optString("msg"));
            adjustCourseResultEntity.setStatus(jsonObject.optInt("status"));
            adjustCourseResultEntity.setInfo(jsonObject.optString("data"));
            return adjustCourseResultEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 调整课程状态解析类
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseStatusEntity parseAdjustCourseStatusEntity(ResponseEntity responseEntity) {
        AdjustCourseStatusEntity adjustCourseStatusEntity = new AdjustCourseStatusEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // Missing fields fall back to an empty msg and a status of 0. "data" is kept as text.
            adjustCourseStatusEntity.setMsg(jsonObject.optString("msg"));
            adjustCourseStatusEntity.setStatus(jsonObject.optInt("status"));
            adjustCourseStatusEntity.setData(jsonObject.optString("data"));
            return adjustCourseStatusEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
