/*
 * Turns the JSON body of public-live-course responses into app entities: deduplicated course
 * lists, the grade and subject filter, a reservation result, playback settings with timed question
 * events, the entry data for big-live playback, a single lecture, a series with its lectures, a
 * bare status code, and creator info. Every method reads the body through
 * responseEntity.getJsonObject() and casts it to JSONObject. Most methods catch failures and
 * report them through MobAgent or a stack trace, so callers get an empty, partly filled or null
 * result rather than an exception. The course-list parser shares state with its caller through
 * publicCourseMap, and the question parser sets a static flag on MediaPlayer.
 */
package com.evrirex.parentsmeeting.modules.publiclive.http;

import android.text.TextUtils;

import com.evrirex.common.entity.AnswerEntity;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.lib.frameutils.string.XesStringUtils;
import com.evrirex.parentsmeeting.module.videoplayer.config.MediaPlayer;
import com.evrirex.parentsmeeting.module.videoplayer.entity.VideoQuestionEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.BigLivePlayBackEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.FreeVideoResultEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicCourseFilterSubjectEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCourseTwoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveCreatorInfoEntity;
import com.evrirex.parentsmeeting.modules.publiclive.entity.PublicLiveSeriesCourse;
import com.evrirex.ui.widget.expandlayout.DataFilterEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PublicLiveCourseHttpResponseParser extends HttpResponseParser {

    /**
     * 公开课。今明两天，往期录播列表
     */
    public List<PublicLiveCourseTwoEntity> publicLiveCourseListRecentParser(ResponseEntity responseEntity,
                                                                            Map<String, String> publicCourseMap, String liveType) {
        // Always returned non-null; if parsing fails midway, the courses added before the failure
        // stay in the list.
        List<PublicLiveCourseTwoEntity> twoEntities = new ArrayList<>();
        try {
            // A missing body leaves the list empty without an error report, since the null checks
            // skip all parsing.
            JSONObject dataJson = (JSONObject) responseEntity.getJsonObject();
            if (dataJson != null) {
                JSONArray arrData = dataJson.optJSONArray("liveList");
                // The overall total from the server, defaulting to 0; it is copied into every
                // course built below so any single item can report it.
                int totalSize = dataJson.optInt("total", 0);
                if (arrData != null) {
                    for (int i = 0; i < arrData.length(); i++) {
                        // getJSONObject throws when an element is not an object; the catch then
                        // ends the whole loop and only the courses before it are returned.
                        JSONObject jsonObject = arrData.getJSONObject(i);
                        // 过滤重复的条目
                        if (publicCourseMap.containsKey(jsonObject.optString("id"))) {
                            // A repeated id skips the item entirely, so nothing below runs for it
                            // and it adds nothing to the returned list.
                            continue;
                        }
                        // The caller owns this map and should keep it across calls, so ids already
                        // returned by an earlier page are dropped later. optString gives "" for a
                        // missing id, so only the first id-less item gets through.
                        publicCourseMap.put(jsonObject.optString("id"), jsonObject.optString("id"));
                        PublicLiveCourseEntity courseEntity = new PublicLiveCourseEntity();
                        courseEntity.setLiveType(liveType);
                        courseEntity.setCourseId(jsonObject.optString("id"));
                        courseEntity.setCourseName(jsonObject.optString("name"));
                        courseEntity.setNotice(jsonObject.optString("notice"));
                        courseEntity.setImageUrl(jsonObject.optString("imageUrl"));
                        courseEntity.setBigImageUrl(jsonObject.optString("bigImageUrl"));
                        courseEntity.setScheduleTime(jsonObject.optString("scheduleTime"));
                        courseEntity.setPlayBackUrl(jsonObject.optString("playBackUrl"));
                        courseEntity.setTeacherId(jsonObject.optString("teacherId"));
                        courseEntity.setCreatorId(jsonObject.optString("creatorId"));
                        //标记封面图
                        courseEntity.setTopCover(jsonObject.optString("cover_32"));
                        courseEntity.setShareImg(jsonObject.optString("shareImg"));
                        courseEntity.setShareUrl(jsonObject.optString("shareUrl"));
                        // The server key is existsPlayback and defaults to "1" when absent, so a
                        // course counts as having playback unless the server says otherwise.
                        courseEntity.setIsExistPlayback(jsonObject.optString("existsPlayback", "1"));
                        JSONArray userImgList = jsonObject.optJSONArray("userImgList");
                        if (userImgList != null && userImgList.length() > 0) {
                            // URLs are appended to the list the entity already holds, and empty
                            // strings are skipped; for ["a", "", "b"] the list gains "a" and "b".
                            List<String> imgList = courseEntity.getUserImgList();
                            for (int j = 0; j < userImgList.length(); j++) {
                                String imgUrl = userImgList.optString(j);
                                if (!TextUtils.isEmpty(imgUrl)) {
                                    imgList.add(imgUrl);
                                }
                            }
                        }
                        //老师头像等
                        courseEntity.setTeacherHeadUrl(jsonObject.optString("teacherImg"));
                        courseEntity.setTeacherName(jsonObject.optString("teacherName"));
                        courseEntity.setTeacherDescriptionUrl(jsonObject.optString("teacherUrl"));

                        courseEntity.setFliterGrade(jsonObject.optString("gradeIds"));
                        courseEntity.setFliterSubject(jsonObject.optString("subjectIds"));
                        courseEntity.setInstructions(jsonObject.optString("instructions"));
                        // Defaults to 1, so a course requires login unless the server sends
                        // another value.
                        courseEntity.setIsNeedLogin(jsonObject.optInt("isNeedLogin", 1));
                        courseEntity.setOfficialAccount(jsonObject.optString("officialAccount"));
                        // For liveType "1" the JSON status is ignored and forced to 4, and
                        // gotoClassTime is always read. Otherwise status comes from JSON and
                        // gotoClassTime is read only when it equals 4; a status of 2 leaves
                        // gotoClassTime unset.
                        if ("1".equals(liveType)) {
                            //往期列表直播状态设为结束
                            courseEntity.setStatus(4);
                            courseEntity.setGotoClassTime(jsonObject.optLong("gotoClassTime", 0));
                        } else {
                            courseEntity.setStatus(jsonObject.optInt("status"));

                            if (courseEntity.getStatus() == 4) {
                                courseEntity.setGotoClassTime(jsonObject.optLong("gotoClassTime", 0));
                            }
                        }
                        // Reservation count is kept as a string defaulting to "0", while the live
                        // and visit counts below are ints defaulting to 0.
                        courseEntity.setReservationNum(jsonObject.optString("reservationNum", "0"));
                        courseEntity.setLiveNum(jsonObject.optInt("liveNum", 0));
                        courseEntity.setVisitNum(jsonObject.optInt("visitNum", 0));
                        // activeUrl is read only for liveType "2" and left unset for other types.
                        if ("2".equals(liveType)) {
                            courseEntity.setActiveUrl(jsonObject.optString("activeUrl"));
                        }
                        //是否属于系列课
                        courseEntity.setIsBelongToSeries(jsonObject.optString("isBelongToSeries", "0"));
                        courseEntity.setSeriesId(jsonObject.optString("seriesId", "0"));

                        courseEntity.setTotalSize(totalSize);
                        //学习报告url
                        courseEntity.setStudyreportUrl(jsonObject.optString("studyreportUrl"));

                        // -1 marks a missing room type, as distinct from any value the server
                        // sends.
                        courseEntity.setLiveRoomType(jsonObject.optInt("liveRoomType", -1));

                        // Each wrapper holds exactly one course. It is added to the result first
                        // and filled afterwards, which works because the list keeps the same
                        // reference.
                        PublicLiveCourseTwoEntity twoEntity = new PublicLiveCourseTwoEntity();
                        twoEntities.add(twoEntity);
                        twoEntity.getPublicLiveCourseEntities().add(courseEntity);
                    }
                    // The raw array length minus the kept count gives the number of items dropped
                    // as duplicates; 10 raw and 8 kept means 2 duplicates.
                    logger.i("publicLiveCourseListRecentParser:arrData=" + arrData.length() + ","
                            + twoEntities.size() + ",totalSize=" + totalSize);
                }
            }
        } catch (Exception e) {
            // TAG comes from HttpResponseParser. Only the exception message is reported, and the
            // partly built list is still returned below.
            MobAgent.httpResponseParserError(TAG, "publicLiveCourseListRecentParser", e.getMessage());
        }
        return twoEntities;
    }

    /**
     * 解析公开课列表筛选条件(年级&科目)
     */
    public int publicLiveCourseSiftParser(ResponseEntity responseEntity, int gradeId, List<DataFilterEntity> filterGradleEntityList) {
        // Index of the grade matching gradeId within gradeList, not the grade id itself. It stays
        // 0 when nothing matches, and if two entries share the id the later index wins.
        int res = 0;
        try {
            // The caller's list is emptied and refilled in place, so the caller sees the new
            // grades through its own reference.
            if (filterGradleEntityList != null) {
                filterGradleEntityList.clear();
            } else {
                filterGradleEntityList = new ArrayList<>();
            }

            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            // getJSONArray throws when gradeList is missing or not an array; the catch then
            // returns 0 with the list left empty.
            JSONArray jsonArray = jsonObject.getJSONArray("gradeList");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                DataFilterEntity entity = new DataFilterEntity();
                // The grade id is stored as a string; a missing gradeId becomes "0" because optInt
                // defaults to 0.
                entity.setValue(object.optInt("gradeId") + "");
                entity.setTitle(object.optString("gradeName"));

                // Compared as ints, so the id 3 matches both 3 and "3" in the JSON.
                if (gradeId == object.optInt("gradeId")) {
                    res = i;
                }

                // subjectList is required for each grade. If it is missing, getJSONArray throws
                // before this grade is added, and the list keeps only the earlier grades.
                JSONArray subjectList = object.getJSONArray("subjectList");
                for (int j = 0; j < subjectList.length(); j++) {
                    JSONObject subjectObject = subjectList.getJSONObject(j);
                    PublicCourseFilterSubjectEntity filterSubjectEntity = new PublicCourseFilterSubjectEntity();
                    filterSubjectEntity.setSubjectID(subjectObject.optInt("subjectId") + "");
                    filterSubjectEntity.setSubjectName(subjectObject.optString("subjectName"));
                    entity.getLstFilterEntity().add(filterSubjectEntity);
                }
                // A grade is added only after all its subjects parse, so a failure never leaves a
                // half-filled grade in the list.
                filterGradleEntityList.add(entity);
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "publicLiveCourseSiftParser", e.getMessage());
        }
        return res;
    }

    /**
     * Fills the caller's entity and returns nothing. With no JSON body the entity is left
     * untouched.
     */
    public void parserReserveResult(ResponseEntity responseEntity, FreeVideoResultEntity entity) {
        JSONObject json = (JSONObject) responseEntity.getJsonObject();
        if (json != null) {
            try {
                // getInt requires status; without it the catch only prints the trace, and neither
                // the result type nor the message is set.
                int status = json.getInt("status");
                entity.setResultType(status);
                entity.setMsg(json.optString("tip"));
                // Only status 1 fills the extra fields. Status 2 and any other value keep just the
                // result type and the tip message.
                switch (status) {
                    case 1:
                        //success
                        entity.setIsBindWx(json.optInt("isBindWx", 0));
                        entity.setUrl(json.optString("url"));
                        // coin is read as a string and defaults to "100" when absent.
                        entity.setCoin(json.optString("coin", "100"));
                        ArrayList<PublicLiveCourseEntity> courses = new ArrayList<>();
                        // The empty list is attached before filling, so a failure inside the loop
                        // leaves the entity with the courses parsed so far.
                        entity.setLiveCourseEntities(courses);
                        // The key here is "List" with a capital L; a missing or non-array value
                        // leaves the attached list empty.
                        JSONArray arr = json.optJSONArray("List");
                        if (arr != null) {
                            for (int i = 0; i < arr.length(); i++) {
                                JSONObject jsonObject = arr.getJSONObject(i);
                                PublicLiveCourseEntity live = new PublicLiveCourseEntity();
                                // This response sets the numeric id through setId, whereas the
                                // other parsers set the string course id.
                                live.setId(jsonObject.optInt("id"));
                                live.setCourseName(jsonObject.optString("name"));
                                live.setScheduleTime(jsonObject.optString("scheduleTime"));
                                courses.add(live);
                            }
                        }
                        break;
                    case 2:
                        // fail
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the given course in place with playback data and its timed interactive events.
     */
    public void publicLiveCourseQuestionParser(ResponseEntity responseEntity, PublicLiveCourseEntity publicLiveCourseEntity) {
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            //标记是否为新的SDK 1：新版，0老版
            if (jsonObject != null) {
                // The flag is true only when isNewSDK and isNewIRC are both "1"; any other
                // combination, including a missing key, sets it false. This is a static call on
                // MediaPlayer, not a field of this course.
                MediaPlayer.setIsNewIJK("1".equals(jsonObject.optString("isNewSDK")) && "1".equals(jsonObject.optString("isNewIRC")));
                // Kept as the raw JSON text, defaulting to the empty array "[]".
                publicLiveCourseEntity.setOnlineNums(jsonObject.optString("onlineNums", "[]"));
                List<VideoQuestionEntity> videoQuestionEntities = new ArrayList<>();
                String video_play_url = jsonObject.optString("videoPath");
                JSONArray hostPath = jsonObject.optJSONArray("hostPath");
                if (hostPath != null && hostPath.length() > 0) {
                    // Only the first host is used, joined directly to videoPath: host "H/" and
                    // path "v.mp4" give "H/v.mp4". Without hosts the playback URL keeps its
                    // earlier value.
                    publicLiveCourseEntity.setPlayBackUrl(hostPath.get(0).toString() + video_play_url);
                }
                // isNull is true for both a missing key and JSON null, so either gives 180. getInt
                // throws for a value that cannot be read as a number.
                int getHbTime = jsonObject.isNull("hbTime") ? 180 : jsonObject.getInt("hbTime");

                publicLiveCourseEntity.setSendPlayVideoTime(getHbTime);
                //视频清晰度，默认600P
                publicLiveCourseEntity.setRadioType(jsonObject.optString("radioType", "600P"));
                // Without an event array the question list is not replaced, so the entity keeps
                // whatever list it had.
                JSONArray event = jsonObject.optJSONArray("event");
                if (event != null) {
                    for (int i = 0; i < event.length(); i++) {
                        VideoQuestionEntity videoQuestionEntity = new VideoQuestionEntity();
                        JSONObject inset_json = event.getJSONObject(i);
                        videoQuestionEntity.setvQuestionID(inset_json.optString("id"));
                        //插入的互动消息类型
                        videoQuestionEntity.setvCategory(inset_json.optInt("category"));
                        //插入的时间点，以秒为单位
                        videoQuestionEntity.setvQuestionInsretTime(inset_json.optInt("begintime"));
                        videoQuestionEntity.setAnswerDay(inset_json.optString("date"));
                        //弹出窗口消失的时间点
                        videoQuestionEntity.setvEndTime(inset_json.optInt("endtime"));

                        //题型
                        videoQuestionEntity.setvQuestionType(inset_json.optString("type"));
                        //跳转来源
                        videoQuestionEntity.setSrcType(inset_json.optString("srcType"));
                        // The default "1" covers only a missing key, so an empty string is turned
                        // into "1" just below.
                        String choiceType = inset_json.optString("choiceType", "1");
                        // choiceType为空时默认为1
                        if ("".equals(choiceType)) {
                            choiceType = "1";
                        }
                        //题目格式
                        videoQuestionEntity.setChoiceType(choiceType);

                        //题目数量
                        videoQuestionEntity.setQuestionNum(inset_json.optInt("num", 1));

                        // Type "2" expects answer to be an array: one AnswerEntity per blank, and
                        // the blank count equals the array length. A missing array throws, which
                        // ends parsing, and the event list is never set on the course.
                        if ("2".equals(videoQuestionEntity.getvQuestionType())) {
                            videoQuestionEntity.setvBlankSize(inset_json.optJSONArray("answer").length());
                            List<AnswerEntity> answerEntityLst = new ArrayList<>();
                            JSONArray answerArray = inset_json.optJSONArray("answer");
                            for (int j = 0; j < answerArray.length(); j++) {
                                AnswerEntity answerEntity = new AnswerEntity();
                                answerEntity.setQuestionId(inset_json.optString("id"));
                                // Answer ids are the blank positions "0", "1", "2" and so on, in
                                // array order.
                                answerEntity.setAnswerId(String.valueOf(j));
                                answerEntity.setRightAnswer(answerArray.getString(j));
                                answerEntityLst.add(answerEntity);
                            }
                            videoQuestionEntity.setAnswerEntityLst(answerEntityLst);
                        } else if ("1".equals(videoQuestionEntity.getvQuestionType())) {
                            // Type "1" keeps the answer as a single string; other types store no
                            // answer.
                            videoQuestionEntity.setvQuestionAnswer(inset_json.optString("answer"));
                        }
                        // For category 1, an end time of 0 with a nonzero start is derived from
                        // the timer: begintime 120 and timer 30 give an end time of 150. A missing
                        // timer makes the end equal the start.
                        if (inset_json.optInt("category") == 1) {
                            if (videoQuestionEntity.getvEndTime() == 0 && videoQuestionEntity.getvQuestionInsretTime() != 0) {
                                videoQuestionEntity.setvEndTime(videoQuestionEntity.getvQuestionInsretTime() + inset_json.optInt("timer", 0));
                            }
                        }
                        // Only category 8 events carry a page playback URL.
                        if (videoQuestionEntity.getvCategory() == 8) {
                            videoQuestionEntity.setH5Play_url(inset_json.optString("play_url"));
                        }
                        videoQuestionEntity.setvQuestionID(inset_json.optString("id"));
                        videoQuestionEntities.add(videoQuestionEntity);
                    }
                    // The list is set only after every event parses, so one bad event leaves the
                    // course's earlier list in place.
                    publicLiveCourseEntity.setLstVideoQuestion(videoQuestionEntities);

                }
                // Defaults to "[]", and is reached only when nothing above threw.
                publicLiveCourseEntity.setStreamTimes(jsonObject.optString("streamTimes", "[]"));
            }
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "publicLiveCourseQuestionParser", e.getMessage());
        }
    }

    /**
     * mEntity is not read here; the result is built only from the response.
     */
    public BigLivePlayBackEntity praseBigLiveEnterPlayBack(ResponseEntity responseEntity, PublicLiveCourseEntity mEntity) {
        // Stays null only if reading or casting the body fails. Once the entity is created, any
        // later failure returns it filled as far as parsing got.
        BigLivePlayBackEntity entity = null;
        try {
            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
            entity = new BigLivePlayBackEntity();
            // optLong gives 0 when nowTime is absent.
            entity.setNowTime(jsonObject.optLong("nowTime"));
            if (jsonObject.has("stuInfo")) {
                JSONObject stuJson = jsonObject.optJSONObject("stuInfo");
                BigLivePlayBackEntity.StuInfo stuInfo = new BigLivePlayBackEntity.StuInfo();
                stuInfo.setId(stuJson.optString("id"));
                stuInfo.setUserName(stuJson.optString("userName"));
                stuInfo.setNickName(stuJson.optString("nickName"));
                stuInfo.setRealName(stuJson.optString("realName"));
                stuInfo.setEnglishName(stuJson.optString("englishName"));
                stuInfo.setSex(stuJson.optInt("sex"));
                stuInfo.setGradeName(stuJson.optString("gradeName"));
                stuInfo.setGradeId(stuJson.optInt("gradeId"));
                stuInfo.setAvatar(stuJson.optString("avatar"));
                stuInfo.setGoldNum(stuJson.optLong("goldNum"));
                // The psim credentials are optional; without the key these two fields stay unset.
                if (stuJson.has("psim")) {
                    JSONObject ims = stuJson.optJSONObject("psim");
                    stuInfo.setPsImId(ims.optString("psId"));
                    stuInfo.setPsImPwd(ims.optString("psPwd"));
                }
                entity.setStuInfo(stuInfo);
            }
            // has() checks only that the key exists; getJSONObject still throws if the value is
            // not an object, and the catch then returns the entity as filled so far.
            if (jsonObject.has("stuLiveInfo")) {
                JSONObject stuJson = jsonObject.getJSONObject("stuLiveInfo");
                BigLivePlayBackEntity.StuLiveInfo stuLiveInfo = new BigLivePlayBackEntity.StuLiveInfo();
                stuLiveInfo.setClassId(stuJson.optString("classId"));
                stuLiveInfo.setTeamId(stuJson.optString("teamId"));
                entity.setStuLiveInfo(stuLiveInfo);
            }
            // This runs after stuLiveInfo so the ids merge into that object. If stuLiveInfo was
            // absent, a new one holding only the ids is created, and an empty array changes
            // nothing.
            if (jsonObject.has("teamStuIds")) {
                JSONArray studIds = jsonObject.getJSONArray("teamStuIds");
                if (studIds.length() > 0) {
                    List<String> teamStudentIds = new ArrayList<>();
                    for (int i = 0; i < studIds.length(); i++) {
                        teamStudentIds.add(studIds.getString(i));
                    }
                    if (entity.getStuLiveInfo() != null) {
                        entity.getStuLiveInfo().setTeamStudIds(teamStudentIds);
                    } else {
                        BigLivePlayBackEntity.StuLiveInfo stuLiveInfo = new BigLivePlayBackEntity.StuLiveInfo();
                        stuLiveInfo.setTeamStudIds(teamStudentIds);
                        entity.setStuLiveInfo(stuLiveInfo);
                    }
                }
            }
            if (jsonObject.has("planInfo")) {
                JSONObject stuJson = jsonObject.getJSONObject("planInfo");
                BigLivePlayBackEntity.PlanInfo planInfo = new BigLivePlayBackEntity.PlanInfo();
                planInfo.setId(stuJson.optString("id"));
                planInfo.setName(stuJson.optString("name"));
                planInfo.setType(stuJson.optString("type"));
                planInfo.setMode(stuJson.optString("mode"));
                planInfo.setPattern(stuJson.optString("pattern"));
                planInfo.setsTime(stuJson.optLong("stime"));
                planInfo.seteTIme(stuJson.optLong("etime"));

                // Comma-separated ids become a list: "1,2,3" gives ["1","2","3"]. A lone ","
                // splits to an empty array, so the length check leaves the ids unset.
                String subjectIdsStr = stuJson.optString("subjectIds");
                if (!XesStringUtils.isEmpty(subjectIdsStr)) {
                    String[] subjectIds = subjectIdsStr.split(",");
                    if (subjectIds.length > 0) {
                        // Arrays.asList returns a fixed-size list backed by the array, so adding
                        // to or removing from it later throws.
                        planInfo.setSubjectIds(Arrays.asList(subjectIds));
                    }
                }
                String gradeIdsStr = stuJson.optString("gradeIds");
                if (!XesStringUtils.isEmpty(gradeIdsStr)) {
                    String[] gradeIds = gradeIdsStr.split(",");
                    if (gradeIds.length > 0) {
                        planInfo.setGradeIds(Arrays.asList(gradeIds));
                    }
                }
                entity.setPlanInfo(planInfo);
            }
            // The main teacher and the counselor below go through the same TeacherInfo mapping and
            // differ only in the key read and the setter used.
            if (jsonObject.has("teacherInfo")) {
                JSONObject stuJson = jsonObject.getJSONObject("teacherInfo");
                BigLivePlayBackEntity.TeacherInfo teacherInfo = new BigLivePlayBackEntity.TeacherInfo();
                teacherInfo.setId(stuJson.optString("id"));
                teacherInfo.setName(stuJson.optString("name"));
                teacherInfo.setType(stuJson.optString("type"));
                teacherInfo.setNickName(stuJson.optString("nickName"));
                teacherInfo.setSex(stuJson.optString("sex"));
                teacherInfo.setAvatar(stuJson.optString("avatar"));
                teacherInfo.setAreaName(stuJson.optString("areaName"));
                teacherInfo.setBranchName(stuJson.optString("branchName"));
                entity.setMainTeacher(teacherInfo);
            }
            if (jsonObject.has("counselorInfo")) {
                JSONObject stuJson = jsonObject.getJSONObject("counselorInfo");
                BigLivePlayBackEntity.TeacherInfo teacherInfo = new BigLivePlayBackEntity.TeacherInfo();
                teacherInfo.setId(stuJson.optString("id"));
                teacherInfo.setName(stuJson.optString("name"));
                teacherInfo.setType(stuJson.optString("type"));
                teacherInfo.setNickName(stuJson.optString("nickName"));
                teacherInfo.setSex(stuJson.optString("sex"));
                teacherInfo.setAvatar(stuJson.optString("avatar"));
                teacherInfo.setAreaName(stuJson.optString("areaName"));
                teacherInfo.setBranchName(stuJson.optString("branchName"));
                entity.setCounselorTeacher(teacherInfo);
            }
            // Only appId, appKey and videoFile are taken from configs; any other keys in it are
            // ignored.
            if (jsonObject.has("configs")) {
                JSONObject stuJson = jsonObject.getJSONObject("configs");
                BigLivePlayBackEntity.Configs configs = new BigLivePlayBackEntity.Configs();
                configs.setAppId(stuJson.optString("appId"));
                configs.setAppKey(stuJson.optString("appKey"));
                configs.setVideoFile(stuJson.optString("videoFile"));
                entity.setConfigs(configs);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MobAgent.httpResponseParserError(TAG, "praseBigLiveEnterPlayBack", e.getMessage());
        }
        return entity;
    }

    /**
     * 系列课，点击课程进入直播短详情信息
     */
    public PublicLiveCourseEntity liveLectureInfoParser(ResponseEntity responseEntity) {
        // Nothing here is caught. Missing keys are harmless because every read uses the opt
        // methods with their defaults, but a body that is missing or not a JSONObject throws to
        // the caller.
        PublicLiveCourseEntity courseEntity = new PublicLiveCourseEntity();
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        courseEntity.setCourseId(jsonObject.optString("id"));
        courseEntity.setCourseName(jsonObject.optString("name"));
        courseEntity.setNotice(jsonObject.optString("notice"));
        courseEntity.setImageUrl(jsonObject.optString("imageUrl"));
        courseEntity.setBigImageUrl(jsonObject.optString("bigImageUrl"));
        courseEntity.setScheduleTime(jsonObject.optString("scheduleTime"));
        courseEntity.setPlayBackUrl(jsonObject.optString("playBackUrl"));
        courseEntity.setTeacherId(jsonObject.optString("teacherId"));
        //老师头像等
        courseEntity.setTeacherHeadUrl(jsonObject.optString("teacherImg"));
        courseEntity.setTeacherName(jsonObject.optString("teacherName"));
        courseEntity.setTeacherDescriptionUrl(jsonObject.optString("teacherUrl"));
        courseEntity.setFliterGrade(jsonObject.optString("gradeIds"));
        courseEntity.setFliterSubject(jsonObject.optString("subjectIds"));
        courseEntity.setInstructions(jsonObject.optString("instructions"));

        // Status is taken straight from JSON, and unlike the list parsers no gotoClassTime is read
        // for finished lectures.
        courseEntity.setStatus(jsonObject.optInt("status"));
        //标记封面图
        courseEntity.setTopCover(jsonObject.optString("cover_32"));

        // This response uses the key isExistPlayback, while the list parsers read existsPlayback;
        // both default to "1".
        courseEntity.setIsExistPlayback(jsonObject.optString("isExistPlayback", "1"));
        courseEntity.setIsBelongToSeries(jsonObject.optString("isBelongToSeries", "0"));
        //系列课主id
        courseEntity.setSeriesId(jsonObject.optString("seriesId", "0"));

        courseEntity.setLiveNum(jsonObject.optInt("liveNum", 0));
        courseEntity.setVisitNum(jsonObject.optInt("visitNum", 0));
        courseEntity.setReservationNum(jsonObject.optString("reservationNum", "0"));
        //学习报告
        courseEntity.setStudyreportUrl(jsonObject.optString("studyreportUrl"));

        //直播是否需要登录检测
        courseEntity.setIsNeedLogin(jsonObject.optInt("isNeedLogin", 1));
        //官方账号名
        courseEntity.setOfficialAccount(jsonObject.optString("officialAccount"));
        //直播间类型
        courseEntity.setLiveRoomType(jsonObject.optInt("liveRoomType", -1));
        courseEntity.setShareImg(jsonObject.optString("shareImg"));
        courseEntity.setShareUrl(jsonObject.optString("shareUrl"));
        JSONArray userImgList = jsonObject.optJSONArray("userImgList");
        // Same image handling as the list parser: empty URLs are skipped and the rest are appended
        // to the entity's own list.
        if (userImgList != null && userImgList.length() > 0) {
            List<String> imgList = courseEntity.getUserImgList();
            for (int j = 0; j < userImgList.length(); j++) {
                String imgUrl = userImgList.optString(j);
                if (!TextUtils.isEmpty(imgUrl)) {
                    imgList.add(imgUrl);
                }
            }
        }
        courseEntity.setCreatorId(jsonObject.optString("creatorId"));
        //标记封面图
        courseEntity.setTopCover(jsonObject.optString("cover_32"));
        return courseEntity;
    }

    /**
     * 系列课，点击课程解析系列课详情
     */
    public PublicLiveSeriesCourse seriesLectureDetailParser(ResponseEntity responseEntity) {
        // Always returned non-null; on failure it holds the fields and lectures parsed before the
        // error.
        PublicLiveSeriesCourse liveSeriesCourse = new PublicLiveSeriesCourse();
        // This read is outside the try, so a failure to read or cast the body reaches the caller.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            liveSeriesCourse.setId(jsonObject.optString("id"));
            liveSeriesCourse.setName(jsonObject.optString("name"));
            liveSeriesCourse.setImageUrl(jsonObject.optString("imageUrl"));
            liveSeriesCourse.setShareImg(jsonObject.optString("shareImg"));
            liveSeriesCourse.setShareUrl(jsonObject.optString("shareUrl"));
            liveSeriesCourse.setActiveImgUrl(jsonObject.optString("activeImgUrl"));
            liveSeriesCourse.setOfficialAccount(jsonObject.optString("officialAccount"));
            liveSeriesCourse.setSeriesStatus(jsonObject.optInt("seriesStatus"));
            // Status 4 or 5 takes the shown count from visitNum; any other status takes it from
            // reservationNum. For status 1 with reservationNum 20, liveNum becomes 20.
            if (liveSeriesCourse.getSeriesStatus() == 4) {
                liveSeriesCourse.setLiveNum(jsonObject.optInt("visitNum", 0));
            } else if (liveSeriesCourse.getSeriesStatus() == 5) {
                liveSeriesCourse.setLiveNum(jsonObject.optInt("visitNum", 0));
            } else {
                liveSeriesCourse.setLiveNum(jsonObject.optInt("reservationNum", 0));
            }
            liveSeriesCourse.setScheduleTime(jsonObject.optString("scheduleTime"));

            JSONArray userImgList = jsonObject.optJSONArray("userImgList");
            if (userImgList != null && userImgList.length() > 0) {
                List<String> imgList = liveSeriesCourse.getUserImgList();
                for (int j = 0; j < userImgList.length(); j++) {
                    String imgUrl = userImgList.optString(j);
                    if (!TextUtils.isEmpty(imgUrl)) {
                        imgList.add(imgUrl);
                    }
                }
            }

            // Without lectureInfo the series keeps its lecture list unchanged.
            JSONArray lectureInfoList = jsonObject.optJSONArray("lectureInfo");
            if (lectureInfoList != null) {
                // Lectures are appended to the series' own list, each wrapped in its own
                // single-course wrapper, in server order.
                List<PublicLiveCourseTwoEntity> twoEntities = liveSeriesCourse.getPublicLiveCourseLst();
                for (int i = 0; i < lectureInfoList.length(); i++) {
                    JSONObject object = lectureInfoList.getJSONObject(i);
                    PublicLiveCourseEntity courseEntity = new PublicLiveCourseEntity();
                    courseEntity.setCourseId(object.optString("id"));
                    courseEntity.setCourseName(object.optString("name"));
                    courseEntity.setNotice(object.optString("notice"));
                    courseEntity.setImageUrl(object.optString("imageUrl"));
                    courseEntity.setBigImageUrl(object.optString("bigImageUrl"));
                    courseEntity.setScheduleTime(object.optString("scheduleTime"));
                    courseEntity.setPlayBackUrl(object.optString("playBackUrl"));
                    courseEntity.setTeacherId(object.optString("teacherId"));
                    courseEntity.setCreatorId(object.optString("creatorId"));
                    courseEntity.setTeacherName(object.optString("teacherName"));
                    //标记封面图
                    courseEntity.setTopCover(object.optString("cover_32"));
                    //老师头像等
                    courseEntity.setTeacherHeadUrl(object.optString("teacherImg"));
                    courseEntity.setTeacherDescriptionUrl(object.optString("teacherUrl"));
                    courseEntity.setFliterGrade(object.optString("gradeIds"));
                    courseEntity.setFliterSubject(object.optString("subjectIds"));
                    //官方账号名
                    courseEntity.setOfficialAccount(object.optString("officialAccount"));

                    courseEntity.setInstructions(object.optString("instructions"));

                    courseEntity.setStatus(object.optInt("status"));

                    //直播是否需要登录检测
                    courseEntity.setIsNeedLogin(object.optInt("isNeedLogin", 1));
                    // Only finished lectures, those with status 4, read gotoClassTime.
                    if (courseEntity.getStatus() == 4) {
                        courseEntity.setGotoClassTime(object.optLong("gotoClassTime", 0));
                    }

                    courseEntity.setLiveNum(object.optInt("liveNum", 0));
                    courseEntity.setVisitNum(object.optInt("visitNum", 0));
                    courseEntity.setReservationNum(object.optString("reservationNum", "0"));
                    //直播间类型
                    courseEntity.setLiveRoomType(object.optInt("liveRoomType", -1));
                    courseEntity.setStudyreportUrl(object.optString("studyreportUrl"));
                    courseEntity.setShareImg(object.optString("shareImg"));
                    courseEntity.setShareUrl(object.optString("shareUrl"));
                    JSONArray userImgList2 = object.optJSONArray("userImgList");
                    if (userImgList2 != null && userImgList2.length() > 0) {
                        List<String> imgList = courseEntity.getUserImgList();
                        for (int j = 0; j < userImgList2.length(); j++) {
                            String imgUrl = userImgList2.optString(j);
                            if (!TextUtils.isEmpty(imgUrl)) {
                                imgList.add(imgUrl);
                            }
                        }
                    }
                    // The per-lecture key is existsPlayback, matching the course-list parser
                    // rather than the single-lecture parser.
                    courseEntity.setIsExistPlayback(object.optString("existsPlayback", "1"));
                    PublicLiveCourseTwoEntity twoEntity = new PublicLiveCourseTwoEntity();
                    twoEntities.add(twoEntity);
                    twoEntity.getPublicLiveCourseEntities().add(courseEntity);
                }
            }
        } catch (Exception e) {
            // Only the stack trace is printed; no MobAgent report is sent for this parser.
            e.printStackTrace();
        }
        return liveSeriesCourse;
    }

    /**
     * Returns the server status, or 0 when the key is missing because optInt defaults to 0. -1
     * comes back only when there is no JSON body, so -1 and 0 mean different things to the caller.
     */
    public int parserPublicResult(ResponseEntity responseEntity) {
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        if (jsonObject != null) {
            try {
                return jsonObject.optInt("status");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 解析主播的信息
     */
    public PublicLiveCreatorInfoEntity parseCreatorInfo(ResponseEntity responseEntity) {
        // This read is outside the try, and only JSONException is caught below.
        JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
        try {
            PublicLiveCreatorInfoEntity infoEntity = new PublicLiveCreatorInfoEntity();
            // stat 1 and msg "success" are set locally and not read from the response.
            infoEntity.setStat(1);
            infoEntity.setMsg("success");
            PublicLiveCreatorInfoEntity.DataBean dataBean = new PublicLiveCreatorInfoEntity.DataBean();
            // getString and getBoolean require every field, so a single missing key ends the
            // method with the null return below instead of a partly filled bean.
            dataBean.setCreatorId(jsonObject.getString("creatorId"));
            dataBean.setCreatorName(jsonObject.getString("creatorName"));
            dataBean.setCreatorAvatar(jsonObject.getString("creatorAvatar"));
            dataBean.setCreatorIntroduction(jsonObject.getString("creatorIntroduction"));
            dataBean.setFansNum(jsonObject.getString("fansNum"));
            // org.json's getBoolean accepts a real boolean or the strings "true" and "false"; any
            // other value throws.
            dataBean.setIsFollowed(jsonObject.getBoolean("isFollowed"));
            infoEntity.setData(dataBean);
            return infoEntity;
        } catch (JSONException e) {
            logger.e("parseCreatorInfo", e);
            MobAgent.httpResponseParserError(TAG, "parseCreatorInfo", e.getMessage());
        }
        // Null means at least one required creator field was missing or of the wrong type.
        return null;
    }
}
