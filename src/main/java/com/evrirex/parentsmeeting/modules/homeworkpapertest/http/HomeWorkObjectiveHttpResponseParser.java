/*
 * Turns JSON from the homework endpoints into entity objects: paper summaries, corrected results
 * with rankings, objective question lists, English dictation papers and a back-to-live button.
 * Question lists are driven by a testArr array of ids, where a comma-joined entry becomes a parent
 * question holding sub-questions. Each id is looked up in testLists, and its rich-text segments
 * are resolved against per-question image, LaTeX image and audio tables, with the student's answer
 * and correction records merged from the answer map. The English word path has the same shape but
 * uses its own copies of the helpers, which read stuAnwser, take image sizes from file names and
 * skip status and correction handling. Errors are mostly caught inside each method, so callers get
 * a partly filled entity, an empty list or null instead of an exception; parserBackLiveInfoEntity
 * has no catch.
 */
package com.evrirex.parentsmeeting.modules.homeworkpapertest.http;

import android.text.TextUtils;

import com.garrora.ailab.JudgClarity;
import com.garrora.ailab.PhotoThresholdConfig;
import com.evrirex.common.http.HttpResponseParser;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.logerhelper.MobAgent;
import com.evrirex.common.util.GsonUtils;
import com.evrirex.lib.frameutils.string.XesBase64Utils;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.BackLiveInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.EnglishWordPagerEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.ExplainVideoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkCorrectInfoVoiceEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.HomeWorkPaperTestEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.entity.TopRankingEntity;
import com.evrirex.parentsmeeting.modules.practice.mvp.widget.config.QuestionConfig;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.MutuallyTextEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.QuestionEntity;
import com.evrirex.parentsmeeting.modules.homeworkpapertest.widget.entity.TaskShareEnity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.MD5;

/**
 * Declares no instance fields of its own, and every parse method works only on its arguments plus
 * the inherited TAG, so any instance behaves the same as the shared one.
 */
public class HomeWorkObjectiveHttpResponseParser extends HttpResponseParser {


    /**
     * 单例模式
     */
    private static HomeWorkObjectiveHttpResponseParser mInstance;

    /**
     * 单例模式
     * @return
     */
    public static synchronized HomeWorkObjectiveHttpResponseParser getInstance(){
        // getInstance is synchronized, so two threads calling it at the same time cannot both see
        // null and build two instances.
        if (mInstance==null){
            mInstance=new HomeWorkObjectiveHttpResponseParser();
        }
        return mInstance;
    }

    /**
     * Public, so callers can also build their own parser; with no per-instance state this gives
     * the same results as the shared instance.
     */
    public HomeWorkObjectiveHttpResponseParser() {
    }

    /**
     * 获取作业试卷
     */
    public HomeWorkPaperTestEntity homeworkPaperParser(JSONObject jsonObject) {
        // Stays null if the input is null or the nested homework text fails to parse, because the
        // exception is swallowed before the entity is created.
        HomeWorkPaperTestEntity homeWorkPaperTestEntity = null;
        try {
            // Accepts either the paper object itself or a wrapper with a "homework" key. The
            // wrapped value is read as text and parsed again, which works for a nested object
            // because org.json optString returns that object's JSON text.
            if (jsonObject.has("homework")) {
                jsonObject = new JSONObject(jsonObject.optString("homework"));
            }
            homeWorkPaperTestEntity = new HomeWorkPaperTestEntity();
            // Missing keys are not errors: optString gives an empty string and optInt gives 0, so
            // a sparse payload yields an entity full of defaults.
            homeWorkPaperTestEntity.setHomeworkID(jsonObject.optString("work_id"));
            homeWorkPaperTestEntity.setHomeworkState(jsonObject.optInt("status"));
            homeWorkPaperTestEntity.setHomeworkName(jsonObject.optString("name"));
            homeWorkPaperTestEntity.setCommitID(jsonObject.optString("commit_id"));
            homeWorkPaperTestEntity.setObjective(jsonObject.optInt("objective", 0));
            homeWorkPaperTestEntity.setObjective_status(jsonObject.optInt("objective_status"));
            homeWorkPaperTestEntity.setTestNum(jsonObject.optInt("testNum"));
            homeWorkPaperTestEntity.setIsView(jsonObject.optInt("is_view"));
            // The server's unique_id is kept as the entity's token.
            homeWorkPaperTestEntity.setToken(jsonObject.optString("unique_id"));
            homeWorkPaperTestEntity.setIsFinished(jsonObject.optInt("isFinished"));
            homeWorkPaperTestEntity.setGoldNum(jsonObject.optInt("gold_num"));
            homeWorkPaperTestEntity.setResetCommitText(jsonObject.optString("reject_reason"));
            homeWorkPaperTestEntity.setEvaluationContent(jsonObject.optString("message"));
            homeWorkPaperTestEntity.setAnswerLength(jsonObject.optString("answer_len"));
            homeWorkPaperTestEntity.setUrl(jsonObject.optString("url"));//跳转url
        } catch (Exception e) {
        }
        // Returns null only in the failure cases above; any payload that parses gives a non-null
        // entity.
        return homeWorkPaperTestEntity;
    }


