/*
 * Turns the JSON payloads of the course-adjustment requests into study-center entity objects. Each
 * public parser casts ResponseEntity.getJsonObject() to a JSONObject and copies known keys with
 * the opt readers, so a missing key becomes an empty string, 0 or false. It then nests sub-objects
 * for the current course, candidate courses, lessons, teachers, conflicts and dialogs. Teacher,
 * foreign-teacher and counselor arrays go through getTeacherInfoEntityList, and single lesson
 * objects go through parseCourseEntity, which four of the public parsers delegate to. No method
 * writes the instance fields, so calls are independent and need no order; on failure some parsers
 * return null and others a partly filled result.
 */
package com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustAimCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustConflictEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseOptionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCoursePlanEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseResultEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.AdjustCourseStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.mvp.entity.Card;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ConfirmCourseDialogEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CrossDifficultyCourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StuAdressEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudySimulationExamEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.TeacherInfoEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载课程章节信息HttpResponseParser
 */
public class CourseInfoHttpResponseParser extends HttpResponseParser {
    /**
     * Tag passed to MobAgent.httpResponseParserError together with a method label, so parse
     * failures reported from this class are grouped under one name in the error report.
     */
    private static final String TAG = "CourseInfoHttpResponseParser";
    private String courseId;
    private String videopath;
    private String videoPaths;
    private String sectionId;
    private String sectionName;

    private String examPaperUrl;//试卷地址
    private String hostPath;
    private String speechEvalUrl;
    String[] ptTypeFilters;
    /**
     * Arrays.asList wraps the very array that is also assigned to ptTypeFilters, so both names see
     * the same seven values. The list is fixed-size: set writes through to the array, while add or
     * remove throws UnsupportedOperationException.
     */
    private List<String> questiongtype = Arrays.asList(ptTypeFilters = new String[]{"4", "0", "1", "2", "8", "5", "6"});

    /**
     * Maps a Calendar's day of week to the one-character weekday label used in course times. The
     * table is ordered Sunday first, to match Calendar's numbering.
     */
    public static String getWeekOfDate(Calendar cal) {
        String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        // Calendar.DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so subtracting 1 gives an
        // index from 0 to 6. For example, a Wednesday gives 4 - 1 = 3, which selects "三".
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        // The clamp keeps the array index from going negative. For the standard 1 to 7 range it
        // never changes w, and an index above 6 is not guarded here.
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 课程信息解析
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseEntity adjustCourseInfoParser(ResponseEntity responseEntity) {
        // Builds the adjust-course screen model: notice texts, the student's current course in
        // oldGroupInfo, and the candidate courses added to getLstSelectGroupInfo(). The result is
        // returned only when courseList exists and has at least one entry. A missing or empty
        // courseList, or any exception, yields null even if the notices and current course were
        // read.
        try {
            AdjustCourseEntity courseEntity = new AdjustCourseEntity();
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            courseEntity.setAdjustNotice(jsonObject.optString("adjustNotice"));
            courseEntity.setAdjustNotice1(jsonObject.optString("adjustNotice1"));
            courseEntity.setAdjustNotice2(jsonObject.optString("adjustNotice2"));
            courseEntity.setAdjustNotice3(jsonObject.optString("adjustNotice3"));
            courseEntity.setQuotaFullNotice(jsonObject.optString("quotaFullNotice"));
            // oldGroupInfo is created before the stuCouInfo check because the candidate loop below
            // compares every candidate's id against it, whether or not the response had a current
            // course.
            AdjustCourseEntity.AdjustGroupInfo oldGroupInfo = courseEntity.new AdjustGroupInfo();
            if (jsonObject.has("stuCouInfo")) {//原来调整的课程
                JSONObject stuCouInfo = jsonObject.getJSONObject("stuCouInfo");
                oldGroupInfo.setGroupID(stuCouInfo.optString("id"));
                oldGroupInfo.setGroupName(stuCouInfo.optString("name"));
                // A course counts as full when its status is 0. Any other value, including a
                // missing status read as 0 by optInt, follows the same rule, so a missing status
                // also marks the course full.
                oldGroupInfo.setFull(stuCouInfo.optInt("status") == 0);
                oldGroupInfo.setClassID(stuCouInfo.optString("classId"));
                if (stuCouInfo.has("teachers")) {
                    JSONArray teachers = stuCouInfo.getJSONArray("teachers");
                    if (teachers != null && teachers.length() > 0) {
                        // Only the first teacher's name is kept. With teachers
                        // [{"name":"A"},{"name":"B"}], teacher_names becomes "A", and an empty
                        // array leaves the field unset.
                        String teacher_names = teachers.getJSONObject(0).optString("name");
                        oldGroupInfo.setTeacher_names(teacher_names);
                    }
                }
                courseEntity.setOldGroupInfo(oldGroupInfo);
            }
            if (jsonObject.has("courseList")) {//可调整的课程
                JSONArray lstCouInfo = jsonObject.getJSONArray("courseList");
                if (lstCouInfo.length() > 0) {
                    for (int i = 0; i < lstCouInfo.length(); i++) {
                        JSONObject stuCouInfo = lstCouInfo.getJSONObject(i);
                        AdjustCourseEntity.AdjustGroupInfo selectGroupInfo = courseEntity.new AdjustGroupInfo();
                        selectGroupInfo.setGroupID(stuCouInfo.optString("id"));
                        selectGroupInfo.setGroupName(stuCouInfo.optString("name"));
                        selectGroupInfo.setFull(stuCouInfo.optInt("status") == 0);
                        selectGroupInfo.setClassID(stuCouInfo.optString("classId"));
                        // Drops a candidate whose id equals the current course id, so the
                        // student's own course is not offered as a target. Duplicate candidates
                        // with other ids are all kept.
                        if (!selectGroupInfo.getGroupID().equals(oldGroupInfo.getGroupID())) {
                            courseEntity.getLstSelectGroupInfo().add(selectGroupInfo);
                            // Teacher names are read only for candidates that passed the id
                            // filter. The object is already in the list at this point, so setting
                            // the name afterwards still updates the listed entry.
                            if (stuCouInfo.has("teachers")) {
                                JSONArray teachers = stuCouInfo.getJSONArray("teachers");
                                if (teachers != null && teachers.length() > 0) {
                                    String teacher_names = teachers.getJSONObject(0).optString("name");
                                    selectGroupInfo.setTeacher_names(teacher_names);
                                }
                            }
                        }
                    }
                    // This return sits inside the non-empty courseList branch. Every other path
                    // falls through to the null at the end of the method.
                    return courseEntity;
                }
            }
        } catch (Exception e) {
            // The exception message goes both to the MobAgent error report, under the method
            // label, and to the local logger.
            MobAgent.httpResponseParserError(TAG, "adjustCourseInfoParser", e.getMessage());
            logger.e("adjustCourseInfoParser:e=" + e.getMessage());
        }
        return null;
    }

    /**
     * 改课课次列表（日期 + 开始时间-结束时间）
     *
     * @param responseEntity
     * @param stringBuilder
     * @return
     */
    public List<StudyChapterTaskEntity> parserchangePlanList(ResponseEntity responseEntity, StringBuilder stringBuilder) {
        // Reads the lessons a course can be moved to and returns them in response order. The
        // server's msgInfo text is appended to the caller's StringBuilder, which serves as a
        // second output. The returned list is never null: on a JSONException it holds the lessons
        // parsed before the failure.
        List<StudyChapterTaskEntity> taskEntityList = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            // msgInfo is appended before "list" is read, so the caller gets the message even when
            // the list is missing. The cast above sits outside the try, so only JSONException from
            // these steps is absorbed here.
            stringBuilder.append(jsonObject.optString("msgInfo"));
            JSONArray planInfoArr = jsonObject.getJSONArray("list");
            for (int i = 0; i < planInfoArr.length(); i++) {
                StudyChapterTaskEntity chapterTaskEntity = new StudyChapterTaskEntity();
                JSONObject planInfoObj = planInfoArr.getJSONObject(i);
                chapterTaskEntity.setvChapterID(planInfoObj.optString("planId"));//课次Id
                chapterTaskEntity.setChapterName(planInfoObj.optString("planName"));//课次名称
                chapterTaskEntity.setTeacherName(planInfoObj.optString("teacherName"));//教师名字
                // An absent isUpsetPlan defaults explicitly to 0.
                chapterTaskEntity.setIs_upset_plan(planInfoObj.optInt("isUpsetPlan", 0));
                // The time label is day, a space, then start and end joined by a hyphen. With
                // startTime "19:00" and endTime "20:30", it ends in " 19:00-20:30". Missing parts
                // become empty strings, so the space and the hyphen are always present.
                chapterTaskEntity.setvLiveVideoTime(planInfoObj.optString("day") + " " + planInfoObj.optString("startTime") + "-"
                        + planInfoObj.optString("endTime"));//上课时间
                taskEntityList.add(chapterTaskEntity);
            }
        } catch (JSONException e) {
            // A missing or non-array "list", or an element that is not an object, stops the loop
            // here. The partly filled list is still returned below.
            e.printStackTrace();
        }
        return taskEntityList;
    }

