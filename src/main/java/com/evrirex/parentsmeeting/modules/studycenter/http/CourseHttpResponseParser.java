/*
 * Builds study-center entities from server JSON: video course chapter and section trees,
 * per-section quiz questions, course task lists, course and grade lists, and colored reward
 * messages. Most methods cast ResponseEntity.getJsonObject() to an org.json JSONObject, fill
 * entities field by field, and on an exception report through MobAgent.httpResponseParserError and
 * return whatever was built up to that point. The live-playback, gift-chapter, full chapter-list
 * and section-question parsers fill and return the caller's own entity, clearing its old chapter
 * or question list first, so a caller holding that object sees the new contents. Array and object
 * payloads for plain beans are re-serialized and handed to fastjson. userRecordParse reads a
 * per-student JSON file from local storage instead of a response.
 */
package com.evrirex.parentsmeeting.modules.studycenter.http;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSON;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.business.grade.XesGradeEntity;
import com.evrirex.common.business.sharebusiness.config.LocalCourseConfig;
import com.evrirex.common.entity.AnswerEntity;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.lib.frameutils.file.XesFileUtils;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoChapterEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoCourseEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoLivePlayBackEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoResultEntity;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoSectionEntity;
import com.evrirex.parentsmeeting.modules.studycenter.config.StudyCenterConfig;
import com.evrirex.parentsmeeting.modules.studycenter.entity.ContinueReportInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CouStatusEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.CourseEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.SCUserInfoEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCenterMainEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyChapterTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyCourseTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.StudyTaskEntity;
import com.evrirex.parentsmeeting.modules.studycenter.entity.SubjectEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程解析
 */
public class CourseHttpResponseParser extends HttpResponseParser {
    /**
     * Passed as the first argument of every MobAgent.httpResponseParserError call, so errors from
     * this parser are grouped under one tag.
     */
    private static final String TAG = "CourseHttpResponseParser";

    /**
     * 录播课课程视频列表
     *
     * @param responseEntity s
     * @return
     */
    public VideoCourseEntity parseRecordCourseSectionList(ResponseEntity responseEntity, VideoCourseEntity bean, String oldSectionId) {

        // data is the caller's bean itself, so each setter below changes the caller's object and
        // stays applied even if a later step throws; a null bean makes the first setter throw, the
        // catch logs it and null is returned.
        VideoCourseEntity data = bean;
        JSONObject responseJsonObject = null;
        try {
            // A payload that is not a JSONObject throws ClassCastException, which the catch below
            // absorbs; a null payload returns null instead of the bean.
            responseJsonObject = (JSONObject) responseEntity.getJsonObject();
            if (responseJsonObject == null) {
                return null;
            }
            // A recorded course is always marked as having neither a live tutor nor gift chapters,
            // whatever the caller's bean held before.
            bean.setHaveLiveTutor(false);
            bean.setHaveGiveChapter(false);
            //加課老師
            String teacherId = responseJsonObject.optString("teacher_id");
            // getString throws when teacher_name or teacher_imgurl is missing, so no chapter is
            // built and the bean keeps only the flags set above; the name fills both name slots of
            // the teacher data.
            String teacherName = responseJsonObject.getString("teacher_name");
            bean.setAddCourseTeacherData(
                    responseJsonObject.getString("teacher_imgurl"),
                    teacherName, teacherName);

            // 录播课没有章节，制定一个章节即录播课ID
            VideoChapterEntity chapterEntity = new VideoChapterEntity();
            String chapterId = responseJsonObject.optString("id");//章节id
            // A non-empty oldSectionId from the caller wins, so a resumed position survives a
            // reload; when it is null or empty the server's currentSectionId is used, falling back
            // to "0".
            if (TextUtils.isEmpty(oldSectionId)) {
                bean.setvCourseLastStudySection(responseJsonObject.optString("currentSectionId", "0"));
            } else {
                bean.setvCourseLastStudySection(oldSectionId);
            }
            // The course has no real chapters, so one synthetic chapter is made whose id is the
            // response's own id, and that id is also recorded as the last studied chapter.
            bean.setvCourseLastStudyChapter(chapterId);
            chapterEntity.setvChapterID(chapterId);
            chapterEntity.setvChapterName(responseJsonObject.optString("name"));//章节名
            chapterEntity.setShowName(chapterEntity.getvChapterName());
            chapterEntity.setIsAdditionalChapter(false);
            chapterEntity.setvCourseID(bean.getvCourseID());
            // Back reference from chapter to course, so code holding only a chapter or section can
            // reach the course fields.
            chapterEntity.mVideoCourseEntity = bean;

            // A missing list gives null here, and the chapter is still added with no sections.
            JSONArray sectionJsonArray = responseJsonObject.optJSONArray("list");//章节下的每个单节
            if (sectionJsonArray != null) {
                for (int j = 0; j < sectionJsonArray.length(); j++) {
                    JSONObject vSectionObject = sectionJsonArray.getJSONObject(j);

                    VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();
                    mVideoSectionEntity.setvCoursseID(bean.getvCourseID());
                    mVideoSectionEntity.setvCoursseName(bean.getvCourseName());
                    mVideoSectionEntity.setvChapterName(chapterEntity.getvChapterName());
                    mVideoSectionEntity.setvChapterID(chapterId);
                    mVideoSectionEntity.setvSectionID(vSectionObject.optString("id"));//每个单节的id
                    mVideoSectionEntity.setvSectionName(vSectionObject.optString("name"));//每个单节的名称
                    mVideoSectionEntity.setStudyUrl(vSectionObject.optString("_studyUrl"));//视频路径
                    mVideoSectionEntity.setStudyOperateUrl(vSectionObject.optString("studyOperateUrl"));//播放log路径
                    // Sections are shown by their 1-based position, e.g. the third entry in the
                    // list gets show name "3".
                    mVideoSectionEntity.setShowName("" + (j + 1));
                    mVideoSectionEntity.setvStuCourseID(bean.getvStuCourseID());
                    // Only a sectionStudyStatus of exactly 1 counts as finished; a missing field
                    // reads as 0 and gives false.
                    mVideoSectionEntity.setvSectionIsFinished(vSectionObject.optInt("sectionStudyStatus") == 1);//单节是否完成
                    mVideoSectionEntity.setProgress(vSectionObject.optString("progress"));
                    mVideoSectionEntity.setInteractiveLog(vSectionObject.optString("interactiveLog"));
                    // hbTime comes from the top-level response, so every section of the course
                    // gets the same value.
                    mVideoSectionEntity.setHbTime(responseJsonObject.optInt("hbTime"));
                    JSONArray jsonArray = vSectionObject.optJSONArray("testList");

                    // The question list is only replaced when testList has entries; a missing or
                    // empty testList leaves the section's default list untouched.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        List<VideoQuestionEntity> lstVideoQuestion = new ArrayList<VideoQuestionEntity>();
                        // The list is attached before it is filled; since the same reference is
                        // held, the questions added in the loop show up on the section.
                        mVideoSectionEntity.setLstVideoQuestionEntity(lstVideoQuestion);
                        for (int u = 0; u < jsonArray.length(); u++) {
                            VideoQuestionEntity entity = new VideoQuestionEntity();
                            lstVideoQuestion.add(entity);
                            JSONObject jsonObject1 = jsonArray.getJSONObject(u);
                            entity.setvSectionID(mVideoSectionEntity.getvSectionID());
                            entity.setvQuestionID(jsonObject1.optString("test_id"));
                            entity.setTimePoint(jsonObject1.optLong("time_point"));
                            entity.setUrl(jsonObject1.optString("interactiveH5"));
                        }
                    }
                    //因为这里用户录播课没有课程id、就临时制定一个固定值
                    mVideoSectionEntity.setVisitTimeKey("0-" + bean.getvCourseID() + "-" + chapterId + "-" + vSectionObject.optString("id"));
                    // The visit key set just above joins a fixed "0", the course id, the chapter
                    // id and the section id with dashes, e.g. course 12, chapter 7, section 33
                    // gives "0-12-7-33".
                    mVideoSectionEntity.mVideoChapterEntity = chapterEntity;

                    mVideoSectionEntity.setvCourseSendPlayVideoTime(bean.getvCourseSendPlayVideoTime());
                    chapterEntity.getLstVideoSection().add(mVideoSectionEntity);
                }
            }
            // The chapter is appended, not swapped in, so calling this twice with the same bean
            // leaves two copies of the chapter in its list.
            bean.getLstVideoChapter().add(chapterEntity);
        } catch (Exception e) {
            // Logged under the label "videoCourseVideoListParser"; the bean is still returned with
            // whatever was set before the failure.
            MobAgent.httpResponseParserError(TAG, "videoCourseVideoListParser", e.getMessage());
        }

