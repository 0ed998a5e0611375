/*
 * Default mapping from request failures to NetThrowable codes and user-facing messages.
 * Connectivity is checked before anything else, and then the exception type picks one branch.
 * Types that match no branch get code -1 and are passed to an overridable hook.
 */
package com.garrora.http.tool;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.garrora.http.exception.ApiException;
import com.garrora.http.exception.NetThrowable;
import com.garrora.tiku.utils.NetworkUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class NetExceptionHandler implements INetExceptionHandler {
    /**
     * Codes in the 1000 range describe transport or parsing failures, 2000 describes a business
     * failure, and 9999 means no connection.
     */
    public static final int ERROR_PARSE = 1001;
    public static final int ERROR_NETWORK = 1002;
    public static final int ERROR_HTTP = 1003;
    public static final int ERROR_SSL = 1005;
    public static final int ERROR_TIMEOUT = 1006;
    public static final int ERROR_NO_HOST = 1008;
    // 业务相关
    public static final int ERROR_SERVER_BUSINESS_FAILED = 2000;
    // 本地相关
    public static final int ERROR_NO_NET = 9999;//无网

    protected static AtomicBoolean tokenOneRefresh = new AtomicBoolean();


    @Override
    public NetThrowable handleException(Throwable e) {
        NetThrowable netThrowable = new NetThrowable(e);
        // Runs before the type checks, so while offline every error, even a parse or API error, is
        // reported as ERROR_NO_NET.
        if (!NetworkUtils.isConnected(HttpConfig.getContext())) {
            netThrowable.setCode(ERROR_NO_NET);
            netThrowable.setMessage("网络不给力，请稍后重试");
            return netThrowable;
        }
        if (e instanceof HttpException) {             //HTTP错误
            HttpException httpException = (HttpException) e;
            netThrowable.setCode(ERROR_HTTP);
            int responseCode = httpException.code();
            // Server-side and rate-limit statuses share one message and all other statuses share
            // another; both append the code. For example, 503 gives the first message ending in
            // (503), and 404 gives the second ending in (404).
            if (responseCode >= 500 || responseCode == 429) {
                netThrowable.setMessage("服务器开小差了,请稍后重试(" + responseCode + ")");
            } else {
                netThrowable.setMessage("网络不给力，请稍后重试(" + responseCode + ")");
            }
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof MalformedJsonException
                || e instanceof ParseException) {
            netThrowable.setCode(ERROR_PARSE);
            netThrowable.setMessage("解析失败");
        } else if (e instanceof ConnectException) {
            netThrowable.setCode(ERROR_NETWORK);
            netThrowable.setMessage("连接失败");
        } else if (e instanceof SSLException) {
            netThrowable.setCode(ERROR_SSL);
            netThrowable.setMessage("请求异常ssl");
        } else if (e instanceof ConnectTimeoutException) {
            netThrowable.setCode(ERROR_TIMEOUT);
            netThrowable.setMessage("请求超时,请稍后重试");
        } else if (e instanceof SocketTimeoutException || e instanceof SocketException) {
            netThrowable.setCode(ERROR_TIMEOUT);
            netThrowable.setMessage("请求超时,请稍后重试");
        } else if (e instanceof UnknownHostException) {
            netThrowable.setCode(ERROR_NO_HOST);
            netThrowable.setMessage("请求异常host");
        } else if (e instanceof ApiException) {
            //业务逻辑异常，后台判断过的
            ApiException exception = (ApiException) e;
            // The code and message come from the server-side error itself rather than from a fixed
            // table.
            netThrowable.setCode(exception.getCode());
            netThrowable.setMessage(e.getMessage());
        } else {
            netThrowable.setMessage(e.getMessage());
            netThrowable.setCode(-1);
            // Called only for exceptions that no branch above matched, after the result has been
            // filled in.
            onUnknownException(e);
        }
        return netThrowable;
    }

    protected void onUnknownException(Throwable e) {
    }

    /**
     * Clears the flag for every instance at once, since the flag is static.
     */
    public static void reset() {
        tokenOneRefresh.set(false);
    }

}
