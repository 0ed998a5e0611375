package com.evrirex.parentsmeeting.modules.studycenter.http;

import com.evrirex.common.entity.AnswerEntity;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.parentsmeeting.module.videoplayer.entity.ExpLiveInfo;
import com.evrirex.parentsmeeting.module.videoplayer.entity.LiveExperienceEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSpeedEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ChapterStatusDetailEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseCalendarEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.LiveScheduleEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudySimulationExamEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UndoneEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.UnitDetailEntity;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载课程章节信息HttpResponseParser
 *
 * The study center's name for the course shop's parser of the course-change answers
 * (xesmall.biz.adjust.http.CourseInfoHttpResponseParser), which parses into the study center's
 * entities. It adds the study center's own answers: the live course and its plans, the live
 * schedule, the to-do list, the excellent-course units, the record chapters and the playback and
 * experience-class entries. Keys are those the neighbour parsers read for the same entities; the
 * record chapter list is the answer CourseHttpResponseParser already reads.
 */
public class CourseInfoHttpResponseParser extends com.evrirex.parentsmeeting.modules.xesmall.biz.adjust.http.CourseInfoHttpResponseParser {

    private static final String TAG = "CourseInfoHttpResponseParser";

    public CourseInfoHttpResponseParser() {
        super();
    }

    /**
     * 直播课程信息（课程和课次列表）
     *
     * @param planId the plan to scroll to; its position is kept as the auto-locate position
     * @param isExam whether the course's simulation exam is read too
     */
    public StudyCourseTaskEntity videoCourseLiveInfoParser2(ResponseEntity responseEntity, String planId, boolean isExam) {
        Object data = responseEntity.getJsonObject();
        JSONObject jsonObject = data instanceof JSONObject ? (JSONObject) data : null;
        if (jsonObject == null) {
            return null;
        }
        StudyCourseTaskEntity entity = parseCourseInfo(jsonObject);
        if (isExam) {
            parseSimulationExam(entity, jsonObject);
        }
        parsePlanList(entity, jsonObject.optJSONArray("list"), planId);
        return entity;
    }

    /**
     * 文科直播课次列表
     */
    public StudyCourseTaskEntity parseLibartsPlansChapterList(ResponseEntity responseEntity, String planId) {
        return parsePlansChapterList(responseEntity, planId, "parseLibartsPlansChapterList");
    }

    /**
     * 理科直播课次列表
     */
    public StudyCourseTaskEntity parseSciencePlansChapterList(ResponseEntity responseEntity, String planId) {
        return parsePlansChapterList(responseEntity, planId, "parseSciencePlansChapterList");
    }

