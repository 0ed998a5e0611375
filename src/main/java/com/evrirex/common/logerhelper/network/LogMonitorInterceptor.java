/*
 * Intercepts OkHttp requests and fills the HttpLogCache record that HttpEventListener also uses
 * for the current Call. Before proceeding it stores the method, the URL, the traceId header and a
 * note on the request body. It then proceeds; a "port out of range" IllegalArgumentException
 * becomes a synthetic 404, and other exceptions are rethrown after being recorded. On the way back
 * it may buffer a small readable response body, then records the HTTP code and a success flag
 * through processLog.
 */
package com.evrirex.common.logerhelper.network;

import com.evrirex.common.logerhelper.DebugLog;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.framework.are.ContextManager;
import com.evrirex.lib.monitor.entity.AppMonitorNetworkEntity;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * @description：埋点、日志打印
 */
public final class LogMonitorInterceptor implements Interceptor {

    private final static Charset UTF8 = Charset.forName("UTF-8"); //字符串转码

    @Override
    public Response intercept(Chain chain) throws IOException {
        DebugLog.log("LogMonitorInterceptor intercept " + chain.request().url());
        // Creates the record if HttpEventListener has not, so the helpers below normally find one
        // for chain.call().
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(chain.call());
        if (appMonitorNetworkEntity == null) {
            appMonitorNetworkEntity = new AppMonitorNetworkEntity();
            HttpLogCache.getInstance().put(chain.call(), appMonitorNetworkEntity);
        }
        Request request = chain.request();
        processLogBefore(chain, request);

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        // requestBodyInfo is set only in these three cases. A body of 10000 bytes or less with
        // identity or gzip encoding, or one of unknown length (-1), leaves it untouched.
        if (!hasRequestBody) {
            appMonitorNetworkEntity.requestBodyInfo = "(No request body)";
        } else if (bodyHasUnknownEncoding(request.headers())) {
            appMonitorNetworkEntity.requestBodyInfo = "(Unknown encoding request body)";
        } else if (requestBody.contentLength() > 10000) {
            appMonitorNetworkEntity.requestBodyInfo = "(is upload file)";
        }

        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            DebugLog.log("LogMonitorInterceptor Exception " + request.url());
            // requestStatus takes the code from getNetErrorMessage, e.g. -3 for a
            // SocketTimeoutException, or 0 for unlisted types.
            appMonitorNetworkEntity.requestStatus = LogUtils.getNetErrorMessage(e);
            appMonitorNetworkEntity.netMessage = e.getMessage();
            // Only an IllegalArgumentException about the port becomes a 404 with an empty body and is
            // reported as "OKhttpCrash". Every other exception is rethrown after its status and
            // message are stored.
            if (e instanceof IllegalArgumentException && e.getMessage().contains("port out of range")) {
                //noinspection ConstantConditions
                response = new Response.Builder()
                        .code(404)
                        .message("Response.error()")
                        .protocol(Protocol.HTTP_1_1)
                        .request(request)
                        .body(ResponseBody.create(null, ""))
                        .build();
                Map<String, String> crashReport = new HashMap<>();
                crashReport.put("url", String.valueOf(request.url()));
                crashReport.put("message", e.getMessage());
                UmsAgentManager.systemLog(ContextManager.getContext(), "OKhttpCrash", crashReport);
            } else {
                throw e;
            }
        }
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            // The body is buffered only when the response has a body, its Content-Encoding is
            // absent or identity, and its length is below 10000 bytes or unknown (-1). The empty
            // branches skip buffering in every other case.
            if (!HttpHeaders.hasBody(response)) {
            } else if (bodyEncoded(response.headers())) {
            } else if (contentLength >= 10000) {
            } else {
                BufferedSource source = responseBody.source();
                // Filling the source's buffer does not consume the body, so the caller still
                // receives all of it.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // An unsupported charset returns early after processLog, which skips the
                        // plaintext check.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        processLog(chain, response);
                        return response;
                    }
                }
                if (!isPlaintext(buffer)) {
                    processLog(chain, response);
                }
            }
        } catch (Exception e) {
            // Any failure while inspecting the body is stored as netMessage, and the response is
            // still logged and returned.
            setMonitorMsg(e.getMessage(), chain);
        }

        // Runs even when the non-plaintext branch already called processLog. It writes the same
        // two fields from the same response, so the stored values are identical.
        processLog(chain, response);
        return response;
    }

    private void setMonitorMsg(String message, Chain chain) {
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(chain.call());
        if (appMonitorNetworkEntity == null) {
            appMonitorNetworkEntity = new AppMonitorNetworkEntity();
            HttpLogCache.getInstance().put(chain.call(), appMonitorNetworkEntity);
        }
        appMonitorNetworkEntity.netMessage = message;
    }

    /**
     * True for any Content-Encoding other than identity, gzip included, e.g. "gzip" → true and an
     * absent header → false.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    /**
     * A record created here is put into the cache only inside the try, after its fields are set.
     */
    private void processLogBefore(Chain chain, Request request) {
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(chain.call());
        if (appMonitorNetworkEntity == null) {
            appMonitorNetworkEntity = new AppMonitorNetworkEntity();
        }
        try {
            appMonitorNetworkEntity.httpType = request.method();
            String requestUrl = String.valueOf(request.url());
            appMonitorNetworkEntity.requestUrl = requestUrl;
            // traceId stays null when the request has no traceId header.
            String traceId = request.headers().get("traceId");
            appMonitorNetworkEntity.traceId = traceId;
            HttpLogCache.getInstance().put(chain.call(), appMonitorNetworkEntity);
        } catch (Exception e) {
            setMonitorMsg(e.getMessage(), chain);
        }
    }

    private void processLog(Chain chain, Response response) {
        AppMonitorNetworkEntity appMonitorNetworkEntity = HttpLogCache.getInstance().get(chain.call());
        if (appMonitorNetworkEntity == null) {
            appMonitorNetworkEntity = new AppMonitorNetworkEntity();
            HttpLogCache.getInstance().put(chain.call(), appMonitorNetworkEntity);
        }

        try {
            Headers headers = response.headers();
            int code = response.code();
            appMonitorNetworkEntity.httpCode = code;
            // Only 200 counts as success (1). Every other code, including 204 or 304, gives 0.
            if (code == 200) {
                appMonitorNetworkEntity.requestStatus = 1;
            } else {
                appMonitorNetworkEntity.requestStatus = 0;
            }
        } catch (Exception e) {
            setMonitorMsg(e.getMessage(), chain);
        }
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Samples at most 64 bytes and 16 code points. Tab and newline pass as whitespace,
            // while a NUL byte returns false. An empty buffer returns true.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Unlike bodyEncoded, this accepts gzip: "gzip" → false, "br" → true, and an absent header or
     * identity → false.
     */
    private static boolean bodyHasUnknownEncoding(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null
                && !contentEncoding.equalsIgnoreCase("identity")
                && !contentEncoding.equalsIgnoreCase("gzip");
    }
}