    /**
     * 获取校正作业解析
     */
    public HomeWorkPaperTestEntity parserHomeWorkCorrectedObjectiveInfo(ResponseEntity responseEntity) {
        // Stays null only when the cast below fails or the response holds no object, since the
        // entity is created right after the cast.
        HomeWorkPaperTestEntity homeWorkPaperTestEntity = null;
        JSONObject jsonObject;
        TaskShareEnity taskShareEnity;
        try {
            // The response body must be a JSONObject; any other type throws ClassCastException,
            // which is logged below, and null is returned.
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            homeWorkPaperTestEntity = new HomeWorkPaperTestEntity();
            // The grade comes from the outer response, not from objective_info, and the
            // two-argument getQuestionList stamps it onto every question it builds.
            String gradeId = jsonObject.optString("grade_id");
            homeWorkPaperTestEntity.setHomeworkState(jsonObject.optInt("status"));
            homeWorkPaperTestEntity.setCommitID(jsonObject.optString("commit_id"));
            homeWorkPaperTestEntity.setClassId(jsonObject.optString("class_id"));
            homeWorkPaperTestEntity.setStuId(jsonObject.optString("stu_id"));
            homeWorkPaperTestEntity.setAudioUrl(jsonObject.optString("audio_url"));
            homeWorkPaperTestEntity.setCorrectComment(jsonObject.optString("correct_comment"));
            homeWorkPaperTestEntity.setGoldNum(jsonObject.optInt("gold_num"));
            homeWorkPaperTestEntity.setHomeworkScore(jsonObject.optInt("score"));
            homeWorkPaperTestEntity.setHomeworkTotalScore(jsonObject.optInt("total_score"));
            homeWorkPaperTestEntity.setDegreesNum(jsonObject.optString("exp"));
            homeWorkPaperTestEntity.setHomeworkID(jsonObject.optString("work_id"));
            homeWorkPaperTestEntity.setIsView(jsonObject.optInt("is_view"));
            homeWorkPaperTestEntity.setIsNewCommit(jsonObject.optInt("new_commit"));
            homeWorkPaperTestEntity.setIsFinished(jsonObject.optInt("is_finished"));
            // If objective_info is absent, getQuestionList fails on the null object, catches that
            // itself, and returns an empty list, so the entity still gets a list.
            homeWorkPaperTestEntity.setQuestionEntityList(getQuestionList(
                    jsonObject.optJSONObject("objective_info"), gradeId));
            homeWorkPaperTestEntity.setHomeworkAverageScore(jsonObject.optInt("avg_score"));
            // Read here but only converted at the setTopRankList call further down.
            JSONArray jsonArray = jsonObject.optJSONArray("top_ten");
            homeWorkPaperTestEntity.multidimensional = jsonObject.optInt("multidimensional");
            homeWorkPaperTestEntity.commit_speed = jsonObject.optInt("commit_speed");
            homeWorkPaperTestEntity.writing_criterion = jsonObject.optInt("writing_criterion");
            homeWorkPaperTestEntity.knowledge_mastery = jsonObject.optInt("knowledge_mastery");
            homeWorkPaperTestEntity.rank = jsonObject.optString("rank");
            homeWorkPaperTestEntity.rank_num = jsonObject.optInt("rank_num");
            homeWorkPaperTestEntity.score_msg = jsonObject.optString("score_msg");
            // parseTopTenArray returns null for a missing or empty top_ten array, so the rank list
            // on the entity can be null.
            homeWorkPaperTestEntity.setTopRankList(parseTopTenArray(jsonArray));
            // stu_comment is optional; when it is missing, the evaluation content and star keep
            // whatever the entity starts with.
            JSONObject stu_comment_objec = jsonObject.optJSONObject("stu_comment");
            if (stu_comment_objec != null) {
                homeWorkPaperTestEntity.setEvaluationContent(stu_comment_objec.optString("comment"));
                homeWorkPaperTestEntity.setEvaluationStar(stu_comment_objec.optString("star"));
            }
            homeWorkPaperTestEntity.setTeacherName(jsonObject.optString("teacher_name"));
            homeWorkPaperTestEntity.setTeacherImgUrl(jsonObject.optString("teacher_img"));
            homeWorkPaperTestEntity.setAccuracy(jsonObject.optString("accuracy"));
            homeWorkPaperTestEntity.setSharePic(jsonObject.optString("share_code_url"));
            homeWorkPaperTestEntity.setTotalWorkNum(jsonObject.optInt("total_work_num"));

            // getJSONObject throws when the value is not an object, for example a JSON null or a
            // string. The outer catch then skips the photo_threshold step but still returns the
            // fields set so far.
            if (jsonObject.has("share_agreement_info")) {
                JSONObject obj = jsonObject.getJSONObject("share_agreement_info");
                if (obj != null) {
                    // Gson maps the object's JSON text onto the TaskShareEnity fields.
                    taskShareEnity = GsonUtils.fromJson(obj.toString(), TaskShareEnity.class);
                    homeWorkPaperTestEntity.setTaskShareEnity(taskShareEnity);
                } else {
                    homeWorkPaperTestEntity.setTaskShareEnity(null);
                }
            }
            if (jsonObject.has("photo_threshold")) {
                // The photo threshold settings are not stored on the returned entity; they are
                // handed to JudgClarity.savePhotoThresholdConfig, so parsing this response also
                // changes state outside the result.
                PhotoThresholdConfig config = GsonUtils.fromJson(jsonObject.getJSONObject("photo_threshold").toString(), PhotoThresholdConfig.class);
                JudgClarity.savePhotoThresholdConfig(config);
            }
        } catch (Exception e) {
            // Logged through MobAgent and printed; the partly filled entity is still returned to
            // the caller.
            MobAgent.httpResponseParserError(TAG, "parserHomeWorkObjectiveInfo", e.getMessage());
            e.printStackTrace();
        }
        return homeWorkPaperTestEntity;
    }


    /**
     * 解析前十名ranking列表
     *
     * @param jsonArray
     * @return
     */
    public List<TopRankingEntity> parseTopTenArray(JSONArray jsonArray) {
        // A null or empty array gives null rather than an empty list, so callers have to check for
        // null.
        if (jsonArray != null && jsonArray.length() > 0) {
            List<TopRankingEntity> topRankinglIist = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject stu_object = jsonArray.getJSONObject(i);
                    TopRankingEntity entity = new TopRankingEntity();
                    // Only the first element gets item type 1; later ones keep the entity's
                    // default item type. Apart from that, both branches copy the same fields.
                    if (i == 0) {
                        entity.setStuName(stu_object.optString("stu_name"));
                        entity.setCommitTime(stu_object.optString("commit_time"));
                        entity.setScore(stu_object.optString("score"));
                        entity.setRank(stu_object.optInt("rank"));
                        // The ranking position is the 0-based array index, stored apart from the
                        // server's own rank value. The third element, for example, gets position 2
                        // whatever its rank says.
                        entity.setRankingPositon(i);
                        entity.setStuHeadimg(stu_object.optString("stu_head_img"));
                        entity.setItemType(1);
                    } else {
                        entity.setStuName(stu_object.optString("stu_name"));
                        entity.setCommitTime(stu_object.optString("commit_time"));
                        entity.setScore(stu_object.optString("score"));
                        entity.setRank(stu_object.optInt("rank"));
                        entity.setRankingPositon(i);
                        entity.setStuHeadimg(stu_object.optString("stu_head_img"));
                    }
                    topRankinglIist.add(entity);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return topRankinglIist;
        }
        return null;
    }


    /**
     * 获取作业解析
     */
    public List<QuestionEntity> parserHomeWorkObjectiveInfo(ResponseEntity responseEntity) {
        // Starts as an empty list, so a failed cast returns an empty list rather than null.
        List<QuestionEntity> questionEntityList = new ArrayList<>();
        JSONObject jsonObject;
        try {
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            // The one-argument overload takes the grade from the payload's own grade_id key.
            questionEntityList = getQuestionList(jsonObject);
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parserHomeWorkObjectiveInfo", e.getMessage());
            e.printStackTrace();
        }
        return questionEntityList;
    }

    /**
     * 解析question的集合
     *
     * @param jsonObject
     * @param gradeId
     * @return
     */
    public List<QuestionEntity> getQuestionList(JSONObject jsonObject, String gradeId) {
        // Always returns a list, never null. On failure it holds the questions parsed before the
        // error.
        List<QuestionEntity> questionEntityList = new ArrayList<QuestionEntity>();
        try {
            // Each testArr entry is a question id string. An entry such as "101,102" denotes a
            // parent question whose sub-questions are 101 and 102.
            JSONArray testArr = jsonObject.optJSONArray("testArr");
            String gradeId1 = jsonObject.optString("grade_id");
            JSONObject materialLists = jsonObject.optJSONObject("materialLists");
            // A missing testArr gives an empty list.
            if (testArr != null) {
                for (int i = 0; i < testArr.length(); i++) {
                    QuestionEntity questionEntity;
                    String questionId = testArr.getString(i);
                    // "101" splits into one id and takes the single-question branch. "101,102"
                    // splits into two and takes the sub-question branch, where the parent's id
                    // becomes the whole string "101,102".
                    String[] ids = questionId.split(",");
                    if (ids.length == 1) {
                        // 不带子题的题目
                        questionEntity = parseQuestionResource(jsonObject, materialLists,
                                ids[0]);
                        // Only single questions are marked here; parents built by
                        // parseQuestionArray keep the entity's default flag.
                        questionEntity.setSingleFlg(0);
                        // The student's answers are looked up by the question's test_id inside
                        // stu_answer. Missing answers leave the parsed defaults in place.
                        parseQuestionAnswer(questionEntity,
                                jsonObject.optJSONObject("stu_answer"));
                    } else {
                        // 带子题的题目
                        questionEntity = parseQuestionArray(jsonObject, ids, materialLists);
                        questionEntity.setId(questionId);
                    }
                    // When the answer is marked correct ("1"), the option count is set to 0 on the
                    // question and also on every sub-question in its list.
                    if ("1".equals(questionEntity.getIs_correct())) {
                        questionEntity.setOptionCount(0);
                        if (questionEntity.getQuestionList().size() > 0) {
                            for (int k = 0; k < questionEntity.getQuestionList().size(); k++) {
                                questionEntity.getQuestionList().get(k).setOptionCount(0);
                            }
                        }
                    }
                    // The passed-in grade replaces the one in the payload, which is how the
                    // corrected-info parser pushes its outer grade_id down to the questions.
                    questionEntity.setGradeId(gradeId);
                    questionEntityList.add(questionEntity);
                }
            }

        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parserHomeWorkObjectiveInfo", e.getMessage());
            e.printStackTrace();
        }
        return questionEntityList;
    }


