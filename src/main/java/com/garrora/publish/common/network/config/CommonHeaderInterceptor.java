/*
 * OkHttp interceptor that adds the shared header set from HeaderHelper to every request and, from
 * each response's Date header, updates the server time offset through
 * HeaderHelper.updateOffsetTime. Callers steer it with two marker headers on the request:
 * "isAddTokenAndUserID: no" leaves out uid and token, and "special: yes" asks HeaderHelper for the
 * special header set.
 */
package com.garrora.publish.common.network.config;

import com.garrora.publish.framework.logger.BookLogger;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonHeaderInterceptor implements Interceptor {

    String TAG = "CommonHeaderInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder requestBuilder = originalRequest.newBuilder();
        handHead(originalRequest, requestBuilder);

        Response response = chain.proceed(requestBuilder.build());
        // getDate returns null when Date is missing or cannot be parsed, so only a usable server
        // time updates the offset; the value passed on is epoch milliseconds.
        if (response.headers() != null && response.headers().getDate("Date") != null) {
            long dateTime = response.headers().getDate("Date").getTime();
            HeaderHelper.updateOffsetTime(dateTime);
            BookLogger.d(TAG, "updateOffsetTime = " + dateTime);
        }
        return response;
    }

    private void handHead(Request originalRequest, Request.Builder requestBuilder) {
        //设置默认请求头值
        Headers headers = originalRequest.headers();
        boolean isAddTokenAndUserID = false;
        boolean isSpecialParam = false;
        if(headers!=null){
            String isAddTokenAndUserIDValue = originalRequest.headers().get("isAddTokenAndUserID");
            if("no".equals(isAddTokenAndUserIDValue)){
                // The flag turns true when the caller opted out, so true means leave the uid and
                // token headers off.
                isAddTokenAndUserID=true;
            }
            String isSpecialParamValue = originalRequest.headers().get("special");
            if("yes".equals(isSpecialParamValue)){
                isSpecialParam=true;
            }
        }

        Map<String, String> headParams = HeaderHelper.getHeaderParams(isSpecialParam);
        if (headParams != null && !headParams.isEmpty()) {
            Set<Map.Entry<String, String>> entrySet = headParams.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                // OkHttp's header() does not accept null values, so those entries are skipped.
                if(entry == null || entry.getValue() == null){
                    continue;
                }
                if (isAddTokenAndUserID && (HeaderConstants.UID.equals(entry.getKey()) || HeaderConstants.APP_TOKEN_KEY.equals(entry.getKey()))) {
                    continue;
                }
                // header() replaces any same-named header the caller set, so the shared values
                // win; the marker headers themselves stay on the outgoing request.
                requestBuilder.header(entry.getKey(), entry.getValue());
            }
        }
    }
}