    /**
     * 模拟考试信息解析
     *
     * @param studyCourseTaskEntity
     * @param planInfoObject
     */
    private void parseSimulationExam(StudyCourseTaskEntity studyCourseTaskEntity, JSONObject planInfoObject) {
        // Attaches a StudySimulationExamEntity to the course task when the plan object carries a
        // simulationExam object. Otherwise the task is left untouched. All fields use opt readers,
        // so absent keys become 0 or empty strings rather than errors.
        try {
            // optJSONObject returns null both for a missing key and for a value that is not an
            // object, and both cases skip the exam entirely.
            JSONObject simulationExamObject = planInfoObject.optJSONObject("simulationExam");
            if (simulationExamObject != null) {
                StudySimulationExamEntity simulationExamEntity = new StudySimulationExamEntity();
                simulationExamEntity.setIsHasEntrance(simulationExamObject.optInt("isHasEntrance"));
                simulationExamEntity.setEntranceStatus(simulationExamObject.optInt("entranceStatus"));
                simulationExamEntity.setExamId(simulationExamObject.optInt("examId"));
                simulationExamEntity.setSubjectId(simulationExamObject.optInt("subjectId"));
                simulationExamEntity.setGradeId(simulationExamObject.optInt("gradeId"));
                simulationExamEntity.setSignUpTime(simulationExamObject.optString("signUpTime"));
                simulationExamEntity.setExamTime(simulationExamObject.optString("examTime"));
                simulationExamEntity.setEntrancePosition(simulationExamObject.optInt("entrancePosition"));
                simulationExamEntity.setExamPaperId(simulationExamObject.optInt("examPaperId"));
                simulationExamEntity.setIsHasCountDownTips(simulationExamObject.optInt("isHasCountDownTips"));
                simulationExamEntity.setCountDownTips(simulationExamObject.optString("countDownTips"));
                simulationExamEntity.setCountDownTime(simulationExamObject.optInt("countDownTime"));
                simulationExamEntity.setCountType(simulationExamObject.optInt("countType"));
                simulationExamEntity.setTitle(simulationExamObject.optString("title"));
                simulationExamEntity.setSimulationExamH5UrlForApp(simulationExamObject.optString("simulationExamH5UrlForApp"));
                simulationExamEntity.setHasPopUp(simulationExamObject.optInt("hasPopUp"));
                simulationExamEntity.setPopUpMessage(simulationExamObject.optString("popUpMessage"));
                studyCourseTaskEntity.setSimulationExam(simulationExamEntity);
            }
        } catch (Exception e) {
            // Failures are only logged, under the label shown. The task keeps whatever was set
            // before the exception.
            logger.e("videoCourseLiveInfoParser:e=" + e.getMessage());
        }
    }


