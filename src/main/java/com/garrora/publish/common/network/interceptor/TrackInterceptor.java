package com.garrora.publish.common.network.interceptor;

import android.os.SystemClock;
import android.text.TextUtils;

import com.garrora.publish.common.network.config.HeaderConstants;
import com.garrora.publish.common.track.CommonTrackMapper;
import com.garrora.publish.common.track.CommonTrackUtil;
import com.garrora.publish.framework.logger.BookLogger;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求统计：CommonTrackMapper 中登记过的接口，上报 HTTP 状态码、业务 code、message 与耗时
 */
public class TrackInterceptor implements Interceptor {
    private static final String TAG = "TrackInterceptor";
    private static final long MAX_PEEK = 256 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String path = request.url().encodedPath();
        if (TextUtils.isEmpty(CommonTrackMapper.getTrackApiName(path))) {
            return chain.proceed(request);
        }
        String requestId = request.header(HeaderConstants.TRACE_ID);
        long start = SystemClock.elapsedRealtime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            CommonTrackUtil.trackTotalRequest(requestId == null ? "" : requestId, "fail", false, "",
                    "", String.valueOf(e.getMessage()), path, SystemClock.elapsedRealtime() - start);
            throw e;
        }
        long cost = SystemClock.elapsedRealtime() - start;
        try {
            String code = "";
            String message = response.message();
            boolean hasData = false;
            if (response.body() != null) {
                String body = response.peekBody(MAX_PEEK).string();
                JSONObject json = new JSONObject(body);
                code = json.optString("code");
                message = json.optString("message", message);
                Object data = json.opt("data");
                hasData = data != null && data != JSONObject.NULL;
            }
            CommonTrackUtil.trackTotalRequest(requestId == null ? "" : requestId,
                    response.isSuccessful() ? "success" : "fail", hasData,
                    String.valueOf(response.code()), code, message, path, cost);
        } catch (Exception e) {
            BookLogger.printErrStackTrace(TAG, e, "track request error");
        }
        return response;
    }
}
