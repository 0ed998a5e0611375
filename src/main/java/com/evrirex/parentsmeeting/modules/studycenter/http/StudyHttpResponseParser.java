/*
 * Turns study-center JSON responses into subject-grouped lists. Both list parsers seed the result
 * with a "全部" entry of subject id 0. They then walk "courseList" and add each course to that entry
 * and to a per-subject entry, which is found or created through a SparseArray keyed by subjectId,
 * so subjects appear in the order they are first seen. Parse errors are reported through MobAgent
 * and the partly built list is returned instead of an exception. isObjectiveStatus is a separate
 * static helper that reads one flag with a default.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.text.TextUtils;
import android.util.SparseArray;

import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseOutOfEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyOutOfCourseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Http响应结果解析器
 *
 */
public class StudyHttpResponseParser extends HttpResponseParser {
    /**
     * 课程中心 学科和课程 头部课程表数据
     *
     * @param responseEntity
     */
    public List<StudyCenterEntity> courseTaskListParser(ResponseEntity responseEntity) {
        List<StudyCenterEntity> courseList = new ArrayList<>();
        SparseArray<StudyCenterEntity> sparseArray = new SparseArray<>();
        // The "全部" entry always sits at index 0 and collects every course; it also carries the
        // response-level data: the foreignAccess flag, the scroll position and the continuation
        // card.
        StudyCenterEntity allSubject = new StudyCenterEntity();
        allSubject.setSubjectID(0);
        allSubject.setSubjectName("全部");
        StudyCenterEntity myCurrentCourse;
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        // "position" is compared with each course's courseId further down, and the loop index of
        // the match becomes the all entry's position.
        String currentScrollCourseStuId = jsonObject.optString("position");

        // When foreignAccess is absent it reads as 0; it is stored on the all entry only.
        int isOpenForeign = jsonObject.optInt("foreignAccess", 0);
        allSubject.setCourseActivateCare(isOpenForeign);

        courseList.add(allSubject);
        try {
            // The continuation block becomes an extra first course on the all entry only, with an
            // empty stu-course id and the report-course flag, and it turns scrolling off. It is
            // skipped when the block is missing or its title is empty.
            JSONObject obj = jsonObject.optJSONObject("continuationCourses");

            if (obj != null && !TextUtils.isEmpty(obj.optString("title"))) {
                StudyCourseTaskEntity courseEntity = new StudyCourseTaskEntity();
                courseEntity.setvStuCourseID("");
                courseEntity.setCourseName(obj.optString("title"));
                courseEntity.setReportTip(obj.optString("tips"));
                courseEntity.setReportCountDownTip(obj.optString("timeStr"));
                courseEntity.setReportCourse(true);
                allSubject.setEnableScroll(false);
                allSubject.getLstCourseTaskEntity().add(courseEntity);
            }

            // getJSONArray throws when "courseList" is missing, so the catch then returns just the
            // all entry, plus the continuation card if one was added.
            JSONArray courseListJson = jsonObject.getJSONArray("courseList");
            for (int i = 0; i < courseListJson.length(); i++) {
                JSONObject jsonCourse = courseListJson.getJSONObject(i);
                StudyCourseTaskEntity taskEntity = new StudyCourseTaskEntity();
                // A chapter entity is made for every course, but it is attached only to category 6
                // courses that are not frozen.
                StudyChapterTaskEntity currentCaptureEntity = new StudyChapterTaskEntity();
                taskEntity.setCourseId(jsonCourse.optString("courseId"));
                taskEntity.setvStuCourseID(jsonCourse.optString("stuCourseId"));
                //课内学习(---------------------------
                currentCaptureEntity.setOrderNum(jsonCourse.optString("orderNum"));
                taskEntity.setCourseType(jsonCourse.optInt("category"));
                taskEntity.setCourseName(jsonCourse.optString("courseName"));
                taskEntity.setSubjectId(jsonCourse.optInt("subjectId"));
                taskEntity.setSubjectName(jsonCourse.optString("subjectName"));
                taskEntity.setCourseOutOfDate(jsonCourse.optString("currentLastendDate"));
                taskEntity.setGradurationUrl(jsonCourse.optString("finishReportUrl"));
                // Only resubmit == 1 turns continue-report on; any other or missing value leaves
                // it false.
                taskEntity.setCourseContinueReport(jsonCourse.optInt("resubmit") == 1);
                taskEntity.setUnFinishedHomeworkNotice(jsonCourse.optString("unFinshedHomeworkNotice"));
                taskEntity.setIsForeignenglish(jsonCourse.optInt("isForeignenglish",0));
                //是否是冻结状态
                taskEntity.setBeFrozen(jsonCourse.optInt("isFreeze") == 1);
                //课程类型
                if (jsonCourse.has("term")) {
                    // Each term flag is true only when its field equals 1; a course without a
                    // "term" object gets no term flags set here.
                    JSONObject termJson = jsonCourse.getJSONObject("term");
                    //春季
                    taskEntity.setTermSpring(termJson.optInt("spring") == 1);
                    //夏季班
                    taskEntity.setTermSummer(termJson.optInt("summer") == 1);
                    //秋季班
                    taskEntity.setTermAutumn(termJson.optInt("autumn") == 1);
                    //冬季班
                    taskEntity.setTermWinter(termJson.optInt("winter") == 1);
                    //非寒暑假性质的全部班
                    taskEntity.setTermAll(termJson.optInt("all") == 1);
                }


                ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherList = new ArrayList<>();
                // "teacher" is required: getJSONArray throws when it is missing, which ends the
                // whole parse and drops this course and all later ones.
                JSONArray teacherJson = jsonCourse.getJSONArray("teacher");
                for (int j = 0; j < teacherJson.length(); j++) {
                    JSONObject object = teacherJson.getJSONObject(j);
                    try {
                        StudyCourseTaskEntity.TeacherEntity teacherEntity = new StudyCourseTaskEntity.TeacherEntity();
                        // The teacher is added to the list before its fields are set, so a failure
                        // inside the inner try still leaves a partly filled teacher in the list.
                        teacherList.add(teacherEntity);
                        teacherEntity.setId(object.optString("id"));
                        teacherEntity.setImgUrl(object.optString("imgUrl"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                taskEntity.setMainTeachers(teacherList);
                // Only category 6 courses get a chapter entry, built from "liveInfo".
                if (taskEntity.getCourseType() == 6) {
                    JSONObject liveInfo = jsonCourse.optJSONObject("liveInfo");

                    if (liveInfo != null) {
                        currentCaptureEntity.setvChapterID(liveInfo.optString("livePlanId"));
                        // When oldPlanId is absent, optString falls back to the livePlanId just
                        // stored.
                        String oldChapterId = liveInfo.optString("oldPlanId", currentCaptureEntity.getvChapterID());
                        currentCaptureEntity.setOldPlanId(oldChapterId);
                        currentCaptureEntity.setCatalogId(liveInfo.optString("catalogId"));
                        currentCaptureEntity.setChapterName(liveInfo.optString("livePlanName"));
                        currentCaptureEntity.setCourseCategory(liveInfo.optInt("taskId"));
                        currentCaptureEntity.setBeforeFirstStartDay(liveInfo.optInt("isBeforeFirstStartDay", 0) == 1);
                        // A status of 2 marks the chapter frozen, and the check below then keeps
                        // it out of the course's chapter list.
                        currentCaptureEntity.setBeFrozen(liveInfo.optInt("status") == 2);
                        //任务邮寄状态
                        currentCaptureEntity.setMailStatus(liveInfo.optInt("mailStatus"));
                        //该状态只有在直播时间前后有效
                        currentCaptureEntity.setLiveStatus(liveInfo.optInt("liveStatus"));
                        //该状态只有在提交时间前后有效
                        currentCaptureEntity.setHomeworkStatus(liveInfo.optInt("homeworkStatus"));
                        //该状态只有在生成后有效
                        currentCaptureEntity.setReportStatus(liveInfo.optInt("reportStatus"));
                        //该数据表示任务提交状态，以及浮层提示信息
                        currentCaptureEntity.setTaskTip(liveInfo.optString("msgInfo"));
                        //学习报告url
                        currentCaptureEntity.setStudyReportUrl(liveInfo.optString("reportUrl"));
                        //作业是否过了截止时间，1未过，2过了｜ 默认未过
                        currentCaptureEntity.setHomeworkDeadLineStatus(liveInfo.optInt("homeworkDeadLineStatus", 1));
                        //最后一天和过了截止时间的文案
                        currentCaptureEntity.setHomeworkDeadLineMsg(liveInfo.optString("homeworkDeadLineMsg"));
                        //做题状况 非继续报名数据为null
                        if (liveInfo.has("homeworkInfo")) {
                            // getJSONObject throws if homeworkInfo is present but is not an
                            // object, and that ends the whole parse.
                            currentCaptureEntity.setHomeWorkInfoJson(liveInfo.getJSONObject("homeworkInfo"));
                        }
                        //物流单号
                        if (liveInfo.has("expressNum")) {
                            currentCaptureEntity.setExpressNum(liveInfo.optString("expressNum"));
                        }
                        //运送机构名称
                        if (liveInfo.has("expressCompanyName")) {
                            currentCaptureEntity.setExpressCompanyName(liveInfo.optString("expressCompanyName"));
                        }

                    }
                    // This check also runs when liveInfo is absent, so the chapter's default
                    // frozen state then decides whether it is added.
                    if (!currentCaptureEntity.isBeFrozen()) {
                        taskEntity.getLstCaptureEntity().add(currentCaptureEntity);
                    }
                }
                //头部课表
                if (taskEntity.getCourseId().equals(currentScrollCourseStuId)) {
                    // If several courses match, the last index wins; with no match the position is
                    // not set here.
                    allSubject.setPosition(i);
                }
                //班型分类
                myCurrentCourse = sparseArray.get(taskEntity.getSubjectId());
                // The first course of a subject creates its group. For example, subject ids 2, 1,
                // 2 give the entries all, 2, 1. A missing subjectId reads as 0 and gets its own
                // group with id 0, apart from the all entry, which is not stored in the
                // SparseArray.
                if (myCurrentCourse == null) {
                    myCurrentCourse = new StudyCenterEntity();
                    myCurrentCourse.setSubjectID(taskEntity.getSubjectId());
                    myCurrentCourse.setSubjectName(taskEntity.getSubjectName());
                    sparseArray.put(myCurrentCourse.getSubjectID(), myCurrentCourse);
                    courseList.add(myCurrentCourse);
                }

                // The same task object goes into both lists, so a change made through the all
                // entry also shows in its subject entry.
                allSubject.getLstCourseTaskEntity().add(taskEntity);
                myCurrentCourse.getLstCourseTaskEntity().add(taskEntity);
            }

            //课程少于5个或只有一个学科时，只保留“全部”
            if (courseListJson.length() < 5 || courseList.size() <= 2) {
                List<StudyCenterEntity> courseAllList = new ArrayList<>();
                courseAllList.add(courseList.get(0));
                return courseAllList;
            }
        } catch (final Exception e) {
            // The error is logged, not rethrown, and the list built so far is returned without the
            // collapse step above.
            MobAgent.httpResponseParserError(TAG, "courseTaskListParser", e.getMessage());
        }
        return courseList;
    }


    /**
     * 课程中心 学科和课程 课外课程列表数据
     *
     * @param responseEntity
     */

    public List<StudyOutOfCourseEntity> outofCourseListParser(ResponseEntity responseEntity) {

        // This uses the same grouping as courseTaskListParser, but it has no continuation card,
        // chapter data, scroll position or collapse rule, so every parsed course is kept.
        List<StudyOutOfCourseEntity> courseOutOfList = new ArrayList<>();
        SparseArray<StudyOutOfCourseEntity> sparseArray = new SparseArray<>();
        StudyOutOfCourseEntity allSubject = new StudyOutOfCourseEntity();
        allSubject.setSubjectID(0);
        allSubject.setSubjectName("全部");
        StudyOutOfCourseEntity myCurrentCourse;
        courseOutOfList.add(allSubject);
        try {
            // Here the response cast sits inside the try, so a failure at this point is logged and
            // only the all entry is returned.
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            JSONArray courseListJson = jsonObject.getJSONArray("courseList");
            for (int i = 0; i < courseListJson.length(); i++) {
                JSONObject jsonCourse = courseListJson.getJSONObject(i);
                CourseOutOfEntity taskEntity = new CourseOutOfEntity();

                taskEntity.setvStuCourseID(jsonCourse.optString("stuCourseId"));
                taskEntity.setCourseId(jsonCourse.optString("courseId"));
                taskEntity.setCourseType(jsonCourse.optInt("category"));
                taskEntity.setLastEndDate(jsonCourse.optString("currentLastendDate"));
                taskEntity.setCourseName(jsonCourse.optString("courseName"));
                taskEntity.setSubjectId(jsonCourse.optInt("subjectId"));
                taskEntity.setSubjectName(jsonCourse.optString("subjectName"));
                taskEntity.setGradurationUrl(jsonCourse.optString("finishReportUrl"));
                // isForeignenglish is kept as a string here, defaulting to "0", while
                // courseTaskListParser reads it as an int.
                taskEntity.setIsForeignenglish(jsonCourse.optString("isForeignenglish","0"));

                //课程类型
                if (jsonCourse.has("term")) {
                    JSONObject termJson = jsonCourse.getJSONObject("term");
                    //春季
                    taskEntity.setTermSpring(termJson.optInt("spring") == 1);
                    //夏季班
                    taskEntity.setTermSummer(termJson.optInt("summer") == 1);
                    //秋季班
                    taskEntity.setTermAutumn(termJson.optInt("autumn") == 1);
                    //冬季班
                    taskEntity.setTermWinter(termJson.optInt("winter") == 1);
                    //非寒暑假性质的全部班
                    taskEntity.setTermAll(termJson.optInt("all") == 1);
                }

                //班型分类
                myCurrentCourse = sparseArray.get(taskEntity.getSubjectId());
                if (myCurrentCourse == null) {
                    myCurrentCourse = new StudyOutOfCourseEntity();
                    myCurrentCourse.setSubjectID(taskEntity.getSubjectId());
                    myCurrentCourse.setSubjectName(taskEntity.getSubjectName());
                    sparseArray.put(myCurrentCourse.getSubjectID(), myCurrentCourse);
                    courseOutOfList.add(myCurrentCourse);
                }

                allSubject.getLstCourseTaskEntity().add(taskEntity);
                myCurrentCourse.getLstCourseTaskEntity().add(taskEntity);
            }
        } catch (final Exception e) {
            MobAgent.httpResponseParserError(TAG, "outofCourseListParser", e.getMessage());
        }
        return courseOutOfList;
    }


    /**
     * Returns the "objective" field, or 1 when the object is null or the field is missing; for
     * example, {"objective":0} gives 0 and {} gives 1.
     */
    public static int isObjectiveStatus(JSONObject jsonObject) {
        int status = 1;
        if (jsonObject != null) {
            status = jsonObject.optInt("objective", 1);
        }
        return status;

    }
}
