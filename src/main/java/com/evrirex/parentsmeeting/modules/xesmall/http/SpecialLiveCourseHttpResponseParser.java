/*
 * Parses the special-topic course responses. One method builds the grade and subject filter with a
 * preselected grade; the other builds the course list with its total count. Both report failures
 * through MobAgent and return null, so callers must handle a null result.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeDataFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SpecialCourseFilterSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseListEvent;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialLiveCourseHttpResponseParser extends HttpResponseParser {
    /**
     * Returns a three-slot array: slot 0 holds the list of grade filter entries, slot 1 the
     * preselected grade entry, and slot 2 its index as an Integer.
     */
    public Object[] themCourseFilterListParser(ResponseEntity responseEntity) {
        Object objects[] = new Object[3];
        List<DataFilterEntity> lstCoursePeriod = new ArrayList<DataFilterEntity>();
        objects[0] = lstCoursePeriod;
        // The index defaults to 0, which matches the fallback to the first grade below when no
        // grade id equals fixId.
        objects[2] = 0;
        try {

            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray jsonArrayGrade = jsonObject.getJSONArray("grade");
            // fixId falls back to "0" when absent, so a grade whose id is "0" is then preselected.
            String fixId = jsonObject.optString("fixId", "0");
            for (int i = 0; i < jsonArrayGrade.length(); i++) {
                JSONObject itemJsonObject = jsonArrayGrade.getJSONObject(i);
                GradeDataFilterEntity itemBean = new GradeDataFilterEntity();
                itemBean.setValue(itemJsonObject.getString("id"));
                itemBean.setTitle(itemJsonObject.getString("name"));
                itemBean.setAlias(itemJsonObject.getString("alias"));
                // The null check keeps only the first match. For fixId "3" and ids ["1","3","3"],
                // slot 1 holds the second entry and slot 2 holds 1.
                if (objects[1] == null && itemBean.getValue().equals(fixId)) {
                    objects[1] = itemBean;
                    objects[2] = i;
                }
                JSONArray jsonArraySubject = itemJsonObject.getJSONArray("list");
                for (int j = 0; j < jsonArraySubject.length(); j++) {
                    JSONObject itemSubjectJsonObject = jsonArraySubject.getJSONObject(j);
                    SpecialCourseFilterSubjectEntity subjectItemBean = new SpecialCourseFilterSubjectEntity();

                    // Subject fields use optString, so missing keys become empty strings, while
                    // the grade's id, name, alias and list are mandatory.
                    subjectItemBean.setSubjectID(itemSubjectJsonObject.optString("id"));
                    subjectItemBean.setSubjectName(itemSubjectJsonObject.optString("name"));
                    subjectItemBean.setAlias(itemSubjectJsonObject.optString("alias"));
                    itemBean.getLstFilterEntity().add(subjectItemBean);
                }
                lstCoursePeriod.add(itemBean);
            }

            // With an empty grade array, get(0) throws, and the catch turns that into a null
            // result.
            DataFilterEntity headLines = lstCoursePeriod.get(0);
            if (objects[1] == null) {
                objects[1] = headLines;
            }
            return objects;
        } catch (
                Exception e)

        {
            MobAgent.httpResponseParserError(TAG, "themCourseFilterListParser", e.getMessage());
            return null;
        }
    }

    /**
     * Builds one CourseMallEntity per "groupList" element, each with one main-teacher entry and
     * one coach-teacher entry. The list is then wrapped with the "total" count, which is 0 if
     * absent.
     */
    public CourseListEvent.GetGradeListEvent themCourseListParser(ResponseEntity responseEntity) {
        ArrayList<CourseMallEntity> courseMallEntityArrayList = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("groupList");
            for (int i = 0; i < jsonArray.length(); i++) {
                CourseMallEntity courseMallEntity = new CourseMallEntity();
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                courseMallEntity.setGroupName(jsonObject1.getString("groupName"));
                courseMallEntity.setCourseName(jsonObject1.getString("courseName"));
                courseMallEntity.setCourseID(jsonObject1.getString("courseId"));
                courseMallEntity.setGroupID(jsonObject1.getString("groupId"));
                courseMallEntity.setClassID(jsonObject1.optString("classId"));

                // The main teacher's image and name are required via getString; the coach fields
                // below use optString and become empty strings when missing.
                CourseMallTeacherEntity mainTeachermodel = new CourseMallTeacherEntity(jsonObject1.getString("teaHeadImgUrl"), jsonObject1.getString("teacherName"));
                courseMallEntity.getLstMainTeacher().add(mainTeachermodel);
                // A missing "resale" is stored as a price of -1.
                courseMallEntity.setCoursePrice(jsonObject1.optInt("resale", -1));
                // getString makes "deadTime" mandatory, so a group without it aborts the whole
                // list.
                courseMallEntity.setDeadTime(jsonObject1.getString("deadTime"));

                CourseMallTeacherEntity teacherModel = new CourseMallTeacherEntity(jsonObject1.optString("counselorHeadImgUrl"), jsonObject1.optString("counselorName"));
                courseMallEntity.getLstCoachTeacher().add(teacherModel);

                courseMallEntity.setIsFull(jsonObject1.optString("isFull"));
                courseMallEntity.setCourseSaleStatus(jsonObject1.optString("courseSaleStatus"));
                courseMallEntity.setDeadTime(jsonObject1.optString("deadTime"));
                // The remaining-people value comes from "classLimitNum" and defaults to "0".
                courseMallEntity.setRemainPeople(jsonObject1.optString("classLimitNum", "0"));
                courseMallEntityArrayList.add(courseMallEntity);
            }
            int total = jsonObject.optInt("total", 0);
            return new CourseListEvent.GetGradeListEvent(courseMallEntityArrayList, total);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "themCourseListParser", e.getMessage());
            return null;
        }
    }
}