    private StudyCourseTaskEntity parsePlansChapterList(ResponseEntity responseEntity, String planId, String method) {
        Object data = responseEntity.getJsonObject();
        JSONObject jsonObject = data instanceof JSONObject ? (JSONObject) data : null;
        if (jsonObject == null) {
            return null;
        }
        try {
            StudyCourseTaskEntity entity = parseCourseInfo(jsonObject);
            parseSimulationExam(entity, jsonObject);
            parsePlanList(entity, jsonObject.optJSONArray("list"), planId);
            return entity;
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, method, e.getMessage());
            return null;
        }
    }

    /**
     * 某一天的课表：当天的直播课次
     */
    public StudyCourseTaskEntity parseLiveSchedulePlanData(ResponseEntity responseEntity) {
        StudyCourseTaskEntity entity = new StudyCourseTaskEntity();
        Object data = responseEntity.getJsonObject();
        JSONArray planArray = data instanceof JSONArray ? (JSONArray) data
                : data instanceof JSONObject ? ((JSONObject) data).optJSONArray("list") : null;
        parsePlanList(entity, planArray, null);
        return entity;
    }

    /**
     * 课表：有直播的日期和最近的上课日期
     */
    public LiveScheduleEntity parseLiveScheduleData(ResponseEntity responseEntity) {
        Object data = responseEntity.getJsonObject();
        JSONObject jsonObject = data instanceof JSONObject ? (JSONObject) data : null;
        LiveScheduleEntity entity = new LiveScheduleEntity();
        entity.date = new ArrayList<>();
        if (jsonObject == null) {
            return entity;
        }
        JSONArray dateArray = jsonObject.optJSONArray("date");
        if (dateArray != null) {
            for (int i = 0; i < dateArray.length(); i++) {
                String date = dateArray.optString(i);
                if (date.length() > 0) {
                    entity.date.add(date);
                }
            }
        }
        entity.recentDate = jsonObject.optString("recentDate");
        return entity;
    }

    /**
     * 待完成列表，按字段名映射（Undone 是 GSON 形式的实体）
     */
    public UndoneEntity parseTodolistData(ResponseEntity responseEntity) {
        Object data = responseEntity.getJsonObject();
        if (data == null) {
            return null;
        }
        UndoneEntity entity = fromJson(data.toString(), UndoneEntity.class, "parseTodolistData");
        if (entity != null && entity.getCourseList() == null) {
            entity.setCourseList(new ArrayList<>());
        }
        return entity;
    }

    /**
     * 精品课单元的课次详情，按字段名映射，同 getUnitList 用 GSON 读 UnitListOldEntity 的方式
     */
    public UnitDetailEntity parseExcellentDetail(ResponseEntity responseEntity) {
        Object data = responseEntity.getJsonObject();
        if (data == null) {
            return null;
        }
        return fromJson(data.toString(), UnitDetailEntity.class, "parseExcellentDetail");
    }

    /**
     * GSON mapping by field name. The beans keep some parts as org.json objects (homeworkInfo,
     * kqInfo, dataInfo), which are read from the same JSON text; a mapping failure gives null.
     */
    private static <T> T fromJson(String json, Class<T> cls, String method) {
        try {
            return new GsonBuilder()
                    .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (element, type, context) -> {
                        try {
                            return element.isJsonObject() ? new JSONObject(element.toString()) : null;
                        } catch (JSONException e) {
                            throw new JsonParseException(e);
                        }
                    })
                    .registerTypeAdapter(JSONArray.class, (JsonDeserializer<JSONArray>) (element, type, context) -> {
                        try {
                            return element.isJsonArray() ? new JSONArray(element.toString()) : null;
                        } catch (JSONException e) {
                            throw new JsonParseException(e);
                        }
                    })
                    .create().fromJson(json, cls);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, method, e.getMessage());
            return null;
        }
    }

    /**
     * 英语课程的上课日历（年月）
     */
    public CourseCalendarEntity parserEnglishYMD(ResponseEntity responseEntity, String yearMonth) {
        // The calendar entity carries no field that any screen reads: an answer for the month
        // gives an entity, no answer gives none.
        if (responseEntity.getJsonObject() == null) {
            return null;
        }
        return new CourseCalendarEntity();
    }

    /**
     * 录播课章节列表：与 CourseHttpResponseParser 读的录播课视频列表是同一种答复
     */
    public VideoCourseEntity parseRecordChapterList(ResponseEntity responseEntity) {
        return new CourseHttpResponseParser().videoRecordCourseVideoListParser(responseEntity);
    }

    /**
     * 艺体回放的新测评点：把答复中的事件加到该节的题目列表里
     */
    public VideoResultEntity parseNewArtsEvent(String stuCouId, String sectionId, VideoResultEntity entitys, ResponseEntity responseEntity) {
        VideoResultEntity result = entitys != null ? entitys : new VideoResultEntity();
        Map<String, VideoSectionEntity> sectionMap = result.getMapVideoSectionEntity();
        if (sectionMap == null) {
            sectionMap = new HashMap<>();
            result.setMapVideoSectionEntity(sectionMap);
        }
        VideoSectionEntity section = sectionMap.get(sectionId);
        if (section == null) {
            section = new VideoSectionEntity();
            section.setvSectionID(sectionId);
            section.setvStuCourseID(stuCouId);
            sectionMap.put(sectionId, section);
        }
        List<VideoQuestionEntity> questions = section.getLstVideoQuestion();
        if (questions == null) {
            questions = new ArrayList<>();
            section.setLstVideoQuestionEntity(questions);
        }
        try {
            Object data = responseEntity.getJsonObject();
            JSONArray eventArray = data instanceof JSONArray ? (JSONArray) data
                    : data instanceof JSONObject ? ((JSONObject) data).optJSONArray("event") : null;
            questions.addAll(parseEvents(eventArray));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseNewArtsEvent", e.getMessage());
        }
        return result;
    }

    /**
     * 体验课直播信息
     */
    public LiveExperienceEntity deductStuGoldParsers(ResponseEntity responseEntity) {
        LiveExperienceEntity entity = new LiveExperienceEntity();
        // autoLive and liveInfo are always set: the caller reads them without a check.
        LiveExperienceEntity.AutoLive autoLive = new LiveExperienceEntity.AutoLive();
        LiveExperienceEntity.LiveInfo liveInfo = new LiveExperienceEntity.LiveInfo();
        entity.setAutoLive(autoLive);
        entity.setLiveInfo(liveInfo);
        Object data = responseEntity.getJsonObject();
        JSONObject jsonObject = data instanceof JSONObject ? (JSONObject) data : null;
        if (jsonObject == null) {
            return entity;
        }
        try {
            entity.setId(jsonObject.optString("id"));
            entity.setClassId(jsonObject.optString("classId"));
            entity.setIsArts(jsonObject.optInt("isArts"));
            entity.setPattern(jsonObject.optInt("pattern"));
            entity.setLiveType(jsonObject.optInt("liveType"));
            entity.setLiveTypeId(jsonObject.optString("liveTypeId"));
            entity.setExpLiveType(jsonObject.optInt("expLiveType"));
            entity.setHbTime(jsonObject.optInt("hbTime"));
            entity.setVisitTimeUrl(jsonObject.optString("visitTimeUrl"));
            entity.setHalfBodyH5Url(jsonObject.optString("halfBodyH5Url"));
            entity.setPreK(jsonObject.optInt("isPreK") == 1 || jsonObject.optBoolean("preK"));
            entity.setNoviceGuide(jsonObject.optInt("isNoviceGuide") == 1 || jsonObject.optBoolean("noviceGuide"));
            entity.setExpSciAi(jsonObject.optInt("isExpSciAi") == 1 || jsonObject.optBoolean("expSciAi"));
            entity.setIsNewCourseWare(jsonObject.optInt("isNewCourseWare") == 1 || jsonObject.optBoolean("isNewCourseWare"));
            entity.setProtocol(jsonObject.optInt("protocol"));
            entity.setFileId(jsonObject.optString("fileId"));
            entity.setSex(jsonObject.optString("sex"));
            entity.setExpChatId(jsonObject.optString("expChatId"));
            entity.setExamUrl(jsonObject.optString("examUrl"));
            entity.setExamPaperUrl(jsonObject.optString("examPaperUrl"));
            entity.setTestPaperUrl(jsonObject.optString("testPaperUrl"));
            entity.setSpeechEvalUrl(jsonObject.optString("speechEvalUrl"));
            entity.setSpeechEvalSubmitUrl(jsonObject.optString("speechEvalSubmitUrl"));
            entity.setSubmitCourseWareH5AnswerUseVoiceUrl(jsonObject.optString("submitCourseWareH5AnswerUseVoiceUrl"));
            entity.setInteractUrl(jsonObject.optString("interactUrl"));
            entity.setSubjectiveSubmitUrl(jsonObject.optString("subjectiveSubmitUrl"));
            entity.setGetSubjectiveTestResultUrl(jsonObject.optString("getSubjectiveTestResultUrl"));
            entity.setCoursewareH5Url(jsonObject.optString("coursewareH5Url"));
            entity.setPaidBannerInfoUrl(jsonObject.optString("paidBannerInfoUrl"));
            entity.setRecommendClassUrl(jsonObject.optString("recommendClassUrl"));
            entity.setSubmitUnderStandUrl(jsonObject.optString("submitUnderStandUrl"));
            entity.setVideoPath(jsonObject.optString("videoPath"));
            entity.setHostPath(optStringList(jsonObject.optJSONArray("hostPath")));
            entity.setVideoPaths(optStringList(jsonObject.optJSONArray("videoPaths")));
            entity.setRoomChatCfgServerList(optStringList(jsonObject.optJSONArray("roomChatCfgServerList")));
            if (jsonObject.has("sciAiEvent")) {
                entity.setSciAiEvent(new VideoSpeedEntity());
            }
            JSONObject autoLiveObj = jsonObject.optJSONObject("autoLive");
            if (autoLiveObj != null) {
                autoLive.setGradId(autoLiveObj.optString("gradId"));
                autoLive.setSubjectId(autoLiveObj.optString("subjectId"));
                autoLive.setTermId(autoLiveObj.optString("termId"));
                autoLive.setStartTime(autoLiveObj.optLong("startTime"));
                autoLive.setEndTime(autoLiveObj.optLong("endTime"));
                autoLive.setNowTime(autoLiveObj.optLong("nowTime"));
            }
            JSONObject liveInfoObj = jsonObject.optJSONObject("liveInfo");
            if (liveInfoObj != null) {
                liveInfo.setTeacherId(liveInfoObj.optString("teacherId"));
                liveInfo.setStime(liveInfoObj.optLong("stime"));
                liveInfo.setEtime(liveInfoObj.optLong("etime"));
                liveInfo.setStart_time(liveInfoObj.optString("start_time"));
                liveInfo.setEnd_time(liveInfoObj.optString("end_time"));
            }
            ArrayList<LiveExperienceEntity.LearnFeedBack> feedBacks = new ArrayList<>();
            JSONArray feedbackArray = jsonObject.optJSONArray("learnFeedback");
            for (int i = 0; feedbackArray != null && i < feedbackArray.length(); i++) {
                JSONObject feedbackObj = feedbackArray.optJSONObject(i);
                if (feedbackObj == null) {
                    continue;
                }
                LiveExperienceEntity.LearnFeedBack feedBack = new LiveExperienceEntity.LearnFeedBack();
                feedBack.setId(feedbackObj.optString("id"));
                feedBack.setTitle(feedbackObj.optString("title"));
                feedBack.setDefaultOption(feedbackObj.optString("defaultOption"));
                HashMap<String, String> options = new HashMap<>();
                JSONObject optionsObj = feedbackObj.optJSONObject("options");
                if (optionsObj != null) {
                    Iterator<String> keys = optionsObj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        options.put(key, optionsObj.optString(key));
                    }
                }
                feedBack.setOptions(options);
                feedBacks.add(feedBack);
            }
            entity.setLearnFeedback(feedBacks);
            entity.setEvent(parseEvents(jsonObject.optJSONArray("event")));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "deductStuGoldParsers", e.getMessage());
        }
        return entity;
    }

    /**
     * 体验课辅导班的直播信息；答复中没有时为 null
     */
    public static ExpLiveInfo parserExliveInfo(ResponseEntity responseEntity) {
        Object data = responseEntity.getJsonObject();
        JSONObject infoObj = data instanceof JSONObject ? ((JSONObject) data).optJSONObject("expLiveInfo") : null;
        if (infoObj == null) {
            return null;
        }
        return new ExpLiveInfo(infoObj.optInt("coachTeacherId"), infoObj.optInt("expLiveId"),
                infoObj.optInt("expLiveQueryInterval"), infoObj.optString("getLiveStatus"),
                infoObj.optInt("isSignIn"), infoObj.optInt("mode"), infoObj.optString("signInUrl"),
                infoObj.optInt("videoCutDownTime"));
    }

    /**
     * The course part of a live course answer (keys as StudyHttpResponseParser reads a course).
     */
    private StudyCourseTaskEntity parseCourseInfo(JSONObject jsonObject) {
        StudyCourseTaskEntity entity = new StudyCourseTaskEntity();
        entity.setCourseId(jsonObject.optString("courseId"));
        entity.setvStuCourseID(jsonObject.optString("stuCourseId"));
        entity.setCourseName(jsonObject.optString("courseName"));
        entity.setCourseType(jsonObject.optInt("category"));
        entity.setSubjectId(jsonObject.optInt("subjectId"));
        entity.setSubjectName(jsonObject.optString("subjectName"));
        entity.setClassID(jsonObject.optString("classId"));
        entity.setOldCourseId(jsonObject.optString("oldCourseId"));
        entity.setQqGroupNum(jsonObject.optString("qqGroupNum"));
        entity.setQqGroupKey(jsonObject.optString("qqGroupKey"));
        entity.setIsdayPrac(jsonObject.optInt("isdayPrac"));
        entity.setHasGuide(jsonObject.optInt("hasGuide"));
        entity.setIsExhibition(jsonObject.optInt("isExhibition"));
        entity.setExhibitionUrl(jsonObject.optString("exhibitionUrl"));
        entity.setIsAIPartner(jsonObject.optInt("isAIPartner"));
        entity.setIsForeignenglish(jsonObject.optInt("isForeignenglish", 0));
        entity.setChangePlanStatus(jsonObject.optInt("changePlanStatus"));
        entity.setAdjustCourseStatus(jsonObject.optInt("adjustCourseStatus"));
        entity.setAdjustCourseMsg(jsonObject.optString("adjustCourseMsg"));
        entity.setReturnCourseStatus(jsonObject.optInt("returnCourseStatus"));
        entity.setDelayCourseStatus(jsonObject.optInt("delayCourseStatus"));
        entity.setHaveLiveRecord(jsonObject.optInt("isHaveLiveRecord") == 1);
        entity.setSeniorOfHighSchool(jsonObject.optInt("isSeniorOfHighSchool") == 1);
        entity.setCourseOutOfDate(jsonObject.optString("currentLastendDate"));
        entity.setGradurationUrl(jsonObject.optString("finishReportUrl"));
        entity.setBeFrozen(jsonObject.optInt("isFreeze") == 1);
        ArrayList<StudyCourseTaskEntity.TeacherEntity> teacherList = parseTeachers(jsonObject.optJSONArray("teacher"));
        entity.setMainTeachers(teacherList);
        for (StudyCourseTaskEntity.TeacherEntity teacher : teacherList) {
            entity.setAddCourseTeacherData(teacher.getImgUrl(), teacher.getName(), teacher.getName(),
                    teacher.getTeachingAge(), teacher.getTeacherStudentCnt(), teacher.getTeacherGradeSubject());
        }
        entity.setTutoringTeachers(parseTeachers(jsonObject.optJSONArray("counselor")));
        return entity;
    }

    private ArrayList<StudyCourseTaskEntity.TeacherEntity> parseTeachers(JSONArray teacherArray) {
        ArrayList<StudyCourseTaskEntity.TeacherEntity> teachers = new ArrayList<>();
        for (int i = 0; teacherArray != null && i < teacherArray.length(); i++) {
            JSONObject teacherObj = teacherArray.optJSONObject(i);
            if (teacherObj == null) {
                continue;
            }
            StudyCourseTaskEntity.TeacherEntity teacher = new StudyCourseTaskEntity.TeacherEntity();
            teacher.setId(teacherObj.optString("id"));
            teacher.setName(teacherObj.optString("name"));
            teacher.setImgUrl(teacherObj.optString("imgUrl"));
            teacher.setIdentity(teacherObj.optInt("type"));
            teacher.setTeachingAge(teacherObj.optString("teachingAge"));
            teacher.setTeacherStudentCnt(teacherObj.optString("teacherStudentCnt"));
            teacher.setTeacherGradeSubject(teacherObj.optString("teacherGradeSubject"));
            teachers.add(teacher);
        }
        return teachers;
    }

    /**
     * The plans of a course: each item as parseCourseEntity reads a plan, with its study states
     * (keys as StudyHttpResponseParser reads a live plan) and its quiz. The plan equal to planId
     * becomes the auto-locate plan.
     */
    private void parsePlanList(StudyCourseTaskEntity entity, JSONArray planArray, String planId) {
        List<StudyChapterTaskEntity> plans = entity.getLstCaptureEntity();
        for (int i = 0; planArray != null && i < planArray.length(); i++) {
            JSONObject planObj = planArray.optJSONObject(i);
            StudyChapterTaskEntity plan = parseCourseEntity(planObj);
            if (plan == null) {
                continue;
            }
            plan.setCourseId(planObj.optString("courseId", entity.getCourseId()));
            plan.setvStuCourseID(planObj.optString("stuCourseId", entity.getvStuCourseID()));
            plan.setOldPlanId(planObj.optString("oldPlanId", plan.getvChapterID()));
            plan.setCatalogId(planObj.optString("catalogId"));
            plan.setClassId(planObj.optString("classId"));
            plan.setOutLineId(planObj.optString("outlineId"));
            plan.setPlanType(planObj.optInt("planType"));
            plan.setIsBuy(planObj.optInt("isBuy"));
            plan.setIsDel(planObj.optInt("isDel"));
            plan.setIsTest(planObj.optInt("isTest"));
            plan.setCourseCategory(planObj.optInt("taskId"));
            plan.setBtnStatus(planObj.optInt("btnStatus"));
            plan.setLiveStatus(planObj.optInt("liveStatus"));
            plan.setHomeworkStatus(planObj.optInt("homeworkStatus"));
            plan.setReportStatus(planObj.optInt("reportStatus"));
            plan.setMailStatus(planObj.optInt("mailStatus"));
            plan.setTaskTip(planObj.optString("msgInfo"));
            plan.setStudyReportUrl(planObj.optString("reportUrl"));
            plan.setHomeworkDeadLineStatus(planObj.optInt("homeworkDeadLineStatus", 1));
            plan.setHomeworkDeadLineMsg(planObj.optString("homeworkDeadLineMsg"));
            plan.setHomeWorkInfoJson(planObj.optJSONObject("homeworkInfo"));
            plan.setExpressNum(planObj.optString("expressNum"));
            plan.setExpressCompanyName(planObj.optString("expressCompanyName"));
            plan.setBeforeFirstStartDay(planObj.optInt("isBeforeFirstStartDay", 0) == 1);
            plan.setBeFrozen(planObj.optInt("status") == 2);
            plan.setStatusDetailEntitys(parseStatusDetails(planObj.optJSONArray("statusDetailEntitys")));
            parseQuiz(plan, planObj);
            if (planId != null && planId.length() > 0 && planId.equals(plan.getvChapterID())) {
                entity.setAutoLocateLivePlanId(plan.getvChapterID());
                entity.setAutoLocateLivePlanName(plan.getChapterName());
                entity.setAutoLocateLivePlanPosition(plans.size());
            }
            plans.add(plan);
        }
    }

    private ArrayList<ChapterStatusDetailEntity> parseStatusDetails(JSONArray statusArray) {
        ArrayList<ChapterStatusDetailEntity> details = new ArrayList<>();
        for (int i = 0; statusArray != null && i < statusArray.length(); i++) {
            JSONObject statusObj = statusArray.optJSONObject(i);
            if (statusObj == null) {
                continue;
            }
            ChapterStatusDetailEntity detail = new ChapterStatusDetailEntity();
            detail.setName(statusObj.optString("name"));
            detail.setType(statusObj.optInt("type"));
            detail.setStatus(statusObj.optInt("status"));
            detail.setUrl(statusObj.optString("url"));
            detail.setStatusName(statusObj.optString("status_name"));
            details.add(detail);
        }
        return details;
    }

    /**
     * The plan's quiz, read as the course shop's parser reads it (isQuiz, quizName, quizInfo).
     */
    private void parseQuiz(StudyChapterTaskEntity plan, JSONObject planObj) {
        if (planObj.optInt("isQuiz") == 0) {
            return;
        }
        StudyChapterTaskEntity.QuizInfo quizInfo = new StudyChapterTaskEntity.QuizInfo();
        quizInfo.quizName = planObj.optString("quizName");
        quizInfo.quizEndDate = planObj.optString("quizEndDate");
        quizInfo.quizEndTimestamp = planObj.optLong("quizEndTimestamp");
        quizInfo.status.addAll(parseStatusDetails(planObj.optJSONArray("quizInfo")));
        plan.setQuizInfo(quizInfo);
    }

    /**
     * The course's simulation exam, read as the course shop's parser reads it.
     */
    private void parseSimulationExam(StudyCourseTaskEntity entity, JSONObject jsonObject) {
        JSONObject examObj = jsonObject.optJSONObject("simulationExam");
        if (examObj == null) {
            return;
        }
        StudySimulationExamEntity exam = new StudySimulationExamEntity();
        exam.setIsHasEntrance(examObj.optInt("isHasEntrance"));
        exam.setEntranceStatus(examObj.optInt("entranceStatus"));
        exam.setExamId(examObj.optInt("examId"));
        exam.setSubjectId(examObj.optInt("subjectId"));
        exam.setGradeId(examObj.optInt("gradeId"));
        exam.setSignUpTime(examObj.optString("signUpTime"));
        exam.setExamTime(examObj.optString("examTime"));
        exam.setEntrancePosition(examObj.optInt("entrancePosition"));
        exam.setExamPaperId(examObj.optInt("examPaperId"));
        exam.setIsHasCountDownTips(examObj.optInt("isHasCountDownTips"));
        exam.setCountDownTips(examObj.optString("countDownTips"));
        exam.setCountDownTime(examObj.optInt("countDownTime"));
        exam.setCountType(examObj.optInt("countType"));
        exam.setTitle(examObj.optString("title"));
        exam.setSimulationExamH5UrlForApp(examObj.optString("simulationExamH5UrlForApp"));
        exam.setHasPopUp(examObj.optInt("hasPopUp"));
        exam.setPopUpMessage(examObj.optString("popUpMessage"));
        entity.setSimulationExam(exam);
    }

    /**
     * Video events (questions), with the keys CourseHttpResponseParser.deductStuGoldParser reads.
     */
    private List<VideoQuestionEntity> parseEvents(JSONArray eventArray) {
        List<VideoQuestionEntity> questions = new ArrayList<>();
        for (int j = 0; eventArray != null && j < eventArray.length(); j++) {
            try {
                JSONObject eventObj = eventArray.getJSONObject(j);
                VideoQuestionEntity question = new VideoQuestionEntity();
                question.setvQuestionID(eventObj.optString("id"));
                question.setvCategory(eventObj.optInt("category"));
                question.setvQuestionInsretTime(eventObj.optInt("begintime"));
                question.setAnswerDay(eventObj.optString("date"));
                question.setvEndTime(eventObj.optInt("endtime"));
                question.setvQuestionType(eventObj.optString("type"));
                question.setSrcType(eventObj.optString("srcType"));
                String choiceType = eventObj.optString("choiceType", "1");
                question.setChoiceType("".equals(choiceType) ? "1" : choiceType);
                question.setQuestionNum(eventObj.optInt("num", 1));
                if ("2".equals(question.getvQuestionType())) {
                    List<AnswerEntity> blankAnswer = new ArrayList<>();
                    Object answerObj = eventObj.opt("answer");
                    if (answerObj instanceof JSONArray) {
                        JSONArray answerArray = (JSONArray) answerObj;
                        for (int k = 0; k < answerArray.length(); k++) {
                            blankAnswer.add(answer(eventObj.optString("id"), String.valueOf(k), answerArray.getString(k)));
                        }
                    } else if (answerObj instanceof JSONObject) {
                        JSONObject answerObject = (JSONObject) answerObj;
                        Iterator<String> keys = answerObject.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            blankAnswer.add(answer(eventObj.optString("id"), key, answerObject.getString(key)));
                        }
                    } else {
                        for (int k = 0; k < eventObj.optInt("num"); k++) {
                            blankAnswer.add(answer(eventObj.optString("id"), String.valueOf(k), ""));
                        }
                    }
                    question.setAnswerEntityLst(blankAnswer);
                    int num = eventObj.optInt("num");
                    question.setvBlankSize(num > 0 ? num : blankAnswer.size());
                } else if ("1".equals(question.getvQuestionType())) {
                    question.setvQuestionAnswer(eventObj.optString("answer"));
                }
                if (eventObj.optInt("category") == 1 && question.getvEndTime() == 0 && question.getvQuestionInsretTime() != 0) {
                    question.setvEndTime(question.getvQuestionInsretTime() + eventObj.optInt("timer", 0));
                }
                questions.add(question);
            } catch (JSONException e) {
                MobAgent.httpResponseParserError(TAG, "parseEvents", e.getMessage());
            }
        }
        return questions;
    }

    private static AnswerEntity answer(String questionId, String answerId, String rightAnswer) {
        AnswerEntity entity = new AnswerEntity();
        entity.setQuestionId(questionId);
        entity.setAnswerId(answerId);
        entity.setRightAnswer(rightAnswer);
        return entity;
    }

    private static ArrayList<String> optStringList(JSONArray array) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
