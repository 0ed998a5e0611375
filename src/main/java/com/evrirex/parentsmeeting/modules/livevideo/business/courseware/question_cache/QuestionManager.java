/*
 * Keeps a local xUtils database cache of courseware question packages and of answer submission
 * states for live classes. coursewareGet downloads a plan's packages and stores each one under the
 * key planId_coursewareId_packageId. getQuestion later reads a package back, keeps only the
 * requested pages and adds the stored isAnswer flag, but only after setOpenQuestionGet(true) has
 * been called. Answer states saved through saveAnswerState are resent by submitUnAnswer, whose
 * MyHttpCallBack marks each row submitted or counts its failure. Each database method first checks
 * that DBManager yields a manager, then catches and prints its exceptions instead of passing them
 * on.
 */
package com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache;

import android.text.TextUtils;

import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.sharedata.db.DBManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.parentsmeeting.modules.livevideo.business.LogToFile;
import com.evrirex.parentsmeeting.modules.livevideo.http.LiveHttpManager;
import com.evrirex.parentsmeeting.modules.livevideo.util.LiveThreadPoolExecutor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class QuestionManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile QuestionManager instance;
    /**
     * Endpoint that coursewareGet hands to LiveHttpManager.newCoursewareGet.
     */
    private static final String COURSEWARE_GET_URL = "https://studentlive.example/v1/student/plan/courseware/get";
    private static final String TAG = "QuestionManager";
    private Logger logger = LoggerFactory.getLogger(TAG);
    /**
     * Format used for create and update times and for question plan dates. Its fixed-width
     * year-month-day order lets clearData compare the stored text against a bound formatted the
     * same way.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Starts false, so getQuestion returns null until setOpenQuestionGet(true) is called.
     */
    private boolean isOpenQuestionGet = false;
    private LogToFile logToFile = new LogToFile(ContextManager.getContext(), TAG);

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

    private DbManager getDbManager() {
        return DBManager.getInstance().getDbUtils();
    }

    private void log(String message) {
        if (logToFile != null) {
            if (!TextUtils.isEmpty(message)) {
                logToFile.d(message);
            }
        }
    }

    private void loge(String message, Throwable e) {
        if (logToFile != null) {
            if (!TextUtils.isEmpty(message)) {
                logToFile.e(message, e);
            }
        }
    }

    private void getQuestionLog(String planId, String coursewareId, String packageId, String pageIds, String msg) {
        log("get_local_question " + msg + "  { planId=" + planId + ", coursewareId=" + coursewareId + ", packageId=" + packageId + ", pageIds=" + pageIds + " }");
    }

    public void setOpenQuestionGet(boolean openQuestionGet) {
        isOpenQuestionGet = openQuestionGet;
    }

    public void saveQuestion(CoursewareQuestionEntity questionEntity){
        try {
            if(getDbManager()!=null){
                getDbManager().saveOrUpdate(questionEntity);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached package JSON trimmed to the pages named in the comma-separated pageIds.
     * It returns null when the switch is off, no row or message exists, the message has no
     * pageList, or any step throws. For pageIds p2,p1 and a stored pageList of p1,p2,p3, the
     * result's pageList is p2 then p1, following the request order; an id listed twice yields its
     * page twice.
     */
    public String getQuestion(String planId, String coursewareId, String packageId, String pageIds, String interectionId) {
        if (!isOpenQuestionGet) {
            getQuestionLog(planId, coursewareId, packageId, pageIds, "预拉题开关关闭");
            return null;
        }
        getQuestionLog(planId, coursewareId, packageId, pageIds, "start");
        String json = null;
        CoursewareQuestionEntity question = getQuestion(planId, coursewareId, packageId);
        if (question != null && !TextUtils.isEmpty(question.getTestMsg())) {
            try {
                JSONObject jsonObject = new JSONObject(question.getTestMsg());
                String name = jsonObject.optString("name", "");
                JSONArray pageList = jsonObject.optJSONArray("pageList");
                if (pageList != null) {
                    // 只保留请求的页面
                    String[] split = new String[]{pageIds};
                    if (pageIds.contains(",")) {
                        split = pageIds.split(",");
                    }
                    JSONArray array = new JSONArray();
                    for (String pageId : split) {
                        for (int i = 0; i < pageList.length(); i++) {
                            JSONObject page = pageList.optJSONObject(i);
                            if (pageId.equals(page.optString("id", ""))) {
                                array.put(page);
                            }
                        }
                    }
                    // Replaces the page list only in this parsed copy; the database row keeps
                    // every page.
                    jsonObject.put("pageList", array);
                    // isAnswer is added only when an interaction id is given and a state row
                    // exists for it.
                    if (!TextUtils.isEmpty(interectionId)) {
                        AnswerStateEntity answerState = getAnswerState(interectionId);
                        if (answerState != null) {
                            jsonObject.put("isAnswer", answerState.getIsAnswer());
                        }
                    }
                    json = jsonObject.toString();
                    getQuestionLog(planId, coursewareId, packageId, pageIds, "success");
                }
            } catch (Exception e) {
                e.printStackTrace();
                getQuestionLog(planId, coursewareId, packageId, pageIds, "error: " + e.getMessage());
                logger.d("get local question error: " + e.getMessage() + ", planId=" + planId + ", coursewareId=" + coursewareId + ", packageId=" + packageId + ", pageIds=" + pageIds);
            }
        } else {
            getQuestionLog(planId, coursewareId, packageId, pageIds, "no local question");
        }
        return json;
    }

    /**
     * Resends, on a LiveThreadPoolExecutor thread, every stored answer not yet submitted that has
     * fewer than five errors. Results arrive later in MyHttpCallBack, one callback per row.
     */
    public void submitUnAnswer(final LiveHttpManager mHttpManager) {
        LiveThreadPoolExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The class lock keeps two passes from reading and sending at the same time. It
                // covers only issuing the requests, not their callbacks.
                synchronized (QuestionManager.class) {
                    List<AnswerStateEntity> list = QuestionManager.this.getUnAnswerList();
                    if (list != null) {
                        MyHttpCallBack callBack;
                        int count = 0;
                        for (AnswerStateEntity entity : list) {
                            // Rows lacking a URL or body cannot be sent and are not counted. Since
                            // nothing raises their errorCount, they are selected again on every
                            // pass.
                            if (TextUtils.isEmpty(entity.getSubmitUrl()) ||
                                    TextUtils.isEmpty(entity.getAnswerData())) {
                                continue;
                            }
                            count++;
                            HttpRequestParams requestParams = new HttpRequestParams();
                            callBack = new MyHttpCallBack(entity);
                            callBack.url = entity.getSubmitUrl();
                            requestParams.setJson(entity.getAnswerData());
                            mHttpManager.sendJsonPost(callBack.url, requestParams, callBack);
                        }
                        logger.d("开始对数据库中未作答的题目的进行提交：" + count);
                    }
                }
            }
        });
    }

    /**
     * Deletes question rows and answer rows whose plan_date is at or before the given date, and
     * returns the total removed from both. A failure on the first table does not stop the second.
     * The date is a yyyyMMdd number, as answer rows store it; question rows store date-time text, so
     * they are compared with the end of that day in the same form.
     */
    public int clearData(int date) {
        int count = 0;
        try {
            if(getDbManager()!=null){
                // The integer is split into parts: date / 10000 is the year, date / 100 % 100 the
                // month and date % 100 the day. Padding them into the stored text form makes every
                // question row up to that day's last second match.
                count = getDbManager().delete(CoursewareQuestionEntity.class, WhereBuilder.b("plan_date", "<=",
                        String.format("%04d-%02d-%02d 23:59:59", date / 10000, date / 100 % 100, date % 100)));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            if(getDbManager()!=null){
                // Answer rows are compared with the integer itself.
                count += getDbManager().delete(AnswerStateEntity.class, WhereBuilder.b("plan_date", "<=", date));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return count;
    }

    private CoursewareQuestionEntity getQuestion(String planId, String coursewareId, String packageId) {
        // Same key layout that coursewareGet uses when storing a package.
        String key = planId + "_" + coursewareId + "_" + packageId;
        return getQuestion(key);
    }

    /**
     * Returns null when the row is missing, there is no database manager, or the lookup throws.
     */
    private CoursewareQuestionEntity getQuestion(String key){
        try {
            if(getDbManager()!=null){
                return getDbManager().findById(CoursewareQuestionEntity.class, key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * true means a manager existed and the delete did not throw; it does not tell whether any row
     * matched.
     */
    public boolean deleteQuestion(String testId){
        boolean isSuccess = false;
        try {
            if(getDbManager()!=null){
                getDbManager().deleteById(CoursewareQuestionEntity.class, testId);
                isSuccess = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    public List<AnswerStateEntity> getUnAnswerList(){
        try {
            if(getDbManager()!=null){
                // Resend rule: is_submit is not the text 1 and error_count is below 5. Returns
                // null, not an empty list, when there is no manager or the query fails.
                return getDbManager().selector(AnswerStateEntity.class).where("is_submit","!=","1").and("error_count","<",5).findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the stored row first only to choose the timestamp: an existing row gets updateTime and
     * a new one gets createTime. The passed entity is then written with saveOrUpdate.
     */
    public void saveAnswerState(AnswerStateEntity answerStateEntity){
        try {
            if(getDbManager()!=null){
                AnswerStateEntity entity_temp = getDbManager().findById(AnswerStateEntity.class, answerStateEntity.getInterectionId());
                if(entity_temp!=null){
                    answerStateEntity.setUpdateTime(sdf.format(new Date(System.currentTimeMillis())));
                }else {
                    answerStateEntity.setCreateTime(sdf.format(new Date(System.currentTimeMillis())));
                }
                getDbManager().saveOrUpdate(answerStateEntity);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public AnswerStateEntity getAnswerState(String interectionId){
        try {
            if(getDbManager()!=null){
               return  getDbManager().findById(AnswerStateEntity.class, interectionId);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Drops both tables; if the first drop throws, the second is skipped. Unlike
     * dropAnswerStateTable, it returns true also when no manager is available.
     */
    public boolean dropTable() {
        try {
            if(getDbManager()!=null){
                getDbManager().dropTable(CoursewareQuestionEntity.class);
                getDbManager().dropTable(AnswerStateEntity.class);
            }

            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean clearQuestionTable(){
        try {
            if(getDbManager()!=null){
                // Removes question rows through a condition on test_id instead of dropping the
                // table, so the table itself remains.
                getDbManager().delete(CoursewareQuestionEntity.class, WhereBuilder.b("test_id","!=",null));
            }
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean dropAnswerStateTable() {
        try {
            if(getDbManager()!=null){
                getDbManager().dropTable(AnswerStateEntity.class);
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Callback for one resent answer, bound to the row it was built from so the outcome is written
     * back to that same row.
     */
    private class MyHttpCallBack extends HttpCallBack {

        private AnswerStateEntity stateEntity;

        public MyHttpCallBack(AnswerStateEntity entity) {
            super(false);
            this.stateEntity = entity;
        }

        @Override
        public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
            // Writing 1 keeps the row out of later getUnAnswerList passes.
            stateEntity.setIsSubmit(1);
            saveAnswerState(stateEntity);
            logger.d("提交成功: " + stateEntity);
        }

        @Override
        public void onPmError(ResponseEntity responseEntity) {
            super.onPmError(responseEntity);
            // A response with business code 60902 is recorded as submitted, the same as success.
            // Any other error, or a null response, raises errorCount by one, for example from 4 to
            // 5, after which the row is no longer resent.
            if (responseEntity != null && 60902 == responseEntity.getBusinessCode()) {
                stateEntity.setIsSubmit(1);
                saveAnswerState(stateEntity);
            } else {
                stateEntity.setErrorCount(stateEntity.getErrorCount() + 1);
                saveAnswerState(stateEntity);
            }
        }
    }

    /**
     * Downloads the plan's courseware and stores one row per entry of packageList. Returns at once
     * for an empty planId. Otherwise planId must be numeric, because Integer.parseInt throws and
     * nothing here catches it.
     */
    public void coursewareGet(LiveHttpManager liveHttpManager, String planId) {
        if (TextUtils.isEmpty(planId)) {
            return;
        }
        log("开始拉取本场次的题目数据：planId=" + planId);
        liveHttpManager.newCoursewareGet(COURSEWARE_GET_URL, Integer.parseInt(planId), new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                // Only a JSON object body is handled, and a response without coursewareId stores
                // nothing.
                if (responseEntity.getJsonObject() != null&&responseEntity.getJsonObject() instanceof JSONObject) {
                    logger.d(responseEntity.getJsonObject().toString());
                    JSONObject jsonObject = (JSONObject) responseEntity.getJsonObject();
                    String roomPlanId = jsonObject.optString("planId");
                    long stime = jsonObject.optLong("stime");
                    String name = jsonObject.optString("name");
                    String coursewareId = jsonObject.optString("coursewareId");
                    if(TextUtils.isEmpty(coursewareId)){
                        return;
                    }
                    if (jsonObject.has("packageList")) {
                        JSONArray packageList = jsonObject.optJSONArray("packageList");
                        for (int i = 0; i < packageList.length(); i++) {
                            JSONObject packageJsob = packageList.optJSONObject(i);
                            String packageId = packageJsob.optString("packageId");
                            CoursewareQuestionEntity entity = new CoursewareQuestionEntity();
                            // The key uses planId from the response, not the argument, so
                            // getQuestion must be called with that value to find the row.
                            String key = roomPlanId + "_" + coursewareId + "_" + packageId;
                            entity.setTestId(key);
                            entity.setPlanId(roomPlanId);
                            // stime is read as seconds and multiplied into milliseconds before
                            // formatting, which gives the text form that clearData compares
                            // against.
                            entity.setPlanDate(sdf.format(new Date(stime * 1000)));
                            entity.setTestMsg(packageJsob.toString());
                            QuestionManager.getInstance().saveQuestion(entity);
                        }
                        log("场次题目数据存入本地数据库：数量" + packageList.length());
                    }
                }
            }
        });
    }
}