    /**
     * 解析question的集合
     *
     * @param jsonObject
     * @return
     */
    public List<QuestionEntity> getQuestionList(JSONObject jsonObject) {
        // Same walk as the two-argument overload, except that the grade comes from the same object
        // that holds testArr.
        List<QuestionEntity> questionEntityList = new ArrayList<QuestionEntity>();
        try {
            JSONArray testArr = jsonObject.optJSONArray("testArr");
            // Applied to every question after parsing, in the same place where the other overload
            // applies its argument.
            String gradeId = jsonObject.optString("grade_id");
            JSONObject materialLists = jsonObject.optJSONObject("materialLists");
            if (testArr != null) {
                for (int i = 0; i < testArr.length(); i++) {
                    QuestionEntity questionEntity;
                    String questionId = testArr.getString(i);
                    String[] ids = questionId.split(",");
                    if (ids.length == 1) {
                        // 不带子题的题目
                        questionEntity = parseQuestionResource(jsonObject, materialLists,
                                ids[0]);
                        questionEntity.setSingleFlg(0);
                        parseQuestionAnswer(questionEntity,
                                jsonObject.optJSONObject("stu_answer"));
                    } else {
                        // 带子题的题目
                        questionEntity = parseQuestionArray(jsonObject, ids, materialLists);
                        questionEntity.setId(questionId);
                    }
                    if ("1".equals(questionEntity.getIs_correct())) {
                        questionEntity.setOptionCount(0);
                        if (questionEntity.getQuestionList().size() > 0) {
                            for (int k = 0; k < questionEntity.getQuestionList().size(); k++) {
                                questionEntity.getQuestionList().get(k).setOptionCount(0);
                            }
                        }
                    }
                    // Every question in the list gets this payload-level grade.
                    questionEntity.setGradeId(gradeId);
                    questionEntityList.add(questionEntity);
                }
            }

        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parserHomeWorkObjectiveInfo", e.getMessage());
            e.printStackTrace();
        }
        return questionEntityList;
    }