    /**
     * 测试题目解析
     *
     * @param planInfoObject
     * @return
     */
    private StudyChapterTaskEntity parseQuizInfo(JSONObject planInfoObject) {
        // A plan with isQuiz equal to 0, or with no isQuiz key at all, has no quiz, and the caller
        // gets null instead of an empty quiz.
        if (planInfoObject.optInt("isQuiz") == 0)
            return null;
        // Returns a new StudyChapterTaskEntity that carries only the QuizInfo. It does not fill in
        // the plan's other chapter fields.
        StudyChapterTaskEntity studyChapterTaskEntity = new StudyChapterTaskEntity();
        StudyChapterTaskEntity.QuizInfo quizInfo = new StudyChapterTaskEntity.QuizInfo();
        studyChapterTaskEntity.setQuizInfo(quizInfo);
        quizInfo.quizName = planInfoObject.optString("quizName");
        quizInfo.quizEndDate = planInfoObject.optString("quizEndDate");
        quizInfo.quizEndTimestamp = planInfoObject.optLong("quizEndTimestamp");
        JSONArray quizJsArray = planInfoObject.optJSONArray("quizInfo");
        for (int i = 0; i < quizJsArray.length(); i++) {
            // The try is per element, so an entry that is not an object is skipped while later
            // entries are still read. The status list then keeps the remaining entries in array
            // order.
            try {
                JSONObject quizJsObj = quizJsArray.getJSONObject(i);
                ChapterStatusDetailEntity chapterStatusDetailEntity = new ChapterStatusDetailEntity();
                chapterStatusDetailEntity.setName(quizJsObj.optString("name"));
                chapterStatusDetailEntity.setType(quizJsObj.optInt("type"));
                chapterStatusDetailEntity.setStatus(quizJsObj.optInt("status"));
                chapterStatusDetailEntity.setUrl(quizJsObj.optString("url"));
                chapterStatusDetailEntity.setStatusName(quizJsObj.optString("status_name"));
                quizInfo.status.add(chapterStatusDetailEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return studyChapterTaskEntity;
    }

    /**
     * 调整课程结果解析类
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseResultEntity parseAdjustCourseResultEntity(ResponseEntity responseEntity) {
        // Wraps the adjust-course submit response in a result entity of msg, status and data.
        // Missing keys become empty strings or 0. Only an exception, such as a null or non-object
        // payload, yields null.
        AdjustCourseResultEntity adjustCourseResultEntity = new AdjustCourseResultEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            adjustCourseResultEntity.setMsg(jsonObject.optString("msg"));
            adjustCourseResultEntity.setStatus(jsonObject.optInt("status"));
            // data is read as a string, so an object or array value is kept in its JSON text form
            // rather than parsed.
            adjustCourseResultEntity.setInfo(jsonObject.optString("data"));
            return adjustCourseResultEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 跨档课程接口
     *
     * @param responseEntity
     * @return
     */
    public AdjustAimCourseEntity parseAdjustCourseCrossDifficultyEntity(ResponseEntity responseEntity) {
        // Parses the cross-difficulty target-course screen: notice lines, the current course,
        // candidate courses, and the difficulty and version filter cards. Each section is filled
        // only when its key is present and non-empty; otherwise that field keeps the entity's
        // default. Any exception discards everything and returns null.
        AdjustAimCourseEntity adjustAimCourseEntity = new AdjustAimCourseEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            //解析注意事项
            if (jsonObject.has("infoDesc")) {
                JSONObject infoDesc = jsonObject.optJSONObject("infoDesc");
                if (infoDesc != null) {
                    if (infoDesc.has("content")) {
                        JSONArray contentArr = infoDesc.optJSONArray("content");
                        if (contentArr != null && contentArr.length() > 0) {
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < contentArr.length(); i++) {
                                // An entry that getString cannot read throws into the outer catch,
                                // which drops the whole result, not just the notice list.
                                strings.add(contentArr.getString(i));
                            }
                            adjustAimCourseEntity.noticeList = strings;
                        }
                    }
                }
            }
            //stuCouInfo解析
            if (jsonObject.has("stuCouInfo")) {
                JSONObject stuCouInfo = jsonObject.getJSONObject("stuCouInfo");
                AdjustAimCourseEntity.StuCouInfoBean couInfoBean = new AdjustAimCourseEntity.StuCouInfoBean();
                couInfoBean.courseId = stuCouInfo.optString("courseId");
                couInfoBean.courseName = stuCouInfo.optString("courseName");
                couInfoBean.schooltimeName = stuCouInfo.optString("schooltimeName");
                couInfoBean.subjectId = stuCouInfo.optString("subjectId");
                couInfoBean.subjectName = stuCouInfo.optString("subjectName");
                couInfoBean.difficultyId = stuCouInfo.optString("difficultyId");
                couInfoBean.difficultyName = stuCouInfo.optString("difficultyName");
                couInfoBean.difficultyAlias = stuCouInfo.optInt("difficultyAlias");
                couInfoBean.versionId = stuCouInfo.optString("versionId");
                couInfoBean.versionName = stuCouInfo.optString("versionName");
                couInfoBean.status = stuCouInfo.optInt("status");
                couInfoBean.statusName = stuCouInfo.optString("statusName");
                couInfoBean.planNum = stuCouInfo.optString("planNum");
                couInfoBean.classId = stuCouInfo.optString("classId");
                // teacherListCount counts how many of the three role groups (teacher, foreign
                // teacher, counselor) produced a non-empty list. It ranges from 0 to 3, and the
                // number of people in each group does not affect it.
                int teacherListCount = 0;
                if (stuCouInfo.has("teacherInfo")) {
                    JSONArray teacherInfoArr = stuCouInfo.optJSONArray("teacherInfo");
                    if (teacherInfoArr != null && teacherInfoArr.length() > 0) {
                        // getTeacherInfoEntityList returns null when an element is not an object.
                        // In that case the group's field is null and the group is not counted.
                        couInfoBean.teacherEntities = getTeacherInfoEntityList(teacherInfoArr);
                        boolean isTeacher = couInfoBean.teacherEntities != null && couInfoBean.teacherEntities.size() > 0;
                        if (isTeacher) {
                            teacherListCount++;
                        }
                    }
                }
                if (stuCouInfo.has("foreignInfo")) {
                    JSONArray foreignInfoArr = stuCouInfo.optJSONArray("foreignInfo");
                    if (foreignInfoArr != null && foreignInfoArr.length() > 0) {
                        couInfoBean.foreignEntities = getTeacherInfoEntityList(foreignInfoArr);
                        boolean isForeign = couInfoBean.foreignEntities != null && couInfoBean.foreignEntities.size() > 0;
                        if (isForeign) {
                            teacherListCount++;
                        }
                    }
                }
                if (stuCouInfo.has("counselorInfo")) {
                    JSONArray counselorInfoArr = stuCouInfo.optJSONArray("counselorInfo");
                    if (counselorInfoArr != null && counselorInfoArr.length() > 0) {
                        couInfoBean.counselorEntities = getTeacherInfoEntityList(counselorInfoArr);
                        boolean isCounselor = couInfoBean.counselorEntities != null && couInfoBean.counselorEntities.size() > 0;
                        if (isCounselor) {
                            teacherListCount++;
                        }
                    }
                }
                // Example: teacherInfo with two entries, foreignInfo absent and counselorInfo with
                // one entry give teacherListCount = 2.
                couInfoBean.teacherListCount = teacherListCount;
                adjustAimCourseEntity.stuCouInfo = couInfoBean;
            }
            if (jsonObject.has("courseList")) {
                JSONArray courseList = jsonObject.optJSONArray("courseList");
                if (courseList != null && courseList.length() > 0) {
                    List<AdjustAimCourseEntity.CourseListBean> list = new ArrayList<>();
                    for (int i = 0; i < courseList.length(); i++) {
                        JSONObject courseObject = courseList.getJSONObject(i);
                        AdjustAimCourseEntity.CourseListBean listBean = new AdjustAimCourseEntity.CourseListBean();
                        // The course detail link is read from "courseUrl" and stored as
                        // touchCourseDetailUrl.
                        listBean.touchCourseDetailUrl = courseObject.optString("courseUrl");
                        listBean.courseId = courseObject.optString("courseId");
                        listBean.courseName = courseObject.optString("courseName");
                        listBean.schooltimeName = courseObject.optString("schooltimeName");
                        listBean.subjectId = courseObject.optString("subjectId");
                        listBean.subjectName = courseObject.optString("subjectName");
                        listBean.dateDesc = courseObject.optString("dateDesc");
                        listBean.classId = courseObject.optString("classId");
                        listBean.subjectName = courseObject.optString("subjectName");
                        listBean.difficultyId = courseObject.optString("difficultyId");
                        listBean.difficultyName = courseObject.optString("difficultyName");
                        listBean.difficultyAlias = courseObject.optInt("difficultyAlias");
                        listBean.versionId = courseObject.optString("versionId");
                        listBean.versionName = courseObject.optString("versionName");
                        listBean.status = courseObject.optInt("status");
                        listBean.statusName = courseObject.optString("statusName");
                        listBean.planNum = courseObject.optString("planNum");
                        boolean hasTeacher = false;
                        boolean hasForeign = false;
                        boolean hasCounselor = false;
                        // The count is reset for each candidate course, so every list entry
                        // carries its own 0 to 3 role-group count, computed as for the current
                        // course above.
                        int listTeacherCount = 0;
                        if (courseObject.has("teacherInfo")) {
                            JSONArray teacherInfoArr = courseObject.optJSONArray("teacherInfo");
                            if (teacherInfoArr != null && teacherInfoArr.length() > 0) {
                                listBean.teacherEntities = getTeacherInfoEntityList(teacherInfoArr);
                                hasTeacher = listBean.teacherEntities != null && listBean.teacherEntities.size() > 0;
                                if (hasTeacher) {
                                    listTeacherCount++;
                                }
                            }
                        }

                        if (courseObject.has("foreignInfo")) {
                            JSONArray foreignInfoArr = courseObject.optJSONArray("foreignInfo");
                            if (foreignInfoArr != null && foreignInfoArr.length() > 0) {
                                listBean.foreignEntities = getTeacherInfoEntityList(foreignInfoArr);
                                hasForeign = listBean.foreignEntities != null && listBean.foreignEntities.size() > 0;
                                if (hasForeign) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        if (courseObject.has("counselorInfo")) {
                            JSONArray counselorInfoArr = courseObject.optJSONArray("counselorInfo");
                            if (counselorInfoArr != null && counselorInfoArr.length() > 0) {
                                listBean.counselorEntities = getTeacherInfoEntityList(counselorInfoArr);
                                hasCounselor = listBean.counselorEntities != null && listBean.counselorEntities.size() > 0;
                                if (hasCounselor) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        listBean.teacherListCount = listTeacherCount;
                        list.add(listBean);
                    }
                    adjustAimCourseEntity.courseList = list;
                }
            }

            if (jsonObject.has("difficulty")) {
                JSONArray difficultyArr = jsonObject.optJSONArray("difficulty");
                if (difficultyArr != null && difficultyArr.length() > 0) {
                    List<Card> difficultyList = new ArrayList<>();
                    for (int i = 0; i < difficultyArr.length(); i++) {
                        // optJSONObject skips non-object entries instead of failing, so the card
                        // list can be shorter than the array. If every entry is skipped, the list
                        // is still assigned, empty.
                        JSONObject difficultyObj = difficultyArr.optJSONObject(i);
                        if (difficultyObj != null) {
                            Card card = new Card();
                            card.id = difficultyObj.optString("difficultyId");
                            card.name = difficultyObj.optString("difficultyName");
                            difficultyList.add(card);
                        }
                    }
                    adjustAimCourseEntity.difficultyCardList = difficultyList;
                }
            }

            if (jsonObject.has("version")) {
                JSONArray versionArr = jsonObject.optJSONArray("version");
                if (versionArr != null && versionArr.length() > 0) {
                    List<Card> versionList = new ArrayList<>();
                    for (int i = 0; i < versionArr.length(); i++) {
                        JSONObject versionObj = versionArr.optJSONObject(i);
                        if (versionObj != null) {
                            Card card = new Card();
                            card.id = versionObj.optString("versionId");
                            card.name = versionObj.optString("versionName");
                            versionList.add(card);
                        }
                    }
                    // The card list is stored in the field as it is named on the entity,
                    // verisonCardList.
                    adjustAimCourseEntity.verisonCardList = versionList;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A failure in any section returns null, even if earlier sections parsed, so callers
            // never see a half-filled entity from this method.
            return null;
        }
        return adjustAimCourseEntity;
    }

    /**
     * 地址与目标课程
     *
     * @param responseEntity
     * @return
     */
    public StuAdressEntity parseStuAddressAndCourseInfoEntity(ResponseEntity responseEntity) {
        // Parses the confirm screen that shows the current course, the target course and the
        // student's addresses. The top-level status, type and msg are always copied first.
        StuAdressEntity adressEntity = new StuAdressEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            adressEntity.status = jsonObject.optInt("status", 0);
            adressEntity.type = jsonObject.optInt("type", 0);
            adressEntity.msg = jsonObject.optString("msg");
            // When status is not 1, the entity goes back with only status, type and msg set.
            // Callers must check status before reading the course or address fields.
            if (adressEntity.status != 1) {
                return adressEntity;
            }
            if (jsonObject.has("data")) {
                JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                if (dataJsonObject != null) {
                    adressEntity.infoDesc = dataJsonObject.optString("infoDesc");
                    adressEntity.addrInfoDesc = dataJsonObject.optString("addrInfoDesc");
                    adressEntity.isSend = dataJsonObject.optInt("isSend");
                    adressEntity.ruleId = dataJsonObject.optString("ruleId");
                    // The response's classId is stored as newClassId, the class being moved into.
                    // The course objects below keep their own classId.
                    adressEntity.newClassId = dataJsonObject.optString("classId");
                    if (dataJsonObject.has("stuCouInfo")) {
                        JSONObject stuCouInfo = dataJsonObject.getJSONObject("stuCouInfo");
                        StuAdressEntity.StuCouInfoBean infoBean = new StuAdressEntity.StuCouInfoBean();
                        // In this response the course id comes from the key "id", while the
                        // cross-difficulty parser above reads "courseId".
                        infoBean.courseId = stuCouInfo.optString("id");
                        infoBean.courseName = stuCouInfo.optString("courseName");
                        infoBean.schooltimeName = stuCouInfo.optString("schooltimeName");
                        infoBean.dateDesc = stuCouInfo.optString("dateDesc");
                        infoBean.subjectId = stuCouInfo.optString("subjectId");
                        infoBean.subjectName = stuCouInfo.optString("subjectName");
                        infoBean.difficultyAlias = stuCouInfo.optInt("difficultyAlias");
                        infoBean.classId = stuCouInfo.optString("classId");
                        infoBean.planNum = stuCouInfo.optString("planNum");
                        boolean hasTeacher = false;
                        boolean hasForeign = false;
                        boolean hasCounselor = false;
                        int listTeacherCount = 0;
                        if (stuCouInfo.has("teacherInfo")) {
                            JSONArray teacherInfoArr = stuCouInfo.optJSONArray("teacherInfo");
                            if (teacherInfoArr != null && teacherInfoArr.length() > 0) {
                                infoBean.teacherEntities = getTeacherInfoEntityList(teacherInfoArr);
                                hasTeacher = infoBean.teacherEntities != null && infoBean.teacherEntities.size() > 0;
                                if (hasTeacher) {
                                    listTeacherCount++;
                                }
                            }
                        }

                        if (stuCouInfo.has("foreignInfo")) {
                            JSONArray foreignInfoArr = stuCouInfo.optJSONArray("foreignInfo");
                            if (foreignInfoArr != null && foreignInfoArr.length() > 0) {
                                infoBean.foreignEntities = getTeacherInfoEntityList(foreignInfoArr);
                                hasForeign = infoBean.foreignEntities != null && infoBean.foreignEntities.size() > 0;
                                if (hasForeign) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        if (stuCouInfo.has("counselorInfo")) {
                            JSONArray counselorInfoArr = stuCouInfo.optJSONArray("counselorInfo");
                            if (counselorInfoArr != null && counselorInfoArr.length() > 0) {
                                infoBean.counselorEntities = getTeacherInfoEntityList(counselorInfoArr);
                                hasCounselor = infoBean.counselorEntities != null && infoBean.counselorEntities.size() > 0;
                                if (hasCounselor) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        infoBean.teacherListCount = listTeacherCount;
                        adressEntity.stuCouInfo = infoBean;
                    }

                    if (dataJsonObject.has("targetCouInfo")) {
                        JSONObject targetCouInfo = dataJsonObject.getJSONObject("targetCouInfo");
                        StuAdressEntity.CourseInfoBean infoBean = new StuAdressEntity.CourseInfoBean();
                        infoBean.courseId = targetCouInfo.optString("id");
                        infoBean.courseName = targetCouInfo.optString("courseName");
                        infoBean.schooltimeName = targetCouInfo.optString("schooltimeName");
                        infoBean.dateDesc = targetCouInfo.optString("dateDesc");
                        infoBean.subjectId = targetCouInfo.optString("subjectId");
                        infoBean.subjectName = targetCouInfo.optString("subjectName");
                        infoBean.difficultyAlias = targetCouInfo.optInt("difficultyAlias");
                        infoBean.classId = targetCouInfo.optString("classId");
                        // The target course's lesson count goes into planNums, while the current
                        // course's bean uses planNum.
                        infoBean.planNums = targetCouInfo.optString("planNum");
                        boolean hasTeacher = false;
                        boolean hasForeign = false;
                        boolean hasCounselor = false;
                        int listTeacherCount = 0;
                        if (targetCouInfo.has("teacherInfo")) {
                            JSONArray teacherInfoArr = targetCouInfo.optJSONArray("teacherInfo");
                            if (teacherInfoArr != null && teacherInfoArr.length() > 0) {
                                infoBean.teacherEntities = getTeacherInfoEntityList(teacherInfoArr);
                                hasTeacher = infoBean.teacherEntities != null && infoBean.teacherEntities.size() > 0;
                                if (hasTeacher) {
                                    listTeacherCount++;
                                }
                            }
                        }

                        if (targetCouInfo.has("foreignInfo")) {
                            JSONArray foreignInfoArr = targetCouInfo.optJSONArray("foreignInfo");
                            if (foreignInfoArr != null && foreignInfoArr.length() > 0) {
                                infoBean.foreignEntities = getTeacherInfoEntityList(foreignInfoArr);
                                hasForeign = infoBean.foreignEntities != null && infoBean.foreignEntities.size() > 0;
                                if (hasForeign) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        if (targetCouInfo.has("counselorInfo")) {
                            JSONArray counselorInfoArr = targetCouInfo.optJSONArray("counselorInfo");
                            if (counselorInfoArr != null && counselorInfoArr.length() > 0) {
                                infoBean.counselorEntities = getTeacherInfoEntityList(counselorInfoArr);
                                hasCounselor = infoBean.counselorEntities != null && infoBean.counselorEntities.size() > 0;
                                if (hasCounselor) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        infoBean.teacherListCount = listTeacherCount;
                        adressEntity.courseInfo = infoBean;
                    }

                    if (dataJsonObject.has("stuAddInfo")) {
                        JSONArray stuAddInfoArr = dataJsonObject.optJSONArray("stuAddInfo");
                        // The list is created whenever stuAddInfo exists, but it is assigned only
                        // when the array is non-empty. For an empty array, stuAddInfo keeps its
                        // default.
                        List<StuAdressEntity.StuAddInfoBean> stuAddInfoList = new ArrayList<>();
                        if (stuAddInfoArr != null && stuAddInfoArr.length() > 0) {
                            for(int i = 0 ; i < stuAddInfoArr.length();i++){
                                // getJSONObject throws if an address entry is not an object, and
                                // the outer catch then returns null for the whole response,
                                // addresses and courses alike.
                                JSONObject addJsObject = stuAddInfoArr.getJSONObject(i);
                                StuAdressEntity.StuAddInfoBean addInfoBean = new StuAdressEntity.StuAddInfoBean();
                                addInfoBean.id = addJsObject.optString("id");
                                addInfoBean.uid = addJsObject.optString("uid");
                                addInfoBean.name = addJsObject.optString("name");
                                addInfoBean.phone = addJsObject.optString("phone");
                                addInfoBean.mobile = addJsObject.optString("mobile");
                                addInfoBean.provinceId = addJsObject.optString("provinceId");
                                addInfoBean.provinceName = addJsObject.optString("provinceName");
                                addInfoBean.cityId = addJsObject.optString("cityId");
                                addInfoBean.cityName = addJsObject.optString("cityName");
                                addInfoBean.countyId = addJsObject.optString("countyId");
                                addInfoBean.countyName = addJsObject.optString("countyName");
                                addInfoBean.detail = addJsObject.optString("detail");
                                stuAddInfoList.add(addInfoBean);
                            }
                            adressEntity.stuAddInfo = stuAddInfoList;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return adressEntity;
    }

    /**
     * 跨档改课列表接口
     *
     * @param responseEntity
     * @return
     */
    public CrossDifficultyCourseEntity parseStuChangeCourseEntity(ResponseEntity responseEntity) {
        // Parses the list of courses the student can switch to across difficulty levels. It
        // returns an entity only when "list" holds at least one course; a missing or empty list,
        // or any exception, gives null.
        CrossDifficultyCourseEntity difficultyCourseEntity = new CrossDifficultyCourseEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // customUrl is set first, but it reaches the caller only when the list is non-empty,
            // because the other paths return null.
            difficultyCourseEntity.customUrl = jsonObject.optString("customUrl");
            if (jsonObject.has("list")) {
                JSONArray listArr = jsonObject.getJSONArray("list");
                if (listArr != null && listArr.length() > 0) {
                    List<CrossDifficultyCourseEntity.ListBean> listBeans = new ArrayList<>();
                    for (int i = 0; i < listArr.length(); i++) {
                        JSONObject itemObj = listArr.getJSONObject(i);
                        CrossDifficultyCourseEntity.ListBean listBean = new CrossDifficultyCourseEntity.ListBean();
                        listBean.courseId = itemObj.optString("courseId");
                        listBean.courseName = itemObj.optString("courseName");
                        listBean.stuCouId = itemObj.optString("stuCouId");
                        listBean.schooltimeName = itemObj.optString("schooltimeName");
                        listBean.subjectId = itemObj.optString("subjectId");
                        listBean.subjectName = itemObj.optString("subjectName");
                        listBean.classId = itemObj.optString("classId");
                        listBean.difficultyId = itemObj.optString("difficultyId");
                        listBean.difficultyName = itemObj.optString("difficultyName");
                        listBean.difficultyAlias = itemObj.optInt("difficultyAlias");
                        listBean.status = itemObj.optInt("status");
                        listBean.planNum = itemObj.optString("planNum");
                        // isExchange defaults to false when absent, and a value optBoolean cannot
                        // read as a boolean also gives false.
                        listBean.isCourseExchange = itemObj.optBoolean("isExchange",false);

                        boolean hasTeacher = false;
                        boolean hasForeign = false;
                        boolean hasCounselor = false;
                        int listTeacherCount = 0;
                        if (itemObj.has("teacherInfo")) {
                            JSONArray teacherInfoArr = itemObj.optJSONArray("teacherInfo");
                            if (teacherInfoArr != null && teacherInfoArr.length() > 0) {
                                listBean.teacherEntities = getTeacherInfoEntityList(teacherInfoArr);
                                hasTeacher = listBean.teacherEntities != null && listBean.teacherEntities.size() > 0;
                                if (hasTeacher) {
                                    listTeacherCount++;
                                }
                            }
                        }

                        if (itemObj.has("foreignInfo")) {
                            JSONArray foreignInfoArr = itemObj.optJSONArray("foreignInfo");
                            if (foreignInfoArr != null && foreignInfoArr.length() > 0) {
                                listBean.foreignEntities = getTeacherInfoEntityList(foreignInfoArr);
                                hasForeign = listBean.foreignEntities != null && listBean.foreignEntities.size() > 0;
                                if (hasForeign) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        if (itemObj.has("counselorInfo")) {
                            JSONArray counselorInfoArr = itemObj.optJSONArray("counselorInfo");
                            if (counselorInfoArr != null && counselorInfoArr.length() > 0) {
                                listBean.counselorEntities = getTeacherInfoEntityList(counselorInfoArr);
                                hasCounselor = listBean.counselorEntities != null && listBean.counselorEntities.size() > 0;
                                if (hasCounselor) {
                                    listTeacherCount++;
                                }
                            }
                        }
                        listBean.teacherListCount = listTeacherCount;
                        listBeans.add(listBean);
                    }
                    difficultyCourseEntity.list = listBeans;
                    // Returning inside the branch means a missing list falls through to null, even
                    // though customUrl was already read.
                    return difficultyCourseEntity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 改课类型
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseOptionEntity parseChanegCourseTypeEntity(ResponseEntity responseEntity) {
        // Parses which kinds of change are open: a single-lesson change under "plan", and
        // whole-course changes under "course", split into same-outline (time or teacher) and
        // different-outline (difficulty or version) options. Absent sections leave their beans
        // unset. Only an exception, such as a section that is not an object, returns null.
        try {
            AdjustCourseOptionEntity courseOptionEntity = new AdjustCourseOptionEntity();
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            courseOptionEntity.courseId = jsonObject.optString("courseId");
            courseOptionEntity.vStuCourseId = jsonObject.optString("vStuCourseId");
            //课次
            if (jsonObject.has("plan")) {
                JSONObject planObj = jsonObject.getJSONObject("plan");
                AdjustCourseOptionEntity.AdjustOneLessonBean planBean = new AdjustCourseOptionEntity.AdjustOneLessonBean();
                // Status is kept as a string, not converted to a number, so comparisons downstream
                // work on the raw text.
                planBean.status = planObj.optString("status");
                planBean.msg = planObj.optString("msg");
                planBean.head = planObj.optString("head");
                planBean.title = planObj.optString("title");
                courseOptionEntity.setOneLessonBean(planBean);
            }
            //课程
            if (jsonObject.has("course")) {
                JSONObject courseObject = jsonObject.getJSONObject("course");
                AdjustCourseOptionEntity.AdjustCourseBean courseBean = new AdjustCourseOptionEntity.AdjustCourseBean();
                courseBean.setHead(courseObject.optString("head"));
                //时间和老师
                if (courseObject.has("sameOutline")) {
                    JSONObject timeAndTeacherObj = courseObject.getJSONObject("sameOutline");
                    AdjustCourseOptionEntity.AdjustTimeOrTeacherBean timeAndTeacherBean = new AdjustCourseOptionEntity.AdjustTimeOrTeacherBean();
                    timeAndTeacherBean.msg = timeAndTeacherObj.optString("msg");
                    timeAndTeacherBean.title = timeAndTeacherObj.optString("title");
                    timeAndTeacherBean.status = timeAndTeacherObj.optString("status");
                    // Total and remaining change counts are kept as strings exactly as sent. No
                    // arithmetic or range check is done here.
                    timeAndTeacherBean.totalTimes = timeAndTeacherObj.optString("totalTimes");
                    timeAndTeacherBean.remainingTimes = timeAndTeacherObj.optString("remainingTimes");
                    courseBean.setTimeAndTeacherBean(timeAndTeacherBean);
                }
                //难度和版本
                if (courseObject.has("diffOutline")) {
                    JSONObject diffOutline = courseObject.getJSONObject("diffOutline");
                    AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean difficultyOrVersionBean = new AdjustCourseOptionEntity.AdjustDifficultyOrVersionBean();
                    difficultyOrVersionBean.msg = diffOutline.optString("msg");
                    difficultyOrVersionBean.title = diffOutline.optString("title");
                    difficultyOrVersionBean.status = diffOutline.optString("status");
                    difficultyOrVersionBean.totalTimes = diffOutline.optString("totalTimes");
                    difficultyOrVersionBean.remainingTimes = diffOutline.optString("remainingTimes");
                    courseBean.setDifficultyAndVersionBean(difficultyOrVersionBean);
                }
                courseOptionEntity.setCourseBean(courseBean);
            }

            // The entity is returned even when neither plan nor course is present, with only the
            // two ids set.
            return courseOptionEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析老师信息
     *
     * @param teacherList
     * @return
     */
    private ArrayList<TeacherInfoEntity> getTeacherInfoEntityList(JSONArray teacherList) {
        // Converts a teacher-like JSON array into TeacherInfoEntity objects in array order; the
        // cross-difficulty, address, check and adjust-data parsers use it for all three role
        // groups. If any element is not an object, the whole result is null and the entries read
        // so far are discarded.
        ArrayList<TeacherInfoEntity> teacherInfoEntities = new ArrayList<>();
        try {
            for (int i = 0; i < teacherList.length(); i++) {
                TeacherInfoEntity entity = new TeacherInfoEntity();
                JSONObject jsonObject = teacherList.getJSONObject(i);
                // The teacher id is stored in the field id_2.
                entity.id_2 = jsonObject.optString("id");
                entity.name = jsonObject.optString("name");
                entity.imgUrl = jsonObject.optString("imgUrl");
                entity.type = jsonObject.optInt("type");
                teacherInfoEntities.add(entity);
            }
        } catch (JSONException e) {
            // Callers treat this null as an absent role group. They leave the count unchanged and
            // keep a null field.
            return null;
        }
        return teacherInfoEntities;
    }

    /**
     * 调整课程状态解析类
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseStatusEntity parseAdjustCourseStatusEntity(ResponseEntity responseEntity) {
        // Same shape as parseAdjustCourseResultEntity, but for the adjust-status request: msg,
        // status and data are copied as read. Only an exception yields null.
        AdjustCourseStatusEntity adjustCourseStatusEntity = new AdjustCourseStatusEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            adjustCourseStatusEntity.setMsg(jsonObject.optString("msg"));
            adjustCourseStatusEntity.setStatus(jsonObject.optInt("status"));
            adjustCourseStatusEntity.setData(jsonObject.optString("data"));
            return adjustCourseStatusEntity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 比较新旧课程是否相同解析
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseEntity checkOldAndNewCourseParser(ResponseEntity responseEntity) {
        // Parses the check step that compares the current course with the chosen target. It
        // returns the two courses, any schedule conflicts and an optional confirm dialog. Both
        // course objects are required: missing either one returns null, as does any exception.
        try {
            AdjustCourseEntity courseEntity = new AdjustCourseEntity();
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            courseEntity.setStatus(jsonObject.optInt("status"));
            courseEntity.setType(jsonObject.optInt("type"));
            courseEntity.setMsg(jsonObject.optString("msg"));

            // When status is not 1, only status, type and msg are set, and the entity is returned
            // rather than null, so the caller can show msg.
            if (jsonObject.optInt("status") != 1) {
                return courseEntity;
            }

            // With status 1 but no data object, the entity is still returned, holding only the
            // three top-level fields.
            if (jsonObject.has("data")) {
                JSONObject dataObject = jsonObject.getJSONObject("data");
                AdjustCourseEntity.AdjustGroupInfo oldGroupInfo = courseEntity.new AdjustGroupInfo();
                // The data-level msgInfo text is stored as the adjust notice.
                courseEntity.setAdjustNotice(dataObject.optString("msgInfo"));
                if (dataObject.has("stuCouInfo")) {
                    JSONObject stuCouInfo = dataObject.getJSONObject("stuCouInfo");
                    oldGroupInfo.setGroupID(stuCouInfo.optString("courseId"));
                    oldGroupInfo.setGroupName(stuCouInfo.optString("courseName"));
                    oldGroupInfo.setFull(stuCouInfo.optInt("status") == 0);
                    oldGroupInfo.setStatus(stuCouInfo.optInt("status"));
                    oldGroupInfo.setStatusName(stuCouInfo.optString("statusName"));
                    oldGroupInfo.setClassID(stuCouInfo.optString("classId"));
                    oldGroupInfo.setCourseTime(stuCouInfo.optString("schooltimeName"));
                    oldGroupInfo.setSubjectName(stuCouInfo.optString("subjectName"));
                    oldGroupInfo.setPlanNum(stuCouInfo.optString("planNum"));

                    boolean teacher = false;
                    boolean foreign = false;
                    boolean counselor = false;
                    int teacherListCount = 0;

                    //解析老师
                    if (stuCouInfo.has("teacherInfo")) {
                        // getJSONArray throws when teacherInfo is present but not an array, and
                        // that exception ends the whole parse with null. The target course below
                        // uses optJSONArray and skips such a value instead.
                        JSONArray teachers = stuCouInfo.getJSONArray("teacherInfo");
                        if (teachers != null && teachers.length() > 0) {
                            oldGroupInfo.setTeacherEntities(getTeacherInfoEntityList(teachers));
                            teacher = oldGroupInfo.getTeacherEntities() != null && oldGroupInfo.getTeacherEntities().size() > 0;
                            if (teacher) {
                                teacherListCount++;
                            }
                        }
                    }

                    //解析外教
                    if (stuCouInfo.has("foreignInfo")) {
                        JSONArray teachers = stuCouInfo.getJSONArray("foreignInfo");
                        if (teachers != null && teachers.length() > 0) {
                            oldGroupInfo.setForeignEntities(getTeacherInfoEntityList(teachers));
                            foreign = oldGroupInfo.getForeignEntities() != null && oldGroupInfo.getForeignEntities().size() > 0;
                            if (foreign) {
                                teacherListCount++;
                            }
                        }
                    }

                    //解析班主任
                    if (stuCouInfo.has("counselorInfo")) {
                        JSONArray counselors = stuCouInfo.getJSONArray("counselorInfo");
                        if (counselors != null && counselors.length() > 0) {
                            oldGroupInfo.setCounselorEntities(getTeacherInfoEntityList(counselors));
                            counselor = oldGroupInfo.getCounselorEntities() != null && oldGroupInfo.getCounselorEntities().size() > 0;
                            if (counselor) {
                                teacherListCount++;
                            }
                        }
                    }

                    oldGroupInfo.setTeacherListCount(teacherListCount);
                    courseEntity.setOldGroupInfo(oldGroupInfo);
                } else {
                    // Without a current course there is nothing to compare, so the method returns
                    // null instead of an entity holding only the target.
                    return null;
                }

                //解析 targetCouInfo
                if (dataObject.has("targetCouInfo")) {
                    JSONObject targetCouInfo = dataObject.getJSONObject("targetCouInfo");
                    AdjustCourseEntity.AdjustGroupInfo selectGroupInfo = courseEntity.new AdjustGroupInfo();
                    selectGroupInfo.setGroupID(targetCouInfo.optString("courseId"));
                    selectGroupInfo.setGroupName(targetCouInfo.optString("courseName"));
                    selectGroupInfo.setFull(targetCouInfo.optInt("status") == 0);
                    selectGroupInfo.setStatus(targetCouInfo.optInt("status"));
                    selectGroupInfo.setStatusName(targetCouInfo.optString("statusName"));
                    selectGroupInfo.setClassID(targetCouInfo.optString("classId"));
                    selectGroupInfo.setCourseTime(targetCouInfo.optString("schooltimeName"));
                    selectGroupInfo.setSubjectName(targetCouInfo.optString("subjectName"));
                    selectGroupInfo.setPlanNum(targetCouInfo.optString("planNum"));

                    boolean teacher = false;
                    boolean foreign = false;
                    boolean counselor = false;
                    int teacherListCount = 0;

                    //解析老师
                    if (targetCouInfo.has("teacherInfo")) {
                        // A non-array value here gives null from optJSONArray and just skips the
                        // group. The target's role-group count follows the same 0 to 3 rule as the
                        // current course.
                        JSONArray teachers = targetCouInfo.optJSONArray("teacherInfo");
                        if (teachers != null && teachers.length() > 0) {
                            selectGroupInfo.setTeacherEntities(getTeacherInfoEntityList(teachers));
                            teacher = selectGroupInfo.getTeacherEntities() != null && selectGroupInfo.getTeacherEntities().size() > 0;
                            if (teacher) {
                                teacherListCount++;
                            }
                        }
                    }

                    //解析外教
                    if (targetCouInfo.has("foreignInfo")) {
                        JSONArray teachers = targetCouInfo.optJSONArray("foreignInfo");
                        if (teachers != null && teachers.length() > 0) {
                            selectGroupInfo.setForeignEntities(getTeacherInfoEntityList(teachers));
                            foreign = selectGroupInfo.getForeignEntities() != null && selectGroupInfo.getForeignEntities().size() > 0;
                            if (foreign) {
                                teacherListCount++;
                            }
                        }
                    }

                    //解析班主任
                    if (targetCouInfo.has("counselorInfo")) {
                        JSONArray counselors = targetCouInfo.optJSONArray("counselorInfo");
                        if (counselors != null && counselors.length() > 0) {
                            selectGroupInfo.setCounselorEntities(getTeacherInfoEntityList(counselors));
                            counselor = selectGroupInfo.getCounselorEntities() != null && selectGroupInfo.getCounselorEntities().size() > 0;
                            if (counselor) {
                                teacherListCount++;
                            }
                        }
                    }

                    selectGroupInfo.setTeacherListCount(teacherListCount);
                    courseEntity.setSelectGroupInfo(selectGroupInfo);
                } else {
                    // A missing target course also returns null, even though the current course
                    // has already been attached.
                    return null;
                }

                //冲突
                JSONArray conflictArr = dataObject.optJSONArray("conflict");
                // The helper returns null for a missing or empty conflict array, so a null
                // conflict list means no conflicts were sent.
                courseEntity.setConflict(parserAdjustConflict(conflictArr));
                //静默提醒
                JSONObject changedNumInfo = dataObject.optJSONObject("changedNumInfo");
                if (changedNumInfo != null) {
                    ConfirmCourseDialogEntity confirmDialogEntity = new ConfirmCourseDialogEntity();
                    confirmDialogEntity.setTitle(changedNumInfo.optString("title"));
                    // The dialog's body comes from "text", and the confirm and cancel labels from
                    // "ok" and "cancel".
                    confirmDialogEntity.setContent(changedNumInfo.optString("text"));
                    confirmDialogEntity.setConfirm(changedNumInfo.optString("ok"));
                    confirmDialogEntity.setCancel(changedNumInfo.optString("cancel"));
                    courseEntity.setConfirmCourseDialogEntity(confirmDialogEntity);
                }
            }
            return courseEntity;
        } catch (Exception e) {
            // Errors here are reported and logged under the label "adjustCourseInfoParser", the
            // same label the first parser uses.
            MobAgent.httpResponseParserError(TAG, "adjustCourseInfoParser", e.getMessage());
            logger.e("adjustCourseInfoParser:e=" + e.getMessage());
        }
        return null;
    }

    /**
     * 解析冲突
     *
     * @param conflictArr
     * @return
     */
    private List<AdjustConflictEntity> parserAdjustConflict(JSONArray conflictArr) {
        // Builds the conflict list from an optional array. The result is null when the array is
        // null or empty, and otherwise a list of the object entries in order. Non-object entries
        // are skipped, so the list can be empty but not null.
        List<AdjustConflictEntity> conflictEntityList = null;
        if (conflictArr != null && conflictArr.length() > 0) {
            conflictEntityList = new ArrayList<>();
            for (int i = 0; i < conflictArr.length(); i++) {
                JSONObject obj = conflictArr.optJSONObject(i);
                if (obj != null) {
                    AdjustConflictEntity conflictEntity = new AdjustConflictEntity();
                    conflictEntity.setCourseId(obj.optString("courseId"));
                    conflictEntity.setCourseName(obj.optString("courseName"));
                    conflictEntity.setCourseSchooltimeName(obj.optString("courseSchooltimeName"));
                    conflictEntityList.add(conflictEntity);
                }
            }
        }
        return conflictEntityList;
    }

    /**
     * Converts a teacher array into StudyCourseTaskEntity.TeacherEntity objects, with the JSON
     * "type" stored as identity and the image URL read from the key "imgurl". The first non-object
     * element makes the whole result null.
     */
    private ArrayList<StudyCourseTaskEntity.TeacherEntity> getTeacherEntityList(JSONArray teacherList) {
        ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherInfoEntities = new ArrayList<>();
        try {
            for (int i = 0; i < teacherList.length(); i++) {
                StudyCourseTaskEntity.TeacherEntity entity = new StudyCourseTaskEntity.TeacherEntity();
                JSONObject jsonObject = teacherList.getJSONObject(i);
                entity.setId(jsonObject.optString("id"));
                entity.setName(jsonObject.optString("name"));
                entity.setImgUrl(jsonObject.optString("imgurl"));
                entity.setIdentity(jsonObject.optInt("type"));
                teacherInfoEntities.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return teacherInfoEntities;
    }

    /**
     * 改课课次列表
     *
     * @param responseEntity
     * @param stringBuilder
     * @return
     */
    public List<StudyChapterTaskEntity> parserChangeCoursePlanList(ResponseEntity responseEntity, StringBuilder stringBuilder) {
        // Reads the lessons available for a single-lesson change, each with its time label,
        // finished state, exchange flag, order and teacher and counselor lists. msgInfo is
        // appended to the caller's StringBuilder first. The list is returned only when "list" has
        // entries; an empty list, a missing list or a JSONException give null.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            List<StudyChapterTaskEntity> studyChapterTaskEntityList = new ArrayList<>();
            stringBuilder.append(jsonObject.optString("msgInfo"));
            // getJSONArray throws when "list" is missing, so the null check below only guards the
            // empty case, and a missing list reaches the catch and returns null.
            JSONArray lstPlanInfo = jsonObject.getJSONArray("list");
            if (lstPlanInfo != null && lstPlanInfo.length() > 0) {
                for (int i = 0; i < lstPlanInfo.length(); i++) {
                    StudyChapterTaskEntity studyChapterTaskEntity = new StudyChapterTaskEntity();
                    JSONObject planInfoObject = lstPlanInfo.getJSONObject(i);
                    studyChapterTaskEntity.setvChapterID(planInfoObject.optString("planId"));//课次Id
                    studyChapterTaskEntity.setChapterName(planInfoObject.optString("planName"));//课次名称
                    studyChapterTaskEntity.setTeacherName(planInfoObject.optString("teacherName"));//教师名字
                    studyChapterTaskEntity.setIs_upset_plan(planInfoObject.optInt("isUpsetPlan", 0));
                    studyChapterTaskEntity.setvLiveVideoTime(planInfoObject.optString("dateDesc"));//上课时间
                    // The finished value is stored as the chapter's current status, 0 when absent.
                    studyChapterTaskEntity.setNowCurrentChapterStatus(planInfoObject.optInt("finished"));
                    // isExchange defaults to false when the key is absent.
                    studyChapterTaskEntity.setChangePlan(planInfoObject.optBoolean("isExchange", false));
                    // sortFlag is kept as the lesson order string, so the ordering of the returned
                    // list is the server's, not sorted here.
                    studyChapterTaskEntity.setPlanOrder(planInfoObject.optString("sortFlag"));
                    // The change-lecture lists draw view type 1 as a lecture row, any other as their footer.
                    studyChapterTaskEntity.setViewType(1);
                    // Teachers are parsed inline rather than through getTeacherEntityList, reading
                    // "imgUrl". A non-object entry throws, and the whole method then returns null.
                    if (planInfoObject.has("teacherInfo")) {
                        JSONArray teacherJsonArray = planInfoObject.optJSONArray("teacherInfo");
                        if (teacherJsonArray != null && teacherJsonArray.length() > 0) {
                            ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = new ArrayList<>();
                            for (int j = 0; j < teacherJsonArray.length(); j++) {
                                StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
                                JSONObject teacherObj = teacherJsonArray.getJSONObject(j);
                                teacher.setId(teacherObj.optString("id"));
                                teacher.setName(teacherObj.optString("name"));
                                teacher.setImgUrl(teacherObj.optString("imgUrl"));
                                teacher.setIdentity(teacherObj.optInt("type"));
                                teacherEntities.add(teacher);
                            }
                            studyChapterTaskEntity.setTeacherEntities(teacherEntities);
                        }
                    }

                    if (planInfoObject.has("counselorInfo")) {
                        JSONArray counselorJsonArray = planInfoObject.optJSONArray("counselorInfo");

                        // The counselor list is created whenever the key exists, but it is set on
                        // the lesson only when the array is non-empty. An empty array therefore
                        // leaves the counselor field at its default.
                        ArrayList<StudyCourseTaskEntity.TeacherEntity> counselorEntities = new ArrayList<>();
                        if (counselorJsonArray != null && counselorJsonArray.length() > 0) {
                            for (int j = 0; j < counselorJsonArray.length(); j++) {
                                StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
                                JSONObject teacherObj = counselorJsonArray.getJSONObject(j);
                                teacher.setId(teacherObj.optString("id"));
                                teacher.setName(teacherObj.optString("name"));
                                teacher.setImgUrl(teacherObj.optString("imgUrl"));
                                teacher.setIdentity(teacherObj.optInt("type"));
                                counselorEntities.add(teacher);
                            }
                            studyChapterTaskEntity.setCounselorEntities(counselorEntities);
                        }
                    }
                    studyChapterTaskEntityList.add(studyChapterTaskEntity);
                }
                // Returned from inside the non-empty branch. An empty "list" falls through to
                // null, so callers cannot tell it from a parse error by the return value alone.
                return studyChapterTaskEntityList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 解析新课程
     *
     * @param responseEntity
     * @return
     */
    public StudyChapterTaskEntity parseNewCourseEntity(ResponseEntity responseEntity) {
        // Reads the target lesson from "targetPlanInfo" through parseCourseEntity. A missing or
        // non-object key throws JSONException, which yields null.
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONObject targetPlanInfoObj = jsonObject.getJSONObject("targetPlanInfo");
            return parseCourseEntity(targetPlanInfoObj);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * 解析upsetCourseEntity
     *
     * @param responseEntity
     * @return
     */
    public ConfirmCourseDialogEntity parseUpsetCourseEntity(ResponseEntity responseEntity) {
        // Builds the warning dialog for a lesson change that upsets the plan from "isUpsetInfo".
        // It sets only content, confirm and cancel, not a title. It returns null when the key is
        // missing or not an object. The cast has no try, so a non-object payload throws to the
        // caller.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        JSONObject upsetCourseEntity = jsonObject.optJSONObject("isUpsetInfo");
        if(upsetCourseEntity != null){
            ConfirmCourseDialogEntity confirmDialogEntity = new ConfirmCourseDialogEntity();
            confirmDialogEntity.setContent(upsetCourseEntity.optString("text"));
            confirmDialogEntity.setConfirm(upsetCourseEntity.optString("ok"));
            confirmDialogEntity.setCancel(upsetCourseEntity.optString("cancel"));
            return confirmDialogEntity;
        }
        return null;
    }
    /**
     * 解析旧课程
     *
     * @param responseEntity
     * @return
     */
    public  StudyChapterTaskEntity parseOldCourseEntity(ResponseEntity responseEntity){
        // Reads the current lesson from "planInfo" and marks it with plan type 1. It returns null
        // when planInfo is missing, when parsing the lesson fails, or on a JSONException.
        try {
            JSONObject objectAl = (JSONObject) responseEntity.getJsonObject();
            JSONObject stuCourObj = objectAl.getJSONObject("planInfo");
            StudyChapterTaskEntity studyChapterTaskEntity = parseCourseEntity(stuCourObj);
            if(studyChapterTaskEntity != null){
                // Plan type 1 is set here and by no other parser in this file, so it marks the
                // lessons that came through this path.
                studyChapterTaskEntity.setPlanType(1);
                return studyChapterTaskEntity;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解析新旧课程
     *
     * @param responseEntity
     * @return
     */
    public AdjustCoursePlanEntity parseAdjustCoursePlanEntity(ResponseEntity responseEntity) {
        // Parses the before-and-after lesson pair for a lesson change. The current lesson comes
        // from currentPlanInfo and the target from targetPlanInfo, both through parseCourseEntity.
        AdjustCoursePlanEntity planEntity = new AdjustCoursePlanEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            planEntity.setStatus(jsonObject.optInt("status"));
            planEntity.setType(jsonObject.optInt("type"));
            planEntity.setMsg(jsonObject.optString("msg"));
            // For status other than 1, the entity is returned holding only status, type and msg,
            // so a non-null result does not by itself mean both lessons are present.
            if (planEntity.getStatus() != 1) {
                return planEntity;
            }
            if (jsonObject.has("data")) {
                JSONObject dataObj = jsonObject.getJSONObject("data");
                StudyChapterTaskEntity oldCourse = null;
                StudyChapterTaskEntity newCourse = null;
                //解析当前课程
                if (dataObj.has("currentPlanInfo")) {
                    JSONObject currentPlanInfoObj = dataObj.getJSONObject("currentPlanInfo");
                    oldCourse =  parseCourseEntity(currentPlanInfoObj);
                }
                //解析新课程信息
                if (dataObj.has("targetPlanInfo")) {
                    JSONObject targetPlanInfo = dataObj.getJSONObject("targetPlanInfo");
                    newCourse = parseCourseEntity(targetPlanInfo);
                }
                // Both lessons must parse. With either one absent or failed, the method returns
                // null rather than a half-filled pair.
                if(oldCourse != null && newCourse != null){
                    planEntity.setOldPlanEntity(oldCourse);
                    planEntity.setNewPlanEntity(newCourse);
                    return planEntity;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 获取当前课程
     *
     * @param responseEntity
     * @return
     */
    public StudyChapterTaskEntity parseCurrentCourseEntity(ResponseEntity responseEntity){
        // Reads only currentPlanInfo through parseCourseEntity. A missing or non-object key gives
        // null.
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONObject currentPlanInfoObj = jsonObject.getJSONObject("currentPlanInfo");
            return parseCourseEntity(currentPlanInfoObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解析旧课程（teachers / counselors）
     * @param stuCourObj
     * @return
     */
    public StudyChapterTaskEntity parseOldCourseEntity(JSONObject stuCourObj){
        // Variant of parseCourseEntity for payloads that name the role arrays "teachers" and
        // "counselors". It sets no order and attaches an empty array as an empty list instead of
        // skipping it.
        if(stuCourObj == null){
            return null;
        }
        StudyChapterTaskEntity courseTask = new StudyChapterTaskEntity();
        try {
            courseTask.setvChapterID(stuCourObj.optString("planId"));//课次Id
            courseTask.setChapterName(stuCourObj.optString("planName"));//课次名称
            courseTask.setvLiveVideoTime(stuCourObj.optString("dateDesc"));//上课时间
            // getJSONArray throws when "teachers" is not an array, and so does a non-object
            // element; the catch then ends parsing early.
            if (stuCourObj.has("teachers")) {
                JSONArray planInfoArr = stuCourObj.getJSONArray("teachers");
                ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = new ArrayList<>();
                for (int j = 0; j < planInfoArr.length(); j++) {
                    StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
                    JSONObject teacherObj = planInfoArr.getJSONObject(j);
                    teacher.setId(teacherObj.optString("id"));
                    teacher.setName(teacherObj.optString("name"));
                    teacher.setImgUrl(teacherObj.optString("imgUrl"));
                    teacher.setIdentity(teacherObj.optInt("type"));
                    teacherEntities.add(teacher);
                }
                courseTask.setTeacherEntities(teacherEntities);
            }

            if (stuCourObj.has("counselors")) {
                ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = new ArrayList<>();
                JSONArray teachers = stuCourObj.getJSONArray("counselors");
                for (int j = 0; j < teachers.length(); j++) {
                    StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
                    JSONObject teacherObj = teachers.getJSONObject(j);
                    teacher.setId(teacherObj.optString("id"));
                    teacher.setName(teacherObj.optString("name"));
                    teacher.setImgUrl(teacherObj.optString("imgUrl"));
                    teacher.setIdentity(teacherObj.optInt("type"));
                    teacherEntities.add(teacher);
                }
                courseTask.setCounselorEntities(teacherEntities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike parseCourseEntity, a JSONException here still returns the partly filled task: the
        // id, name and time are set, and any role list parsed before the failure is kept.
        return courseTask;
    }


    /**
     * 解析课程
     *
     * @return
     */
    public StudyChapterTaskEntity parseCourseEntity(JSONObject stuCourObj) {
        // Parses one lesson object into a StudyChapterTaskEntity: id, name, time label, order, and
        // optional teacher and counselor lists. It returns null for a null input or when any role
        // entry is not an object. Four public parsers rely on this null to reject a lesson.
        if(stuCourObj == null){
            return null;
        }
        StudyChapterTaskEntity courseTask = new StudyChapterTaskEntity();
        try {
            courseTask.setvChapterID(stuCourObj.optString("planId"));//课次Id
            courseTask.setChapterName(stuCourObj.optString("planName"));//课次名称
            courseTask.setvLiveVideoTime(stuCourObj.optString("dateDesc"));//上课时间
            // sortFlag is kept as an opaque order string, copied as sent.
            courseTask.setPlanOrder(stuCourObj.optString("sortFlag"));
            if (stuCourObj.has("teacherInfo")) {
                JSONArray planInfoArr = stuCourObj.optJSONArray("teacherInfo");
                // Role arrays are attached only when non-empty. An empty or non-array value leaves
                // the field at the entity's default instead of an empty list.
                if (planInfoArr != null && planInfoArr.length() > 0) {
                    ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = new ArrayList<>();
                    for (int j = 0; j < planInfoArr.length(); j++) {
                        StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
                        JSONObject teacherObj = planInfoArr.getJSONObject(j);
                        teacher.setId(teacherObj.optString("id"));
                        teacher.setName(teacherObj.optString("name"));
                        teacher.setImgUrl(teacherObj.optString("imgUrl"));
                        teacher.setIdentity(teacherObj.optInt("type"));
                        teacherEntities.add(teacher);
                    }
                    courseTask.setTeacherEntities(teacherEntities);
                }
            }

            if (stuCourObj.has("counselorInfo")) {
                JSONArray coutselorArr = stuCourObj.optJSONArray("counselorInfo");
                if (coutselorArr != null && coutselorArr.length() > 0) {
                    ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = new ArrayList<>();
                    for (int j = 0; j < coutselorArr.length(); j++) {
                        StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
                        JSONObject teacherObj = coutselorArr.getJSONObject(j);
                        teacher.setId(teacherObj.optString("id"));
                        teacher.setName(teacherObj.optString("name"));
                        teacher.setImgUrl(teacherObj.optString("imgUrl"));
                        teacher.setIdentity(teacherObj.optInt("type"));
                        teacherEntities.add(teacher);
                    }
                    courseTask.setCounselorEntities(teacherEntities);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Returning null instead of the partial task makes a single bad teacher or counselor
            // entry reject the whole lesson in every caller.
            return null;
        }
        return courseTask;
    }


    /**
     * Like parserChangeCoursePlanList, but it reads only teacherInfo, without finished,
     * isExchange, view type or counselors. msgInfo is appended to the caller's StringBuilder
     * before anything else, and a missing or empty list or a JSONException gives null.
     */
    public List<StudyChapterTaskEntity> parseChangePlanList(ResponseEntity responseEntity, StringBuilder stringBuilder) {
        List<StudyChapterTaskEntity> taskEntityList = new ArrayList<>();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            stringBuilder.append(jsonObject.optString("msgInfo"));
            JSONArray planInfoArr = jsonObject.getJSONArray("list");

            if (planInfoArr != null && planInfoArr.length() > 0) {
                for (int i = 0; i < planInfoArr.length(); i++) {
                    StudyChapterTaskEntity chapterTaskEntity = new StudyChapterTaskEntity();
                    JSONObject planInfoObj = planInfoArr.getJSONObject(i);
                    chapterTaskEntity.setvChapterID(planInfoObj.optString("planId"));//课次Id
                    chapterTaskEntity.setChapterName(planInfoObj.optString("planName"));//课次名称
                    chapterTaskEntity.setTeacherName(planInfoObj.optString("teacherName"));//教师名字
                    chapterTaskEntity.setIs_upset_plan(planInfoObj.optInt("isUpsetPlan", 0));
                    chapterTaskEntity.setPlanOrder(planInfoObj.optString("sortFlag"));//课次顺序
                    chapterTaskEntity.setvLiveVideoTime(planInfoObj.optString("dateDesc"));//上课时间

                    // The teacher list is created for every lesson that has the key, but it is
                    // attached only when the array has entries.
                    if (planInfoObj.has("teacherInfo")) {
                        ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherEntities = new ArrayList<>();
                        JSONArray teachersArr = planInfoObj.optJSONArray("teacherInfo");
                        if (teachersArr != null && teachersArr.length() > 0) {
                            for (int j = 0; j < teachersArr.length(); j++) {
                                StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
                                JSONObject teacherObj = teachersArr.getJSONObject(j);
                                teacher.setId(teacherObj.optString("id"));
                                teacher.setName(teacherObj.optString("name"));
                                teacher.setImgUrl(teacherObj.optString("imgUrl"));
                                teacher.setIdentity(teacherObj.optInt("type"));
                                teacherEntities.add(teacher);
                            }
                            chapterTaskEntity.setTeacherEntities(teacherEntities);
                        }
                    }
                    taskEntityList.add(chapterTaskEntity);
                }
                return taskEntityList;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Reached when "list" exists but is empty, so an empty list and a failure both return
        // null.
        return null;
    }

    /**
     * 解析信息
     *
     * @param responseEntity
     * @return
     */
    public AdjustCourseEntity parseAdjustCourseData(ResponseEntity responseEntity) {
        // Builds the same-outline adjust screen: notice lines, the current course with its role
        // groups, candidate courses other than the current one, and the date and time-slot filter
        // cards. Unlike adjustCourseInfoParser, it returns the entity even without any candidates,
        // and it returns null only on an exception.
        try {
            AdjustCourseEntity adjustCourseEntity = new AdjustCourseEntity();
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject.has("infoDesc")) {
                JSONObject infoDesc = jsonObject.optJSONObject("infoDesc");
                if (infoDesc != null) {
                    if (infoDesc.has("content")) {
                        JSONArray contentArr = infoDesc.optJSONArray("content");
                        if (contentArr != null && contentArr.length() > 0) {
                            ArrayList<String> strings = new ArrayList<>();
                            for (int i = 0; i < contentArr.length(); i++) {
                                strings.add(contentArr.getString(i));
                            }
                            adjustCourseEntity.setNoticeList(strings);
                        }
                    }
                }
            }
            // Created before the stuCouInfo check so the candidate filter below always has an
            // object to compare against.
            AdjustCourseEntity.AdjustGroupInfo oldGroupInfo = adjustCourseEntity.new AdjustGroupInfo();
            if (jsonObject.has("stuCouInfo")) {
                //原来调整的课程
                JSONObject stuCouInfo = jsonObject.getJSONObject("stuCouInfo");
                // This response uses courseId and courseName, while adjustCourseInfoParser reads
                // id and name for the same roles.
                oldGroupInfo.setGroupID(stuCouInfo.optString("courseId"));
                oldGroupInfo.setGroupName(stuCouInfo.optString("courseName"));
                oldGroupInfo.setFull(stuCouInfo.optInt("status") == 0);
                oldGroupInfo.setStatus(stuCouInfo.optInt("status"));
                oldGroupInfo.setStatusName(stuCouInfo.optString("statusName"));
                oldGroupInfo.setClassID(stuCouInfo.optString("classId"));
                oldGroupInfo.setCourseTime(stuCouInfo.optString("schooltimeName"));
                oldGroupInfo.setSubjectName(stuCouInfo.optString("subjectName"));
                oldGroupInfo.setPlanNum(stuCouInfo.optString("planNum"));

                boolean teacher = false;
                boolean foreign = false;
                boolean counselor = false;
                int teacherListCount = 0;

                //解析老师
                if (stuCouInfo.has("teacherInfo")) {
                    JSONArray teachers = stuCouInfo.optJSONArray("teacherInfo");
                    if (teachers != null && teachers.length() > 0) {
                        oldGroupInfo.setTeacherEntities(getTeacherInfoEntityList(teachers));
                        teacher = oldGroupInfo.getTeacherEntities() != null && oldGroupInfo.getTeacherEntities().size() > 0;
                        if (teacher) {
                            teacherListCount++;
                        }
                    }
                }

                //解析外教
                if (stuCouInfo.has("foreignInfo")) {
                    JSONArray teachers = stuCouInfo.optJSONArray("foreignInfo");
                    if (teachers != null && teachers.length() > 0) {
                        oldGroupInfo.setForeignEntities(getTeacherInfoEntityList(teachers));
                        foreign = oldGroupInfo.getForeignEntities() != null && oldGroupInfo.getForeignEntities().size() > 0;
                        if (foreign) {
                            teacherListCount++;
                        }
                    }
                }

                //解析班主任
                if (stuCouInfo.has("counselorInfo")) {
                    JSONArray counselors = stuCouInfo.optJSONArray("counselorInfo");
                    if (counselors != null && counselors.length() > 0) {
                        oldGroupInfo.setCounselorEntities(getTeacherInfoEntityList(counselors));
                        counselor = oldGroupInfo.getCounselorEntities() != null && oldGroupInfo.getCounselorEntities().size() > 0;
                        if (counselor) {
                            teacherListCount++;
                        }
                    }
                }

                oldGroupInfo.setTeacherListCount(teacherListCount);
                adjustCourseEntity.setOldGroupInfo(oldGroupInfo);
            }
            if (jsonObject.has("courseList")) {
                //可调整的课程
                JSONArray lstCouInfo = jsonObject.optJSONArray("courseList");
                if (lstCouInfo != null && lstCouInfo.length() > 0) {
                    List<AdjustCourseEntity.AdjustGroupInfo> lstSelectGroupinfo = new ArrayList<>();
                    for (int i = 0; i < lstCouInfo.length(); i++) {
                        JSONObject stuCouInfo = lstCouInfo.getJSONObject(i);
                        AdjustCourseEntity.AdjustGroupInfo selectGroupInfo = adjustCourseEntity.new AdjustGroupInfo();
                        // The candidate's detail link is read from "courseUrl" and stored directly
                        // in the public field.
                        selectGroupInfo.touchCourseDetailUrl = stuCouInfo.optString("courseUrl");
                        selectGroupInfo.setGroupID(stuCouInfo.optString("courseId"));
                        selectGroupInfo.setGroupName(stuCouInfo.optString("courseName"));
                        selectGroupInfo.setFull(stuCouInfo.optInt("status") == 0);
                        selectGroupInfo.setStatus(stuCouInfo.optInt("status"));
                        selectGroupInfo.setStatusName(stuCouInfo.optString("statusName"));
                        selectGroupInfo.setClassID(stuCouInfo.optString("classId"));
                        selectGroupInfo.setCourseTime(stuCouInfo.optString("schooltimeName"));
                        selectGroupInfo.setSubjectName(stuCouInfo.optString("subjectName"));
                        selectGroupInfo.setPlanNum(stuCouInfo.optString("planNum"));
                        // Candidates with the current course's id are dropped before their role
                        // groups are parsed, so only kept candidates get teacher lists and counts.
                        if (!selectGroupInfo.getGroupID().equals(oldGroupInfo.getGroupID())) {
                            boolean teacher = false;
                            boolean foreign = false;
                            boolean counselor = false;

                            int teacherListCount = 0;
                            //解析老师
                            if (stuCouInfo.has("teacherInfo")) {
                                JSONArray teachers = stuCouInfo.optJSONArray("teacherInfo");
                                if (teachers != null && teachers.length() > 0) {
                                    selectGroupInfo.setTeacherEntities(getTeacherInfoEntityList(teachers));
                                    teacher = selectGroupInfo.getTeacherEntities() != null && selectGroupInfo.getTeacherEntities().size() > 0;
                                    if (teacher) {
                                        teacherListCount++;
                                    }
                                }
                            }

                            //解析外教
                            if (stuCouInfo.has("foreignInfo")) {
                                JSONArray teachers = stuCouInfo.optJSONArray("foreignInfo");
                                if (teachers != null && teachers.length() > 0) {
                                    selectGroupInfo.setForeignEntities(getTeacherInfoEntityList(teachers));
                                    foreign = selectGroupInfo.getForeignEntities() != null && selectGroupInfo.getForeignEntities().size() > 0;
                                    if (foreign) {
                                        teacherListCount++;
                                    }
                                }
                            }

                            //解析班主任
                            if (stuCouInfo.has("counselorInfo")) {
                                JSONArray counselors = stuCouInfo.optJSONArray("counselorInfo");
                                if (counselors != null && counselors.length() > 0) {
                                    selectGroupInfo.setCounselorEntities(getTeacherInfoEntityList(counselors));
                                    counselor = selectGroupInfo.getCounselorEntities() != null && selectGroupInfo.getCounselorEntities().size() > 0;
                                    if (counselor) {
                                        teacherListCount++;
                                    }
                                }
                            }
                            selectGroupInfo.setTeacherListCount(teacherListCount);
                            lstSelectGroupinfo.add(selectGroupInfo);
                        }
                    }
                    // A new list replaces the entity's candidate list, and it can be empty when
                    // every candidate matched the current course id.
                    adjustCourseEntity.setLstSelectGroupInfo(lstSelectGroupinfo);
                }

            }

            // Each date card takes its id and name from timeId and timeName. An entry that is not
            // an object throws through getJSONObject, and the whole parse then returns null.
            if (jsonObject.has("time")) {//可调整的日期
                JSONArray timejsonArray = jsonObject.optJSONArray("time");
                if (timejsonArray != null && timejsonArray.length() > 0) {
                    List<Card> stuTimeCardList = new ArrayList<>();
                    for (int i = 0; i < timejsonArray.length(); i++) {
                        JSONObject timeJsonObj = timejsonArray.getJSONObject(i);
                        Card card = new Card();
                        card.id = timeJsonObj.optString("timeId");
                        card.name = timeJsonObj.optString("timeName");
                        stuTimeCardList.add(card);
                    }
                    adjustCourseEntity.setTimeCardList(stuTimeCardList);
                }

            }

            // Time-slot cards follow the same pattern, with periodId and periodName. They are
            // stored separately from the date cards, so the two filters stay independent.
            if (jsonObject.has("period")) {//可调整的时间段
                JSONArray periodJsonArray = jsonObject.optJSONArray("period");
                if (periodJsonArray != null && periodJsonArray.length() > 0) {
                    List<Card> stuPeriodCardList = new ArrayList<>();
                    for (int i = 0; i < periodJsonArray.length(); i++) {
                        JSONObject periodJsonObj = periodJsonArray.getJSONObject(i);
                        Card card = new Card();
                        card.id = periodJsonObj.optString("periodId");
                        card.name = periodJsonObj.optString("periodName");
                        stuPeriodCardList.add(card);
                    }
                    adjustCourseEntity.setPeriodCardList(stuPeriodCardList);
                }

            }
            // Reached whenever no exception occurred, so sections missing from the response leave
            // their fields at the entity's defaults.
            return adjustCourseEntity;
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "adjustCourseInfoParser", e.getMessage());
            logger.e("adjustCourseInfoParser:e=" + e.getMessage());
        }
        return null;
    }
}
