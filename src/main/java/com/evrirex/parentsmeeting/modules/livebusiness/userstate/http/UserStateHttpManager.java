/*
 * Builds JSON request bodies for two student reports, a status report and a headshot upload, and
 * posts them through LiveHttpManager's auto-retrying JSON POST. Both requests use a write/read
 * timeout of 5 and the same identity fields. The outcome is delivered only through the caller's
 * HttpCallBack. The planId string is converted to a number with 0 as the fallback value.
 */
package com.evrirex.parentsmeeting.modules.livebusiness.userstate.http;

import com.evrirex.base.live.framework.http.LiveHttpManager;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.retry.RetryerParamsBuilder;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;
import com.evrirex.lib.frameutils.string.XesConvertUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户状态接口
 */
public class UserStateHttpManager {

    /**
     * All requests go through this manager; it must be non-null, since neither send method checks
     * it.
     */
    private LiveHttpManager liveHttpAction;

    public UserStateHttpManager(LiveHttpManager liveHttpAction) {
        this.liveHttpAction = liveHttpAction;
    }

    /**
     * description ：拍照上报接口
     */
    public void report(String url, int stuId, String planid, int status, int tutorId, HttpCallBack requestCallBack) {
        // A fresh params object per call, so concurrent reports never share a body or a timeout.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(5);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", stuId);
            // A non-numeric plan id, such as an empty string, is sent as planId 0 rather than
            // failing the request.
            jsonObject.put("planId", XesConvertUtils.tryParseInt(planid, 0));
            jsonObject.put("status", status);
            jsonObject.put("tutorId", tutorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestParams.setJson(jsonObject.toString());
        liveHttpAction.sendJsonPostDefaultWithAutoRetry(url, httpRequestParams, requestCallBack);
    }

    /**
     * Retry configuration: the xesOpRetry rule decides which results are retried, a fixed
     * two-second wait separates attempts, and the stop rule is built from
     * stopAfterDelayAndAttempt(3, 5, SECONDS).
     */
    private RetryerParams createRetryParams() {
        return RetryerParamsBuilder.newBuilder()
                .withRetryStrategy(RetryStrategies.xesOpRetry())
                .withWaitStrategy(WaitStrategies.fixedWait(2, TimeUnit.SECONDS))
                .withStopStrategy(StopStrategies.stopAfterDelayAndAttempt(3, 5, TimeUnit.SECONDS)).build();
    }

    /**
     * description ：头像上报，上传到服务器
     */
    public void reportUserHeadShot(String url, int stuId, String planId, String img, int tutorId, HttpCallBack
            requestCallBack) {
        // Same body shape and send path as report, except the image string replaces status; the
        // image is embedded as-is, so its size directly sets the request size.
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        httpRequestParams.setWriteAndreadTimeOut(5);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("stuId", stuId);
            jsonObject.put("planId", XesConvertUtils.tryParseInt(planId, 0));
            jsonObject.put("image", img);
            jsonObject.put("tutorId", tutorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpRequestParams.setJson(jsonObject.toString());
        liveHttpAction.sendJsonPostDefaultWithAutoRetry(url, httpRequestParams, requestCallBack);
    }
}
