/*
 * Converts a gift card's course list response into course entities for redemption. Each record
 * becomes a CourseDetailEntity stamped with the given card id. Any JSON error discards the whole
 * result.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.utils.SubjectUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftCardCourseHttpResponseParser extends HttpResponseParser {

    private String TAG = "GiftCardCourseHttpResponseParser";

    /**
     * A null input or any JSONException returns null, so callers never get a partial list. A
     * missing "list" key also fails this way, while missing record fields fall back to opt
     * defaults.
     */
    public List<CourseMallEntity> parseCourseGiftCardInfo(String cardId, JSONObject jsonObject) {
        List<CourseMallEntity> result = null;
        if (jsonObject == null) {
            return null;
        }
        result = new ArrayList<CourseMallEntity>();
        JSONArray records;
        try {
            records = jsonObject.getJSONArray("list");
            for (int i = 0; i < records.length(); i++) {
                CourseDetailEntity entity = new CourseDetailEntity();
                JSONObject record = records.getJSONObject(i);
                entity.setGiftCardId(cardId);
                entity.setCourseID(record.optString("course_id"));
                entity.setSubjectId(record.optInt("subject_id"));

                entity.setSubjectName(SubjectUtil.subModSubjectName(record.optString("subject_name"), -1));
                entity.setCourseDifficulity(record.optInt("subject_name"));
                entity.setCourseName(record.optString("course_name"));
                entity.setClassID(record.optString("class_id"));
                entity.setLiveShowTime(record.optString("schooltime_name"));
                entity.setCourseStartDate(record.optString("start_date"));
                entity.setCourseEndDate(record.optString("end_date"));
                entity.setValidDay(record.optString("validday"));
                // This call comes after the earlier setCourseDifficulity, so the value from
                // difficulty_alias is the one that remains.
                entity.setCourseDifficulity(record.optInt("difficulty_alias"));
                entity.setChargeMode(record.optInt("charge_mode"));
                // Redeemed courses carry price -1 instead of a real amount.
                entity.setCoursePrice(-1);

                int category = record.optInt("category", 0);
                // Categories 6, 8 and 9 share course type 6; every other value, including a
                // missing category (0), maps to type 0.
                if (category == 6 || category == 8 || category == 9) {
                    entity.setCourseType(6);
                } else {
                    entity.setCourseType(0);
                }
                entity.setCardBranchId(record.optString("gcard_id"));
                entity.setUseStugcardId(record.optString("stu_gcard_id"));
                // A teacher entry is created only when teacher_name is non-empty, so records
                // without a name leave the teacher list unset rather than empty. The avatar may
                // still be "".
                if (!TextUtils.isEmpty(record.optString("teacher_name"))) {
                    ArrayList<CourseMallTeacherEntity> lstMainTeacher = new ArrayList<CourseMallTeacherEntity>();
                    CourseMallTeacherEntity teacherEntity = new CourseMallTeacherEntity(record.optString("teacher_avatar"), record.getString("teacher_name"));
                    teacherEntity.setTeacherHint("授课");
                    lstMainTeacher.add(teacherEntity);
                    entity.setLstMainTeacher(lstMainTeacher);
                }
                result.add(entity);
            }
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "parseCourseGiftCardInfo", e.getMessage());
            Loger.e(TAG, "parseCourseGiftCardInfo", e);
            return null;
        }
        return result;
    }
}