    /**
     * 解析某个question的用户答案
     *
     * @param question
     * @param stuAnswer
     */
    private void parseQuestionAnswer(QuestionEntity question, JSONObject stuAnswer) {
        // A null answer map leaves the question exactly as parseQuestion built it.
        if (stuAnswer != null) {

            try {
                // Answers are keyed by test_id. A question with no entry gets a null answer, so
                // the next line throws into the catch below and none of the answer fields are set.
                JSONObject answer = stuAnswer.optJSONObject(question.getQuestionId());
                question.setIs_correct(answer.optString("is_correct"));
                question.setMaxImage(answer.optInt("max_img"));

                question.setStatus(answer.optInt("status"));
                question.setStatusName(answer.optString("status_name"));
                // Has to run after status and is_correct are set, because the status mapping and
                // the edit and photo flags read both of them.
                setQuestionStatus(question);
                // stu_answer holds one array per attempt, each listing the answers to the blanks
                // in order. Every attempt is added to the history, but only the last one fills the
                // current-answer map.
                JSONArray userAnswerJson = answer.optJSONArray("stu_answer");
                JSONArray array;
                if (userAnswerJson != null && userAnswerJson.length() > 0) {
                    Map<String, String> map = new HashMap<>();
                    for (int i = 0; i < userAnswerJson.length(); i++) {
                        List<String> histroy = new ArrayList<>();
                        array = userAnswerJson.optJSONArray(i);
                        if (array != null && array.length() > 0) {
                            for (int j = 0; j < array.length(); j++) {
                                histroy.add(array.optString(j));
                                if (i == userAnswerJson.length() - 1) {
                                    // Keys are 1-based blank numbers as strings. For example,
                                    // [["a","b"],["c","d"]] gives history [[a,b],[c,d]] and map
                                    // {"1":"c","2":"d"}.
                                    map.put(j + 1 + "", array.optString(j));
                                }
                            }
                        }
                        question.getUserAnswerHistory().add(histroy);
                    }
                    question.setUserFillBlankAnswer(map);
                    List<String> current = new ArrayList<>();
                    // Rebuilds the current answer in blank order from the 1-based keys, so the map
                    // above becomes the list [c,d].
                    for (int i = 0; i < map.size(); i++) {
                        current.add(map.get((i + 1) + ""));
                    }
                    question.setUserAnswer(current);
                }
                List<String> answerTimeList = new ArrayList<>();
                // answer_time holds one time string per attempt; the list is stored only when the
                // array is non-empty.
                array = answer.optJSONArray("answer_time");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        answerTimeList.add(array.optString(i));
                        question.setUserAnswerHistoryTime(answerTimeList);
                    }
                }

                // The image URL is only overwritten when the server sends a non-empty one.
                if (!TextUtils.isEmpty(answer.optString("img_url"))) {
                    question.setHomeworkUrl(answer.optString("img_url"));
                }

                // 学生答案语音
                if (!TextUtils.isEmpty(answer.optString("stu_audio_url"))) {
                    question.setStu_audio_url(answer.optString("stu_audio_url"));
                }
                array = answer.optJSONArray("video_urls");

                // The video list is cleared only when a non-empty array arrives, so a response
                // without video_urls keeps the existing entries. Elements that are not objects are
                // skipped.
                if (array != null && array.length() > 0) {
                    question.getListExplanVideo().clear();
                    for (int i = 0; i < array.length(); i++) {
                        ExplainVideoEntity explainVideoEntity = new ExplainVideoEntity();
                        JSONObject jsonObject = array.optJSONObject(i);
                        if (jsonObject != null) {
                            explainVideoEntity.setPath(jsonObject.optString("video_url"));
                            explainVideoEntity.setName(jsonObject.optString("video_name"));
                            explainVideoEntity.setVideoNum(jsonObject.optString("video_num"));
                            question.getListExplanVideo().add(explainVideoEntity);
                        }
                    }
                }
                // Correction records are read last, from the same per-question answer object.
                parseCorrectInfo(question, answer);
            } catch (Exception e) {

                // Fields set before a failure stay on the question, and the rest keep their
                // previous values.
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置问题的状态
     *
     * @param question
     */
    private void setQuestionStatus(QuestionEntity question) {
        // Maps the numeric status to a view state: 11 to IN_REPLY, 0 to RIGHT, 1 to BE_CORRECTED,
        // 2 to CORRECTED_ING, 3 to CHANGED_RIGHT and 10 to ANSWER. Any other value leaves the
        // question status unchanged.
        if (11 == question.getStatus()) {
            question.setQuestionStatus(QuestionConfig.QuestionStatus.IN_REPLY);
        } else if (question.getStatus() == 0) {
            question.setQuestionStatus(QuestionConfig.QuestionStatus.RIGHT);
        } else if (1 == question.getStatus()) {
            question.setQuestionStatus(QuestionConfig.QuestionStatus.BE_CORRECTED);
        } else if (2 == question.getStatus()) {
            question.setQuestionStatus(QuestionConfig.QuestionStatus.CORRECTED_ING);
        } else if (3 == question.getStatus()) {
            question.setQuestionStatus(QuestionConfig.QuestionStatus.CHANGED_RIGHT);
        } else if (10 == question.getStatus()) {
            question.setQuestionStatus(QuestionConfig.QuestionStatus.ANSWER);
        }

        // The question is editable only when is_correct is "0" and the status is 1 or 10. In that
        // case photos are turned off and the analysis is hidden. Every other combination turns
        // photos on, editing off and the analysis on.
        if ("0".equals(question.getIs_correct()) && (question.getStatus() == 1 || question.getStatus() == 10)) {
            question.setCanTakePhoto(false);
            question.setEnableEdit(true);
            question.setAnalysisVisible(false);
        } else {
            question.setAnalysisVisible(true);
            question.setEnableEdit(false);
            question.setCanTakePhoto(true);
        }

        // A correct answer always hides the analysis, overriding the else branch above. For
        // example, is_correct "1" with status 0 ends with photo true, edit false and analysis
        // hidden.
        if ("1".equals(question.getIs_correct())) {
            question.setAnalysisVisible(false);
        }

    }

    /**
     * A null answer object is ignored. The correction list is replaced only when a non-empty
     * correct_info array is present.
     */
    private void parseCorrectInfo(QuestionEntity question, JSONObject answer) {
        if (answer != null) {

            try {
                JSONArray jsonArray = answer.optJSONArray("correct_info");
                if (jsonArray != null && jsonArray.length() > 0) {
                    question.getHomeWorkCorrectInfoEntityList().clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String title;
                        String img_url;
                        String stu_audio_url;
                        String index;
                        List<HomeWorkCorrectInfoVoiceEntity> voiceList;
                        JSONObject infoObject = jsonArray.getJSONObject(i);
                        title = infoObject.optString("title");
                        img_url = infoObject.optString("img_url");
                        stu_audio_url = infoObject.optString("stu_audio_url");
                        // The index is the record's 1-based position as a string, so the first
                        // record gets "1".
                        index = String.valueOf(Math.abs((i + 1)));
                        voiceList = new ArrayList<>();
                        // audio_url is optional. When it is present, it is an array of objects
                        // whose branch_name and branch_audio_url become one voice entry each, kept
                        // in array order.
                        if (infoObject.has("audio_url")) {
                            JSONArray jsonArraysvoice = infoObject.optJSONArray("audio_url");
                            if (jsonArraysvoice != null && jsonArraysvoice.length() > 0) {
                                for (int h = 0; h < jsonArraysvoice.length(); h++) {
                                    HomeWorkCorrectInfoVoiceEntity homeWorkCorrectInfoVoiceEntity = new HomeWorkCorrectInfoVoiceEntity();
                                    JSONObject object = jsonArraysvoice.optJSONObject(h);
                                    String voiceName = object.optString("branch_name");
                                    String voiceUrl = object.optString("branch_audio_url");
                                    homeWorkCorrectInfoVoiceEntity.setVoiceName(voiceName);
                                    homeWorkCorrectInfoVoiceEntity.setVoiceUrl(voiceUrl);
                                    voiceList.add(homeWorkCorrectInfoVoiceEntity);
                                }
                            }
                        }

                        // Each record bundles its title, image, student audio, voice list and
                        // position into one entity, appended in array order.
                        HomeWorkCorrectInfoEntity homeWorkCorrectInfoEntity = new HomeWorkCorrectInfoEntity
                                (title, img_url,
                                        stu_audio_url, voiceList, index);
                        question.getHomeWorkCorrectInfoEntityList().add(homeWorkCorrectInfoEntity);
                    }
                }
            } catch (Exception e) {
                // Records built before a failure remain in the list.
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析带子题question
     *
     * @param data
     * @param ids
     * @param materialLists
     * @return
     */
    private QuestionEntity parseQuestionArray(JSONObject data, String[] ids, JSONObject materialLists) {
        // The parent holds no question content of its own. It is a container whose answer fields
        // are re-read for each child in turn, and the sub-questions are collected in testArr
        // order.
        QuestionEntity questionEntity = new QuestionEntity();
        for (int i = 0; i < ids.length; i++) {
            QuestionEntity parseQuestionResource = parseQuestionResource(data, materialLists, ids[i]);
            // Pointing the parent at the current child's test_id and parsing the answers into the
            // parent means the parent briefly holds that child's answer state. The following lines
            // copy that state onto the child. The parent's answer history grows with each child's
            // attempts.
            questionEntity.setQuestionId(parseQuestionResource.getQuestionId());
            parseQuestionAnswer(questionEntity, data.optJSONObject("stu_answer"));
            // The shared material is kept only on the first sub-question, so it appears once above
            // the group.
            if (i != 0) {
                parseQuestionResource.setMaterial(null);
            }
            if (parseQuestionResource != null) {
                // Each child receives only these four values from its answer entry. Its own user
                // answers, videos and correction records are not set here. If a child has no
                // answer entry, the parent keeps the previous child's values, and those are what
                // get copied.
                parseQuestionResource.setIs_correct(questionEntity.getIs_correct());
                parseQuestionResource.setStatus(questionEntity.getStatus());
                parseQuestionResource.setEnableEdit(questionEntity.getEnableEdit());
                parseQuestionResource.setCanTakePhoto(questionEntity.isCanTakePhoto());


            }
            // After the loop, the parent's own answer fields reflect the last sub-question.
            questionEntity.getQuestionList().add(parseQuestionResource);
        }
        return questionEntity;
    }

    /**
     * 解析单个question和resource
     *
     * @param data
     * @param materialLists
     * @param questionId
     * @return
     */
    private QuestionEntity parseQuestionResource(JSONObject data, JSONObject materialLists,
                                                 String questionId) {
        // Collects every lookup table one question needs: testResource.img[id],
        // testResource.audio[id] and testLatexImg[id], plus the same three tables for its material
        // under materialResource and materialLatexImg, keyed by material_id.
        JSONObject resource = parseResourceJson(data.optJSONObject("testResource"), questionId, "img");
        JSONObject resource2 = parseResourceJson(data.optJSONObject("testResource"), questionId, "audio");
        JSONObject latex = parseLatexJson(data.optJSONObject("testLatexImg"), questionId);
        // testLists must have an entry for this id. Without one, the optString calls below throw,
        // and the caller's loop stops.
        JSONObject testList = data.optJSONObject("testLists").optJSONObject(questionId);
        JSONObject materialLatex = parseResourceJson(data.optJSONObject("materialResource"), testList.optString("material_id"), "img");
        JSONObject materialAudio = parseResourceJson(data.optJSONObject("materialResource"), testList.optString("material_id"), "audio");
        JSONObject materialContent = parseLatexJson(
                data.optJSONObject("materialLatexImg"),
                testList.optString("material_id"));
        // The material image table is passed as parseQuestion's materialResource and the material
        // LaTeX table as its materialLatex, which is the order parseQuestion uses for the material
        // text.
        return parseQuestion(testList , materialLists,
                resource, latex, materialLatex, materialContent, resource2, materialAudio);
    }

    /**
     * A missing table or an empty key gives null, so the segments that use it find no image and
     * fall back to their decoded content.
     */
    private JSONObject parseLatexJson(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            return object.optJSONObject(key);
        } else {
            return null;
        }
    }

    /**
     * Does a two-level lookup, object[type][key]. For example, {"img":{"101":{...}}} with type
     * "img" and key "101" returns the inner object; a missing level gives null.
     */
    private JSONObject parseResourceJson(JSONObject object, String key, String type) {
        if (object != null && !TextUtils.isEmpty(key)) {
            JSONObject resourceImg = object.optJSONObject(type);
            if (resourceImg != null) {
                return resourceImg.optJSONObject(key);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 解析单个试题
     *
     * @param questionBase
     * @param materialLists
     * @param resourceImg
     * @param laTexImg
     * @param materialResource
     * @param materialLatex
     * @return
     */
    private QuestionEntity parseQuestion(JSONObject questionBase,
                                         JSONObject materialLists,
                                         JSONObject resourceImg,
                                         JSONObject laTexImg,
                                         JSONObject materialResource,
                                         JSONObject materialLatex, JSONObject audio, JSONObject materialAudio) {
        // The entity's id comes from "id" and its question id from "test_id". Answer lookups later
        // use the test_id.
        QuestionEntity questionEntity = new QuestionEntity();
        questionEntity.setId(questionBase.optString("id"));
        questionEntity.setQuestionId(questionBase.optString("test_id"));
        // Stem, analysis, stem audio and stem image all use mode 0, which keeps the segment types.
        questionEntity.setTitle(parseMutuallyText(questionBase.optJSONArray("stem"),
                resourceImg, laTexImg, audio, 0));
        questionEntity.setAnalysis(parseMutuallyText(questionBase.optJSONArray("analytic"),
                resourceImg, laTexImg, audio, 0));
        // Mode 1 ignores segment types, so every right-answer segment becomes plain type-1 text
        // with decoded content.
        questionEntity.setRightAnswer(parseMutuallyText(questionBase.optJSONArray("answer"),
                resourceImg, laTexImg, audio, 1));
        questionEntity.setStemAudio(parseMutuallyText(questionBase.optJSONArray("stemAudio"),
                resourceImg, laTexImg, audio, 0));
        questionEntity.setStemImage(parseMutuallyText(questionBase.optJSONArray("stemImg"),
                resourceImg, laTexImg, audio, 0));
        // answer2 runs parallel to the right-answer segments. For two segments and
        // [[{content:A},{content:B}],[{content:C}]], segment 0 gets A and B and segment 1 gets C,
        // each decoded with getContent. answer2 entries beyond the segment count are ignored.
        if (questionBase.has("answer2")) {
            try {
                JSONArray answerArray = questionBase.optJSONArray("answer2");
                if (answerArray != null) {
                    for (int i = 0; i < questionEntity.getRightAnswer().size(); i++) {
                        if (answerArray.length() > i) {
                            JSONArray rightAnswer = answerArray.getJSONArray(i);
                            for (int j = 0; j < rightAnswer.length(); j++) {
                                JSONObject answerJson = rightAnswer.getJSONObject(j);
                                if (answerJson != null) {
                                    questionEntity.getRightAnswer().get(i).getRightAnswers().add(
                                            getContent(answerJson.optString("content")));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A malformed answer2 only stops the extra answers; the type, options and material
                // below are still parsed.
                e.printStackTrace();
            }
        }
        questionEntity.setType(questionBase.optInt("type"));
        // Each option is its own segment array, resolved against the same question-level tables as
        // the stem.
        questionEntity.setOptions(parseOptions(questionBase.optJSONArray("option"),
                resourceImg, laTexImg, audio));
        questionEntity.setChooseType(questionBase.optString("choice_type"));
        questionEntity.setOptionCount(questionBase.optInt("option_num"));
        // A missing material_id reads as "", which is not "0". The lookup under "" then finds no
        // array, so the material becomes an empty list rather than staying unset.
        if (materialLists != null && !"0".equals(questionBase.optString("material_id"))) {
            questionEntity.setMaterial(parseMutuallyText(materialLists.optJSONArray(questionBase.optString("material_id")),
                    materialResource, materialLatex, materialAudio, 0));
        }
        return questionEntity;
    }

    /**
     * 解析所有选项
     *
     * @param options
     * @param resourceImg
     * @param laTexImg
     * @param audio
     * @return
     */
    private List<List<MutuallyTextEntity>> parseOptions(JSONArray options,
                                                        JSONObject resourceImg, JSONObject laTexImg, JSONObject audio) {
        // Produces one segment list per option in array order. An option that is not an array
        // gives an empty list, and a missing array gives no options.
        List<List<MutuallyTextEntity>> optionList = new ArrayList<>();
        List<MutuallyTextEntity> texts = new ArrayList<>();
        if (options != null && options.length() > 0) {
            for (int i = 0; i < options.length(); i++) {
                optionList.add(parseMutuallyText(options.optJSONArray(i),
                        resourceImg, laTexImg, audio, 0));
            }
        }
        return optionList;
    }

    /**
     * 解析一段文字
     *
     * @param jsonArray
     * @param resourceImg
     * @param laTexImg
     * @param i
     * @return
     */
    private List<MutuallyTextEntity> parseMutuallyText(JSONArray jsonArray,
                                                       JSONObject resourceImg, JSONObject laTexImg, JSONObject audio, int i) {
        // Turns an array of {type, content} segments into display entities. Unknown types stay
        // type 1, and non-object elements are skipped.
        List<MutuallyTextEntity> list = new ArrayList<MutuallyTextEntity>();
        if (jsonArray != null) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject txt = jsonArray.optJSONObject(j);
                if (txt != null) {
                    MutuallyTextEntity mutuallyTextEntity = new MutuallyTextEntity();
                    String type = txt.optString("type");
                    // Mode 1 clears the type, so every segment falls through to type 1 with
                    // decoded content.
                    if (i == 1) {
                        type = "";
                    }
                    mutuallyTextEntity.setType(1);
                    // Blank segments keep their raw content, not the getContent result that the
                    // other types get through the fallback below.
                    if ("blank".equals(type)) {//填空题
                        mutuallyTextEntity.setType(11);
                        mutuallyTextEntity.setText(txt.optString("content"));
                    } else if ("$$".equals(type)) {
                        mutuallyTextEntity.setType(9);
                        // LaTeX segments are looked up by the md5 of their decoded content. A hit
                        // replaces the text with the stored path and size.
                        setLatexImageText(txt.optString("content"), mutuallyTextEntity, laTexImg, true);
                    } else if ("img".equals(type)) {
                        mutuallyTextEntity.setType(9);//图片
                        mutuallyTextEntity.setEnableZoom(true);
                        // Image segments use the decoded content directly as the key into the
                        // image table, and they can be zoomed.
                        setLatexImageText(txt.optString("content"), mutuallyTextEntity, resourceImg, false);
                    } else if ("u".equals(type)) {
                        // Formatting types set only the type code; their text is filled by the
                        // fallback below.
                        mutuallyTextEntity.setType(6);//下划线
                    } else if ("d".equals(type)) {
                        mutuallyTextEntity.setType(8);//删除线
                    } else if ("w".equals(type)) {
                        mutuallyTextEntity.setType(7);
                    } else if ("sup".equals(type)) {
                        mutuallyTextEntity.setType(4);//上标
                    } else if ("sub".equals(type)) {
                        mutuallyTextEntity.setType(5);//下标
                    } else if ("i".equals(type)) {
                        mutuallyTextEntity.setType(3);//斜体
                    } else if ("b".equals(type)) {
                        mutuallyTextEntity.setType(2);//粗体
                    } else if ("audio".equals(type)) {
                        mutuallyTextEntity.setType(10);//音频
                        // The audio URL is the audio table's value under the decoded content,
                        // shown at a fixed 120 by 120.
                        setImageText(txt.optString("content"), mutuallyTextEntity, audio);
                        mutuallyTextEntity.setSourceWhere(0);
                        mutuallyTextEntity.setHeight(120);
                        mutuallyTextEntity.setWidth(120);
                        if (TextUtils.isEmpty(mutuallyTextEntity.getText())) {
                            // If no URL is found, the segment is dropped here, unlike in the
                            // English word variant.
                            continue;
                        }
                    }
                    /** 如果为文字处理 **/
                    if (TextUtils.isEmpty(mutuallyTextEntity.getText())) {
                        mutuallyTextEntity.setText(getContent(txt.optString("content")));
                    }
                    list.add(mutuallyTextEntity);
                }
            }
        }
        return list;
    }

    /**
     * Returns null for an empty key or a missing table; otherwise it decodes the key and looks it
     * up either by its md5 or as is.
     */
    private JSONObject getResource(String key, JSONObject resource, boolean needMd5) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (resource == null) {
            return null;
        }

        String url = getContent(key);
        if (needMd5) {
            // The md5 is taken over the decoded string, so the table keys must be hashes of the
            // decoded content, not of the raw encoded value.
            return resource.optJSONObject(MD5.md5(url));
        } else {
            return resource.optJSONObject(url);
        }
    }

    /**
     * Empty or null input returns "" without calling the decoder.
     */
    private String getContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        return XesBase64Utils.decodeBase64Encoder(content);
    }

    private void setLatexImageText(String key, MutuallyTextEntity mutuallyTextEntity, JSONObject laTexImg, boolean
            needMd5) {
        // With no table hit, the entity is left untouched, so parseMutuallyText's fallback fills
        // in the decoded content.
        JSONObject resourceJson = getResource(key, laTexImg, needMd5);
        if (resourceJson != null) {
            try {
                // For {"path":"p.png","height":"40","width":"120"}, the text becomes p.png with
                // height 40 and width 120. A missing size reads as "0", and an empty size string
                // becomes 0.
                mutuallyTextEntity.setText(resourceJson.optString("path"));
                if (TextUtils.isEmpty(resourceJson.optString("height", "0"))) {
                    mutuallyTextEntity.setHeight(0);
                } else {
                    // Height is parsed before width, so a non-numeric height ends the block
                    // silently, leaving the path set and the width unset.
                    mutuallyTextEntity.setHeight(Integer.parseInt(resourceJson.optString("height", "0")));
                }

                if (TextUtils.isEmpty(resourceJson.optString("width", "0"))) {
                    mutuallyTextEntity.setWidth(0);
                } else {
                    mutuallyTextEntity.setWidth(Integer.parseInt(resourceJson.optString("width", "0")));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The audio table maps the decoded key straight to a URL string, not an object. An empty key
     * or missing table leaves the text empty, which makes parseMutuallyText drop the segment.
     */
    private void setImageText(String key, MutuallyTextEntity mutuallyTextEntity, JSONObject jsonObject) {
        try {
            if (TextUtils.isEmpty(key) || jsonObject == null) {
                return;
            }
            mutuallyTextEntity.setText(jsonObject.optString(getContent(key)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 解析听记英语
     */
    public EnglishWordPagerEntity parserEnglishWordInfo(ResponseEntity responseEntity) {
        // Stays null only if the cast fails. The counts and stats are kept as strings exactly as
        // sent.
        EnglishWordPagerEntity homeWorkPaperTestEntity = null;
        JSONObject jsonObject;
        try {
            jsonObject = (JSONObject) responseEntity.getJsonObject();
            homeWorkPaperTestEntity = new EnglishWordPagerEntity();
            homeWorkPaperTestEntity.setSpeechTestStat(jsonObject.optString("speechTestStat"));
            homeWorkPaperTestEntity.setSpeechWordNum(jsonObject.optString("speechWordNum"));
            homeWorkPaperTestEntity.setSpeechWordScore(jsonObject.optString("speechWordScore"));
            homeWorkPaperTestEntity.setMissionTestStat(jsonObject.optString("missionTestStat"));
            homeWorkPaperTestEntity.setMissionWordNum(jsonObject.optString("missionWordNum"));
            homeWorkPaperTestEntity.setMissionWordErrorNum(jsonObject.optString("missionWordErrorNum"));
            // Each section goes through getEnglishWordQuestionList. A missing section makes that
            // method fail on the null object and return an empty list.
            homeWorkPaperTestEntity.setVoicePagerInfoList(getEnglishWordQuestionList(jsonObject.optJSONObject("voicePaperInfo")));
            homeWorkPaperTestEntity.setMissionPagerInfoList(getEnglishWordQuestionList(jsonObject.optJSONObject("missionPaperInfo")));
        } catch (Exception e) {
            MobAgent.httpResponseParserError(TAG, "parserEnglishWordInfo", e.getMessage());
            e.printStackTrace();
        }
        return homeWorkPaperTestEntity;
    }


    /**
     * 解析question的集合
     *
     * @param jsonObject
     * @return
     */
    public List<QuestionEntity> getEnglishWordQuestionList(JSONObject jsonObject) {
        // Differs from getQuestionList in three ways: the grade key is "gradeId", answers come
        // from "stuAnwser", and no option counts are cleared for correct answers.
        List<QuestionEntity> questionEntityList = new ArrayList<QuestionEntity>();
        try {
            JSONArray testArr = jsonObject.optJSONArray("testArr");
            String gradeId = jsonObject.optString("gradeId");
            JSONObject materialLists = jsonObject.optJSONObject("materialLists");
            if (testArr != null) {
                for (int i = 0; i < testArr.length(); i++) {
                    QuestionEntity questionEntity;
                    String questionId = testArr.getString(i);
                    String[] ids = questionId.split(",");
                    if (ids.length == 1) {
                        // 不带子题的题目
                        questionEntity = parseEnglishWordQuestionResource(jsonObject, materialLists,
                                ids[0]);
                        questionEntity.setSingleFlg(0);
                        // Single questions are made editable with the analysis hidden before their
                        // answers are read, so these values hold even when the answer lookup
                        // fails.
                        questionEntity.setEnableEdit(true);
                        questionEntity.setAnalysisVisible(false);
                        parseEnglishWordQuestionAnswer(questionEntity,
                                jsonObject.optJSONObject("stuAnwser"));
                    } else {
                        // 带子题的题目
                        questionEntity = parseEnglishWordQuestionArray(jsonObject, ids, materialLists);
                        // A parent gets the full comma-joined entry as its id, as in the objective
                        // path.
                        questionEntity.setId(questionId);
                    }
                    questionEntity.setGradeId(gradeId);
                    questionEntityList.add(questionEntity);
                }
            }

        } catch (Exception e) {
            // As in getQuestionList, a failing entry ends the loop and the questions parsed before
            // it are returned.
            MobAgent.httpResponseParserError(TAG, "parserHomeWorkObjectiveInfo", e.getMessage());
            e.printStackTrace();
        }
        return questionEntityList;
    }


    /**
     * 解析单个question和resource
     *
     * @param data
     * @param materialLists
     * @param questionId
     * @return
     */
    private QuestionEntity parseEnglishWordQuestionResource(JSONObject data, JSONObject materialLists,
                                                            String questionId) {
        // Gathers the same tables as parseQuestionResource but through the English word helpers,
        // and also needs a testLists entry for the id.
        JSONObject resource = parseEnglishWordResourceJson(data.optJSONObject("testResource"), questionId, "img");
        JSONObject resource2 = parseEnglishWordResourceJson(data.optJSONObject("testResource"), questionId, "audio");

        JSONObject latex = parseEnglishWordLatexJson(data.optJSONObject("testLatexImg"), questionId);
        JSONObject testList = data.optJSONObject("testLists").optJSONObject(questionId);

        JSONObject materialLatex = parseEnglishWordResourceJson(data.optJSONObject("materialResource"), testList.optString("material_id"), "img");
        JSONObject materialAudio = parseEnglishWordResourceJson(data.optJSONObject("materialResource"), testList.optString("material_id"), "audio");
        JSONObject materialContent = parseEnglishWordLatexJson(
                data.optJSONObject("materialLatexImg"),
                testList.optString("material_id"));
        // The tables go into parseEnglishWordQuestion in the same order parseQuestionResource
        // uses.
        return parseEnglishWordQuestion(testList, materialLists,
                resource, latex, materialLatex, materialContent, resource2, materialAudio);
    }


    /**
     * 解析某个question的用户答案
     *
     * @param question
     * @param stuAnswer
     */
    private void parseEnglishWordQuestionAnswer(QuestionEntity question, JSONObject stuAnswer) {
        // Sets only is_correct, status, status name, the edit and analysis flags, and the answers.
        // It applies no status mapping and no images, videos or correction records.
        if (stuAnswer != null) {

            try {
                // A question with no entry in stuAnwser throws on the next line, so its flags stay
                // as the caller set them.
                JSONObject answer = stuAnswer.optJSONObject(question.getQuestionId());
                question.setIs_correct(answer.optString("is_correct"));
                question.setStatus(answer.optInt("status"));
                question.setStatusName(answer.optString("status_name"));
                // Once an answer entry exists, the question is always editable with the analysis
                // hidden, whatever its status.
                question.setEnableEdit(true);
                question.setAnalysisVisible(false);
                JSONArray userAnswerJson = answer.optJSONArray("stu_answer");
                JSONArray array;
                // Uses the same attempt layout as parseQuestionAnswer: every attempt is added to
                // the history, and the last one becomes the current answer keyed "1", "2" and so
                // on.
                if (userAnswerJson != null && userAnswerJson.length() > 0) {
                    Map<String, String> map = new HashMap<>();

                    for (int i = 0; i < userAnswerJson.length(); i++) {
                        List<String> histroy = new ArrayList<>();
                        array = userAnswerJson.optJSONArray(i);
                        if (array != null && array.length() > 0) {
                            for (int j = 0; j < array.length(); j++) {
                                histroy.add(array.optString(j));
                                if (i == userAnswerJson.length() - 1) {
                                    map.put(j + 1 + "", array.optString(j));
                                }
                            }
                        }
                        question.getUserAnswerHistory().add(histroy);
                    }
                    question.setUserFillBlankAnswer(map);
                    List<String> current = new ArrayList<>();
                    for (int i = 0; i < map.size(); i++) {
                        current.add(map.get((i + 1) + ""));
                    }
                    // The current answer list follows blank order, rebuilt from the 1-based keys.
                    question.setUserAnswer(current);
                }

            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * 解析带子题question
     *
     * @param data
     * @param ids
     * @param materialLists
     * @return
     */
    private QuestionEntity parseEnglishWordQuestionArray(JSONObject data, String[] ids, JSONObject materialLists) {
        // Same container pattern as parseQuestionArray: the parent is re-read with each child's
        // test_id and its answer state is copied onto that child.
        QuestionEntity questionEntity = new QuestionEntity();
        for (int i = 0; i < ids.length; i++) {
            QuestionEntity parseQuestionResource = parseEnglishWordQuestionResource(data, materialLists, ids[i]);
            questionEntity.setQuestionId(parseQuestionResource.getQuestionId());
            parseEnglishWordQuestionAnswer(questionEntity, data.optJSONObject("stuAnwser"));
            if (i != 0) {
                parseQuestionResource.setMaterial(null);
            }
            if (parseQuestionResource != null) {
                parseQuestionResource.setIs_correct(questionEntity.getIs_correct());
                parseQuestionResource.setStatus(questionEntity.getStatus());
                parseQuestionResource.setEnableEdit(questionEntity.getEnableEdit());
                // Here the child's photo flag copies the parent's edit flag, which is true once an
                // answer entry was found.
                parseQuestionResource.setCanTakePhoto(questionEntity.getEnableEdit());
            }
            questionEntity.getQuestionList().add(parseQuestionResource);
        }
        return questionEntity;
    }

    /**
     * Same two-level lookup as parseResourceJson, object[type][key], returning null when the
     * table, key or type level is missing.
     */
    private JSONObject parseEnglishWordResourceJson(JSONObject object, String key, String type) {
        if (object != null && !TextUtils.isEmpty(key)) {
            JSONObject resourceImg = object.optJSONObject(type);
            if (resourceImg != null) {
                return resourceImg.optJSONObject(key);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the entry under the key, or null when the table is missing or the key is empty.
     */
    private JSONObject parseEnglishWordLatexJson(JSONObject object, String key) {
        if (object != null && !TextUtils.isEmpty(key)) {
            return object.optJSONObject(key);
        } else {
            return null;
        }
    }

    /**
     * 解析单个试题
     *
     * @param questionBase
     * @param materialLists
     * @param resourceImg
     * @param laTexImg
     * @param materialResource
     * @param materialLatex
     * @return
     */
    private QuestionEntity parseEnglishWordQuestion(JSONObject questionBase,
                                                    JSONObject materialLists,
                                                    JSONObject resourceImg,
                                                    JSONObject laTexImg,
                                                    JSONObject materialResource,
                                                    JSONObject materialLatex, JSONObject audio, JSONObject materialAudio) {
        // Compared with parseQuestion, it skips stem audio, stem image and answer2, and it parses
        // options without an audio table.
        QuestionEntity questionEntity = new QuestionEntity();
        questionEntity.setId(questionBase.optString("id"));
        questionEntity.setQuestionId(questionBase.optString("test_id"));
        questionEntity.setTitle(parseEnglishWordMutuallyText(questionBase.optJSONArray("stem"),
                resourceImg, laTexImg, audio, 0));
        questionEntity.setAnalysis(parseEnglishWordMutuallyText(questionBase.optJSONArray("analytic"),
                resourceImg, laTexImg, audio, 0));
        questionEntity.setRightAnswer(parseEnglishWordMutuallyText(questionBase.optJSONArray("answer"),
                resourceImg, laTexImg, audio, 1));
        questionEntity.setType(questionBase.optInt("type"));
        questionEntity.setOptions(parseEnglishWordOptions(questionBase.optJSONArray("option"),
                resourceImg, laTexImg));
        questionEntity.setChooseType(questionBase.optString("choice_type"));
        questionEntity.setOptionCount(questionBase.optInt("option_num"));
        // The material rule is the same as in parseQuestion: it is skipped when material_id is "0"
        // and gives an empty list when material_id is missing.
        if (materialLists != null && !"0".equals(questionBase.optString("material_id"))) {
            questionEntity.setMaterial(parseEnglishWordMutuallyText(materialLists.optJSONArray(questionBase.optString("material_id")),
                    materialResource, materialLatex, materialAudio, 0));
        }
        return questionEntity;
    }


    /**
     * 解析一段文字
     *
     * @param jsonArray
     * @param resourceImg
     * @param laTexImg
     * @param i
     * @return
     */
    private List<MutuallyTextEntity> parseEnglishWordMutuallyText(JSONArray jsonArray,
                                                                  JSONObject resourceImg, JSONObject laTexImg, JSONObject audioJson, int i) {
        // Maps segment types to the same codes as parseMutuallyText, but images come from
        // getResource20 paths and audio segments are always kept.
        List<MutuallyTextEntity> list = new ArrayList<MutuallyTextEntity>();
        if (jsonArray != null) {
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject txt = jsonArray.optJSONObject(j);
                if (txt == null) {
                    continue;
                }
                // Audio segments with no URL are kept, falling back to decoded content.
                MutuallyTextEntity mutuallyTextEntity = new MutuallyTextEntity();
                String type = txt.optString("type");
                if (i == 1) {
                    type = "";
                }
                mutuallyTextEntity.setType(1);
                if ("blank".equals(type)) {//填空题
                    mutuallyTextEntity.setType(11);
                    mutuallyTextEntity.setText(txt.optString("content"));
                } else if ("$$".equals(type)) {
                    mutuallyTextEntity.setType(9);
                    // LaTeX segments look up md5(decoded content) and take that entry's path, with
                    // the size read from the file name.
                    setLatex20ImageText(txt.optString("content"), mutuallyTextEntity, laTexImg, true);
                } else if ("img".equals(type)) {
                    mutuallyTextEntity.setType(9);//图片
                    mutuallyTextEntity.setEnableZoom(true);
                    // Image segments take their path straight from the table, keyed by the decoded
                    // content.
                    setLatex20ImageText(txt.optString("content"), mutuallyTextEntity, resourceImg, false);
                } else if ("u".equals(type)) {
                    mutuallyTextEntity.setType(6);//下划线
                } else if ("d".equals(type)) {
                    mutuallyTextEntity.setType(8);//删除线
                } else if ("w".equals(type)) {
                    mutuallyTextEntity.setType(7);
                } else if ("sup".equals(type)) {
                    mutuallyTextEntity.setType(4);
                } else if ("sub".equals(type)) {
                    mutuallyTextEntity.setType(5);
                } else if ("i".equals(type)) {
                    mutuallyTextEntity.setType(3);
                } else if ("b".equals(type)) {
                    mutuallyTextEntity.setType(2);//粗体
                } else if ("audio".equals(type)) {
                    mutuallyTextEntity.setType(10);//音频
                    // With no table, as for options, no URL is set, and the fallback below fills
                    // in the decoded content.
                    setImageText(txt.optString("content"), mutuallyTextEntity, audioJson);
                    mutuallyTextEntity.setSourceWhere(0);
                    mutuallyTextEntity.setHeight(120);
                    mutuallyTextEntity.setWidth(120);
                }
                /** 如果为文字处理 **/
                if (TextUtils.isEmpty(mutuallyTextEntity.getText())) {
                    mutuallyTextEntity.setText(getContent(txt.optString("content")));
                }
                list.add(mutuallyTextEntity);
            }
        }
        return list;
    }

    /**
     * Returns null for an empty key or a missing table. Otherwise it returns the md5 entry's path,
     * or "" when that entry is missing, or the direct string value, which is "" when absent.
     */
    private String getResource20(String key, JSONObject resource, boolean needMd5) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        if (resource == null) {
            return null;
        }

        String url = getContent(key);
        if (needMd5) {
            JSONObject jsonObject = resource.optJSONObject(MD5.md5(url));
            if (jsonObject != null) {
                return jsonObject.optString("path");
            }
            return "";
        } else {
            return resource.optString(url);
        }
    }


    private void setLatex20ImageText(String key, MutuallyTextEntity mutuallyTextEntity, JSONObject laTexImg, boolean
            needMd5) {
        // The text is set even when the path is null or empty, so the caller's empty-text fallback
        // can still replace it with decoded content.
        String path = getResource20(key, laTexImg, needMd5);
        mutuallyTextEntity.setText(path);
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            // 尺寸取自文件名末尾的 "_宽x高"
            String sub = path.substring(0, path.lastIndexOf("."));
            // For "img/a_300x200.png", the cut gives "img/a_300x200", then "300x200", so the width
            // is 300 and the height is 200. A path with no dot throws and is skipped; width is set
            // before height, so "300xabc" sets only the width.
            String sw = sub.substring(sub.lastIndexOf("_") + 1);
            String[] strings = sw.split("x");
            mutuallyTextEntity.setWidth(Integer.parseInt(strings[0]));
            mutuallyTextEntity.setHeight(Integer.parseInt(strings[1]));
        } catch (Exception e) {
        }
    }

    /**
     * 解析所有选项
     *
     * @param options
     * @param resourceImg
     * @param laTexImg
     * @return
     */
    private List<List<MutuallyTextEntity>> parseEnglishWordOptions(JSONArray options,
                                                                   JSONObject resourceImg, JSONObject laTexImg) {
        // Passes no audio table, so audio segments in options never get a URL and keep their
        // decoded content.
        List<List<MutuallyTextEntity>> optionList = new ArrayList<>();
        List<MutuallyTextEntity> texts = new ArrayList<>();
        if (options != null && options.length() > 0) {
            for (int i = 0; i < options.length(); i++) {
                optionList.add(parseEnglishWordMutuallyText(options.optJSONArray(i),
                        resourceImg, laTexImg, null, 0));
            }
        }
        return optionList;
    }


    /**
     * Has no try block, so a null object makes the first line throw to the caller.
     */
    public BackLiveInfoEntity parserBackLiveInfoEntity(JSONObject jsonObject){
        BackLiveInfoEntity entity = new BackLiveInfoEntity();
        entity.setScheme(jsonObject.optString("scheme"));
        entity.setText(jsonObject.optString("button_text"));
        // Only is_show equal to 1 shows the button; a missing key or any other value means hidden.
        entity.setShow(jsonObject.optInt("is_show",0)==1);
        return entity;
    }

}