        return data;
    }

    /**
     * 解析拼接后的录播课视频列表
     *
     * @param responseEntity s
     * @return
     */
    public VideoCourseEntity videoRecordCourseVideoListParser(ResponseEntity responseEntity) {
        // A new entity is built on every call, so nothing from an earlier course carries over.
        VideoCourseEntity data = new VideoCourseEntity();
        JSONObject responseJsonObject = null;
        try {
            responseJsonObject = (JSONObject) responseEntity.getJsonObject();
            if (responseJsonObject == null) {
                return null;
            }

            // These three ids use getString, so a missing one throws and the rest of the course,
            // including all chapters, is left empty in the returned entity.
            data.setvStuCourseID(responseJsonObject.getString("stuCouId"));
            data.setvCourseID(responseJsonObject.getString("courseId"));
            data.setvCourseName(responseJsonObject.getString("courseName"));
            // When a delay block is present its data object is required: getJSONObject throws if
            // it is missing, ending the parse before the flags, study state and chapters.
            if (responseJsonObject.has("moreService")) {
                JSONObject moreService = responseJsonObject.getJSONObject("moreService");
                if (moreService.has("delay")) {
                    JSONObject delay = moreService.getJSONObject("delay");
                    data.setDelayCourseStatus(delay.optInt("status"));
                    JSONObject dataObject = delay.getJSONObject("data");
                    data.setCurrentLastendTime(dataObject.optString("currentLastendTime"));
                    data.setCurrentLastendDayCnt(dataObject.optString("currentLastendDayCnt"));
                }
            }

            // Both flags are true only for the value 1; any other value or a missing field gives
            // false.
            data.setHaveLiveTutor(responseJsonObject.optInt("isHaveLiveTutor", 0) == 1);
            data.setHaveGiveChapter(responseJsonObject.optInt("isHaveGiveChapter", 0) == 1);

            //学习记录 当前已经学到的 章节记录
            JSONObject studyStateObject = responseJsonObject.getJSONObject("studyState");
            data.setvCourseLastStudyChapter(studyStateObject.optString("chapterId", "0"));
            data.setvCourseLastStudySection(studyStateObject.optString("sectionId", "0"));

            // setAddCourseTeacherData is called once per teacher in array order, each time with
            // the teacher name in both name slots; a missing id, name or imgUrl throws and stops
            // the parse.
            JSONArray teacherArray = responseJsonObject.getJSONArray("teacher");
            for (int i = 0; i < teacherArray.length(); i++) {
                JSONObject teacher = teacherArray.getJSONObject(i);
                String teacherId = teacher.getString("id");
                String teacheName = teacher.getString("name");
                data.setAddCourseTeacherData(
                        teacher.getString("imgUrl"),
                        teacheName, teacheName);
            }
            // optJSONArray returns null when chapterList is absent, and the length() call below
            // then throws, so the course comes back with no chapters after the catch.
            JSONArray chapterJsonArray = responseJsonObject.optJSONArray("chapterList");
            for (int i = 0; i < chapterJsonArray.length(); i++) {
                JSONObject vChapterObject = chapterJsonArray.getJSONObject(i);
                VideoChapterEntity chapterEntity = new VideoChapterEntity();
                String chapterId = vChapterObject.getString("id");//章节id
                chapterEntity.setvChapterID(chapterId);
                chapterEntity.setvChapterName(vChapterObject.getString("name"));//章节名
                // Chapter numbers are padded to two digits, e.g. i = 0 gives "01 Algebra" and i =
                // 11 gives "12 Algebra".
                chapterEntity.setShowName(((i + 1) < 10 ? "0" + (i + 1) : (i + 1) + "") + " " + chapterEntity.getvChapterName());
                chapterEntity.setIsAdditionalChapter(false);
                chapterEntity.setvCourseID(data.getvCourseID());
                chapterEntity.mVideoCourseEntity = data;

                JSONArray sectionJsonArray = vChapterObject.optJSONArray("sectionList");//章节下的每个单节
                if (sectionJsonArray != null) {
                    for (int j = 0; j < sectionJsonArray.length(); j++) {
                        JSONObject vSectionObject = sectionJsonArray.getJSONObject(j);

                        VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();
                        mVideoSectionEntity.setvCoursseID(data.getvCourseID());
                        mVideoSectionEntity.setvCoursseName(data.getvCourseName());
                        mVideoSectionEntity.setvChapterName(chapterEntity.getvChapterName());
                        mVideoSectionEntity.setvChapterID(chapterId);
                        mVideoSectionEntity.setvSectionID(vSectionObject.getString("id"));//每个单节的id
                        mVideoSectionEntity.setvSectionName(vSectionObject.getString("name"));//每个单节的名称
                        mVideoSectionEntity.setShowName("" + (j + 1));
                        mVideoSectionEntity.setvStuCourseID(data.getvStuCourseID());
                        // isStudy is required; any non-zero value counts as finished, unlike the
                        // record-course parser that only accepts 1.
                        mVideoSectionEntity.setvSectionIsFinished(vSectionObject.getInt("isStudy") != 0);//单节是否完成
                        // Same "0-course-chapter-section" key format as the recorded-course
                        // parser, e.g. "0-12-7-33".
                        mVideoSectionEntity.setVisitTimeKey("0" + "-" + data.getvCourseID() + "-" + chapterId + "-" + vSectionObject.getString("id"));

                        mVideoSectionEntity.mVideoChapterEntity = chapterEntity;
                        mVideoSectionEntity.setvCourseSendPlayVideoTime(data.getvCourseSendPlayVideoTime());

                        chapterEntity.getLstVideoSection().add(mVideoSectionEntity);

                    }
                }
                data.getLstVideoChapter().add(chapterEntity);
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "videoCourseVideoListParser", e.getMessage());
        }

        return data;
    }

    /**
     * 直播回放 - 视频列表
     *
     * @param mArguments
     * @param responseEntity s
     * @return
     */
    public VideoCourseEntity videoLivePlayBackVideoListParser(VideoCourseEntity mArguments, ResponseEntity responseEntity) {
        // Without a caller entity there is nowhere to put the chapters, so null is returned at
        // once.
        if (mArguments == null) {
            return null;
        }
        JSONObject responseJsonObject = null;
        try {

            // The old chapter list is cleared before the payload is checked, so a null or broken
            // payload still leaves the caller's entity with an empty list.
            mArguments.getLstVideoChapter().clear();
            mArguments.getvCourseLastLivePlayBackSection();
            responseJsonObject = (JSONObject) responseEntity.getJsonObject();
            if (responseJsonObject == null) {
                return null;
            }

            // json里面没有单独的章节,每个章节单独生成
            // 请勿改动这段代码，是支持 \n 换行显示
            String currentDutyInfo = responseJsonObject.optString("currentDutyInfo");
            // Turns the two-character text backslash plus n sent by the server into a real line
            // break, so "Line one\nLine two" shows on two lines; blank text is passed through
            // untouched.
            if (!XesStringUtils.isSpace(currentDutyInfo)) {
                //换行
                currentDutyInfo = currentDutyInfo.replace("\\n", "\n");
            }
            mArguments.setvLiveCourseName(currentDutyInfo);

            mArguments.setvLiveCourse(responseJsonObject.optString("currentDutyId"));
            mArguments.setvLiveClassId(responseJsonObject.optString("currentDutyClassId"));

            // A missing chapterLists gives null and the length() call throws, leaving the entity
            // with an empty chapter list after the catch.
            JSONArray chapterJsonArray = responseJsonObject.optJSONArray("chapterLists");
            for (int i = 0; i < chapterJsonArray.length(); i++) {
                JSONObject vChapterObject = chapterJsonArray.getJSONObject(i);

                // The response has no chapter level, so each entry becomes its own chapter holding
                // exactly one section.
                VideoChapterEntity chapterEntity = new VideoChapterEntity();

                // The chapter id is the entry id with a "chap" prefix, e.g. 501 becomes "chap501",
                // while the section below keeps the plain "501"; every chapter gets the same
                // placeholder name.
                chapterEntity.setvChapterID("chap" + vChapterObject.optString("id"));//章节id
                chapterEntity.setvChapterName("chaptername");//章节名
                chapterEntity.setvCourseID(mArguments.getvCourseID());
                chapterEntity.mVideoCourseEntity = mArguments;

                StringBuffer showVideoTime = new StringBuffer();
                StringBuffer vSectionID = new StringBuffer();

                VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();

                mVideoSectionEntity.setvChapterID(chapterEntity.getvChapterID());
                mVideoSectionEntity.setvSectionID(vChapterObject.optString("id"));//每个单节的id
                mVideoSectionEntity.setvSectionName(vChapterObject.optString("title"));//每个单节的名称
                // study_status is required; a missing value throws and ends the loop, keeping
                // chapters already added.
                mVideoSectionEntity.setvSectionIsFinished(vChapterObject.getInt("study_status") != 0);//单节是否完成
                mVideoSectionEntity.isvSectionIsFinished();
                mVideoSectionEntity.setShowName("" + (i + 1));
                mVideoSectionEntity.setvLiveId(vChapterObject.optString("class_id"));
                mVideoSectionEntity.setvLiveType(vChapterObject.optInt("liveType"));
                mVideoSectionEntity.setVteacherId(vChapterObject.optString("create_id"));

                // The display time is "day start--end", e.g. day D, start 19:00 and end 20:00 give
                // "D 19:00--20:00".
                showVideoTime.append(vChapterObject.optString("day")).append(" ").append(vChapterObject.optString("start_time")).
                        append("--").append(vChapterObject.optString("end_time"));

                //直播回放展示时间。
                mVideoSectionEntity.setvLiveVideoTime(showVideoTime.toString());

                mVideoSectionEntity.setvStuCourseID(mArguments.getvStuCourseID());

                //设置列表的集合以及关系
                mVideoSectionEntity.mVideoChapterEntity = chapterEntity;

                // The chapter joins the list before its key and status are set, so an exception
                // after this point leaves a chapter whose section is only partly filled.
                chapterEntity.getLstVideoSection().add(mVideoSectionEntity);
                mArguments.getLstVideoChapter().add(chapterEntity);

                //设置部分信息
                vSectionID.append(1).append("-").append(vChapterObject.optString("class_id")).append("-").append(vChapterObject.optString("id")).append("-").append(vChapterObject.optString("create_id")).append("-").append(mArguments.getvCourseID());
                // The key built above joins 1, class_id, id, create_id and the course id with
                // dashes, e.g. class 9, id 501, creator 77, course 12 give "1-9-501-77-12"; the
                // leading 1 sets it apart from the "0-" keys of recorded sections.
                mVideoSectionEntity.setVisitTimeKey(vSectionID.toString());
                mVideoSectionEntity.setStatus(vChapterObject.optInt("status"));

                mVideoSectionEntity.setvCourseSendPlayVideoTime(mArguments.getvCourseSendPlayVideoTime());

                // Only status 4 sets the live-video-play flag to 1; any other status leaves the
                // section's default.
                if (vChapterObject.optInt("status") == 4) {
                    mVideoSectionEntity.setvIsLiveVideoPlay(1);
                }

            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "videoLivePlayBackVideoListParser", e.getMessage());
        }

        // The caller's entity is returned even after an exception, holding the chapters added
        // before it.
        return mArguments;
    }

    /*
     * 获得视频地址 以及题目
     */
    public VideoResultEntity deductStuGoldParser(ResponseEntity responseEntity) {
        // No null check: a null payload throws inside the try, and the result is returned without
        // a section map.
        VideoResultEntity data = new VideoResultEntity();
        JSONObject jsonObject = null;
        try {
            // Sections are keyed by their id; a repeated id replaces the earlier section in the
            // map.
            Map<String, VideoSectionEntity> hashMap = new HashMap<String, VideoSectionEntity>();
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            data.setResultType(jsonObject.optInt("tip"));
            data.setMsg(jsonObject.optString("msg"));
            JSONArray jsonArray = jsonObject.optJSONArray("data");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    //题目
                    List<VideoQuestionEntity> lstVideoQuestion = new ArrayList<VideoQuestionEntity>();
                    //视频id 以及地址
                    VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();
                    mVideoSectionEntity.setvSectionID(obj.optString("id"));
                    String videoPath = obj.optString("videoPath");
                    // Only the first host is used and the path is appended with no separator, e.g.
                    // host "H/" and path "v1.mp4" give "H/v1.mp4"; an empty host array throws at
                    // get(0) and ends the whole parse.
                    JSONArray videoHostJsonArray = obj.optJSONArray("hostPath");
                    if (videoHostJsonArray != null) {
                        String host = videoHostJsonArray.get(0).toString();
                        host = host + videoPath;
                        mVideoSectionEntity.setVideoWebPath(host);
                    }
                    JSONArray examinationJsonArray = obj.optJSONArray("event");
                    if (examinationJsonArray != null) {
                        for (int j = 0; j < examinationJsonArray.length(); j++) {
                            VideoQuestionEntity mVideoQuestionEntity = new VideoQuestionEntity();
                            JSONObject examinationObj = examinationJsonArray.getJSONObject(j);
                            mVideoQuestionEntity.setvQuestionID(examinationObj.optString("id"));
                            mVideoQuestionEntity.setvCategory(examinationObj.optInt("category"));
                            mVideoQuestionEntity.setvQuestionInsretTime(examinationObj.optInt("begintime"));
                            mVideoQuestionEntity.setAnswerDay(examinationObj.optString("date"));
                            mVideoQuestionEntity.setvEndTime(examinationObj.optInt("endtime"));
                            mVideoQuestionEntity.setvQuestionType(examinationObj.optString("type"));//question类型
                            mVideoQuestionEntity.setSrcType(examinationObj.optString("srcType"));
                            // choiceType falls back to "1" both when the field is missing and when
                            // it is an empty string.
                            String choiceType = examinationObj.optString("choiceType", "1");
                            if ("".equals(choiceType)) {
                                choiceType = "1";
                            }
                            mVideoQuestionEntity.setChoiceType(choiceType);
                            // The question count defaults to 1, while the fill-in branch below
                            // reads num with a default of 0.
                            mVideoQuestionEntity.setQuestionNum(examinationObj.optInt("num", 1));
                            // Type "2" questions are fill-in-the-blank: an answer array gives one
                            // answer per element with the index as id, an answer object gives one
                            // per key with the key as id, and anything else gives num empty
                            // answers.
                            if ("2".equals(mVideoQuestionEntity.getvQuestionType())) {
                                int num = examinationObj.optInt("num");
                                // get throws when answer is absent, which aborts parsing of every
                                // remaining section, not just this question.
                                Object answerObj = examinationObj.get("answer");
                                List<AnswerEntity> blankAnswer = new ArrayList<>();
                                if (answerObj instanceof JSONArray) {
                                    JSONArray answerArray = (JSONArray) answerObj;
                                    mVideoQuestionEntity.setvBlankSize(answerArray.length());
                                    for (int k = 0; k < answerArray.length(); k++) {
                                        AnswerEntity entity = new AnswerEntity();
                                        entity.setQuestionId(examinationObj.optString("id"));
                                        entity.setAnswerId(String.valueOf(k));
                                        entity.setRightAnswer(answerArray.getString(k));
                                        blankAnswer.add(entity);
                                    }
                                } else if (answerObj instanceof JSONObject) {

                                    JSONObject answerObject = (JSONObject) answerObj;
                                    Iterator<String> iterator = answerObject.keys();
                                    while (iterator.hasNext()) {
                                        String nextKey = iterator.next();
                                        AnswerEntity entity = new AnswerEntity();
                                        entity.setQuestionId(examinationObj.optString("id"));
                                        entity.setAnswerId(nextKey);
                                        entity.setRightAnswer(answerObject.getString(nextKey));
                                        blankAnswer.add(entity);
                                    }
                                } else {
                                    for (int k = 0; k < num; k++) {
                                        AnswerEntity entity = new AnswerEntity();
                                        entity.setQuestionId(examinationObj.optString("id"));
                                        entity.setAnswerId(String.valueOf(k));
                                        entity.setRightAnswer("");
                                        blankAnswer.add(entity);
                                    }

                                }
                                mVideoQuestionEntity.setAnswerEntityLst(blankAnswer);

                                // A positive num overrides the blank count taken from the answers,
                                // e.g. three answers with num 2 give two blanks, and num 0 with
                                // three answers gives three.
                                if (num > 0) {
                                    mVideoQuestionEntity.setvBlankSize(num);
                                } else {
                                    mVideoQuestionEntity.setvBlankSize(blankAnswer.size());

                                }
                            } else if ("1".equals(mVideoQuestionEntity.getvQuestionType())) {
                                // Type "1" questions keep their answer as a plain string.
                                mVideoQuestionEntity.setvQuestionAnswer(examinationObj.optString("answer"));
                            }
                            // For category 1 questions with no end time but a non-zero start, the
                            // end is start plus timer, e.g. begintime 120 and timer 30 give 150;
                            // with no timer the end equals the start.
                            if (examinationObj.optInt("category") == 1) {
                                if (mVideoQuestionEntity.getvEndTime() == 0 && mVideoQuestionEntity.getvQuestionInsretTime() != 0) {
                                    mVideoQuestionEntity.setvEndTime(mVideoQuestionEntity.getvQuestionInsretTime() + examinationObj.optInt("timer", 0));
                                }
                            }
                            mVideoQuestionEntity.setvQuestionID(examinationObj.optString("id"));
                            lstVideoQuestion.add(mVideoQuestionEntity);
                        }
                    }
                    mVideoSectionEntity.setLstVideoQuestionEntity(lstVideoQuestion);
                    // The log line is written only for sections that carry questions.
                    if (!lstVideoQuestion.isEmpty()) {
                        logger.i("deductStuGoldParser");
                    }
                    hashMap.put(obj.optString("id"), mVideoSectionEntity);

                }
            }
            data.setMapVideoSectionEntity(hashMap);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "deductStuGoldParser", e.getMessage());
            // Returning here skips the debug dump below; if the failure came before the map was
            // stored, the result has no section map.
            return data;
        }
        // The whole result is serialized with fastjson for the debug log.
        logger.d(JSON.toJSONString(data));
        return data;
    }

    /**
     * 红包
     *
     * @param responseEntity s
     * @return
     */
    public VideoResultEntity redPacketParseParser(ResponseEntity responseEntity) {
        // Reads the tip type, gold amount and message; a null payload throws inside the try and
        // the entity comes back with its defaults.
        VideoResultEntity data = new VideoResultEntity();
        JSONObject jsonObject = null;
        try {
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            data.setResultType(jsonObject.optInt("tip"));
            data.setGoldNum(jsonObject.optInt("gold"));
            data.setMsg(jsonObject.optString("msg"));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "redPacketParseParser", e.getMessage());
        }
        return data;
    }

    /**
     * 视频课程视频 练习题解析
     *
     * @param responseEntity s
     */
    public VideoSectionEntity videoSectionQuestionListParser(VideoSectionEntity section, ResponseEntity responseEntity) {
        // Without a section there is nowhere to store the questions, so null is returned.
        if (section == null) {
            return null;
        }
        JSONArray jsonArray = null;
        try {

            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            if (jsonObject == null) {
                return null;
            }
            jsonArray = jsonObject.optJSONArray("testInfoList");
            // The old questions are cleared before the loop, so a missing testInfoList, whose
            // length() then throws, leaves the section with no questions.
            section.getLstVideoQuestion().clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject vQuestionObject = jsonArray.getJSONObject(i);
                VideoQuestionEntity entity = new VideoQuestionEntity();
                // Every question from this list is forced to category 1.
                entity.setvCategory(1);
                entity.setvSectionID(section.getvSectionID());
                // id, name, answer, time and content are required; a missing one stops the loop
                // and keeps only the questions before it.
                entity.setvQuestionID(vQuestionObject.getString("id"));
                entity.setvQuestionTitle(vQuestionObject.getString("name"));
                entity.setvQuestionAnswer(vQuestionObject.getString("answer"));
                entity.setvQuestionInsretTime(vQuestionObject.getInt("time"));
                entity.setvQuestionResourcesURL(vQuestionObject.getString("content"));
                entity.setSrcType(vQuestionObject.optString("srcType"));
                section.getLstVideoQuestion().add(entity);
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "videoSectionQuestionListParser", e.getMessage());
        }

        return section;
    }

    /*
     * 提交视频课程的练习题
     */
    public SpannableStringBuilder isVideoQuestionSuccess(ResponseEntity responseEntity) {
        // The cast and the reads below sit under a catch for JSONException only, so a payload that
        // is not a JSONObject or is null throws to the caller.
        JSONObject responseObject = (JSONObject) responseEntity.getJsonObject();
        int isRight = -1;
        int score = 0;
        try {
            isRight = responseObject.getInt("isRight");
            // null is returned both for a wrong answer and for a correct answer worth zero coins,
            // so callers show a message only when coins were earned.
            if (isRight == 1) {// 1代表正确 0：错误
                score = responseObject.getInt("coin");
                if (score == 0) {
                    return null;
                }
            } else {
                return null;
            }

            String message = "回答正确，恭喜你，获得了 " + score + " 枚金币";
            SpannableStringBuilder builder = new SpannableStringBuilder(message);
            // The span starts just after "了" and ends before the space ahead of "枚", so it colors
            // the space and the number, e.g. " 5" in "获得了 5 枚金币".
            builder.setSpan(new ForegroundColorSpan(Color.YELLOW),
                    message.indexOf("了") + 1,
                    message.indexOf("枚") - 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;

        } catch (JSONException e) {
            MobAgent.httpResponseParserError(TAG, "isVideoQuestionSuccess", e.getMessage());
        }
        return null;
    }

    /*
     * 视频播放完成获取金币
     */
    public int getVideoFinishLookCourseGold(ResponseEntity responseEntity) {
        // instanceof is also false for a null payload, so both cases give 0 coins.
        if (!(responseEntity.getJsonObject() instanceof JSONObject)) {
            return 0;
        }
        JSONObject responseObject = (JSONObject) responseEntity.getJsonObject();
        String gold = responseObject.optString("gold");
        int i = 0;
        try {
            // Only a plain integer string counts: "12" gives 12, while "", "12.5" or a missing
            // field give 0.
            i = Integer.parseInt(gold);
        } catch (Exception e) { //不做处理
        }
        return i;
    }

    /*
     * 视频播放完成获取金币
     */
    public SpannableStringBuilder videoFinishLookCourseParser(ResponseEntity responseEntity) {
        // A null or non-object payload gives null, meaning no message to show.
        if (!(responseEntity.getJsonObject() instanceof JSONObject)) {
            return null;
        }
        JSONObject responseObject = (JSONObject) responseEntity.getJsonObject();
        SpannableStringBuilder builder = null;

        // 记录是有可能 为空的
        try {
            String gold = responseObject.optString("gold");
            // isNull is true for a missing field and for JSON null, so both become an empty string
            // rather than the text "null".
            String curLevel = responseObject.isNull("curLevel") ? "" : responseObject.getString("curLevel");
            String exp = responseObject.isNull("exp") ? "" : responseObject.getString("exp");
            // Without gold no message is built and null is returned.
            if (!TextUtils.isEmpty(gold)) {
                // With no level the message reports gold and exp; with a level it reports gold and
                // the new level.
                if (TextUtils.isEmpty(curLevel)) {
                    String message = "恭喜你，获得了 " + gold + " 枚金币, " + exp + " 学力";
                    builder = new SpannableStringBuilder(message);
                    // Each span runs from the space before a number to the space after it, e.g. "
                    // 5" for gold and " 20" for exp in "获得了 5 枚金币, 20 学力".
                    builder.setSpan(new ForegroundColorSpan(Color.YELLOW),
                            message.indexOf("了") + 1,
                            message.indexOf("枚") - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.YELLOW),
                            message.indexOf("币") + 2,
                            message.indexOf("学") - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String message = "恭喜你，获得了 " + gold + " 枚金币，升到了 " + curLevel + " 级！";
                    builder = new SpannableStringBuilder(message);
                    // This message contains "了" twice, so "得" and "到" are used as anchors, each
                    // followed by "了" and a space, to color " gold" and " level" separately.
                    builder.setSpan(new ForegroundColorSpan(Color.YELLOW),
                            message.indexOf("得") + 2,
                            message.indexOf("枚") - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(Color.YELLOW),
                            message.indexOf("到") + 2,
                            message.indexOf("级") - 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "videoFinishLookCourseParser", e.getMessage());
        }

        return builder;
    }

    /**
     * 获得一章节的 做题结果的 正确题数 以及金币（非录播课的）
     *
     * @param responseEntity s
     * @return
     */
    public VideoResultEntity parseQuestionAnswer(ResponseEntity responseEntity) {

        // On any failure the entity comes back with the fields set before it.
        VideoResultEntity data = new VideoResultEntity();
        JSONObject responseObject = null;
        try {

            responseObject = (JSONObject) responseEntity.getJsonObject();
            data.setResultType(responseObject.optInt("tip"));
            // A tip of 4 is reported as 1; every other tip is kept as sent.
            if (responseObject.optInt("tip", 0) == 4) {//存在又确认弹窗的情况
                data.setResultType(1);
            }
            data.setGoldNum(responseObject.optInt("gold"));
            data.setMsg(responseObject.optString("msg"));
            // rightnum defaults to 0 when missing.
            data.setRightNum(responseObject.optInt("rightnum", 0));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parseQuestionAnswer", e.getMessage());
        }
        return data;
    }

    /**
     * 同一个用户 用户记录解析 - 非联网
     *
     * @param bean      s
     * @param gradeData
     * @return 有可能为 上次有记录
     */
    public VideoLivePlayBackEntity userRecordParse(VideoLivePlayBackEntity bean, ShareDataManager gradeData) {
        // The record file lives at the study-record directory plus the student id plus
        // "/userRecord.txt", so each logged-in student has a separate record.
        String videoLocalData = XesFileUtils.readFile2String(LocalCourseConfig.STUDY_RECORD_FILEPATH + UserBll.getInstance().getMyUserInfoEntity().getStuId() + "/userRecord.txt", "UTF-8");
        JSONObject videoLocalPlayStudyLogJson;
        try {
            videoLocalPlayStudyLogJson = new JSONObject(videoLocalData);
        } catch (Exception e) {
            // Text that does not parse as a JSON object means no record exists, and the bean is
            // returned untouched.
            return bean;    //暂时无记录
        }
        try {
            bean.setCourseId(videoLocalPlayStudyLogJson.optString("courseId"));
            bean.setVideoPlayedTime(videoLocalPlayStudyLogJson.optLong("videoPlayedTime"));
            bean.setCourseName(videoLocalPlayStudyLogJson.optString("courseName"));
            bean.setChapterId(videoLocalPlayStudyLogJson.optString("chapterId"));
            bean.setChapterName(videoLocalPlayStudyLogJson.optString("chapterName"));
            bean.setSectionId(videoLocalPlayStudyLogJson.optString("sectionId"));
            bean.setSectionName(videoLocalPlayStudyLogJson.optString("sectionName"));
            bean.setVideoType(videoLocalPlayStudyLogJson.optInt("videoType", 0));
            bean.setVideoShowName(videoLocalPlayStudyLogJson.optString("videoShowName"));
            bean.setStuCourseId(videoLocalPlayStudyLogJson.optString("stuCourseId"));
            // Playback fields are read only when videoType is 1; the send-play-time interval falls
            // back to 300 when absent.
            if (videoLocalPlayStudyLogJson.optInt("videoType", 0) == 1) {
                bean.setPlayVideoId(videoLocalPlayStudyLogJson.optString("playVideoId"));
                bean.setPlayVideoName(videoLocalPlayStudyLogJson.optString("playVideoName"));
                bean.setVideoPath(videoLocalPlayStudyLogJson.optString("videoPath"));
                bean.setvCourseSendPlayVideoTime(videoLocalPlayStudyLogJson.optInt("vCourseSendPlayVideoTime", 300));
                bean.setVideoCacheKey(videoLocalPlayStudyLogJson.optString("videoCacheKey"));
                bean.setLiveId(videoLocalPlayStudyLogJson.optString("liveId"));
                bean.setStuCourseId(videoLocalPlayStudyLogJson.optString("stuCourseId"));
                bean.setVisitTimeKey(videoLocalPlayStudyLogJson.optString("visitTimeKey"));
                bean.setvLivePlayBackType(videoLocalPlayStudyLogJson.optInt("vLivePlayBackType"));
                // getJSONArray throws when lstVideoQuestion is missing, which is logged after all
                // the other fields have already been set on the bean.
                bean.setLstVideoQuestion(this.getVideoQuestion(videoLocalPlayStudyLogJson.getJSONArray("lstVideoQuestion")));
            }

        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "userRecordParse", e.getMessage());
        }
        return bean;
    }


    /**
     * 同一个用户 用户记录解析 - 非联网
     *
     * @param jsonLst s
     */
    private List<VideoQuestionEntity> getVideoQuestion(JSONArray jsonLst) {
        // A null array gives an empty list, never null.
        List<VideoQuestionEntity> videoQuestion = new ArrayList<VideoQuestionEntity>();
        if (jsonLst == null) {
            return videoQuestion;
        }

        try {

            // The keys read here match the question entity's setter names; a broken entry stops
            // the loop and the questions parsed before it are returned.
            for (int i = 0; i < jsonLst.length(); i++) {
                JSONObject vQuestionObject = jsonLst.getJSONObject(i);
                VideoQuestionEntity entity = new VideoQuestionEntity();
                entity.setvSectionID(vQuestionObject.optString("vSectionID"));
                entity.setvQuestionID(vQuestionObject.optString("vQuestionID"));
                entity.setvQuestionTitle(vQuestionObject.optString("vQuestionTitle"));
                entity.setvQuestionType(vQuestionObject.optString("vQuestionType"));
                entity.setvQuestionInvisiable(vQuestionObject.optInt("vQuestionInvisiable"));
                entity.setViewType(vQuestionObject.optInt("viewType"));
                entity.setvQuestionAnswer(vQuestionObject.optString("vQuestionAnswer"));
                entity.setvBlankSize(vQuestionObject.optInt("vBlankSize"));
                entity.setvCategory(vQuestionObject.optInt("vCategory"));
                entity.setvQuestionInsretTime(vQuestionObject.optInt("vQuestionInsretTime"));
                entity.setAnswerDay(vQuestionObject.optString("answerDay"));
                entity.setvEndTime(vQuestionObject.optInt("vEndTime"));
                entity.setSrcType(vQuestionObject.optString("srcType"));
                JSONArray answerEntityLst = vQuestionObject.optJSONArray("answerEntityLst");
                List<AnswerEntity> answerList = new ArrayList<>();
                // The answer list is attached only when answerEntityLst exists, otherwise the
                // entity keeps its default list.
                if (answerEntityLst != null) {
                    for (int j = 0; j < answerEntityLst.length(); j++) {
                        JSONObject answerObj = answerEntityLst.getJSONObject(j);
                        AnswerEntity answerEntity = new AnswerEntity();
                        answerEntity.setQuestionId(answerObj.optString("questionId"));
                        answerEntity.setAnswerId(answerObj.optString("answerId"));
                        answerEntity.setRightAnswer(answerObj.optString("rightAnswer"));
                        answerEntity.setvQuestionInvisiable(answerObj.optInt("vQuestionInvisiable"));
                        answerEntity.setViewType(answerObj.optInt("viewType"));
                        answerList.add(answerEntity);
                    }
                    entity.setAnswerEntityLst(answerList);
                }

                videoQuestion.add(entity);

            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "getVideoQuestion", e.getMessage());
        }

        return videoQuestion;
    }

    /**
     * 视频课程视频列表赠送章节信息
     *
     * @param bean           s
     * @param responseEntity s
     * @return
     */
    public VideoCourseEntity videoCourseGiveVideoListParser(VideoCourseEntity bean, ResponseEntity responseEntity) {

        // A null bean is replaced by a fresh entity so the gift chapters always have a container.
        VideoCourseEntity data = bean;
        if (data == null) {
            data = new VideoCourseEntity();
        }
        JSONObject responseJsonObject = null;
        try {
            responseJsonObject = (JSONObject) responseEntity.getJsonObject();
            if (responseJsonObject == null) {
                return null;
            }

            // Old chapters are dropped and the last studied chapter and section reset to "0",
            // since gift chapters carry no study state.
            data.getLstVideoChapter().clear();//清空以前的章节
            data.setvCourseLastStudySection("0");
            data.setvCourseLastStudyChapter("0");
            //章节赠送
            JSONArray giveChapterJsonArray = responseJsonObject.optJSONArray("giveChapterList"); //赠送的章节以及章节里面的课程
            // A missing giveChapterList gives null and the length() call throws, leaving an empty
            // chapter list after the catch.
            for (int i = 0; i < giveChapterJsonArray.length(); i++) {
                JSONObject giveChapterListJsonObject = giveChapterJsonArray.getJSONObject(i);
                VideoChapterEntity chapterEntity = new VideoChapterEntity();

                String chapterId = giveChapterListJsonObject.getString("id");//章节id
                chapterEntity.setvChapterID(chapterId);
                chapterEntity.setvChapterName(giveChapterListJsonObject.getString("name"));//章节名
                chapterEntity.setShowName(((i + 1) < 10 ? "0" + (i + 1) : (i + 1) + "") + " " + chapterEntity.getvChapterName());
                // Gift chapters are flagged as additional, unlike chapters from
                // videoCourseVideoListParser.
                chapterEntity.setIsAdditionalChapter(true);
                chapterEntity.setvCourseID(data.getvCourseID());
                chapterEntity.mVideoCourseEntity = data;

                JSONArray sectionJsonArray = giveChapterListJsonObject.optJSONArray("sectionList");//章节下的每个单节
                if (sectionJsonArray != null) {
                    for (int j = 0; j < sectionJsonArray.length(); j++) {
                        JSONObject vSectionObject = sectionJsonArray.getJSONObject(j);

                        VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();
                        mVideoSectionEntity.setvCoursseID(data.getvCourseID());
                        mVideoSectionEntity.setvCoursseName(data.getvCourseName());
                        mVideoSectionEntity.setvChapterName(chapterEntity.getvChapterName());
                        mVideoSectionEntity.setvChapterID(chapterId);
                        mVideoSectionEntity.setvSectionID(vSectionObject.getString("id"));//每个单节的id
                        mVideoSectionEntity.setvSectionName(vSectionObject.getString("name"));//每个单节的名称
                        mVideoSectionEntity.setShowName("" + (j + 1));
                        mVideoSectionEntity.setvStuCourseID(data.getvStuCourseID());
                        mVideoSectionEntity.setvSectionIsFinished(vSectionObject.getInt("isStudy") != 0);//单节是否完成

                        // Same "0-course-chapter-section" key format as the other course parsers,
                        // e.g. "0-12-7-33".
                        mVideoSectionEntity.setVisitTimeKey(new StringBuffer().append(0).append("-").append(data.getvCourseID()).append("-").append(chapterId).append("-").append(
                                vSectionObject.getString("id")).toString()
                        );

                        mVideoSectionEntity.mVideoChapterEntity = chapterEntity;
                        mVideoSectionEntity.setvCourseSendPlayVideoTime(data.getvCourseSendPlayVideoTime());
                        // 练习题已经不再这里获取
                        chapterEntity.getLstVideoSection().add(mVideoSectionEntity);
                    }
                }
                data.getLstVideoChapter().add(chapterEntity);
            }//加载章节
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "videoCourseVideoListParser", e.getMessage());
        }

        return data;
    }

    /**
     * 视频课程视频列表（加课各种加课，试听，赠送的章节 ） 章节信息
     *
     * @param bean           s
     * @param responseEntity s
     * @return
     */
    public VideoCourseEntity videoCourseVideoListParser(VideoCourseEntity bean, ResponseEntity responseEntity) {

        // A null bean is replaced by a fresh entity; otherwise the caller's entity is filled and
        // returned.
        VideoCourseEntity data = bean;
        if (data == null) {
            data = new VideoCourseEntity();
        }
        JSONObject responseJsonObject = null;
        try {
            responseJsonObject = (JSONObject) responseEntity.getJsonObject();
            if (responseJsonObject == null) {
                return null;
            }
            // The chapter list is cleared first, so a missing studyState or chapterList leaves the
            // entity with no chapters.
            data.getLstVideoChapter().clear();

            JSONObject studyStateJsonArray = responseJsonObject.getJSONObject("studyState");
            data.setvCourseLastStudyChapter(studyStateJsonArray.optString("chapterId", "0"));
            data.setvCourseLastStudySection(studyStateJsonArray.optString("sectionId", "0"));
            //章节赠送
            data.setHaveGiveChapter(responseJsonObject.optInt("isHaveGiveChapter", 0) == 1);

            JSONArray chapterJsonArray = responseJsonObject.optJSONArray("chapterList");
            for (int i = 0; i < chapterJsonArray.length(); i++) {
                JSONObject vChapterObject = chapterJsonArray.getJSONObject(i);
                VideoChapterEntity chapterEntity = new VideoChapterEntity();

                String chapterId = vChapterObject.getString("id");//章节id
                chapterEntity.setvChapterID(chapterId);
                chapterEntity.setvChapterName(vChapterObject.getString("name"));//章节名
                // Two-digit chapter numbers as elsewhere, e.g. the ninth chapter shows as "09
                // Name".
                chapterEntity.setShowName(((i + 1) < 10 ? "0" + (i + 1) : (i + 1) + "") + " " + chapterEntity.getvChapterName());
                chapterEntity.setIsAdditionalChapter(false);
                chapterEntity.setvCourseID(data.getvCourseID());
                chapterEntity.mVideoCourseEntity = data;

                JSONArray sectionJsonArray = vChapterObject.optJSONArray("sectionList");//章节下的每个单节
                if (sectionJsonArray != null) {
                    for (int j = 0; j < sectionJsonArray.length(); j++) {
                        JSONObject vSectionObject = sectionJsonArray.getJSONObject(j);

                        VideoSectionEntity mVideoSectionEntity = new VideoSectionEntity();
                        mVideoSectionEntity.setvCoursseID(data.getvCourseID());
                        mVideoSectionEntity.setvCoursseName(data.getvCourseName());
                        mVideoSectionEntity.setvChapterName(chapterEntity.getvChapterName());
                        mVideoSectionEntity.setvChapterID(chapterId);
                        mVideoSectionEntity.setvSectionID(vSectionObject.getString("id"));//每个单节的id
                        mVideoSectionEntity.setvSectionName(vSectionObject.getString("name"));//每个单节的名称
                        mVideoSectionEntity.setShowName("" + (j + 1));
                        mVideoSectionEntity.setvStuCourseID(data.getvStuCourseID());
                        mVideoSectionEntity.setvSectionIsFinished(vSectionObject.getInt("isStudy") != 0);//单节是否完成
                        // Key format "0-course-chapter-section", matching the other course
                        // parsers.
                        mVideoSectionEntity.setVisitTimeKey(new StringBuffer().append(0).append("-").append(data.getvCourseID()).append("-").append(chapterId).append("-").append(
                                vSectionObject.getString("id")).toString()
                        );

                        mVideoSectionEntity.mVideoChapterEntity = chapterEntity;
                        mVideoSectionEntity.setvCourseSendPlayVideoTime(data.getvCourseSendPlayVideoTime());
                        // 练习题已经不再这里获取
                        chapterEntity.getLstVideoSection().add(mVideoSectionEntity);
                    }
                }

                data.getLstVideoChapter().add(chapterEntity);
            }//加载章节
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "videoCourseVideoListParser", e.getMessage());
        }

        return data;
    }


    /**
     * 课程任务=老师列表数据
     */
    public StudyCenterEntity courseTaskListParser(ResponseEntity responseEntity) {

        // Only JSONException is caught below, so a null payload or a ClassCastException reaches
        // the caller.
        StudyCenterEntity data = new StudyCenterEntity();
        try {
            JSONObject responseJsonObject = (JSONObject) responseEntity.getJsonObject();
            // position holds the course id whose list index is recorded in data further down.
            String position = responseJsonObject.optString("position");
            // foreignAccess is required; without it the JSONException ends the parse and an empty
            // entity is returned.
            data.setCourseActivateCare(responseJsonObject.getInt("foreignAccess"));
            JSONObject continuationCourseObj = responseJsonObject.optJSONObject("continuationCourses");
            // A report-course task is made only when a title is present; it has an empty student
            // course id and is flagged as a report course.
            if (continuationCourseObj != null && !TextUtils.isEmpty(continuationCourseObj.optString("title"))) {
                StudyCourseTaskEntity entity = new StudyCourseTaskEntity();
                entity.setvStuCourseID("");
                entity.setCourseName(continuationCourseObj.optString("title"));
                entity.setReportTip(continuationCourseObj.optString("tips"));
                entity.setReportCountDownTip(continuationCourseObj.optString("timeStr"));
                entity.setReportCourse(true);
                data.setReportCourseTask(entity);
            }
            // courseList is required; a missing teacher array in any course also throws and drops
            // that course and all after it.
            JSONArray courseJsonArray = responseJsonObject.getJSONArray("courseList"); //所有课程任务列表
            for (int i = 0; i < courseJsonArray.length(); i++) {
                JSONObject courseObject = courseJsonArray.getJSONObject(i);
                StudyCourseTaskEntity courseTaskEntity = new StudyCourseTaskEntity();
                StudyChapterTaskEntity chapterTaskEntity = new StudyChapterTaskEntity();
                // 课程
                courseTaskEntity.setCourseId(courseObject.optString("courseId"));
                courseTaskEntity.setvStuCourseID(courseObject.optString("stuCourseId"));
                // orderNum lives on the chapter task, which is added to the course only for
                // category 6.
                chapterTaskEntity.setOrderNum(courseObject.optString("orderNum"));
                courseTaskEntity.setCourseType(courseObject.optInt("category"));
                courseTaskEntity.setCourseName(courseObject.optString("courseName"));
                courseTaskEntity.setSubjectId(courseObject.optInt("subjectId"));
                courseTaskEntity.setSubjectName(courseObject.optString("subjectName"));
                courseTaskEntity.setGradurationUrl(courseObject.optString("finishReportUrl"));
                courseTaskEntity.setUnFinishedHomeworkNotice(courseObject.optString("unFinshedHomeworkNotice"));
                courseTaskEntity.setIsForeignenglish(courseObject.optInt("isForeignenglish", 0));
                courseTaskEntity.setClassID(courseObject.optString("classId"));
                courseTaskEntity.setBeFrozen(courseObject.optInt("isFreeze") == 1);
                courseTaskEntity.setCourseOutOfDate(courseObject.optString("currentLastendDate"));
                // Each term flag is true only for the value 1.
                if (courseObject.has("term")) {
                    JSONObject term = courseObject.getJSONObject("term");
                    courseTaskEntity.setTermSpring(term.optInt("spring") == 1);
                    courseTaskEntity.setTermSummer(term.optInt("summer") == 1);
                    courseTaskEntity.setTermAutumn(term.optInt("autumn") == 1);
                    courseTaskEntity.setTermWinter(term.optInt("winter") == 1);
                    courseTaskEntity.setTermAll(term.optInt("all") == 1);
                }
                JSONObject continueInfoObj = courseObject.optJSONObject("continueInfo");
                if (continueInfoObj != null) {
                    courseTaskEntity.setCourseContinueReport(continueInfoObj.optInt("isButtonShow") == 1);
                    courseTaskEntity.setButtonClicked(continueInfoObj.optInt("isButtonClicked") == 1);
                    courseTaskEntity.setSaleTime(continueInfoObj.optString("saleTime"));
                }

                ArrayList<StudyCourseTaskEntity.TeacherEntity> mainTeachers = new ArrayList<>();
                JSONArray teachernArray = courseObject.getJSONArray("teacher");
                for (int j = 0; j < teachernArray.length(); j++) {
                    JSONObject teacherObj = teachernArray.getJSONObject(j);
                    // Each teacher is guarded on its own; teachers are added to the list before
                    // their fields are set.
                    try {
                        StudyCourseTaskEntity.TeacherEntity teacherEntity = new StudyCourseTaskEntity.TeacherEntity();
                        mainTeachers.add(teacherEntity);
                        teacherEntity.setId(teacherObj.optString("id"));
                        teacherEntity.setImgUrl(teacherObj.optString("imgUrl"));
                        teacherEntity.setIdentity(teacherObj.optInt("teacherType"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                courseTaskEntity.setMainTeachers(mainTeachers);

                // Only category 6 courses get a chapter task; without liveInfo that task holds
                // only orderNum.
                if (courseTaskEntity.getCourseType() == 6) {

                    JSONObject liveJsonObject = courseObject.optJSONObject("liveInfo");
                    if (liveJsonObject != null) {

                        chapterTaskEntity.setvChapterID(liveJsonObject.optString("livePlanId"));
                        // oldPlanId falls back to the live plan id read just above.
                        chapterTaskEntity.setOldPlanId(liveJsonObject.optString("oldPlanId", chapterTaskEntity.getvChapterID()));
                        chapterTaskEntity.setCatalogId(liveJsonObject.optString("catalogId"));
                        chapterTaskEntity.setChapterName(liveJsonObject.optString("livePlanName"));
                        chapterTaskEntity.setCourseCategory(liveJsonObject.optInt("taskId"));

                        chapterTaskEntity.setBtnStatus(liveJsonObject.optInt("btnStatus"));
                        chapterTaskEntity.setBeforeFirstStartDay(liveJsonObject.optInt("isBeforeFirstStartDay", 0) == 1);
                        // The chapter counts as frozen only when status is 2.
                        chapterTaskEntity.setBeFrozen(liveJsonObject.optInt("status") == 2);
                        chapterTaskEntity.setMailStatus(liveJsonObject.optInt("mailStatus"));
                        chapterTaskEntity.setLiveStatus(liveJsonObject.optInt("liveStatus"));
                        chapterTaskEntity.setHomeworkStatus(liveJsonObject.optInt("homeworkStatus"));
                        chapterTaskEntity.setReportStatus(liveJsonObject.optInt("reportStatus"));
                        chapterTaskEntity.setTaskTip(liveJsonObject.optString("msgInfo"));
                        chapterTaskEntity.setStudyReportUrl(liveJsonObject.optString("reportUrl"));
                        // The homework deadline status defaults to 1 when absent.
                        chapterTaskEntity.setHomeworkDeadLineStatus(liveJsonObject.optInt("homeworkDeadLineStatus", 1));
                        chapterTaskEntity.setHomeworkDeadLineMsg(liveJsonObject.optString("homeworkDeadLineMsg"));

                        if (liveJsonObject.has("homeworkInfo")) {
                            JSONObject homeworkInfoObject = liveJsonObject.getJSONObject("homeworkInfo");
                            chapterTaskEntity.setHomeWorkInfoJson(homeworkInfoObject);
                            if (homeworkInfoObject.has("teacher")) {
                                JSONArray tutorTeacherArray = homeworkInfoObject.getJSONArray("teacher");
                                ArrayList<StudyCourseTaskEntity.TeacherEntity> tutoringTeachers = new ArrayList<>();
                                for (int j = 0; j < tutorTeacherArray.length(); j++) {
                                    JSONObject teacherObj = tutorTeacherArray.getJSONObject(j);
                                    StudyCourseTaskEntity.TeacherEntity teacherEntity = new StudyCourseTaskEntity.TeacherEntity();
                                    tutoringTeachers.add(teacherEntity);
                                    teacherEntity.setId(teacherObj.optString("id"));
                                    teacherEntity.setImgUrl(teacherObj.optString("imgUrl"));
                                    // Tutoring teachers all get identity 4, whatever the server
                                    // sent.
                                    teacherEntity.setIdentity(4);
                                }
                                courseTaskEntity.setTutoringTeachers(tutoringTeachers);
                            }
                        }
                        if (liveJsonObject.has("expressNum")) {
                            chapterTaskEntity.setExpressNum(liveJsonObject.optString("expressNum"));
                        }
                        if (liveJsonObject.has("expressCompanyName")) {
                            chapterTaskEntity.setExpressCompanyName(liveJsonObject.optString("expressCompanyName"));
                        }
                    }
                    // 课章列表
                    courseTaskEntity.getLstCaptureEntity().add(chapterTaskEntity);
                }
                // The course index is recorded only for a course matching position with subject id
                // 0; if several match, the last one wins, and the index equals its place in the
                // course list since every course is added.
                if (courseTaskEntity.getCourseId().equals(position) && courseTaskEntity.getSubjectId() == 0) {
                    data.setPosition(i);
                }
                // 课程列表
                data.getLstCourseTaskEntity().add(courseTaskEntity);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    public SCUserInfoEntity parseUserInfo(ResponseEntity responseEntity) {
        // The payload's JSON text is bound to SCUserInfoEntity by fastjson; a null payload throws
        // to the caller.
        return com.alibaba.fastjson.JSONObject.parseObject(responseEntity.getJsonObject().toString(), SCUserInfoEntity.class);
    }

    /**
     * 科目列表
     *
     * @param responseJson
     * @return
     */
    public List<SubjectEntity> parseSubjectList(String responseJson) throws JSONException {

        // Parsing with org.json first makes non-array text throw JSONException to the caller
        // before fastjson binds the elements.
        JSONArray array = new JSONArray(responseJson);
        return com.alibaba.fastjson.JSONArray.parseArray(array.toString(), SubjectEntity.class);
    }

    /**
     * 课程状态列表
     *
     * @param responseJson
     * @return
     */
    public List<CouStatusEntity> parseCouStatusEntity(String responseJson) throws JSONException {

        // Same round trip as parseSubjectList, binding each element to CouStatusEntity.
        JSONArray array = new JSONArray(responseJson);
        return com.alibaba.fastjson.JSONArray.parseArray(array.toString(), CouStatusEntity.class);
    }

    /**
     * 解析课程列表
     *
     * @param responseEntity
     * @param getall
     * @return
     */
    public StudyCenterMainEntity parseCourseList(ResponseEntity responseEntity, boolean getall) {
        StudyCenterMainEntity data = new StudyCenterMainEntity();
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();

            // getall selects the paged "list" plus curPage; otherwise the plain "courseList" is
            // read and curPage stays at its default.
            if (getall) {
                if (jsonObject.has("list")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("list");
                    data.list = com.alibaba.fastjson.JSONArray.parseArray(jsonArray.toString(), CourseEntity.class);
                }
                data.curPage = jsonObject.optLong("curPage");
            } else {
                if (jsonObject.has("courseList")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("courseList");
                    data.courseList = com.alibaba.fastjson.JSONArray.parseArray(jsonArray.toString(), CourseEntity.class);

                }
            }

            // Each optional block is bound only when its key is present and holds the expected
            // JSON type.
            if (jsonObject.has("studyTask")) {
                JSONObject studyTaskJson = jsonObject.optJSONObject("studyTask");
                if (studyTaskJson != null)
                    data.studyTask = com.alibaba.fastjson.JSONObject.parseObject(studyTaskJson.toString(), StudyTaskEntity.class);

            }
            if (jsonObject.has("unCompleteTask")) {
                JSONArray jsonArray = jsonObject.optJSONArray("unCompleteTask");
                data.unCompleteTask = com.alibaba.fastjson.JSONArray.parseArray(jsonArray.toString(), StudyCenterMainEntity.UnCompleteTask.class);

            }
            if (jsonObject.has("continueRemind")) {
                JSONObject continueRemindJson = jsonObject.optJSONObject("continueRemind");
                if (continueRemindJson != null)
                    data.continueRemind = com.alibaba.fastjson.JSONObject.parseObject(continueRemindJson.toString(), ContinueReportInfoEntity.class);

            }

            if (jsonObject.has("eCardInfo")) {
                JSONArray eCardInfoJson = jsonObject.optJSONArray("eCardInfo"); // 电子证书
                if (eCardInfoJson != null)
                    data.eCardInfos = com.alibaba.fastjson.JSONObject.parseArray(eCardInfoJson.toString(), StudyCenterMainEntity.ECardInfo.class);
            }
            if (jsonObject.has("expCourse")) {
                JSONObject expCourseJson = jsonObject.optJSONObject("expCourse"); //体验课
                if (expCourseJson != null)
                    data.expCourse = com.alibaba.fastjson.JSONObject.parseObject(expCourseJson.toString(), StudyCenterMainEntity.ExperienceCourse.class);
            }
            data.delayTime = jsonObject.optInt("reqWaitTime");
            // The wait time is saved in shared data on every successful pass, even when it is 0
            // because reqWaitTime was missing.
            ShareDataManager.getInstance().put(StudyCenterConfig.SC_COURSE_CONTINUE_REPORT_DELAY_TIME, data.delayTime, 1);


            // Each degrade field is stored as the integer sent, 0 when missing.
            if (jsonObject.has("degrade")) {
                JSONObject degradeJson = jsonObject.optJSONObject("degrade");
                if (degradeJson != null) {
                    data.recentLivePlanExist = degradeJson.optInt("recentLivePlan");
                    data.unCompleteTaskExist = degradeJson.optInt("unCompleteTask");
                    data.eEardExist = degradeJson.optInt("eEard"); // 电子证书
                    data.expCourseExist = degradeJson.optInt("expCourse");
                }
            }
        } catch (Exception e) {
            // Any failure is printed and logged, and the partly filled entity is returned.
            e.printStackTrace();
            logger.e(e.getMessage());
        }

        return data;
    }

    /**
     * 现用年级列表解析
     *
     * @param responseJson
     * @return
     */
    public XesGradeEntity parserGradeList(String responseJson, String oldSelectGrad, List<XesGradeEntity> currentGradList) throws Exception {
        // The returned entity holds only the id and name of the child grade matching
        // oldSelectGrad; with no match it stays empty.
        XesGradeEntity entity = new XesGradeEntity();
        // Text that is not a JSON array throws to the caller before currentGradList is touched.
        JSONArray array = new JSONArray(responseJson);
        if (array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                XesGradeEntity temp = new XesGradeEntity();
                temp.setGradeId(jsonObject.optString("id"));
                temp.setName(jsonObject.optString("name"));
                if (jsonObject.optJSONArray("child") != null && jsonObject.optJSONArray("child").length() > 0) {
                    parseGrade(jsonObject.optJSONArray("child"), oldSelectGrad, temp, entity);
                }
                // Every top-level grade is appended to the caller's list, whether or not its
                // children matched.
                currentGradList.add(temp);
            }
        }
        return entity;
    }

    // 解析年级
    private void parseGrade(JSONArray array, String oldSelectGrad, XesGradeEntity parent, XesGradeEntity entity) {
        // Only one level of children is read; deeper nesting is not walked.
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.optJSONObject(i);
                XesGradeEntity temp = new XesGradeEntity();
                temp.setGradeId(jsonObject.optString("id"));
                temp.setName(jsonObject.optString("name"));
                // TextUtils.equals treats two nulls as equal; a match marks both the child and its
                // parent selected and copies the child into entity, so with several matches all
                // are marked but entity keeps the last.
                if (TextUtils.equals(oldSelectGrad, temp.getGradeId())) {
                    //正在使用的
                    temp.setSelected(true);
                    parent.setSelected(true);
                    entity.setGradeId(jsonObject.optString("id"));
                    entity.setName(jsonObject.optString("name"));
                }
                parent.getChildGradeList().add(temp);
            }
        }
    }

}
