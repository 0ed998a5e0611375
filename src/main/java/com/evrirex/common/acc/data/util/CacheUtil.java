/*
 * Converts between OkHttp requests and responses and Cache entries. md5 builds a lookup key from
 * the URL plus a normalized text body. response2Cache copies a response with a text-like body into
 * a Cache and marks it successful, or marks it expired otherwise. cache2Response rebuilds an
 * OkHttp Response from the stored fields, marks the cache expired and removes it from
 * CacheFetcherManager, so a later getCache for that md5 finds nothing.
 */
package com.evrirex.common.acc.data.util;

import android.text.TextUtils;
import android.util.Log;

import com.evrirex.common.acc.data.cache.Cache;
import com.evrirex.common.acc.data.cache.CacheFetcherManager;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CacheUtil {

    private static final String TAG = "Constants-PreLoad-TAG";

    private static final Charset UTF8 = StandardCharsets.UTF_8;

    /**
     * Writes the whole body into a new buffer; a null body gives null.
     */
    public static Buffer body2Buffer(RequestBody requestBody) throws IOException {
        if (requestBody == null) {
            return null;
        }

        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        return buffer;
    }

    public static String body2Str(RequestBody requestBody) throws IOException {
        Buffer buffer = body2Buffer(requestBody);

        if (buffer == null) {
            return null;
        }

        // contentType.charset(UTF8) also falls back to UTF-8 when the type has no charset
        // parameter.
        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        return buffer.readString(charset);
    }

    public static boolean isAccelerated(Request request){
        // True only when the tag header that SimpleStartActivityHelper's id travels under is
        // present and non-empty.
        return !TextUtils.isEmpty(request.header("DATA_ACCELERATED_X_UUID_TAG"));
    }

    /**
     * For url "u" and body "b=2&a=1&logid=9", the hashed string is "ua=1&b=2&". A null body hashes
     * the URL alone, and an empty or non-text body adds nothing after the URL.
     */
    public static String md5(String url, RequestBody requestBody) throws IOException {
        StartTimerCountUtil.reset();

        if (requestBody == null) {
            return MD5Util.md5(url);
        }

        Buffer buffer = new Buffer();
        requestBody.writeTo(buffer);
        Charset charset = UTF8;
        MediaType contentType = requestBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(url);

        if (isPlaintext(buffer) && charset != null) {
            // Consumes the local copy only; the request body itself was just written, not read.
            String body2Str = buffer.readString(charset);
            if (!TextUtils.isEmpty(body2Str)) {
                stringBuilder.append(RequestParserHelper.defaultBodyParser(body2Str));
            }
        }
        Log.d(TAG, "md5: stringBuffer -> " + stringBuilder.toString());
        StartTimerCountUtil.end(TAG, "md5");

        return MD5Util.md5(stringBuilder.toString());
    }

    /**
     * Hashes the URL only through getMD5Str and ignores the body.
     */
    public static String md52(String url, RequestBody requestBody) throws IOException {
        Log.d(TAG, "md5: stringBuffer -> " + url);
        return MD5Util.getMD5Str(url);
    }

    /**
     * Checks up to 16 code points within the first 64 bytes. Any control character other than
     * whitespace means binary. An empty buffer counts as text, and a multi-byte sequence cut off
     * at the end of the prefix throws EOFException and counts as binary.
     */
    public static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            // Takes the smaller of the buffer size and 64, so short bodies are copied whole.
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
            return false;
        }
    }

    public static okhttp3.Response cache2Response(final Cache cache, Request request) {
        String contentType = cache.getHeaders().get("Content-Type");
        // A missing Content-Type header gives a null media type for the body.
        MediaType mediaType = contentType == null ? null : MediaType.parse(contentType);
        Response.Builder builder = new Response.Builder();
        builder.code(cache.getCode());
        builder.sentRequestAtMillis(cache.getSentRequestAtMillis());
        builder.receivedResponseAtMillis(cache.getReceivedResponseAtMillis());

        // A null or empty result becomes an empty body instead of failing.
        String result = TextUtils.isEmpty(cache.getResult()) ? "" : cache.getResult();
        Log.d(TAG, "cache2Response: result -> " + result);
        Log.d(TAG, "cache2Response: mediaType -> " + mediaType);
        builder.body(ResponseBody.create(mediaType, result));
        builder.request(request);
        builder.message(cache.getMessage());
        builder.protocol(cache.getProtocol());
        builder.headers(cache.getHeaders());

        cache.setExpired();

        CacheFetcherManager.getInstance().removeCache(cache.getMd5());

        return builder.build();
    }

    /**
     * Returns the stored Response object unchanged; unlike cache2Response, it leaves the entry in
     * CacheFetcherManager.
     */
    public static okhttp3.Response cache2Response2(final Cache cache, Request request) {
        cache.setExpired();

        return cache.getResponse();
    }

    public static void response2Cache(Request request, final Response response, Cache cache) throws IOException {
        try {
            ResponseBody responseBody = response.body();
            BufferedSource source = responseBody.source();

            // Requesting Long.MAX_VALUE bytes makes the source load the entire body into its
            // buffer before it is inspected.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            boolean isPlaintext = isPlaintext(buffer);
            if (isPlaintext) {
                // Reading a clone leaves the source buffer intact, so the response body can still
                // be consumed afterwards.
                Buffer tmp = buffer.clone();
                String data = tmp.readString(charset);

                // Both timestamps take the time of caching, not the real send and receive times.
                cache.setSentRequestAtMillis(System.currentTimeMillis());
                cache.setCode(response.code());
                cache.setHeaders(response.headers());
                cache.setMessage(response.message());
                cache.setMethod(request.method());
                cache.setReceivedResponseAtMillis(System.currentTimeMillis());
                cache.setProtocol(response.protocol());
                cache.setResult(data);
                cache.setSuccess();
            } else {
                cache.setExpired();
            }

        } catch (Exception e) {
            // Any failure, including a null body, is printed and leaves the cache marked expired,
            // so it will not be served.
            e.printStackTrace();
            if (cache != null) {
                cache.setExpired();
            }
        }

    }

}
