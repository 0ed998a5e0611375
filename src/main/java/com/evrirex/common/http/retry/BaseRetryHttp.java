/*
 * Sends POST requests on a background pool, retrying them synchronously through Retryer with the
 * stop, wait and retry strategies built in doPost. Each attempt builds a new request with
 * BaseHttpBusiness and executes it on the client chosen for the request params. The response
 * Retryer returns goes to the caller's callback and is then closed. When Retryer throws instead,
 * the callback's onFailure is called and the exception goes to crash reporting.
 */
package com.evrirex.common.http.retry;

import android.content.Context;

import com.evrirex.common.base.BaseApplication;
import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.http.BaseHttp;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.common.http.ResponseEntity;
import com.evrirex.common.http.retry.strategies.RetryStrategies;
import com.evrirex.common.http.retry.strategies.StopStrategies;
import com.evrirex.common.http.retry.strategies.WaitStrategies;
import com.evrirex.lib.framework.utils.ThreadPoolExecutorUtil;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

public class BaseRetryHttp extends BaseHttp {

    private static final String TAG = "BaseRetryHttp";

    public BaseRetryHttp(Context mContext) {
        super(mContext);
    }

    @Override
    public void baseSendPost(final String url, final HttpRequestParams httpRequestParams,
                             final HttpCallBack httpCallBack, final OnRefresh onRefresh) {
        // Retryer blocks between attempts, so the whole sequence runs off the caller's thread.
        ThreadPoolExecutorUtil.getLightThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The successful Response goes to the caller's callback, which reads its body.
                    Response response = doPost(url, httpRequestParams, httpCallBack, onRefresh);
                    if (response != null) {
                        if (httpCallBack != null) {
                            // The Call handed to onResponse is newly created from the response's
                            // request and is never executed; it only carries the request to the
                            // callback.
                            httpCallBack.onResponse(getOkHttpClient(httpRequestParams).newCall(response.request()), response);
                        }
                        // Closed right after the callback returns, so the callback must finish
                        // with the body before returning.
                        response.close();
                    }
                } catch (Exception e) {
                    System.out.println("call failure. " + e.getMessage());
                    e.printStackTrace();

                    if (httpCallBack != null) {
                        // Reached for a RetryException after the last attempt, an
                        // ExecutionException from an accepted failed attempt, or an exception
                        // thrown from onResponse.
                        httpCallBack.onFailure(url, e, "请求异常");
                    }
                    XrsCrashReport.postCatchedException(e);
                }
            }
        });
    }

    private Response doPost(final String url, final HttpRequestParams httpRequestParams,
                            final HttpCallBack httpCallBack, final OnRefresh onRefresh) throws Exception {

        // With these settings a request that keeps failing is tried again after a one-second pause
        // each time, and the listener prints every attempt number.
        Retryer<Response> retryer = RetryerBuilder.<Response>newBuilder()
                .withRetryStrategy(RetryStrategies.xesOpRetry())
                .withWaitStrategy(WaitStrategies.fixedWait(1, TimeUnit.SECONDS))
                .withStopStrategy(StopStrategies.stopAfterAttempt(6))
                .withRetryListener(new RetryListener() {
                    @Override
                    public <V> void onRetry(Attempt<V> attempt) {
                        System.out.println(TAG + attempt.getAttemptNumber());
                    }
                })
                .build();

        // One BaseHttpBusiness serves every attempt of this call; only the request is rebuilt per
        // attempt.
        final BaseHttpBusiness baseHttp = new BaseHttpBusiness(BaseApplication.getContext());

        return retryer.call(new Callable<Response>() {
            @Override
            public Response call() throws Exception {
                HttpCallBack realHttpCallBack = httpCallBack;
                if (realHttpCallBack == null) {
                    // When the caller passed no callback, an empty one is used so the request can
                    // still be built.
                    realHttpCallBack = new HttpCallBack(false) {
                        @Override
                        public void onPmSuccess(ResponseEntity responseEntity) {

                        }
                    };
                }

                Request request = baseHttp.createBasePostRequest(url, httpRequestParams, realHttpCallBack, null);

                // A new Call per attempt is needed because an OkHttp Call can be executed only
                // once.
                return getOkHttpClient(httpRequestParams).newCall(request).execute();
            }
        });
    }

}
