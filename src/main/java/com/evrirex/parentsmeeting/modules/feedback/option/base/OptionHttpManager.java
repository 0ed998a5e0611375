/*
 * Builds and posts the feedback module's RTC requests through the inherited sendJsonPost: one
 * fetches a token, the other reports that recording has started or stopped. Each method copies
 * fields from a request entry into a JSONObject and puts its string on a fresh HttpRequestParams.
 * It then hands that, the caller's callback and a URL from FeedbackHttpConfig to the post.
 */
package com.evrirex.parentsmeeting.modules.feedback.option.base;

import android.content.Context;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.retry.RetryerParams;
import com.evrirex.common.http.retry.RetryerParamsBuilder;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;
import com.evrirex.parentsmeeting.modules.feedback.config.FeedbackHttpConfig;
import com.evrirex.parentsmeeting.modules.feedback.entity.RecordStateRequestEntry;
import com.evrirex.parentsmeeting.modules.feedback.entity.RtcTokenRequestEntry;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionHttpManager extends BaseHttpBusiness {

    public OptionHttpManager(Context context) {
        super(context);
    }

    /**
     * Posts the entry's planId, stuId, courseId, stuCouId, linkType and callbackId to
     * URL_GET_TOKEN.
     */
    public void getRtcToken(RtcTokenRequestEntry requestEntry, HttpCallBack requestCallBack) {
        // A null entry returns at once: nothing is sent and the callback is not handed on.
        if (requestEntry == null) {
            return;
        }

        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planId", requestEntry.getPlanId());
            jsonObject.put("stuId", requestEntry.getStuId());
            jsonObject.put("courseId", requestEntry.getCourseId());
            jsonObject.put("stuCouId", requestEntry.getStuCouId());
            jsonObject.put("linkType", requestEntry.getLinkType());
            jsonObject.put("callbackId", requestEntry.getCallbackId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestParams.setJson(jsonObject.toString());
        sendJsonPost(FeedbackHttpConfig.URL_GET_TOKEN, requestParams, requestCallBack);
    }

    /**
     * Sends the same fields as getRtcToken plus roomId.
     */
    public void requestRecordState(RecordStateRequestEntry requestEntry, HttpCallBack requestCallBack, boolean start) {
        // As above, a null entry sends nothing.
        if (requestEntry == null) {
            return;
        }

        HttpRequestParams requestParams = new HttpRequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("planId", requestEntry.getPlanId());
            jsonObject.put("stuId", requestEntry.getStuId());
            jsonObject.put("courseId", requestEntry.getCourseId());
            jsonObject.put("stuCouId", requestEntry.getStuCouId());
            jsonObject.put("linkType", requestEntry.getLinkType());
            jsonObject.put("callbackId", requestEntry.getCallbackId());
            jsonObject.put("roomId", requestEntry.getRoomId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        requestParams.setJson(jsonObject.toString());
        // A true start posts to URL_RTC_START and false to URL_RTC_STOP, with the same body either
        // way.
        String url = start? FeedbackHttpConfig.URL_RTC_START: FeedbackHttpConfig.URL_RTC_STOP;
        sendJsonPost(url, requestParams, requestCallBack);
    }
	
	private RetryerParams createRetryParams() {
        return RetryerParamsBuilder.newBuilder().withRetryStrategy(RetryStrategies.xesOpRetry())
				.withWaitStrategy(WaitStrategies.fixedWait(2, TimeUnit.SECONDS))
				.withStopStrategy(StopStrategies.stopAfterDelayAndAttempt(3, 5, TimeUnit.SECONDS)).build();
	}

}
