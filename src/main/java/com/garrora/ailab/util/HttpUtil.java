/*
 * Sends asynchronous HTTP requests with OkHttp. Each public method builds a Request for one verb,
 * creates a new OkHttpClient and enqueues the call, so the given Callback gets the response or
 * failure later, off the caller's thread. POST, PUT and PATCH share getRequestBody, which takes
 * the body from the map based on the content type string. GET and DELETE send no body.
 */
package com.garrora.ailab.util;

import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtil {

    /**
     * Map key under which callers put a ready-built MultipartBody when the content type is
     * MULTIPART_FORM_DATA; the map itself is then not serialized.
     */
    public static final String MULTIPART_BODY = "multipartBody";
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * Map key whose value must be a java.io.File when the content type is BINARY, because
     * getRequestBody casts it to File.
     */
    public static final String INPUT_STREAM_ENTITY = "inputStreamEntity";
    /**
     * Any content type other than MULTIPART_FORM_DATA and BINARY, including this one, makes
     * getRequestBody serialize the whole map as JSON.
     */
    public static final String APPLICATION_JSON = "application/json";
    public static final String BINARY = "application/octet-stream";


    /**
     * Returns as soon as the call is queued; the result arrives only through callback, so callers
     * must not expect a response on return.
     */
    public static void post(String url, Map<String, Object> map, String contentType, final Callback callback) throws Exception {
        RequestBody requestBody = getRequestBody(map, contentType);

        /**
         * 创建请求
         */
        Request request = new Request.Builder()
                                     .post(requestBody)
                                     .url(url)
                                     .build();


        /**
         * 新建一个OkHttpClient
         */
        OkHttpClient okHttpClient = new OkHttpClient();
        /**
         * 发送请求，并提交一个回调
         */
        Call call = okHttpClient.newCall(request);
        // A Call runs only once, so each request here gets its own Call.
        call.enqueue(callback);


    }


    /**
     * Request.Builder.url accepts only http or https URLs and throws IllegalArgumentException for
     * anything else, before anything is queued.
     */
    public static void get(final String url, final Callback callback) {
        Request request = new Request.Builder().url(url)
                                               .get()
                                               .build();


        new OkHttpClient().newCall(request)
                          .enqueue(callback);

    }


    public static void delete(final String url, final Callback callback) {
        Request request = new Request.Builder().url(url)
                                               .delete()
                                               .build();


        new OkHttpClient().newCall(request)
                          .enqueue(callback);

    }


    /**
     * Same flow as post, but uses the PUT verb.
     */
    public static void put(String url, Map<String, Object> map, String contentType, final Callback callback) throws Exception {
        RequestBody requestBody = getRequestBody(map, contentType);

        /**
         * 创建请求
         */
        Request request = new Request.Builder()
                                     .put(requestBody)
                                     .url(url)
                                     .build();


        /**
         * 新建一个OkHttpClient
         */
        OkHttpClient okHttpClient = new OkHttpClient();
        /**
         * 发送请求，并提交一个回调
         */
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);

    }

    /**
     * Same flow as post, but uses the PATCH verb.
     */
    public static void patch(String url, Map<String, Object> map, String contentType, final Callback callback) throws Exception {
        RequestBody requestBody = getRequestBody(map, contentType);

        /**
         * 创建请求
         */
        Request request = new Request.Builder()
                                     .patch(requestBody)
                                     .url(url)
                                     .build();


        /**
         * 新建一个OkHttpClient
         */
        OkHttpClient okHttpClient = new OkHttpClient();
        /**
         * 发送请求，并提交一个回调
         */
        Call call = okHttpClient.newCall(request);
        call.enqueue(callback);

    }

    /**
     * 提取标准请求体
     */
    private static RequestBody getRequestBody(Map<String, Object> map, String contentType) throws Exception {
        // Only the JSON branch uses this value. MediaType.parse returns null for a malformed
        // string, and a body created with a null type carries no Content-Type.
        MediaType mediaType = MediaType.parse(contentType);
        // The match is exact, so a value such as "multipart/form-data; boundary=x" falls through
        // to the JSON branch.
        if (MULTIPART_FORM_DATA.equals(contentType)) {
            // Returns the caller's multipart body as it is; if the key is absent, this returns
            // null.
            return (MultipartBody) map.get(MULTIPART_BODY);
        } else if (BINARY.equals(contentType)) {
            // OkHttp reads the file when it writes the body, not here, so the file must still
            // exist when the call runs.
            File file = (File) map.get(INPUT_STREAM_ENTITY);
            return RequestBody.create(MediaType.parse(BINARY), file);
        } else {
            // Example: a map {"a":1,"b":"x"} becomes the text {"a":1,"b":"x"}, with entries in the
            // map's iteration order.
            String requestBody = new Gson().toJson(map);
            return RequestBody.create(mediaType, requestBody);
        }
    }
}
