/*
 * Holds one shared OkHttp client and offers asynchronous GET and POST helpers that report back
 * through a HybridNetCallBack. Both helpers enqueue the call and report transport errors as code
 * "-1" and unsuccessful responses as their HTTP status code. Successful bodies go to
 * dealRequestResult, which converts the text to the callback's type argument with Gson or reports
 * "-2". Callbacks run on OkHttp's dispatcher threads, not on the caller's thread.
 */
package com.garrora.evrirex.hybrid.net.okhttp;

import com.garrora.evrirex.hybrid.net.okhttp.interfaces.HybridNetCallBack;
import com.garrora.evrirex.hybrid.utils.HybridGsonUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * <p>
 * HybridNetUtil/okhttp 网络工具类
 */

public class HybridNetUtil {

    /**
     * Built once in the constructor and used by every request, so all calls share its connection
     * pool, timeouts and interceptors.
     */
    private OkHttpClient mOkHttpClient;

    private HybridNetUtil() {
        initOkHttpClient();
    }

    //初始化okhttp client , 添加拦截器，设置超时时长
    private void initOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect timeout 30 s, write and read 60 s each; application interceptors run before
        // network interceptors, so the logger sees the request after the HeaderInterceptor step,
        // as it goes on the wire.
        builder.connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(new HybridLoggingInterceptor())
                .addInterceptor(new HeaderInterceptor());

        mOkHttpClient = builder.build();
    }

    public static HybridNetUtil getInstance() {
        return HybridNetUtilInstance.INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Holder class: INSTANCE is created on the first getInstance call, and JVM class
     * initialization makes that happen once even across threads.
     */
    private static class HybridNetUtilInstance {
        private static final HybridNetUtil INSTANCE = new HybridNetUtil();
    }


    /**
     * Get 请求
     *
     * @param url
     * @param params
     * @param callBack
     */
    public <T> void requestGet(String url, HashMap<String, String> params, final HybridNetCallBack<T> callBack) {
        // url(String) rejects strings that are not valid http or https URLs with
        // IllegalArgumentException, thrown to the caller before anything is enqueued.
        Request.Builder builder = new Request.Builder().url(url);

        Request request = builder.build();

        HttpUrl.Builder httpBuilder = request.url().newBuilder();
        if (params != null && params.size() > 0) {
            Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, String> entry = it.next();
                httpBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        builder.url(httpBuilder.build());
        Call call = mOkHttpClient.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // With a null callback the failure is dropped without a report.
                if (callBack != null && e != null) {
                    callBack.requestFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads and closes the body, so only the other branch needs an explicit
                // close().
                if (response.isSuccessful() && response.body() != null) {
                    String result = response.body().string();
                    dealRequestResult(result, callBack);
                } else {
                    response.close();
                    if (callBack != null) {
                        // Status codes are sent as strings, e.g. 404 becomes "404", in the same
                        // code space as "-1" and "-2".
                        callBack.requestFailure("" + response.code(), response.message());
                    }
                }
            }
        });
    }

    /***
     * Post 请求
     * @param url
     * @param jsonBody
     * @param callBack
     * @param <T>
     */
    public <T> void requestPost(String url, String jsonBody, final HybridNetCallBack<T> callBack) {
        // jsonBody is sent unchanged with a UTF-8 JSON content type; nothing here checks that it
        // is valid JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonBody);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(body);
        mOkHttpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null && e != null) {
                    callBack.requestFailure("-1", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    String result = response.body().string();
                    dealRequestResult(result, callBack);
                } else {
                    response.close();
                    if (callBack != null) {
                        callBack.requestFailure("" + response.code(), response.message());
                    }
                }
            }
        });
    }


    /**
     * Resolves T from the callback object's generic superclass, so the callback must be a subclass
     * that fixes the type, e.g. new HybridNetCallBack<HybridBaseNetReq<X>>(){}; a String argument
     * receives the raw text, any other type goes through HybridGsonUtils.fromJson.
     */
    private <T> void dealRequestResult(String result, final HybridNetCallBack<T> callBack) {

        try {
            //获取接口实现类上的T泛型的实际（Class）类型。
            Type mySuperClass = callBack.getClass().getGenericSuperclass();
            if (mySuperClass == null) {
                return;
            }
            // If the superclass carries no type arguments, this cast throws and the catch reports
            // "-2".
            Type[] type = ((ParameterizedType) mySuperClass).getActualTypeArguments();
            if (type == null || type.length <= 0) {
                return;
            }

            //使用jsonStr与Class字节码对象序列化为对象。
            //type[0] 是T泛型的class
            if (String.class.equals(type[0])) {
                callBack.requestSuccess((T) result);
            } else {
                callBack.requestSuccess(HybridGsonUtils.fromJson(result, type[0]));
            }

        } catch (Exception e) {
            // The try also covers requestSuccess, so an exception from the callback's own success
            // handler becomes a "-2" failure; a null callBack fails at getClass and ends here with
            // nothing reported.
            if (callBack != null) {
                callBack.requestFailure("-2", "request error:" + e.getMessage());
            }
        }
    }
}
