/*
 * Caches courseware question payloads from the server and serves them back as JSON for display.
 * Each package is stored in the local database and also under the same key in ShareDataManager,
 * which reads fall back to. Keys are "planId_coursewareId_packageId", or "planId_testId" for self
 * tests. Answer states are saved per interaction id, and rows not yet submitted are resent on a
 * pool thread, with a callback updating each row. The singleton also keeps insertion-ordered
 * in-memory maps: fetched packages, walked to pick the next package to pre-render, and timeline
 * entries, matched against the playback time. Reads return null until setOpenQuestionGet(true) is
 * called, and planId and pattern only feed PreRenderLog.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.question;

import android.content.Context;
import android.text.TextUtils;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.ShareDataManager;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;
import com.evrirex.lib.frameutils.time.XesTimerUtils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livebusiness.question.pregetcourseware.PreRenderLog;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.CoursewareQuestionEntity;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveThreadPoolExecutor;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveException;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class QuestionManager {

    /**
     * Both endpoints are public and non-final; the fetch methods read them each time they are
     * called, so a value assigned before a fetch is the one used.
     */
    public static String COURSEWARE_GET_URL = "https://live.example/v1/student/plan/courseware/get";
    public static String SELF_COURSEWARE_GET_URL = "https://live.example/v1/student/plan/test/get";
    /**
     * Suffix appended to a plan id to form the ShareDataManager key under which the comma-joined
     * "versions" list of that plan is stored.
     */
    public static final String COURSEWARE = "courseware";
    private static final String TAG = "QuestionManager";
    /**
     * Volatile so that the double-checked creation in getInstance never hands another thread a
     * reference to a partly built manager.
     */
    private static volatile QuestionManager instance;
    /**
     * Overwritten by every courseware fetch response, so it holds the courseware id of the last
     * response processed, not one per plan.
     */
    private String coursewareId;
    private Context mContext;
    /**
     * Last tpLoading value parsed; the per-plan value that getTpLoading reads lives in
     * planHashMap.
     */
    private int tpLoading;
    /**
     * Set from outside and passed, together with pattern, to the PreRenderLog calls only.
     */
    String planId;
    int pattern;
    /**
     * Plan id to tpLoading value, filled by the courseware fetch responses.
     */
    private HashMap<String, Integer> planHashMap = new HashMap<>();
    /**
     * Insertion order matters: proLoadQuestion walks this map to find the package after the
     * current one. Re-putting an existing key replaces the value but keeps its first position.
     */
    private LinkedHashMap<String, CoursewareQuestionEntity> coursewareQuestionEntityHashMap = new LinkedHashMap<>();
    /**
     * Keyed "plan_coursewareId_packageId" and rebuilt by coursewareGetV2 whenever the response has
     * questions; getQuestionScaleEntityByTime scans it in insertion order and returns the first
     * match.
     */
    private LinkedHashMap<String, QuestionScaleEntity> questionScaleEntityHashMap = new LinkedHashMap<>();
    private Logger logger = LoggerFactory.getLogger(TAG);

    /**
     * Shared format for create, update and plan-date strings written with
     * XesTimerUtils.long2String.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Lazily creates the instance with double-checked locking on the class monitor, which
     * submitUnAnswer also locks. After destory clears it, the next call builds a fresh manager
     * with empty maps and the query gate closed.
     */
    public static QuestionManager getInstance() {
        if (instance == null) {
            synchronized (QuestionManager.class) {
                if (instance == null) {
                    instance = new QuestionManager();
                }
            }
        }
        return instance;
    }

    private QuestionManager() {
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setPattern(int pattern) {
        this.pattern = pattern;
    }

    /**
     * Converts the playback position to whole seconds and computes diff = timeShift minus that
     * second. It returns the first entry, not yet turned into a pager, whose diff lies in [time -
     * 1, time]. Example: cuttimeMills 61400 rounds to 61, and an entry with timeShift 64 and time
     * 3 gives diff 3, which matches; diff 2 would also match, diff 4 would not.
     */
    public QuestionScaleEntity getQuestionScaleEntityByTime(long cuttimeMills, int time) {
        if (questionScaleEntityHashMap.size() == 0) {
            return null;
        }
        int index = 0;
        for (Map.Entry<String, QuestionScaleEntity> entry : questionScaleEntityHashMap.entrySet()) {
            QuestionScaleEntity questionScaleEntity = entry.getValue();
            // Each entry it checks has its interactId overwritten with the map key, even when it
            // does not match.
            if (!questionScaleEntity.isCreatePager()) {
                questionScaleEntity.setInteractId(entry.getKey());
                // Rounds to the nearest second, halves up: 61499 ms gives 61, 61500 ms gives 62.
                long timeshift = Math.round(cuttimeMills / 1000.0);
                long diff = questionScaleEntity.getTimeShift() - timeshift;
                log("getQuestionScaleEntityByTime:index=" + index + ",key=" + entry.getKey() + ",diff=" + diff);
                if (diff >= (time - 1) && diff <= time) {
                    PreRenderLog.onPlaying(cuttimeMills, entry.getKey(), planId, pattern);
                    return questionScaleEntity;
                }
            }
            // index only numbers the log lines.
            index++;
        }
        return null;
    }

    /**
     * Direct map lookup; returns null when the key is absent.
     */
    public QuestionScaleEntity getQuestionScaleEntityByKey(String key) {
        if (questionScaleEntityHashMap.size() == 0) {
            return null;
        }
        return questionScaleEntityHashMap.get(key);
    }

    public String getCoursewareId() {
        return coursewareId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Only clears state when the caller passes the same context that was set, so a caller holding
     * an older context cannot tear down the current manager.
     */
    public void destory(Context context) {
        if (this.mContext == context) {
            mContext = null;
            instance = null;
        }
    }

    /**
     * Returns 2 when planId is null or no fetch has recorded that plan; otherwise the tpLoading
     * value from the latest response for that plan.
     */
    public int getTpLoading(String planId) {
        if (planId == null || planHashMap == null) {
            return 2;
        }
        if (planHashMap.get(planId) == null) {
            return 2;
        }
        return planHashMap.get(planId);
    }

    /**
     * May return null; every database method below checks for that before use.
     */
    private DbManager getDbManager() {
        return DBManager.getInstance().getDbUtils();
    }

    private void log(String msg) {
        XesLog.dt(TAG, msg);
    }

    private void loge(String msg, Throwable e) {
    }


    /**
     * Logging overloads: the shorter one logs an empty data value, and the seven-argument form
     * accepts an int that its message leaves out.
     */
    private void getQuestionLog(String planId, String coursewareId, String packageId, String pageIds, String action) {
        getQuestionLog(planId, coursewareId, packageId, pageIds, action, "");
    }

    private void getQuestionLog(String planId, String coursewareId, String packageId, String pageIds, String action, String data) {
        log("get_local_question" + " planId = " + planId + " coursewareId = " + coursewareId + " packageId = " + packageId + " pageIds = " + pageIds + " action = " + action + " data = " + data);
    }

    private void getQuestionLog(String planId, String coursewareId, String packageId, String pageIds, int type, String action, String data) {
        log("get_local_question" + " planId = " + planId + " coursewareId = " + coursewareId + " packageId = " + packageId + " pageIds = " + pageIds + " action = " + action + " data = " + data);
    }


    /**
     * Query gate, false by default: both getQuestion overloads and getSelfCourseWare return null,
     * without touching storage, until it is set to true.
     */
    private boolean isOpenQuestionGet = false;

    public void setOpenQuestionGet(boolean openQuestionGet) {
        isOpenQuestionGet = openQuestionGet;
    }

    /**
     * 保存题
     *
     * @param coursewareQuestionEntity
     */
    public void saveQuestion(CoursewareQuestionEntity coursewareQuestionEntity) {
        try {
            // The test id is skipped when null because it is the id that getQuestion later passes
            // to findById, so a row without it could never be read back.
            if (getDbManager() != null && coursewareQuestionEntity != null && coursewareQuestionEntity.getTestId() != null) {
                getDbManager().saveOrUpdate(coursewareQuestionEntity);
            }
        } catch (DbException e) {
            e.printStackTrace();
            log(" save_question_fail（maybe database init error）" + e.toString() + " entity = " + coursewareQuestionEntity);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            log(" save_question_fail（maybe database init error）" + e.toString() + " entity = " + coursewareQuestionEntity);
        }
    }

    public void saveQuestionEntity(QuestionScaleEntity questionScaleEntity) {
        try {
            // Rows without a coursewareId are not saved, since getQuestionScaleEntityList filters
            // on that column.
            if (getDbManager() != null && questionScaleEntity != null && questionScaleEntity.getCoursewareId() != null) {
                getDbManager().saveOrUpdate(questionScaleEntity);
            }
        } catch (DbException e) {
            e.printStackTrace();
            log(" save_question_fail（maybe database init error）" + e.toString() + " entity = " + questionScaleEntity);
        } catch (Exception e) {
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            log(" save_question_fail（maybe database init error）" + e.toString() + " entity = " + questionScaleEntity);
        }
    }


    /**
     * Finds stored timeline rows with the same coursewareId, packageId and pageIds as the sample
     * entity. Returns null, not an empty list, when the database is missing, the sample has no
     * coursewareId, or the query fails.
     */
    public List<QuestionScaleEntity> getQuestionScaleEntityList(QuestionScaleEntity questionScaleEntity) {
        try {
            if (getDbManager() != null && questionScaleEntity != null && questionScaleEntity.getCoursewareId() != null) {
                return getDbManager()
                        .selector(QuestionScaleEntity.class)
                        .where("coursewareId", "=", questionScaleEntity.getCoursewareId())
                        .and("packageId", "=", questionScaleEntity.getPackageId())
                        .and("pageIds", "=", questionScaleEntity.getPageIds())
                        .findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
            log(" save_question_fail（maybe database init error）" + e.toString() + " entity = " + questionScaleEntity);
        }
        return null;
    }


    /**
     * 获取题
     *
     * @param planId
     * @param coursewareId
     * @param packageId
     * @param pageIds
     * @param interactionId
     * @return
     */
    public String getQuestion(String planId, String coursewareId, String packageId, String pageIds, String interactionId) {
        // Loads the package by planId_coursewareId_packageId, from the database or the
        // ShareDataManager copy, and keeps only the pageList items whose id is in the
        // comma-separated pageIds. Then adds isAnswer from the stored answer state. Returns null
        // when gated, when nothing is cached, when the package has no pageList, or on any parse
        // error, which tells callers to fetch from the server instead.
        if (!isOpenQuestionGet) {
            getQuestionLog(planId, coursewareId, packageId, pageIds, "preload_question_closed");
            return null;
        }
        String jsonStr = null;
        getQuestionLog(planId, coursewareId, packageId, pageIds, "start", interactionId);
        CoursewareQuestionEntity entity = getQuestion(planId, coursewareId, packageId);
        if (entity == null || TextUtils.isEmpty(entity.getTestMsg())) {
            getQuestionLog(planId, coursewareId, packageId, pageIds, "no local question");
        } else {
            try {
                getQuestionLog(planId, coursewareId, packageId, pageIds, "info", entity.getTestMsg());
                JSONObject jsonObject = new JSONObject(entity.getTestMsg());
                String name = jsonObject.optString("name", "");
                JSONArray jsonArray = jsonObject.optJSONArray("pageList");
                if (jsonArray != null) {
                    String[] type = null;
                    // Output follows the order of pageIds, not of the stored list: pageIds "p2,p1"
                    // over pages [p1, p2, p3] gives [p2, p1]. A repeated id in pageIds repeats the
                    // page.
                    if (pageIds.contains(",")) {
                        // A null pageIds throws here inside the try, so it ends in the fail branch
                        // and the method returns null.
                        type = pageIds.split(",");
                    } else {
                        type = new String[]{pageIds};
                    }
                    JSONArray newJsonArray = new JSONArray();
                    for (String pageId : type) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            String id = item.optString("id", "");
                            if (pageId.equals(id)) {
                                newJsonArray.put(item);
                            }
                        }
                    }
                    // Pages not requested are dropped; if none match, an empty array is stored and
                    // the result still counts as success.
                    jsonObject.put("pageList", newJsonArray);

                    if (!TextUtils.isEmpty(interactionId)) {
                        // Without a stored answer state, or with an empty interactionId, the JSON
                        // carries no isAnswer key at all.
                        AnswerStateEntity answerStateEntity = getAnswerState(interactionId);
                        if (answerStateEntity != null) {
                            jsonObject.put("isAnswer", answerStateEntity.getIsAnswer());
                        }
                    }
                    jsonStr = jsonObject.toString();
                    getQuestionLog(planId, coursewareId, packageId, pageIds, "success", jsonStr);

                } else {
                    logger.d("pageArray 为空" + pageIds + "interactionId" + interactionId + "题目信息" + jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                getQuestionLog(planId, coursewareId, packageId, pageIds, "fail", "error: " + e.getMessage());
                logger.d(String.format(" get local question error: %s, planId=%s, coursewareId=%s, packageId=%s, pageIds=%s", e.getMessage(), planId, coursewareId, packageId, pageIds));
            }
        }
        if (jsonStr == null) {
            logger.d("该题无本地缓存，走拉题接口," + pageIds + ",interactionId=" + interactionId);
        }
        return jsonStr;
    }

    /**
     * Same lookup and page filtering as the five-argument overload, but inside every kept page it
     * also reorders interactList. The interaction whose id equals dotId is moved to the front, and
     * the others keep their relative order. An interaction without an id counts as "0", so dotId 0
     * matches it.
     */
    public String getQuestion(String planId, String coursewareId, String packageId, String pageIds, String interactionId, int dotId) {

        if (!isOpenQuestionGet) {
            getQuestionLog(planId, coursewareId, packageId, pageIds, "preload_question_closed");
            return null;
        }
        String jsonStr = null;
        getQuestionLog(planId, coursewareId, packageId, pageIds, dotId, "start", interactionId);
        CoursewareQuestionEntity entity = getQuestion(planId, coursewareId, packageId);
        if (entity == null || TextUtils.isEmpty(entity.getTestMsg())) {
            getQuestionLog(planId, coursewareId, packageId, pageIds, "no local question");
        } else {
            try {
                getQuestionLog(planId, coursewareId, packageId, pageIds, dotId, "info", entity.getTestMsg());
                JSONObject jsonObject = new JSONObject(entity.getTestMsg());
                String name = jsonObject.optString("name", "");
                JSONArray jsonArray = jsonObject.optJSONArray("pageList");
                if (jsonArray != null) {
                    String[] type;
                    if (pageIds.contains(",")) {
                        type = pageIds.split(",");
                    } else {
                        type = new String[]{pageIds};
                    }
                    JSONArray newJsonArray = new JSONArray();
                    for (String pageId : type) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject item = jsonArray.optJSONObject(i);
                            String id = item.optString("id", "");
                            if (pageId.equals(id)) {
                                JSONArray interactList = item.optJSONArray("interactList");
                                JSONArray interactListNew;
                                if (interactList != null) {
                                    interactListNew = new JSONArray();
                                    for (int j = 0; j < interactList.length(); j++) {
                                        JSONObject interactObj = interactList.optJSONObject(j);
                                        if (interactObj.optString("id", "0").equals(String.valueOf(dotId))) {
                                            // Shifts every element already collected up by one
                                            // index, then writes the match at index 0. Example:
                                            // ids 5, 7, 9 with dotId 9 gives [5, 7], then [5, 5,
                                            // 7], then [9, 5, 7]. With two matches, the later one
                                            // ends up first.
                                            for (int k = interactListNew.length(); k > 0; k--) {
                                                interactListNew.put(k, interactListNew.opt(k - 1));
                                            }
                                            interactListNew.put(0, interactObj);
                                        } else {
                                            interactListNew.put(interactObj);
                                        }
                                    }
                                    // Replaces the page's list in the parsed object, so the
                                    // returned JSON carries the new order; pages without
                                    // interactList are passed through unchanged.
                                    item.put("interactList", interactListNew);
                                }
                                newJsonArray.put(item);
                            }
                        }
                    }
                    jsonObject.put("pageList", newJsonArray);

                    if (!TextUtils.isEmpty(interactionId)) {
                        AnswerStateEntity answerStateEntity = getAnswerState(interactionId);
                        if (answerStateEntity != null) {
                            jsonObject.put("isAnswer", answerStateEntity.getIsAnswer());
                        }
                    }
                    jsonStr = jsonObject.toString();
                    getQuestionLog(planId, coursewareId, packageId, pageIds, "success", jsonStr);

                } else {
                    logger.d("pageArray 为空" + pageIds + "interactionId" + interactionId + "题目信息" + jsonObject.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                getQuestionLog(planId, coursewareId, packageId, pageIds, "fail", "error: " + e.getMessage());
                logger.d(String.format(" get local question error: %s, planId=%s, coursewareId=%s, packageId=%s, pageIds=%s", e.getMessage(), planId, coursewareId, packageId, pageIds));
            }
        }
        if (jsonStr == null) {
            logger.d("该题无本地缓存，走拉题接口," + pageIds + ",interactionId=" + interactionId);
        }
        return jsonStr;
    }

    /**
     * 提交下一道题之前之前的题
     *
     * @param mHttpManager
     * @param interectionId
     */
    public void submitUnAnswer(final LiveHttpManager mHttpManager, final String interectionId) {
        LiveThreadPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (QuestionManager.class) {
                    List<AnswerStateEntity> list = getUnAnswerList();
                    if (list != null) {
                        int count = 0;
                        for (AnswerStateEntity entity : list) {
                            if (TextUtils.isEmpty(entity.getSubmitUrl()) ||
                                    TextUtils.isEmpty(entity.getAnswerData()) ||
                                    TextUtils.isEmpty(entity.getInterectionId()) ||
                                    entity.getInterectionId() == null ||
                                    "null".equals(entity.getInterectionId()) ||
                                    entity.getInterectionId().equals(interectionId)) {
                                continue;
                            }
                            // count includes speech entries that are then marked submitted without
                            // a request, so the logged number can exceed the requests sent.
                            count++;
                            try {
                                // 语音提交缺少 planId 或 interactionId 时无法提交，标记为已提交并跳过
                                if (entity.getSubmitUrl().endsWith("/student/courseware/speechSubmit")) {
                                    // If the answer data is not valid JSON, the exception is
                                    // swallowed below and the entry is still sent as is.
                                    JSONObject jsonObject = new JSONObject(entity.getAnswerData());
                                    int planId = jsonObject.optInt("planId", 0);
                                    String interId = jsonObject.optString("interactionId", "");
                                    if (planId == 0 || TextUtils.isEmpty(interId)) {
                                        entity.setIsSubmit(1);
                                        entity.setUpdateTime(XesTimerUtils.long2String(System.currentTimeMillis(), sdf));
                                        // Persisting isSubmit = 1 keeps getUnAnswerList from
                                        // returning this entry again.
                                        getDbManager().saveOrUpdate(entity);
                                        continue;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            HttpRequestParams httpRequestParams = new HttpRequestParams();
                            // Each request gets its own callback bound to its entity, so its
                            // result updates the matching row only.
                            MyHttpCallBack callback = new MyHttpCallBack(entity);
                            callback.url = entity.getSubmitUrl();
                            httpRequestParams.setJson(entity.getAnswerData());
                            mHttpManager.sendJsonPostDefault(callback.url, httpRequestParams, callback);
                        }
                        logger.d("start_submit_no_answer_question：" + count);
                    }
                }
            }
        });
    }

    /**
     * Deletes question rows and answer rows whose plan_date is at or below clearDay, in two
     * independent steps. If one step fails it is reported and the other still runs. Returns the
     * total number of deleted rows from the steps that succeeded.
     */
    public int clearData(int clearDay) {
        int delect = 0;
        try {
            if (getDbManager() != null) {
                delect += getDbManager().delete(CoursewareQuestionEntity.class, WhereBuilder.b("plan_date", "<=", clearDay));
            }
        } catch (DbException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }

        try {
            if (getDbManager() != null) {
                delect += getDbManager().delete(AnswerStateEntity.class, WhereBuilder.b("plan_date", "<=", clearDay));
            }
        } catch (DbException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        log("clearData_dayValue : " + clearDay);
        return delect;
    }


    /**
     * Builds the key the fetch methods store packages under: plan 12, courseware 34, package 5
     * gives "12_34_5".
     */
    public CoursewareQuestionEntity getQuestion(String planId, String coursewareId, String packageId) {
        String id = planId + "_" + coursewareId + "_" + packageId;
        return getQuestion(id);
    }


    /**
     * The database copy is used only if it has a non-empty testMsg. A missing database, a missing
     * or empty row, or any exception all fall back to the ShareDataManager copy. A hit is recorded
     * through PreRenderLog.
     */
    private CoursewareQuestionEntity getQuestion(String id) {
        try {
            if (getDbManager() != null) {
                CoursewareQuestionEntity courseQuestions = getDbManager().findById(CoursewareQuestionEntity.class, id);
                if (courseQuestions != null && !TextUtils.isEmpty(courseQuestions.getTestMsg())) {
                    log("getDbManager_return_question" + id + courseQuestions.getTestMsg() + "end");
                    PreRenderLog.getQuestion(id, planId, pattern);
                    return courseQuestions;
                } else {
                    log("getDbManager()_entity_null go_MMKV" + id);
                    return getQuestionWithMMKV(id);
                }
            } else {
                log("init_getDbManager()_null go_MMKV" + id);
                return getQuestionWithMMKV(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("Exception_getCourse" + e.getMessage());
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            return getQuestionWithMMKV(id);
        }
    }

    /**
     * Created when the manager is built and also used by the fetch callbacks to mirror each
     * package string.
     */
    protected ShareDataManager mShareDataManager = ShareDataManager.getInstance();

    /**
     * Reads the string stored under the same id with mode 1, matching the puts in the fetch
     * methods. A hit is wrapped in a new entity carrying only testMsg and testId, so plan id, plan
     * date and render state are unset. An empty string means nothing is cached and gives null.
     */
    private CoursewareQuestionEntity getQuestionWithMMKV(String id) {
        log("from_MMKV_start" + id);
        String string = mShareDataManager.getString(id, "", 1);
        if (!string.isEmpty()) {
            CoursewareQuestionEntity courseQuestions = new CoursewareQuestionEntity();
            courseQuestions.setTestMsg(string);
            courseQuestions.setTestId(id);
            log("from_MMKV_courseMessage" + string);
            PreRenderLog.getQuestion(id, planId, pattern);
            return courseQuestions;
        }
        log("from_MMKV_error" + id);
        return null;
    }

    /**
     * Self-test lookup under planId_testId, the key selfCoursewareGet stores under. The whole
     * stored JSON is returned, with isAnswer added when an answer state exists; no page filtering
     * is done. It returns null only when the query gate is closed, and "" when nothing is cached
     * or the JSON does not parse.
     */
    public String getSelfCourseWare(String planId, String testId, String interactionId) {
        if (!isOpenQuestionGet) {
            // This log line puts planId in the packageId position and testId in the pageIds
            // position.
            getQuestionLog(planId, coursewareId, planId, testId, "self_preload_question_closed");
            return null;
        }
        String jsonStr = "";
        String id = planId + "_" + testId;
        CoursewareQuestionEntity coursewareQuestionEntity = getQuestion(id);
        if (coursewareQuestionEntity != null && !TextUtils.isEmpty(coursewareQuestionEntity.getTestMsg())) {
            try {
                JSONObject jsonObject = new JSONObject(coursewareQuestionEntity.getTestMsg());
                if (!TextUtils.isEmpty(interactionId)) {
                    AnswerStateEntity answerStateEntity = getAnswerState(interactionId);
                    if (answerStateEntity != null) {
                        jsonObject.put("isAnswer", answerStateEntity.getIsAnswer());
                    }
                }
                jsonStr = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                log("get_local_self_question_error_planId = " + id + " jsonStr = " + jsonStr);
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            }
        }
        log("get_local_self_question planId = " + id + " jsonStr = " + jsonStr);
        return jsonStr;
    }

    /**
     * Returns true whenever the delete call ran without an exception, whether or not a row had
     * that id.
     */
    public boolean deleteQuestion(String id) {
        boolean delete = false;
        try {
            if (getDbManager() != null) {
                getDbManager().deleteById(CoursewareQuestionEntity.class, id);
                delete = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            log("deleteQuestion_erroe" + e.getMessage());
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        return delete;
    }

    /**
     * 获取未提交成功的
     *
     * @return
     */
    public List<AnswerStateEntity> getUnAnswerList() {
        try {
            if (getDbManager() != null) {
                return getDbManager().selector(AnswerStateEntity.class)
                        .where("is_submit", "!=", "1")
                        .and("error_count", "<", 5)
                        .findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
            log("getUnAnswerList" + e.getMessage());
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        return null;
    }

    /**
     * 保存答题状态
     *
     * @param answerStateEntity
     */
    public void saveAnswerState(AnswerStateEntity answerStateEntity) {
        try {
            if (getDbManager() != null) {
                if (answerStateEntity.getInterectionId() != null) {
                    // 语音提交的答案数据为空时跳过
                    if (!TextUtils.isEmpty(answerStateEntity.getSubmitUrl())) {
                        // For speech submissions the save is skipped when the data is empty or
                        // lacks a non-zero planId and a non-empty interactionId, so no resend is
                        // ever attempted for it.
                        if (answerStateEntity.getSubmitUrl().endsWith("/student/courseware/speechSubmit")) {
                            if (TextUtils.isEmpty(answerStateEntity.getAnswerData())) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(answerStateEntity.getAnswerData());
                            int planId = jsonObject.optInt("planId", 0);
                            String interId = jsonObject.optString("interactionId", "");
                            // planId或interId为空无法提交，不保存
                            if (planId == 0 || TextUtils.isEmpty(interId)) {
                                return;
                            }
                        }
                    }
                    // Only decides which timestamp to set; saveOrUpdate below writes the given
                    // entity either way, so stored fields not present in it are overwritten.
                    AnswerStateEntity entity = getDbManager().findById(AnswerStateEntity.class, answerStateEntity.getInterectionId());
                    if (entity != null) {
                        answerStateEntity.setUpdateTime(XesTimerUtils.long2String(System.currentTimeMillis(), sdf));
                    } else {
                        answerStateEntity.setCreateTime(XesTimerUtils.long2String(System.currentTimeMillis(), sdf));
                    }
                    getDbManager().saveOrUpdate(answerStateEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("saveAnswerState_error" + e.getMessage());
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
    }

    /**
     * 获取答案
     *
     * @param interectionId
     * @return
     */
    public AnswerStateEntity getAnswerState(String interectionId) {
        try {
            if (getDbManager() != null) {
                if (interectionId != null) {
                    AnswerStateEntity answerStateEntity = getDbManager().findById(AnswerStateEntity.class, interectionId);
                    log("getAnswerState_interactionId: " + interectionId + ",entity=" + answerStateEntity);
                    return answerStateEntity;
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
            log("getAnswerStateErroe" + e.getMessage());
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        return null;
    }

    /**
     * 删除所有数据
     *
     * @return
     */
    public boolean dropTable() {
        try {
            if (getDbManager() != null) {
                getDbManager().dropTable(CoursewareQuestionEntity.class);
                getDbManager().dropTable(AnswerStateEntity.class);
                getDbManager().dropTable(QuestionScaleEntity.class);
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            return false;
        }
    }

    /**
     * Deletes question rows by a test_id condition while keeping the table. Like dropTable, it
     * reports true when the database is missing.
     */
    public boolean clearQuestionTable() {
        try {
            if (getDbManager() != null) {
                getDbManager().delete(CoursewareQuestionEntity.class, WhereBuilder.b("test_id", "!=", null));
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            return false;
        }
    }

    /**
     * Called by coursewareGetV2 before it saves a new question list, so stored timeline rows
     * follow the latest response.
     */
    public boolean clearQuestionScaleEntityTable() {
        try {
            if (getDbManager() != null) {
                getDbManager().delete(QuestionScaleEntity.class, WhereBuilder.b("test_id", "!=", null));
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
            return false;
        }
    }

    /**
     * Unlike dropTable, returns false when there is no database.
     */
    public boolean dropAnswerStateTable() {
        try {
            if (getDbManager() != null) {
                getDbManager().dropTable(AnswerStateEntity.class);
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
            LiveCrashReport.postCatchedException(new LiveException(TAG, e));
        }
        return false;
    }

    /**
     * 保存答题结果失败的题目，最多重试5次
     */
    private class MyHttpCallBack extends HttpCallBack {
        private AnswerStateEntity stateEntity;

        public MyHttpCallBack(AnswerStateEntity stateEntity) {
            super(false);
            this.stateEntity = stateEntity;
        }

        @Override
        public void onPmError(ResponseEntity responseEntity) {
            super.onPmError(responseEntity);
            // Business code 60902 is handled like success: the row is marked submitted and is not
            // retried. Any other error only adds one to its error count.
            if (responseEntity != null && 60902 == responseEntity.getBusinessCode()) {
                retrySno();
                stateEntity.setIsSubmit(1);
                saveAnswerState(stateEntity);
            } else {
                // The incremented count reaches the database through saveAnswerState, which is
                // what eventually drops the row out of getUnAnswerList.
                stateEntity.setErrorCount(stateEntity.getErrorCount() + 1);
                saveAnswerState(stateEntity);
                log("again_submit_fail: " + stateEntity + "responseEntity : " + responseEntity);
            }
        }

        @Override
        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            // Marking the row submitted removes it from later getUnAnswerList results.
            stateEntity.setIsSubmit(1);
            retrySno();
            saveAnswerState(stateEntity);
            log("again_submit_success: " + stateEntity + "responseEntity : " + responseEntity);
        }

        private void retrySno() {
            stateEntity.getRetrySno();
        }
    }

    /**
     * 更新拉取题接口
     *
     * @param mHttpManager
     * @param plan
     */
    public void coursewareGet(LiveHttpManager mHttpManager, final String plan) {
        if (TextUtils.isEmpty(plan)) {
            return;
        }
        log("start_plan_courseware_get：planId=" + plan);
        XesLog.d("start_plan_courseware_get：planId=" + plan);
        mHttpManager.newCoursewareGet(COURSEWARE_GET_URL, Integer.parseInt(plan), true, new HttpCallBack(false) {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                log("plan_courseware_get_error = " + msg);
            }

            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                // Responses whose JSON is missing or not an object are ignored without logging.
                if (responseEntity.getJsonObject() != null && responseEntity.getJsonObject() instanceof JSONObject) {
                    Runnable getTestsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            logger.d(responseEntity.getJsonObject().toString());
                            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                            String planId = jsonObject.optString("planId");
                            long stime = jsonObject.optLong("stime");
                            String name = jsonObject.optString("name");
                            // Written to the shared field, so later calls of getCoursewareId see
                            // the id from this response.
                            coursewareId = jsonObject.optString("coursewareId");
                            tpLoading = jsonObject.optInt("tpLoading");
                            planHashMap.put(planId, tpLoading);
                            JSONArray versions = jsonObject.optJSONArray("versions");
                            // Joins versions with commas and no trailing comma: ["a", "b", "c"]
                            // gives "a,b,c". A missing or empty list stores "".
                            StringBuilder stringBuilder = new StringBuilder();
                            if (versions != null && versions.length() > 0) {
                                for (int i = 0; i < versions.length(); i++) {
                                    String type = versions.optString(i);
                                    if (i == versions.length() - 1) {
                                        stringBuilder.append(type);
                                    } else {
                                        stringBuilder.append(type);
                                        stringBuilder.append(",");
                                    }
                                }
                            }
                            ShareDataManager.getInstance().put(planId + COURSEWARE,
                                    stringBuilder.toString(),
                                    2,
                                    true);
                            // Without a coursewareId no package can be keyed, so only tpLoading
                            // and versions are kept for this plan.
                            if (TextUtils.isEmpty(coursewareId)) {
                                log("plan_courseware_get_no_coursewareId = " + planId);
                                return;
                            }
                            if (jsonObject.has("packageList")) {
                                JSONArray packageList = jsonObject.optJSONArray("packageList");
                                if (packageList != null) {

                                    for (int i = 0; i < packageList.length(); i++) {
                                        // Packages are stored in response order, which is the
                                        // order proLoadQuestion later walks.
                                        JSONObject item = packageList.optJSONObject(i);
                                        String packageId = item.optString("packageId");
                                        int isPreShow = item.optInt("isPreShow");
                                        CoursewareQuestionEntity coursewareQuestionEntity = new CoursewareQuestionEntity();
                                        coursewareQuestionEntity.setTestId(planId + "_" + coursewareId + "_" + packageId);
                                        coursewareQuestionEntity.setPlanId(planId);
                                        // stime is in seconds and long2String takes milliseconds, hence
                                        // the factor of 1000.
                                        coursewareQuestionEntity.setPlanDate(XesTimerUtils.long2String(stime * 1000, sdf));
                                        coursewareQuestionEntity.setTestMsg(item.toString());
                                        coursewareQuestionEntity.setRenderId(isPreShow);    //0取题，1渲染
                                        coursewareQuestionEntityHashMap.put(coursewareQuestionEntity.getTestId(), coursewareQuestionEntity);
                                        // The same package JSON is written to the database and,
                                        // below, to ShareDataManager, so getQuestion can still
                                        // answer if the database read fails.
                                        QuestionManager.getInstance().saveQuestion(coursewareQuestionEntity);
                                        mShareDataManager.put(planId + "_" + coursewareId + "_" + packageId, item.toString(), 1);
                                    }
                                    log("plan_courseware_get_success：number = " + packageList.length());
                                    XesLog.d("plan_courseware_get_success：number = " + packageList.length());
                                }
                            }
                        }
                    };
                    ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(getTestsRunnable);
                }
            }
        });
    }

    /**
     * 拉题接口
     *
     * @param mHttpManager
     * @param plan
     */
    public void coursewareGetV2(LiveHttpManager mHttpManager, final String plan, int pattern) {
        if (TextUtils.isEmpty(plan)) {
            return;
        }
        log("start_plan_courseware_get：planId=" + plan);
        XesLog.d("start_plan_courseware_get：planId=" + plan);
        mHttpManager.newCoursewareGet(COURSEWARE_GET_URL, Integer.parseInt(plan), true, new HttpCallBack(false) {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                log("plan_courseware_get_fail = " + msg);
            }

            @Override
            public void onPmError(ResponseEntity responseEntity) {
                super.onPmError(responseEntity);
                log("plan_courseware_get_error = " + responseEntity.getErrorMsg());
            }

            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) throws Exception {
                if (responseEntity.getJsonObject() != null && responseEntity.getJsonObject() instanceof JSONObject) {
                    Runnable getTestsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            logger.d(responseEntity.getJsonObject().toString());
                            JSONObject mainObject = (JSONObject) responseEntity.getJsonObject();
                            JSONArray coursewares = mainObject.optJSONArray("courseWares");
                            JSONArray questions = mainObject.optJSONArray("questions");
                            // A missing or empty questions array leaves the previous timeline
                            // entries in memory and in the database.
                            if (questions != null && questions.length() > 0) {
                                questionScaleEntityHashMap.clear();
                                QuestionManager.getInstance().clearQuestionScaleEntityTable();
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < questions.length(); i++) {
                                    try {
                                        // getJSONObject throws for an entry that is not an object;
                                        // that entry is skipped and the loop goes on.
                                        JSONObject questionsItem = questions.getJSONObject(i);
                                        String coursewareId = questionsItem.optString("coursewareId");
                                        String packageId = questionsItem.optString("packageId");
                                        String pageIds = questionsItem.optString("pageIds");
                                        String interactId = questionsItem.optString("interactId");
                                        int interactType = questionsItem.optInt("interactType");
                                        int dotId = questionsItem.optInt("dotId");
                                        int loadType = questionsItem.optInt("loadType");
                                        boolean isFullScreen = questionsItem.optBoolean("fullScreen");
                                        long timeShift = questionsItem.optLong("timeShift");
                                        int category = questionsItem.optInt("category");
                                        // Keys use the requested plan, not a plan id from the
                                        // item, so they match what getQuestionScaleEntityByKey
                                        // callers build from the same plan.
                                        String key = plan + "_" + coursewareId + "_" + packageId;
                                        // Every key is followed by a comma, so PreRenderLog gets,
                                        // for example, "7_c1_p1,7_c1_p2,".
                                        stringBuilder.append(key);
                                        stringBuilder.append(",");
                                        QuestionScaleEntity questionScaleEntity = new QuestionScaleEntity();
                                        questionScaleEntity.setCoursewareId(coursewareId);
                                        questionScaleEntity.setPackageId(packageId);
                                        questionScaleEntity.setPageIds(pageIds);
                                        questionScaleEntity.setTimeShift(timeShift);
                                        questionScaleEntity.setInteractId(interactId);
                                        questionScaleEntity.setInteractType(interactType);
                                        questionScaleEntity.setDotId(dotId);
                                        questionScaleEntity.setLoadType(loadType);
                                        questionScaleEntity.setFullScreen(isFullScreen);
                                        questionScaleEntity.setCategory(category);
                                        QuestionManager.getInstance().saveQuestionEntity(questionScaleEntity);
                                        // A duplicate key overwrites the value while keeping the
                                        // first position in the ordered map.
                                        questionScaleEntityHashMap.put(key, questionScaleEntity);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                PreRenderLog.request(stringBuilder.toString(), plan, pattern);
                            }
                            if (coursewares != null && coursewares.length() > 0) {
                                for (int j = 0; j < coursewares.length(); j++) {
                                    try {
                                        JSONObject item = coursewares.getJSONObject(j);

                                        String planId = item.optString("planId");
                                        long stime = item.optLong("stime");
                                        String name = item.optString("name");
                                        coursewareId = item.optString("coursewareId");
                                        tpLoading = item.optInt("tpLoading");
                                        planHashMap.put(planId, tpLoading);
                                        JSONArray versions = item.optJSONArray("versions");
                                        StringBuilder stringBuilder = new StringBuilder();
                                        if (versions != null && versions.length() > 0) {
                                            for (int i = 0; i < versions.length(); i++) {
                                                String type = versions.optString(i);
                                                if (i == versions.length() - 1) {
                                                    stringBuilder.append(type);
                                                } else {
                                                    stringBuilder.append(type);
                                                    stringBuilder.append(",");
                                                }
                                            }
                                        }
                                        ShareDataManager.getInstance().put(planId + COURSEWARE,
                                                stringBuilder.toString(),
                                                2,
                                                true);
                                        // This return ends the whole pool task, so courseWares
                                        // entries after one without a coursewareId are not
                                        // processed.
                                        if (TextUtils.isEmpty(coursewareId)) {
                                            log("plan_courseware_get_no_coursewareId = " + planId);
                                            return;
                                        }
                                        if (item.has("packageList")) {
                                            JSONArray packageList = item.optJSONArray("packageList");
                                            if (packageList != null) {

                                                for (int i = 0; i < packageList.length(); i++) {
                                                    JSONObject item2 = packageList.optJSONObject(i);
                                                    String packageId = item2.optString("packageId");
                                                    int isPreShow = item2.optInt("isPreShow");
                                                    CoursewareQuestionEntity coursewareQuestionEntity = new CoursewareQuestionEntity();
                                                    // Uses the shared coursewareId field set from this
                                                    // item just above.
                                                    coursewareQuestionEntity.setTestId(planId + "_" + coursewareId + "_" + packageId);
                                                    coursewareQuestionEntity.setPlanId(planId);
                                                    coursewareQuestionEntity.setPlanDate(XesTimerUtils.long2String(stime * 1000, sdf));
                                                    coursewareQuestionEntity.setTestMsg(item2.toString());
                                                    coursewareQuestionEntity.setRenderId(isPreShow);    //0取题，1渲染
                                                    coursewareQuestionEntityHashMap.put(coursewareQuestionEntity.getTestId(), coursewareQuestionEntity);
                                                    QuestionManager.getInstance().saveQuestion(coursewareQuestionEntity);
                                                    mShareDataManager.put(planId + "_" + coursewareId + "_" + packageId, item2.toString(), 1);
                                                }
                                                log("plan_courseware_get_success：number = " + packageList.length());
                                                XesLog.d("plan_courseware_get_success：number = " + packageList.length());
                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    };
                    ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(getTestsRunnable);
                }
            }
        });
    }

    /**
     * 更新自测题接口
     *
     * @param mHttpManager
     * @param plan
     */
    public void selfCoursewareGet(LiveHttpManager mHttpManager, final String plan) {
        if (TextUtils.isEmpty(plan)) {
            return;
        }
        log("start_self_courseware_get：planId=" + plan);
        mHttpManager.newCoursewareGet(SELF_COURSEWARE_GET_URL, Integer.parseInt(plan), false, new HttpCallBack(false) {
            @Override
            public void onPmFailure(Throwable error, String msg) {
                super.onPmFailure(error, msg);
                log("self_plan_courseware_get_error = " + msg);
            }

            @Override
            public void onPmSuccess(final ResponseEntity responseEntity) {
                // Responses whose JSON is missing or not an object are ignored.
                if (responseEntity.getJsonObject() != null && responseEntity.getJsonObject() instanceof JSONObject) {
                    logger.d(responseEntity.getJsonObject().toString());
                    Runnable getSelfTestsRunnable = new Runnable() {
                        @Override
                        public void run() {
                            JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                            String planId = jsonObject.optString("planId");
                            long stime = jsonObject.optLong("stime");
                            if (jsonObject.has("tests")) {
                                JSONArray tests = jsonObject.optJSONArray("tests");
                                if (tests != null) {

                                    // Tests go into the same in-memory map as courseware packages,
                                    // so proLoadQuestion can land on them too.
                                    for (int i = 0; i < tests.length(); i++) {
                                        JSONObject item = tests.optJSONObject(i);
                                        String testId = item.optString("testId");
                                        CoursewareQuestionEntity coursewareQuestionEntity = new CoursewareQuestionEntity();
                                        coursewareQuestionEntity.setTestId(planId + "_" + testId);
                                        coursewareQuestionEntity.setPlanId(planId);
                                        coursewareQuestionEntity.setPlanDate(XesTimerUtils.long2String(stime * 1000, sdf));
                                        coursewareQuestionEntity.setTestMsg(item.toString());
                                        coursewareQuestionEntity.setRenderId(0);
                                        QuestionManager.getInstance().saveQuestion(coursewareQuestionEntity);
                                        coursewareQuestionEntityHashMap.put(coursewareQuestionEntity.getTestId(), coursewareQuestionEntity);
                                        mShareDataManager.put(planId + "_" + testId, item.toString(), 1);
                                    }
                                    log("self_courseware_get_success：number = " + tests.length());
                                    XesLog.e("self_courseware_get_success：number = " + tests.length());
                                }
                            }
                        }
                    };
                    ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(getSelfTestsRunnable);
                }
            }
        });
    }

    /**
     * 获取一道默认题
     *
     * @return
     */
    public String getProLoadQuestion() {
        return getProLoadQuestion("", "", "");
    }

    /**
     * Walks the packages in insertion order. On the entry whose key equals id it marks it shown
     * (2) and looks at the following entries. The first of those with state 1 is returned;
     * reaching one with state 0 returns null; others, such as already shown ones, are skipped.
     * Example: A(0), B(2), C(1) with id A marks A shown, skips B and returns C.
     */
    private CoursewareQuestionEntity proLoadQuestion(String id) {
        boolean isNext = false;
        for (Map.Entry<String, CoursewareQuestionEntity> entry : coursewareQuestionEntityHashMap.entrySet()) {
            // Checked inside the loop, so an empty map gives null even for "__".
            if (id.equals("__")) {
                return entry.getValue();
            }
            if (isNext) {
                //拿到下一道题的渲染状态
                if (entry.getValue().getRenderId() == 1) {
                    return entry.getValue();
                } else if (entry.getValue().getRenderId() == 0) {
                    return null;
                }
            }
            // An id that is not in the map, or that is the last entry, leaves nothing to return
            // and the method ends with null.
            if (entry.getKey().equals(id)) {
                //0取题，1渲染，2已显示
                entry.getValue().setRenderId(2);
                isNext = true;
            }
        }
        return null;
    }

    /**
     * Returns the whole package JSON of the next package to pre-render, with no page filtering.
     * The result is "" when no next package qualifies, the package has no pageList, or parsing
     * fails.
     */
    public String getProLoadQuestion(String planId, String coursewareId, String packageId) {
        String id = planId + "_" + coursewareId + "_" + packageId;
        CoursewareQuestionEntity courseQuestions = proLoadQuestion(id);
        String jsonStr = "";
        String pageIds = "";
        if (courseQuestions == null || TextUtils.isEmpty(courseQuestions.getTestMsg())) {
            getQuestionLog(planId, coursewareId, packageId, "", "no local question");
        } else {
            try {
                JSONObject jsonObject = new JSONObject(courseQuestions.getTestMsg());
                String name = jsonObject.optString("name", "");
                JSONArray jsonArray = jsonObject.optJSONArray("pageList");
                // Reads the package id into pageIds; it only labels the log lines.
                pageIds = jsonObject.optString("packageId");
                if (jsonArray != null) {
                    jsonStr = jsonObject.toString();
                    getQuestionLog(planId, coursewareId, packageId, pageIds, "success");

                }
            } catch (Exception e) {
                e.printStackTrace();
                LiveCrashReport.postCatchedException(new LiveException(TAG, e));
                getQuestionLog(planId, coursewareId, packageId, pageIds, "error: " + e.getMessage());
                logger.d(String.format("get local question error: %s, planId=%s, coursewareId=%s, packageId=%s, pageIds=%s", e.getMessage(), planId, coursewareId, packageId, pageIds));
            }
        }
        return jsonStr;
    }


}
