/*
 * Sends two JSON POST requests through the inherited sendJsonPost, getRtcToken and
 * requestRecordState. Each copies fields from its request entry into a JSONObject, sets the
 * serialized text as the request body and posts it to the caller's url, handing requestCallBack
 * over unchanged. A null entry ends either call before anything is built, so nothing is sent and
 * the callback is never invoked.
 */
package com.evrirex.parentsmeeting.module.browser.Utils.rtc;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.retry.RetryerParamsBuilder;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionHttpManager extends BaseHttpBusiness {


    public OptionHttpManager(Context context) {
        super(context);
    }

    /**
     * 方法描述：获取rtc服务器端的token
     */
    public void getRtcToken(String url, RtcTokenRequestEntry requestEntry, HttpCallBack requestCallBack) {
        if (requestEntry == null) {
            return;
        }
        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        // Keys are fixed strings and the entry's callbackId goes out as callBackId; a
        // JSONException is only printed, so the body then holds just the fields added before the
        // failure.
        try {
            jsonObject.put("planId", requestEntry.getPlanId());
            jsonObject.put("stuId", requestEntry.getStuId());
            jsonObject.put("courseId", requestEntry.getCourseId());
            jsonObject.put("stuCouId", requestEntry.getStuCouId());
            jsonObject.put("linkType", requestEntry.getLinkType());
            jsonObject.put("callBackId", requestEntry.getCallbackId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setJson(jsonObject.toString());
        // The body is sent even when building it failed partway.
        sendJsonPost(url, requestParams, requestCallBack);
    }

    /**
     * 方法描述：上报开始或者结束录音状态
     */
    public void requestRecordState(String url, RecordStateRequestEntry requestEntry, HttpCallBack requestCallBack, boolean isStart) {
        if (requestEntry == null) {
            return;
        }
        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Same six fields as getRtcToken, plus roomId.
            jsonObject.put("planId", requestEntry.getPlanId());
            jsonObject.put("stuId", requestEntry.getStuId());
            jsonObject.put("courseId", requestEntry.getCourseId());
            jsonObject.put("stuCouId", requestEntry.getStuCouId());
            jsonObject.put("linkType", requestEntry.getLinkType());
            jsonObject.put("callBackId", requestEntry.getCallbackId());
            jsonObject.put("roomId", requestEntry.getRoomId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestParams.setJson(jsonObject.toString());
        sendJsonPost(url, requestParams, requestCallBack);
    }

    private RetryerParams createRetryParams() {
        return RetryerParamsBuilder.newBuilder()
                .withRetryStrategy(RetryStrategies.xesOpRetry())
                .withWaitStrategy(WaitStrategies.fixedWait(2, TimeUnit.SECONDS))
                .withStopStrategy(StopStrategies.stopAfterDelayAndAttempt(3, 5, TimeUnit.SECONDS))
                .build();
    }
}
