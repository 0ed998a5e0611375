/*
 * Sends the two JSON requests of an evaluation session: startAss opens it with retries, and
 * submitAssResultData saves the answers afterwards without retries. Each method assembles a
 * JSONObject, serialises it into the request body and posts it through the inherited JSON sender,
 * and the reply reaches the supplied callback.
 */
package com.evrirex.parentsmeeting.modules.studycenter.offclasstask.groundass.http;

import android.content.Context;
import android.text.TextUtils;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.retry.RetryerParamsBuilder;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroundAssHttpManager extends BaseHttpBusiness {

    public GroundAssHttpManager(Context context) {
        super(context);
    }

    /**
     * 开始评测
     *
     * @param user_id
     * @param teacher_id
     * @param subject_id
     * @param jump_url
     * @param courseware_id
     * @param httpCallBack
     */
    public void startAss(int user_id, String teacher_id, String subject_id, String jump_url, String courseware_id, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            // Empty or null subject and courseware ids fall back to "0", so Integer.valueOf below
            // receives a number string; a non-numeric value still throws NumberFormatException,
            // which this catch does not handle, so it reaches the caller.
            String subject = "0";
            if (!TextUtils.isEmpty(subject_id)) {
                subject = subject_id;
            }
            String coursewareId = "0";
            if (!TextUtils.isEmpty(courseware_id)) {
                coursewareId = courseware_id;
            }
            jsonObject.put("teacher_id", teacher_id);
            jsonObject.put("subject_id", Integer.valueOf(subject));
            jsonObject.put("jump_url", jump_url);
            jsonObject.put("courseware_id", Integer.valueOf(coursewareId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        httpRequestParams.setJson(jsonString);
        sendJsonPost(GroundAssHttpConfig.URL_EVALUATION_START, httpRequestParams, createRetryParams(), httpCallBack);
    }

    /**
     * 提交评测数据
     *
     * @param user_id
     * @param evaluation_id
     * @param evaluationStatus
     * @param evaluation_answer
     * @param httpCallBack
     */
    public void submitAssResultData(int user_id, int evaluation_id, int evaluationStatus, JSONArray evaluation_answer, HttpCallBack httpCallBack) {
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("evaluation_id", evaluation_id);
            jsonObject.put("evaluation_status", evaluationStatus);
            // The answer array is embedded as a nested JSON array, not as a string; a null array
            // drops the key, because JSONObject.put removes the mapping for a null value.
            jsonObject.put("evaluation_answer", evaluation_answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        httpRequestParams.setJson(jsonString);
        sendJsonPost(GroundAssHttpConfig.URL_EVALUATION_SUBMIT, httpRequestParams, httpCallBack);
    }

    /**
     * Retry settings used only by startAss: a fixed two-second wait between attempts, a stop
     * strategy bounded by three attempts and five seconds, and RetryStrategies.xesOpRetry deciding
     * which failures are retried.
     */
    private RetryerParams createRetryParams() {
        //创建重试参数
        return RetryerParamsBuilder
                .newBuilder()
                .withRetryStrategy(RetryStrategies.xesOpRetry())
                .withWaitStrategy(WaitStrategies.fixedWait(2L, TimeUnit.SECONDS))
                .withStopStrategy(StopStrategies.stopAfterDelayAndAttempt(3, 5L, TimeUnit.SECONDS))
                .build();
    }

}
