/*
 * Turns course-mall HTTP JSON responses into entity objects: paged live and recorded course lists,
 * a nested grade filter tree, and sync-camp course lists with their filter options. The paged
 * methods loop over a response array, hand each element to a static per-course parser, and wrap
 * the resulting list with the response "total" in an event or category entity. Those list methods
 * catch JSONException, report it through MobAgent, log it, and then return null, 0, or a partly
 * built entity, while gradeLiveParser lets its exceptions reach the caller. The sync-camp filter
 * parsers build term, subject and difficulty objects, plus a recursive time tree, using lenient
 * opt lookups that leave fields empty rather than throwing.
 */
package com.evrirex.parentsmeeting.modules.xesmall.http;

import android.text.TextUtils;

import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.log.Loger;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseAllCategoryEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseDetailEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseFilterEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.CourseMallTeacherEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.DifficultEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.GradeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.MallSubjectEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.SubjectVersionOrHardEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TermEntity;
import com.evrirex.parentsmeeting.modules.xesmall.entity.TimeEntity;
import com.evrirex.parentsmeeting.modules.xesmall.event.CourseListEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseListHttpResponseParser extends CourseHttpParser {
    /**
     * Used as the log tag and as the first argument of every MobAgent parser-error report in this
     * class.
     */
    private String TAG = "CourseListHttpResponseParser";

    /**
     * 课程商城解析
     */
    public CourseListEvent.GetGradeListEvent shopCourseListParser(ResponseEntity responseEntity) {
        // Built before the try so that each groupList element is appended in response order; if
        // any element fails, the whole page is discarded and null is returned.
        ArrayList<CourseMallEntity> hotEntities = new ArrayList<CourseMallEntity>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // getJSONArray throws when "groupList" is missing or is not an array, so a response
            // without it takes the catch path and returns null rather than an empty page.
            JSONArray array = jsonObject.getJSONArray("groupList");
            for (int i = 0; i < array.length(); i++) {
                CourseMallEntity courseMallEntity = parserLiveCourse(array.getJSONObject(i));
                hotEntities.add(courseMallEntity);
            }
            // A missing "total" becomes 0, so the event can carry a list and a total of 0 at the
            // same time.
            int total = jsonObject.optInt("total",0);
            Loger.i(TAG, "shopCourseListParser:hotEntities=" + hotEntities.size() + ",total=" + total);
            return new CourseListEvent.GetGradeListEvent(hotEntities, total);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "shopCourseListParser", e.getMessage());
            Loger.e(TAG, "shopCourseListParser", e);
            return null;
        }
    }

    /**
     * 课程商城直播课解析
     */
    public static CourseMallEntity parserLiveCourse(JSONObject qingyuanOrderListJson) throws JSONException {
        // courseName, courseId and teacherName are read with getString, so a missing key throws
        // JSONException and the calling list parser drops the whole page; every other field uses
        // an opt lookup and falls back to an empty string, 0 or the given default.
        CourseMallEntity courseMallEntity = new CourseMallEntity(qingyuanOrderListJson.getString("courseName"), 6);
         courseMallEntity.setCourseID(qingyuanOrderListJson.getString("courseId"));
        courseMallEntity.setGroupID(qingyuanOrderListJson.optString("groupId"));
        courseMallEntity.setClassID(qingyuanOrderListJson.optString("classId"));
        courseMallEntity.setTimeSlot(qingyuanOrderListJson.optString("timeSlot"));
        courseMallEntity.setCourseStartDate(qingyuanOrderListJson.optString("startTime"));
        courseMallEntity.setCourseEndDate(qingyuanOrderListJson.optString("endTime"));
        courseMallEntity.setCourseStartTime(qingyuanOrderListJson.optString("sTime"));
        courseMallEntity.setCourseEndTime(qingyuanOrderListJson.optString("eTime"));
        courseMallEntity.setCourseDifficulity(qingyuanOrderListJson.optInt("difficultyName"));
         courseMallEntity.setCourseSatisfaction(qingyuanOrderListJson.optString("satisfiedNum"));
        // resale defaults to -1 when absent, which keeps a missing price apart from a real price
        // of 0; originalPrice, unionResale and unionDiscount have no such default and fall back to
        // 0.
        courseMallEntity.setCoursePrice(qingyuanOrderListJson.optInt("resale",-1));
        courseMallEntity.setCourseOrignPrice(qingyuanOrderListJson.optInt("originalPrice"));
        courseMallEntity.setRemainPeople(qingyuanOrderListJson.optString("classLimitNum"));
        courseMallEntity.setResaleStatus(qingyuanOrderListJson.optInt("resaleStatus"));
        courseMallEntity.setIsFull(qingyuanOrderListJson.optString("isFull"));
        courseMallEntity.setDeadTime(qingyuanOrderListJson.optString("deadTime"));
        courseMallEntity.setWeekDay(qingyuanOrderListJson.optString("week"));
        courseMallEntity.setCourseSaleStatus(qingyuanOrderListJson.optString("courseSaleStatus"));
        courseMallEntity.setSecondTitle(qingyuanOrderListJson.optString("subTitle"));
        courseMallEntity.setHasForeignTeacher(qingyuanOrderListJson.optInt("languageType"));
         courseMallEntity.setChapterCount(qingyuanOrderListJson.optString("courseContent"));
        courseMallEntity.setUnionPrice(qingyuanOrderListJson.optInt("unionResale"));
        courseMallEntity.setDiscountPrice(qingyuanOrderListJson.optInt("unionDiscount"));
        // The main-teacher list is attached to the entity before it is filled, so the entity and
        // this local variable refer to the same list, and it always ends up holding exactly one
        // teacher.
        ArrayList<CourseMallTeacherEntity> courseMallTeacherEntities = new ArrayList<CourseMallTeacherEntity>();
        courseMallEntity.setLstMainTeacher(courseMallTeacherEntities);
        CourseMallTeacherEntity courseMallTeacherEntity = new CourseMallTeacherEntity(qingyuanOrderListJson.optString("teaHeadImgUrl"), qingyuanOrderListJson.getString("teacherName"));
        courseMallTeacherEntities.add(courseMallTeacherEntity);
        // The coach list is created and set only when the "counselorName" key exists; otherwise
        // setLstCoachTeacher is never called here.
        if (qingyuanOrderListJson.has("counselorName")) {
            ArrayList<CourseMallTeacherEntity> coachTeacherEntities = new ArrayList<CourseMallTeacherEntity>();
            CourseMallTeacherEntity coachTeacher = new CourseMallTeacherEntity(qingyuanOrderListJson.optString("counselorHeadImgUrl"), qingyuanOrderListJson.getString("counselorName"));
            coachTeacherEntities.add(coachTeacher);
            courseMallEntity.setLstCoachTeacher(coachTeacherEntities);
        }
        return courseMallEntity;
    }

    /**
     * 件课商城录播课解析
     */
    public CourseListEvent.GetGradeListEvent shopRecordCourseListParser(ResponseEntity responseEntity) {
        ArrayList<CourseMallEntity> hotEntities = new ArrayList<CourseMallEntity>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // The recorded-course response keeps its items under "courseList", not "groupList",
            // and getJSONArray throws if that key is absent, which makes this method return null.
            JSONArray array = jsonObject.getJSONArray("courseList");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    CourseMallEntity courseMallEntity = parserRecordCourse(array.getJSONObject(i));
                    hotEntities.add(courseMallEntity);
                }
            }
            int total = jsonObject.optInt("total",0);
            return new CourseListEvent.GetGradeListEvent(hotEntities, total);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "shopRecordCourseListParser", e.getMessage());
            Loger.e(TAG, "shopRecordCourseListParser", e);
            return null;
        }
    }

    /**
     * 课程商城录播课解析
     */
    public static CourseMallEntity parserRecordCourse(JSONObject qingyuanOrderListJson) throws JSONException {
        // Recorded courses use snake_case keys, unlike the camelCase keys in parserLiveCourse;
        // course_name, course_id and satisfied_num are required here.
        CourseMallEntity courseMallEntity = new CourseMallEntity(qingyuanOrderListJson.getString("course_name"), 0);
        courseMallEntity.setCourseID(qingyuanOrderListJson.getString("course_id"));
        courseMallEntity.setGroupID(qingyuanOrderListJson.optString("groupId"));
        // With no charge_mode the value is 1 and only validday is read. Any other value, for
        // example 2, needs both start_date and end_date, and a missing one throws JSONException.
        int chargeMode = qingyuanOrderListJson.optInt("charge_mode", 1);
        courseMallEntity.setChargeMode(chargeMode);
        if (chargeMode == 1) {
            courseMallEntity.setValidday(qingyuanOrderListJson.optString("validday"));
        } else {
            courseMallEntity.setCourseStartDate(qingyuanOrderListJson.getString("start_date"));
            courseMallEntity.setCourseEndDate(qingyuanOrderListJson.getString("end_date"));
        }
        courseMallEntity.setCourseSatisfaction(qingyuanOrderListJson.getString("satisfied_num"));
        courseMallEntity.setCoursePrice(qingyuanOrderListJson.optInt("resale",-1));
        ArrayList<CourseMallTeacherEntity> courseMallTeacherEntities = new ArrayList<CourseMallTeacherEntity>();
        courseMallEntity.setLstMainTeacher(courseMallTeacherEntities);
        // "teacher" must exist as an array. Only its first element is used, and an empty array
        // leaves the main-teacher list empty instead of failing.
        JSONArray array = qingyuanOrderListJson.getJSONArray("teacher");
        if(array.length()>0) {
            CourseMallTeacherEntity courseMallTeacherEntity = new CourseMallTeacherEntity(array.getJSONObject(0).optString("img"), array.getJSONObject(0).getString("name"));
            courseMallTeacherEntities.add(courseMallTeacherEntity);
        }
        return courseMallEntity;
    }

    /**
     * 课程商城筛选条件
     */
    public CourseFilterEntity gradeLiveParser(JSONObject gradeJson) throws Exception {
        // The returned filter entity wraps this same list, so grades added below appear in the
        // result without any further call.
        List<GradeEntity> gradeEntities = new ArrayList<GradeEntity>();
        CourseFilterEntity courseFilterEntity = new CourseFilterEntity(gradeEntities);
        // A missing "grade" array throws, and this method has no catch, so callers must handle the
        // exception; later getJSONArray calls on nested "list" keys behave the same way for terms,
        // subjects and versions.
        JSONArray grade = gradeJson.getJSONArray("grade");
        for (int i = 0; grade != null && i < grade.length(); i++) {
            JSONObject jsonObject = grade.getJSONObject(i);
            // Top-level entries without an "id" are skipped. Entries that have an id but an absent
            // or empty "list" are also skipped, because the continue runs before the grade is
            // added.
            if (jsonObject.has("id")) {//小学，初中，高中
                GradeEntity gradeEntity = new GradeEntity(jsonObject.optString("name"), jsonObject.optString("id"));
                JSONArray grades = jsonObject.optJSONArray("list");
                if (grades == null || grades.length() == 0) {
                    continue;
                }
                gradeEntity.setAlias(jsonObject.optString("alias"));
                gradeEntities.add(gradeEntity);
                String gradeId = jsonObject.optString("area");
                JSONObject grad6 = null;
                for (int j = 0; j < grades.length(); j++) {
                    JSONObject grade6j = grades.getJSONObject(j);
                    if (gradeId.equals(grade6j.optString("id"))) {
                        grad6 = grade6j;
                        break;
                    }
                }
                if (grad6 == null) {
                    grad6 = grades.getJSONObject(0);
                }
                // Only the chosen default child's "list" is turned into terms; every other child
                // of this grade is used only while searching for the area match.
                JSONArray terms = grad6.getJSONArray("list");
                gradeEntity.setDefaultArea(grad6.optString("id"));
                gradeEntity.setDefaultAreaName(grad6.optString("name"));
                gradeEntity.setDefaultClassId(grad6.optString("term"));
                // Terms, subjects and versions are appended to lists obtained from their parent
                // entities, and each child gets a back-reference to its parent, so the tree can be
                // walked in both directions.
                ArrayList<TermEntity> termEntities = gradeEntity.getTermEntities();
                for (int j = 0; j < terms.length(); j++) {
                    JSONObject termsJSONObject = terms.getJSONObject(j);
                    TermEntity termEntity = new TermEntity(termsJSONObject.optString("name"), termsJSONObject.optString("id"));
                    termEntities.add(termEntity);
                    termEntity.setGradeEntity(gradeEntity);
                    termEntity.setAlias(termsJSONObject.optString("alias"));
                    JSONArray subjects = termsJSONObject.getJSONArray("list");
                    ArrayList<MallSubjectEntity> subjectEntities = termEntity.getSubjectEntities();
                    for (int k = 0; k < subjects.length(); k++) {
                        JSONObject subjectsJSONObject = subjects.getJSONObject(k);
                        MallSubjectEntity subjectEntity = new MallSubjectEntity(subjectsJSONObject.optString("name"), subjectsJSONObject.optString("id"));
                        subjectEntities.add(subjectEntity);
                        subjectEntity.setTermEntity(termEntity);
                        subjectEntity.setAlias(subjectsJSONObject.optString("alias"));
                        JSONArray versions = subjectsJSONObject.getJSONArray("list");//版本
                        ArrayList<SubjectVersionOrHardEntity> versionEntities = subjectEntity.getVersionEntities();
                        for (int l = 0; l < versions.length(); l++) {
                            JSONObject versionsJSONObject = versions.getJSONObject(l);
                            SubjectVersionOrHardEntity versionEntity = new SubjectVersionOrHardEntity(versionsJSONObject.optString("name"), versionsJSONObject.optString("id"));
                            versionEntities.add(versionEntity);
                            versionEntity.setSubjectEntity(subjectEntity);
                            versionEntity.setAlias(versionsJSONObject.optString("alias"));
                            // The difficulty level is the only optional "list" in this tree. An
                            // absent or empty array leaves the version without children, and
                            // difficulty entries receive no back-reference to their version.
                            JSONArray difficults = versionsJSONObject.optJSONArray("list");//难度
                            if (difficults != null && difficults.length() > 0) {
                                for (int m = 0; m < difficults.length(); m++) {
                                    JSONObject difficultsJSONObject = difficults.getJSONObject(m);
                                    SubjectVersionOrHardEntity hardEntity = new SubjectVersionOrHardEntity(difficultsJSONObject.optString("name"), difficultsJSONObject.optString("id"));
                                    hardEntity.setAlias(difficultsJSONObject.optString("alias"));
                                    versionEntity.getLstVersion().add(hardEntity);
                                }
                            }
                        }
                    }
                }
            }
        }
        return courseFilterEntity;
    }

    /**
     * 课程商城直播课解析
     */
    public CourseAllCategoryEntity parserAllCategoryCourse(ResponseEntity responseEntity) {
        // The same loop as shopCourseListParser, but the list and total are wrapped in a
        // CourseAllCategoryEntity instead of an event.
        ArrayList<CourseMallEntity> hotEntities = new ArrayList<CourseMallEntity>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray array = jsonObject.getJSONArray("groupList");
            for (int i = 0; i < array.length(); i++) {
                CourseMallEntity courseMallEntity = parserLiveCourse(array.getJSONObject(i));
                hotEntities.add(courseMallEntity);
            }
            int total = jsonObject.optInt("total", 0);
            Loger.i(TAG, "parserAllCategoryCourse:hotEntities=" + hotEntities.size() + ",total=" + total);
            return new CourseAllCategoryEntity(hotEntities, total);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "parserAllCategoryCourse", e.getMessage());
            Loger.e(TAG, "parserAllCategoryCourse", e);
            return null;
        }
    }

    /**
     * 全部课程
     */
    public CourseAllCategoryEntity parserCourseDetail(ResponseEntity responseEntity) {
        // Parses the same "groupList" shape through parserLiveCourse, and on JSONException it logs
        // and reports under the "parserAllCategoryCourse" name.
        ArrayList<CourseMallEntity> hotEntities = new ArrayList<CourseMallEntity>();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray array = jsonObject.getJSONArray("groupList");
            for (int i = 0; i < array.length(); i++) {
                CourseMallEntity courseMallEntity = parserLiveCourse(array.getJSONObject(i));
                hotEntities.add(courseMallEntity);
            }
            int total = jsonObject.optInt("total",0);
            Loger.i(TAG, "parserAllCategoryCourse:hotEntities=" + hotEntities.size() + ",total=" + total);
            return new CourseAllCategoryEntity(hotEntities, total);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "parserAllCategoryCourse", e.getMessage());
            Loger.e(TAG, "parserAllCategoryCourse", e);
            return null;
        }
    }

    /**
     * 课程列表
     */
    public int courseSpecialFilterList(ResponseEntity responseEntity, List<CourseDetailEntity> listdata, int type) {
        // Results go into the caller's listdata, and the return value is the response "total", or
        // 0 when it is absent.
        JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
        try {
            // optJSONArray returns null when "courseList" is absent, so that case adds nothing and
            // still returns total instead of failing.
            JSONArray array = jsonObject.optJSONArray("courseList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // parseCourseLiveInfoNew comes from the parent class. Elements for which it
                    // returns null are skipped, and each kept item is tagged with the caller's
                    // type.
                    CourseDetailEntity courseDetail = parseCourseLiveInfoNew(array.getJSONObject(i));
                    if (courseDetail != null) {
                        courseDetail.setLiveType(type);
                        listdata.add(courseDetail);
                    }
                }
            }
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "courseSelectIndexListParse", e.getMessage());
            Loger.e(TAG, "courseSelectIndexListParse", e);
            // On failure, items already appended to listdata stay there, but the method returns 0
            // instead of the total.
            return 0;
        }
        return jsonObject.optInt("total");
    }

    /**
     * 课程列表——同步训练营
     */
    public CourseAllCategoryEntity courseSynchronizationFilterList(ResponseEntity responseEntity, int type) {
        CourseAllCategoryEntity entity = new CourseAllCategoryEntity();
        ArrayList<CourseDetailEntity> listdata = new ArrayList<CourseDetailEntity>();
        JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
        // The total is set before the advert check because the advert branch may raise it by one.
        entity.setTotal(jsonObject.optInt("total"));
        /*---------------广告------------*/
        JSONObject grading = jsonObject.optJSONObject("grading");
        // The "grading" object becomes a leading advert row with live type 3, kept only when its
        // "desc" is non-empty. For example, with total 10 and a non-empty desc, the list starts
        // with the advert and the total becomes 11. With an empty desc the advert is dropped and
        // the total stays 10.
        if (grading != null) {
            CourseDetailEntity courseDetailEntity = new CourseDetailEntity();
            courseDetailEntity.setAdvertAction(grading.optString("url"));
            courseDetailEntity.setAdvertDescription(grading.optString("desc"));
            courseDetailEntity.setLiveType(3);
            if (!TextUtils.isEmpty(courseDetailEntity.getAdvertDescription())) {
                listdata.add(courseDetailEntity);
                entity.setTotal(jsonObject.optInt("total") + 1);
            }
        }
        try {
            JSONArray array = jsonObject.optJSONArray("courseList");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    CourseDetailEntity courseDetail = parseCourseLiveInfoNew(array.getJSONObject(i));
                    if (courseDetail != null) {
                        courseDetail.setLiveType(type);
                        listdata.add(courseDetail);
                    }
                }
            }
            // The list is attached only after the whole course array parses. After a JSONException
            // the returned entity keeps its total but does not receive this list, not even the
            // advert row.
            entity.setLstCourseDetail(listdata);
        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "courseSelectIndexListParse", e.getMessage());
            Loger.e(TAG, "courseSelectIndexListParse", e);
        }
        return entity;
    }

    /**
     * 课程筛选条件——同步训练营
     */
    public CourseAllCategoryEntity courseSynchronizationFilterSift(ResponseEntity responseEntity) {
        CourseAllCategoryEntity entity = new CourseAllCategoryEntity();
        JSONObject jsonObject = ((JSONObject) responseEntity.getJsonObject());
        // The filter list is set only when "sift" is a non-empty array, with one TermEntity per
        // element in response order.
        JSONArray siftArray = jsonObject.optJSONArray("sift");
        if (siftArray != null && siftArray.length() > 0) {
            ArrayList<TermEntity> lstTermEntity = new ArrayList<>();
            for (int i = 0; i < siftArray.length(); i++) {
                JSONObject siftObject = siftArray.optJSONObject(i);
                lstTermEntity.add(parseCourseFilterSift(siftObject));
            }
            entity.setLstTermEntity(lstTermEntity);
        }
        return entity;
    }

    /**
     * 解析筛选条件——同步训练营
     */
    public TermEntity parseCourseFilterSift(JSONObject siftObject) {
        TermEntity termEntity = new TermEntity();
        termEntity.setTermId(siftObject.optString("id"));
        termEntity.setName(siftObject.optString("name"));
        // Only an isDefaultTerm value of 1 marks the term as selected; an absent key reads as 0,
        // and setSelect(false) is never called here.
        if (siftObject.optInt("isDefaultTerm") == 1) {
            termEntity.setSelect(true);
        }
        // Subjects and their difficulties are read from this object's "list", and the time tree is
        // read from its "time" array.
        parseSubjectSift(siftObject, termEntity);
        termEntity.setTimeEntities(parseTimeFilterSift(siftObject.optJSONArray("time")));
        return termEntity;
    }

    /**
     * 课程时间
     */
    public List<TimeEntity> parseTimeFilterSift(JSONArray timeArray) {

        // Returns null, not an empty list, when the array is absent or empty, so callers and
        // setTimeEntities can receive null.
        List<TimeEntity> lstSiftEntity = null;
        if (timeArray != null && timeArray.length() > 0) {
            lstSiftEntity = new ArrayList<>();
            for (int i = 0; i < timeArray.length(); i++) {
                JSONObject timeObject = timeArray.optJSONObject(i);
                TimeEntity timeEntity = new TimeEntity(timeObject.optString("id"), timeObject.optString("name"));
                lstSiftEntity.add(timeEntity);
                // Each "timeSlot" array is parsed by a recursive call with the same rules. An
                // empty nested array therefore yields a null child list, and nesting continues as
                // deep as the JSON goes.
                if (timeObject.optJSONArray("timeSlot") != null) {
                    timeEntity.setChildTimeList(parseTimeFilterSift(timeObject.optJSONArray("timeSlot")));
                }
            }
        }
        return lstSiftEntity;
    }

    /**
     * 解析学科
     */
    public void parseSubjectSift(JSONObject jsonObject, TermEntity termEntity) {
        // Subjects are read from the term object's "list" key and appended to the term's own
        // subject list in response order.
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                MallSubjectEntity subjectEntity = new MallSubjectEntity(object.optString("name"), object.optString
                        ("id"));
                parseDifficultSift(object, subjectEntity);
                termEntity.getmSubjectEntities().add(subjectEntity);
            }
        }
    }

    /**
     * 解析课程难度
     */
    public void parseDifficultSift(JSONObject jsonObject, MallSubjectEntity subjectEntity) {
        // The same "list" key is read again, one level down, from each subject object. Each entry
        // there becomes a difficulty that carries its own action URL.
        JSONArray array = jsonObject.optJSONArray("list");
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                DifficultEntity difficultEntity = new DifficultEntity(object.optString("id"), object.optString("name"));
                difficultEntity.setActionUrl(object.optString("url"));
                subjectEntity.getListDifficult().add(difficultEntity);
            }
        }

    }
}
