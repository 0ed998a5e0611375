/*
 * Logs each HTTP exchange made through the OkHttp client. intercept records the request line, the
 * form or raw POST body and the headers, times the call, and logs a peeked copy of the response
 * body. It then hands the response to logForResponse for a summary of status, headers and body.
 * Response bodies are read in full only when isPlaintext accepts their media type, and
 * logForResponse attaches a fresh body after reading, so code further up the chain can still read
 * it. I/O failures from the call are logged and thrown on unchanged.
 */
package com.garrora.evrirex.hybrid.net.okhttp;

import com.garrora.evrirex.hybrid.log.HybridLogManager;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;

class HybridLoggingInterceptor implements Interceptor {
    /**
     * Fallback charset used whenever a body's content type is missing or names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String methodStr = request.method();
        // Collects the POST body text; it stays empty for other methods, so their log line shows
        // an empty body.
        StringBuilder bodyStr = new StringBuilder();//post  参数
        if ("POST".equals(methodStr)) {//输出请求参数
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                // Form fields are logged in their encoded form and joined with commas, e.g. fields
                // a=1 and b=2 give "a=1,b=2" once the trailing comma is removed.
                for (int i = 0; i < formBody.size(); i++) {
                    bodyStr.append(formBody.encodedName(i) + "=" + formBody.encodedValue(i) + ",");
                }
                // The guard matters for a form with no fields: delete with a start of -1 would
                // throw.
                if (bodyStr.length() > 0) {
                    bodyStr.delete(bodyStr.length() - 1, bodyStr.length());
                }
            } else if (requestBody != null) {
                // The body is serialized into a local Buffer only to turn it into log text, using
                // the content type's charset or UTF-8.
                Buffer requestBuffer = new Buffer();
                requestBody.writeTo(requestBuffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }
                bodyStr.append(requestBuffer.readString(charset));
            }
        }

        // Timing starts after the request body has been read for the log, so tookMs covers the
        // network call and the response peek.
        long startNs = System.nanoTime();
        HybridLogManager.i(String.format("http NetworkRequest,发送请求:url: %s body: %s,method:%s, headers:%s", request.url(), bodyStr.toString(), methodStr, handlerFormat(request.headers())));
        Response response;
        try {
            // Any failure is logged with the URL and rethrown, so the caller's own failure
            // handling still receives it.
            response = chain.proceed(request);
        } catch (Exception e) {
            HybridLogManager.e("http NetworkError,<-- HTTP FAILED: " + request.url().toString() + "::" + e);
            throw e;
        }

        // peekBody copies at most 1 MiB (1024 * 1024 bytes) without consuming the real body; a
        // longer body is logged cut off at that size.
        ResponseBody chainBody = response.peekBody(1024 * 1024);
        HybridLogManager.d("http NetworkResponse," + String.format("okHttp %s", chainBody.string()));
        // Measured after the peek, so the peek time is included in tookMs.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        return logForResponse(response, tookMs);
    }

    /**
     * Builds the line "<-- code message url (Nms)" plus headers and, for plaintext bodies, the
     * body text; the finally block writes the log on every path, including the early returns and
     * exceptions.
     */
    private Response logForResponse(Response response, long tookMs) {
        Response.Builder builder = response.newBuilder();
        // clone holds the same body object as response, so reading body below consumes the
        // original response's body too.
        Response clone = builder.build();

        ResponseBody body = clone.body();

        StringBuilder sb = new StringBuilder();
        try {
            sb.append("<-- ").append(clone.code()).append(' ').append(clone.message()).append(' ').append(clone.request().url()).append(" (").append(tookMs).append("ms）");
            Headers headers = clone.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                sb.append("\t").append(headers.name(i)).append(": ").append(headers.value(i));
            }
            sb.append(" ");
            // Responses without a body (such as HEAD replies or 204) are returned as they are,
            // with only status and headers logged.
            if (!HttpHeaders.hasBody(clone)) {
                return response;
            } else if (body == null || !isPlaintext(body.contentType())) {
                sb.append("\tbody: maybe [file part] , too large too printLog , ignored!");
                return response;
            } else {
                // bytes() reads the whole body into memory and closes it, which is why a new
                // ResponseBody with the same content type and bytes goes on the returned response;
                // new String uses the platform default charset.
                byte[] bytes = body.bytes();
                sb = sb.append("\tbody:");
                sb = sb.append(new String(bytes));
                ResponseBody resBody = ResponseBody.create(body.contentType(), bytes);
                return response.newBuilder().body(resBody).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // IOExceptions are thrown on through rethrow because this method declares no checked
            // exceptions; other exceptions fall through to return the original response.
            if (e instanceof IOException) {
                HybridLoggingInterceptor.<RuntimeException>rethrow(e);
            }
        } finally {
            sb.append("<-- END HTTP");
            HybridLogManager.i("http NetworkResponse，网络请求收到:" + sb.toString());
        }
        return response;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if (mediaType.type().equals("text")) {
            return true;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json") || subtype.contains("xml") || subtype.contains("html");
    }

    private static String handlerFormat(Headers headers) {
        if (headers.size() == 0) {
            return "[]";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for (int i = 0; i < headers.size(); i++) {
            String name = headers.name(i);
            stringBuilder.append(name).append(":").append(headers.get(name)).append(", ");
        }
        try {
            stringBuilder.delete(stringBuilder.lastIndexOf(", "), stringBuilder.length());
        } catch (Exception e) {
            // ignore
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
