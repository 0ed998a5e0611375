/*
 * Sends the question requests of a live lesson as JSON POSTs through the shared LiveHttpAction:
 * fetching a single test or a page-based "big" test, and submitting typed, page-based or voice
 * answers. Each method builds its body field by field inside a try block, sets a 12-unit
 * write/read timeout and hands the body and the caller's callback to sendJsonPostDefault, so
 * results come back only through that callback. Both typed-answer submits also save an
 * AnswerStateEntity through the QuestionManager singleton before sending, so an answer record
 * exists whatever the network outcome. The voice submit saves no such record.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.business.question;

import com.garrora.speech.aiteacher.Logger;
import com.evrirex.common.business.UserBll;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.livebusiness.basepager.CommenFunction;
import com.evrirex.parentsmeeting.modules.livebusiness.entity.CourseWarePageResponseEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.AnswerStateEntity;
import com.evrirex.parentsmeeting.modules.livevideo.business.courseware.question_cache.QuestionManager;
import com.evrirex.parentsmeeting.modules.livevideo.core.LiveCrashReport;
import com.evrirex.parentsmeeting.modules.livevideo.entity.LiveGetInfo;
import com.evrirex.base.live.framework.http.LiveHttpAction;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBusiness {
    /**
     * Log and crash-report tag shared by every method; it holds the class's toString form, so it
     * starts with "class ".
     */
    static String TAG = QuestionBusiness.class.toString();
    /**
     * Supplied once by the constructor and used for every request, so all calls share its
     * transport settings.
     */
    private LiveHttpAction liveHttpAction;

    public QuestionBusiness(LiveHttpAction liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    /**
     * 请求试题信息
     */
    public void getQuestionTestInfo(String interactionId, String planId, String testId, int bizId, String stuId, String getQuestionTestInfoUrl, HttpCallBack callBack) {
        // Fresh params and body per call, so concurrent requests never share state.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(12);
        JSONObject jsonObject = new JSONObject();
        // planId, testId and stuId are sent as JSON numbers, so each must parse as an int. A parse
        // failure is logged and reported, and the request is still sent with only the fields put
        // before it; for example, a non-numeric testId leaves just interactionId and planId in the
        // body.
        try {
            jsonObject.put("interactionId", interactionId);
            jsonObject.put("planId", Integer.parseInt(planId));
            jsonObject.put("testId", Integer.parseInt(testId));
            jsonObject.put("bizId", bizId);
            jsonObject.put("stuId", Integer.parseInt(stuId));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            LiveCrashReport.postCatchedException(TAG, e);
        }
        httpRequestParams.setJson(jsonObject.toString());

        liveHttpAction.sendJsonPostDefault(getQuestionTestInfoUrl, httpRequestParams, callBack);
    }

    /**
     * Serializes the student's typed answers, records them locally as answered, then submits them.
     * isQuite is sent under the key isForce. The submit bodies use the lowercase key bizid, unlike
     * the bizId of the fetch requests.
     */
    public void postQuestionAnswer(int isQuite, String postQuestionAnswerUrl,
                                   String planId, long mStartTime, int bizId, String stuId, String interactionId, int playMode, String
                                           testId, int testType, String[] answers, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(12);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isForce", isQuite);
            jsonObject.put("planId", Integer.parseInt(planId));
            jsonObject.put("bizid", bizId);
            jsonObject.put("stuId", Integer.parseInt(stuId));
            jsonObject.put("interactionId", interactionId);
            jsonObject.put("playMode", playMode);
            jsonObject.put("testId", Integer.parseInt(testId));
            jsonObject.put("testType", testType);
            // Answers are keyed by 1-based position and filtered through CommenFunction; for
            // example, {"A","C"} becomes {"1": filtered "A", "2": filtered "C"}.
            JSONObject answer = new JSONObject();
            for (int i = 0; i < answers.length; i++) {
                String anString = answers[i];
                answer.put(String.valueOf(i + 1), CommenFunction
                        .getFilterAnswer(anString));
            }
            jsonObject.put("answer", answer);
        } catch (JSONException e1) {
            Logger.e(TAG, e1.getMessage());
            LiveCrashReport.postCatchedException(TAG, e1);
        }
        // The saved record holds the exact body and URL being posted, so the stored answer can be
        // sent again later without rebuilding it.
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setInterectionId(interactionId);
        answerStateEntity.setIsAnswer(1);
        answerStateEntity.setAnswerData(jsonObject.toString());
        answerStateEntity.setSubmitUrl(postQuestionAnswerUrl);
        answerStateEntity.setPlanId(planId);
//        答题开始时间	String	20170101
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        answerStateEntity
                .setPlanDate(fmt.format(new Date(mStartTime * 1000L)));
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);

        httpRequestParams.setJson(jsonObject.toString());
        liveHttpAction.sendJsonPostDefault(postQuestionAnswerUrl, httpRequestParams, callBack);
    }

    /**
     * 大题请求试题信息
     */
    public void getBigQuestionTestInfo(String getQuestionTestInfoUrl, int isPlayback, int bizId, String planId, int
            mCourseWareId, int packageId, String pageIds, String pointIds, String interactionId, HttpCallBack callBack) {
        // Convenience overload that sends loadType 0; it always includes whatever pointIds the
        // caller passes.
        getBigQuestionTestInfo(getQuestionTestInfoUrl, isPlayback, bizId, planId, mCourseWareId, packageId, pageIds,
                pointIds, interactionId, 0,
                callBack);
    }

    public void getBigQuestionTestInfo(String getQuestionTestInfoUrl, int isPlayback, int bizId, String planId, int
            mCourseWareId, int packageId, String pageIds, String pointIds, String interactionId, int loadType,
                                       HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(12);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bizId", bizId);
            jsonObject.put("planId", Integer.parseInt(planId));
            jsonObject.put("courseWareId", mCourseWareId);
            jsonObject.put("packageId", packageId);
            jsonObject.put("pageIds", pageIds);
            // pointIds is left out of the body entirely when null, rather than sent as a null
            // value.
            if (pointIds != null) {
                jsonObject.put("pointIds", pointIds);
            }
            jsonObject.put("interactionId", interactionId);
            jsonObject.put("isPlayback", isPlayback);
            jsonObject.put("loadType", loadType);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            LiveCrashReport.postCatchedException(TAG, e);
        }
        httpRequestParams.setJson(jsonObject.toString());
        liveHttpAction.sendJsonPostDefault(getQuestionTestInfoUrl, httpRequestParams, callBack);
    }

    /**
     * Submits an answer for a courseware page. The plan, business, team and class ids are read
     * from getInfo and parsed from strings with Integer.valueOf; the interaction, package, page
     * and dot ids come from entity. It then records the same answer state as postQuestionAnswer.
     */
    public void postBigQuestionAnswer(String testAnswerUrl, int isPlayback, int isForce, int answerTimeDuration,
                                      LiveGetInfo getInfo, CourseWarePageResponseEntity entity,
                                      JSONObject answer, int loadType, HttpCallBack callBack) {

        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(12);
        JSONObject jsonObject = new JSONObject();
        try {


            jsonObject.put("planId", Integer.valueOf(getInfo.getId()));
            jsonObject.put("bizid", Integer.valueOf(getInfo.getBizId()));
            jsonObject.put("interactionId", entity.getInteractIds());
            jsonObject.put("teamId", Integer.valueOf(getInfo.getStudentLiveInfo().getTeamId()));
            jsonObject.put("classId", Integer.valueOf(getInfo.getStudentLiveInfo().getClassId()));
            jsonObject.put("packageId", Integer.valueOf(entity.getPackageId()));
            jsonObject.put("pageIds", entity.getPageIds());
            // With loadType 1 the pointIds field is omitted; any other value sends the dot id as a
            // string.
            if (loadType != 1) {
                jsonObject.put("pointIds", "" + entity.getDotId());
            }
            jsonObject.put("courseWareId", entity.getCourseWareId());
            jsonObject.put("isPlayback", isPlayback);
            jsonObject.put("isForce", isForce);
            jsonObject.put("answerTimeDuration", answerTimeDuration);
            jsonObject.put("loadType", loadType);

            // testAnswer is a one-entry array whose item has id 1, the id of the first page in the
            // entity and the dot id. It is stored as a serialized string, not a nested array, so
            // the server receives JSON text inside the body. The page list must have at least one
            // page.
            JSONArray jsonArray = new JSONArray();

            JSONObject jsonObject1 = new JSONObject();
            jsonArray.put(jsonObject1);

            jsonObject1.put("id", 1);
            jsonObject1.put("pageId", entity.getPageList().get(0).getId());
            jsonObject1.put("pointId", entity.getDotId());
            jsonObject1.put("userAnswer", answer);
            jsonObject.put("testAnswer", jsonArray.toString());
        } catch (JSONException e) {
            LiveCrashReport.postCatchedException(TAG, e);
            Logger.e(TAG, e.getMessage());
        }
        AnswerStateEntity answerStateEntity = new AnswerStateEntity();
        answerStateEntity.setInterectionId(entity.getInteractIds());
        answerStateEntity.setIsAnswer(1);
        answerStateEntity.setAnswerData(jsonObject.toString());
        answerStateEntity.setSubmitUrl(testAnswerUrl);
        answerStateEntity.setPlanId(getInfo.getId());
//        答题开始时间	String	20170101
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        // getsTime() is treated as seconds, like mStartTime above, to build the yyyyMMdd plan
        // date.
        answerStateEntity.setPlanDate(fmt.format(new Date(getInfo.getsTime() * 1000L)));
        QuestionManager.getInstance().saveAnswerState(answerStateEntity);


        httpRequestParams.setJson(jsonObject.toString());
        liveHttpAction.sendJsonPostDefault(testAnswerUrl, httpRequestParams, callBack);
    }

    /**
     * Same body as postBigQuestionAnswer, plus the logged-in student's id from UserBll. The caller
     * builds the answers array, which is sent as a string under testAnswer. No answer state is
     * saved here, so a voice answer leaves no local record.
     */
    public void postVoiceAnswer(String url, int isPlayback, int isForce,
                                int answerTimeDuration, LiveGetInfo getInfo,
                                CourseWarePageResponseEntity entity,
                                JSONArray answers, int loadType, HttpCallBack callBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(12);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planId", Integer.valueOf(getInfo.getId()));
            jsonObject.put("bizid", Integer.valueOf(getInfo.getBizId()));
            jsonObject.put("stuId", Integer.valueOf(UserBll.getInstance().getMyUserInfoEntity().getStuId()));
            jsonObject.put("interactionId", entity.getInteractIds());
            jsonObject.put("teamId", Integer.valueOf(getInfo.getStudentLiveInfo().getTeamId()));
            jsonObject.put("classId", Integer.valueOf(getInfo.getStudentLiveInfo().getClassId()));
            jsonObject.put("packageId", Integer.valueOf(entity.getPackageId()));
            jsonObject.put("pageIds", entity.getPageIds());
            if (loadType != 1) {
                jsonObject.put("pointIds", "" + entity.getDotId());
            }
            jsonObject.put("courseWareId", entity.getCourseWareId());
            jsonObject.put("isPlayback", isPlayback);
            jsonObject.put("isForce", isForce);
            jsonObject.put("answerTimeDuration", answerTimeDuration);
            jsonObject.put("loadType", loadType);

            jsonObject.put("testAnswer", answers.toString());
        } catch (JSONException e) {
            LiveCrashReport.postCatchedException(TAG, e);
            Logger.e(TAG, e.getMessage());
        }
        httpRequestParams.setJson(jsonObject.toString());
        liveHttpAction.sendJsonPostDefault(url, httpRequestParams, callBack);
    }
}
