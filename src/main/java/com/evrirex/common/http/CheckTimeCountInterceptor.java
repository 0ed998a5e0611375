package com.evrirex.common.http;

import android.os.SystemClock;

import com.evrirex.lib.log.XesLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 统计每个请求的耗时（含重试与重定向），记入日志
 */
public class CheckTimeCountInterceptor implements Interceptor {
    private static final String TAG = "CheckTimeCountInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = SystemClock.elapsedRealtime();
        try {
            Response response = chain.proceed(request);
            XesLog.dt(TAG, request.url() + " code=" + response.code() + " cost=" + (SystemClock.elapsedRealtime() - start));
            return response;
        } catch (IOException e) {
            XesLog.dt(TAG, request.url() + " fail=" + e.getMessage() + " cost=" + (SystemClock.elapsedRealtime() - start));
            throw e;
        }
    }
}
