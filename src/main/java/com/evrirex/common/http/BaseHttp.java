/*
 * Builds and sends HTTP requests over shared OkHttp clients, and downloads files while reporting
 * progress. A static initializer builds the default client with timeouts from NetWorkConfig, an
 * interceptor chain and a DNS resolver, then caches it under a fixed key. getOkHttpClient derives
 * and caches one client per custom timeout. The request methods turn HttpRequestParams into a
 * multipart, JSON or form POST, or a GET with a query string, and enqueue it with the caller's
 * callback; the call is registered with the Context when that Context is an HttpLifecycleImpl. The
 * callback-driven variants also wire the callback's loading entities so that a retry or refresh
 * re-sends the same request, and the download methods post every result to the main thread through
 * a Handler created on first use.
 */
package com.evrirex.common.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evrirex.common.base.HttpLifecycleImpl;
import com.evrirex.common.base.XrsCrashReport;
import com.evrirex.common.config.AppConfig;
import com.evrirex.common.event.AppEvent;
import com.evrirex.common.logerhelper.network.HttpEventListener;
import com.evrirex.common.logerhelper.network.LogMonitorInterceptor;
import com.evrirex.common.network.NetWorkConfig;
import com.evrirex.common.test.base.MockInterceptor;
import com.evrirex.common.util.ExecutorUtil;
import com.evrirex.lib.analytics.umsagent.UmsAgentManager;
import com.evrirex.lib.frameutils.os.AppUtils;
import com.evrirex.lib.frameutils.string.XesBase64Utils;
import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.evrirex.lib.framework.utils.CloseUtils;
import com.evrirex.lib.framework.utils.JsonUtil;
import com.evrirex.lib.framework.utils.network.OkHttpClientHelper;
import com.evrirex.lib.framework.utils.string.MD5Utils;
import com.evrirex.lib.log.LoggerFactory;
import com.evrirex.lib.log.logger.Logger;
import com.evrirex.ui.dataload.DataLoadEntity;
import com.evrirex.ui.dataload.ILoading;
import com.evrirex.ui.dataload.ILoadingConfig;
import com.evrirex.ui.dataload.MidLoading;
import com.evrirex.ui.dataload.PageDataLoadEntity;
import com.evrirex.ui.dataload.PageDataLoadManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Instances only hold the Context that the request methods use for call registration, loading
 * views and preferences. The clients are static, so every instance sends through the same cached
 * OkHttpClient objects.
 */
public class BaseHttp {
    /**
     * Media type for the JSON bodies built in createBaseJsonSendPostRequest.
     */
    public static final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Cache key of the default client. getOkHttpClient looks it up whenever the params'
     * write-and-read timeout is zero or less.
     */
    static final String DEFAULT_HTTP_CLIENT_KEY = "default";
    private static Logger logger = LoggerFactory.getLogger("BaseHttp");
    /**
     * When true, getOkHttpClient puts XesHttpDns on newly derived clients; otherwise they get
     * AlHttpDns's shared instance.
     */
    private static boolean isOpenHttpDNS;
    /**
     * Clients keyed by timeout text, either "default" or the seconds value such as "20". Keys are
     * held weakly, so an entry can disappear once nothing else references its key string, and
     * getOkHttpClient then builds that client again.
     */
    private static WeakHashMap<String, OkHttpClient> weakHashMap = new WeakHashMap<>();
    /**
     * Held weakly and set only in non-publish builds; getMockInterceptor reads it.
     */
    private static WeakReference<MockInterceptor> mockHttpInterceptorWeakRef;
    /**
     * Client built once in the static block. It is the base for every client derived in
     * getOkHttpClient and is used directly by download.
     */
    protected static OkHttpClient okHttpClient;
    /**
     * Used only to parse the locally stored header list in createBasePostRequest.
     */
    private Gson gson = new Gson();

    static {
        // The start time is used to log how many milliseconds building the default client took.
        long time = System.currentTimeMillis();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        boolean open = AppConfig.DEBUG;
        builder.dispatcher(OkHttpClientHelper.getDefaultDispatcher());
        // An exception from initSSLFactory is swallowed, so the client is still built even if SSL
        // setup fails.
        X509TrustManager manager = SSLSocketClient.initX509TrustManager();
        try {
            SSLSocketClient.initSSLFactory(manager);
        } catch (Exception e) {
        }
        // Called before configInfo's connect, read and write timeouts are read by the builder
        // chain below.
        NetWorkConfig.getNetWorkConfigRemoteInfo();
        // Application interceptors run in the order added: CheckTimeCountInterceptor, then
        // LogMonitorInterceptor, then the mock interceptor when present, then XesHostInterceptor.
        OkHttpClient.Builder builderT = builder.connectTimeout(NetWorkConfig.configInfo.getConnectTime(), TimeUnit.SECONDS)
                .readTimeout(NetWorkConfig.configInfo.getReadTimeout(), TimeUnit.SECONDS).
                        writeTimeout(NetWorkConfig.configInfo.getWriteTimeout(), TimeUnit.SECONDS).retryOnConnectionFailure(true).
                        addInterceptor(new CheckTimeCountInterceptor()).
                        eventListenerFactory(HttpEventListener.FACTORY)
                .addInterceptor(new LogMonitorInterceptor());
        // The mock interceptor is added only to non-publish builds. The weak reference lets
        // getMockInterceptor reach it without extending its lifetime beyond the client's.
        if (!AppConfig.isPulish) {
            //mock功能  正式包没有
            MockInterceptor mockInterceptor = new MockInterceptor();
            mockHttpInterceptorWeakRef = new WeakReference<>(mockInterceptor);
            builderT.addInterceptor(mockInterceptor);
        }
        // requests to the code's fixed own hosts go to the one host setting
        builderT.addInterceptor(new XesHostInterceptor());
        // The default client resolves hosts through AlHttpDns's shared instance.
        okHttpClient = builderT.dns(AlHttpDns.getInstance()).build();
        // Raises the per-host concurrency limit of this client's dispatcher to 12 requests at a
        // time (OkHttp's own default is 5).
        okHttpClient.dispatcher().setMaxRequestsPerHost(12);
        // Cached under the default key, so requests whose params carry no positive timeout reuse
        // this exact client.
        weakHashMap.put(DEFAULT_HTTP_CLIENT_KEY, okHttpClient);
        time = System.currentTimeMillis() - time;
        logger.d("BaseHttp:time=" + time);
    }

    /**
     * Tested with instanceof for HttpLifecycleImpl, ILoading and ILoadingConfig. It is also used
     * to read SharedPreferences and the app version code, so it may be null only where those paths
     * check for it.
     */
    protected Context mContext;
    /**
     * Created on first download and bound to the main looper. All download callbacks are posted
     * through it.
     */
    private Handler mainHandler;
    /**
     * Only used to build the User-Agent header in baseUpload.
     */
    private final String okhttpVersion = "4.9.0";
    /**
     * Zero means the version code has not been read yet. baseUpload fills it on first use and
     * reuses it for the life of this instance.
     */
    int versionCode = 0;

    public BaseHttp(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 创建post请求
     */
    public Request createBaseJsonSendPostRequest(final String url, final HttpRequestParams httpRequestParams,
                                                 HttpCallBack httpCallBack, final OnRefresh onRefresh) {
        // Builds a JSON-style POST without sending it. The body is multipart when any file params
        // exist, raw JSON text when a JSON string is set, and otherwise the body map serialized to
        // JSON. A missing callback is replaced by a no-op one so that the wiring below still has
        // an object to configure.
        if (httpCallBack == null) {
            httpCallBack = new HttpCallBack(false) {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {

                }
            };
        }
        // onStart runs before the request exists. The body, header and JSON values are then copied
        // onto the callback's fields for its own use later.
        httpCallBack.onStart(url);
        //设置刷新
        DataLoadEntity dataLoadEntity = httpCallBack.getmDataLoadEntity();
        httpCallBack.bodyParams = httpRequestParams.getBodyParams();
        httpCallBack.headerParams = httpRequestParams.getHeaderParams();
        httpCallBack.json = httpRequestParams.getJson();
        final HttpCallBack callBack = httpCallBack;
        // The mid-screen refresh posts a loading event, tells onRefresh, and then re-sends through
        // baseJsonSendPost. That call rebuilds the request and re-installs these same runnables on
        // the callback.
        if (dataLoadEntity != null) {
            //中部刷新处理
            dataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
                    if (onRefresh != null) {
                        onRefresh.onRefresh(url, httpRequestParams);
                    }
                    baseJsonSendPost(url, httpRequestParams, callBack, onRefresh);
                }
            });
        }
        // Wires the ILoading retry in the same way, also re-sending through baseJsonSendPost.
        setLoadingRetry(url, httpRequestParams, httpCallBack, onRefresh);


        PageDataLoadEntity pageDataLoadEntity = httpCallBack.getPageDataLoadEntity();
        // The page-level refresh drives PageDataLoadManager directly instead of posting an
        // EventBus event.
        if (pageDataLoadEntity != null) {
            pageDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
                    if (onRefresh != null) {
                        onRefresh.onRefresh(url, httpRequestParams);
                    }
                    baseJsonSendPost(url, httpRequestParams, callBack, onRefresh);
                }
            });
        }
        Request.Builder builder = null;
        // Files force a multipart form. Body values that are null or the literal text "null"
        // become empty fields, so {"age":"null"} is sent as age="".
        if (httpRequestParams != null && httpRequestParams.getFileParams() != null && httpRequestParams.getFileParams().size() > 0) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            if (httpRequestParams.getBodyParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getBodyParams().entrySet()) {
                    if (stringStringEntry.getValue() != null && !"null".equals(stringStringEntry.getValue())) {
                        bodyBuilder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        bodyBuilder.addFormDataPart(stringStringEntry.getKey(), "");
                    }
                }
            }
            if (httpRequestParams.getFileParams() != null) {
                for (Map.Entry<String, File> fileEntry : httpRequestParams.getFileParams().entrySet()) {
                    // Null file entries are skipped. Every file part uses the params' single
                    // content type and the file's own name.
                    if (fileEntry.getValue() != null) {
                        bodyBuilder.addFormDataPart(fileEntry.getKey(), fileEntry.getValue().getName(), RequestBody.create(MediaType.parse(httpRequestParams.getContentType()), fileEntry.getValue()));
                    }
                }
            }
            MultipartBody body = bodyBuilder.build();
            builder = new Request.Builder()
                    .url(url)
                    .post(body);
        } else if (!TextUtils.isEmpty(httpRequestParams.getJson())) {
            RequestBody body = RequestBody.create(this.jsonType, httpRequestParams.getJson());
            builder = new Request.Builder()
                    .url(url)
                    .post(body);
        } else {
            // Without files or JSON, the body map is serialized as a JSON object, so {"a":"1"} is
            // sent as JSON text rather than as form fields.
            String json = JsonUtil.objectToJson(httpRequestParams.getBodyParams());
            RequestBody body = RequestBody.create(this.jsonType, json);
            builder = new Request.Builder()
                    .url(url)
                    .post(body);
        }
        if (builder != null) {
            // Header values that are null or the literal "null" are sent as empty headers rather
            // than dropped.
            if (httpRequestParams != null && httpRequestParams.getHeaderParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getHeaderParams().entrySet()) {
                    if (stringStringEntry.getValue() != null && !"null".equals(stringStringEntry.getValue())) {
                        builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        builder.addHeader(stringStringEntry.getKey(), "");
                    }
                }
            }
            return builder.build();
        } else {
            return null;
        }
    }

    protected void baseServerUpload(final String url, final HttpRequestParams httpRequestParams, final HttpCallBack httpCallBack) {
    }

    /**
     * post请求格式
     */
    protected void baseJsonSendPost(final String url, final HttpRequestParams httpRequestParams, HttpCallBack httpCallBack,
                                    final OnRefresh onRefresh) {
        try {
            // The request is built and its callback wired first. The client is then picked by the
            // params' timeout, and the same HttpCallBack receives the OkHttp response. Registering
            // the HttpCall hands the call to the Context when it tracks requests.
            Request request = createBaseJsonSendPostRequest(url, httpRequestParams, httpCallBack, onRefresh);
            Call call = getOkHttpClient(httpRequestParams).newCall(request);
            call.enqueue(httpCallBack);
            HttpCall httpCall = new HttpCall(call);
            if (this.mContext instanceof HttpLifecycleImpl) {
                ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
            }
        } catch (Exception e) {
            // Any exception while building or enqueueing is reported to analytics and delivered to
            // the callback as a failure instead of propagating.
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendPost:" + Log.getStackTraceString(e));
            httpCallBack.onFailure(url, e, "请求异常");
        }
    }

    /**
     * 创建post请求
     */
    public Request createBasePostRequest(final String url, final HttpRequestParams httpRequestParams, HttpCallBack callBack, final OnRefresh onRefresh) {
        // Form-POST counterpart of createBaseJsonSendPostRequest. The callback is used without a
        // null check, so callers must pass one; baseSendPost supplies a no-op one when needed.
        callBack.onStart(url);
        //设置刷新
        DataLoadEntity dataLoadEntity = callBack.getmDataLoadEntity();
        callBack.bodyParams = httpRequestParams.getBodyParams();
        callBack.headerParams = httpRequestParams.getHeaderParams();
        callBack.json = httpRequestParams.getJson();
        // Refresh and retry runnables here re-send through baseSendPost, so repeated attempts keep
        // the form encoding.
        if (dataLoadEntity != null) {
            //中部刷新处理
            dataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
                    if (onRefresh != null) {
                        onRefresh.onRefresh(url, httpRequestParams);
                    }
                    baseSendPost(url, httpRequestParams, callBack, onRefresh);
                }
            });
        }
        // The ILoading retry is wired inline and calls onRefresh before re-sending, without
        // posting a loading event.
        final ILoading loading = callBack.getLoading();
        if (loading != null) {
            loading.retry(new Runnable() {
                @Override
                public void run() {
                    if (onRefresh != null) {
                        onRefresh.onRefresh(url, httpRequestParams);
                    }
                    baseSendPost(url, httpRequestParams, callBack, onRefresh);
                }
            });
        }

        PageDataLoadEntity pageDataLoadEntity = callBack.getPageDataLoadEntity();
        if (pageDataLoadEntity != null) {
            pageDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
                    if (onRefresh != null) {
                        onRefresh.onRefresh(url, httpRequestParams);
                    }
                    baseSendPost(url, httpRequestParams, callBack, onRefresh);
                }
            });
        }
        Request.Builder builder = null;
        // The multipart rules match the JSON variant: null or "null" values become empty fields,
        // and null files are skipped.
        if (httpRequestParams != null && httpRequestParams.getFileParams() != null && httpRequestParams.getFileParams().size() > 0) {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            if (httpRequestParams.getBodyParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getBodyParams().entrySet()) {
                    if (stringStringEntry.getValue() != null && !"null".equals(stringStringEntry.getValue())) {
                        bodyBuilder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        bodyBuilder.addFormDataPart(stringStringEntry.getKey(), "");
                    }
                }
            }
            if (httpRequestParams.getFileParams() != null) {
                for (Map.Entry<String, File> fileEntry : httpRequestParams.getFileParams().entrySet()) {
                    if (fileEntry.getValue() != null) {
                        bodyBuilder.addFormDataPart(fileEntry.getKey(), fileEntry.getValue().getName(), RequestBody.create(MediaType.parse(httpRequestParams.getContentType()), fileEntry.getValue()));
                    }
                }
            }
            MultipartBody body = bodyBuilder.build();
            builder = new Request.Builder()
                    .url(url)
                    .post(body);
        } else {

            // Without files, the body map is URL-encoded as a form, with the same
            // null-or-"null"-to-empty rule.
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            if (httpRequestParams != null && httpRequestParams.getBodyParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getBodyParams().entrySet()) {
                    if (stringStringEntry.getValue() != null && !"null".equals(stringStringEntry.getValue())) {
                        bodyBuilder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        bodyBuilder.add(stringStringEntry.getKey(), "");
                    }
                }
            }
            FormBody body = bodyBuilder.build();
            builder = new Request.Builder()
                    .url(url)
                    .post(body);
        }
        if (builder != null) {
            if (httpRequestParams != null && httpRequestParams.getHeaderParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getHeaderParams().entrySet()) {
                    if (stringStringEntry.getValue() != null && !"null".equals(stringStringEntry.getValue())) {
                        builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        builder.addHeader(stringStringEntry.getKey(), "");
                    }
                }
            }
            // 非正式包添加本地配置的header（"名称:值"格式）
            if (!AppConfig.isPulish) {
                // Reads a switch and a JSON array of "name:value" strings from preferences. The
                // array is parsed even when the switch is off. With ["X-Trace: 1"], the header
                // name is trimmed to "X-Trace" and the value keeps its leading space as " 1". The
                // loop stops at the first entry without a colon, so entries after it are not
                // added, and any exception leaves the request with whatever headers were added
                // before it.
                try {
                    List<String> headers = new ArrayList<>();
                    if (this.mContext != null) {
                        SharedPreferences sp_as_profiler_header =
                                this.mContext.getSharedPreferences("sp_as_profiler_header", Context.MODE_PRIVATE);
                        boolean open = sp_as_profiler_header.getBoolean("sp_key_as_profiler_switch", false);
                        String header = sp_as_profiler_header.getString("sp_key_as_profiler_content", "");
                        headers = gson.fromJson(header, new TypeToken<ArrayList<String>>() {
                        }.getType());
                        if (open) {
                            for (String oneHeader : headers) {
                                int index = oneHeader.indexOf(':');
                                if (index == -1) {
                                    break;
                                }
                                builder.addHeader(oneHeader.substring(0, index).trim(), oneHeader.substring(index + 1));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return builder.build();
        } else {
            return null;
        }
    }

    /**
     * post请求格式
     */
    public void baseSendPost(final String url, final HttpRequestParams httpRequestParams, HttpCallBack httpCallBack,
                             final OnRefresh onRefresh) {
        try {
            // Unlike baseJsonSendPost, the no-op callback is substituted here before the request
            // is built. Failures are reported to analytics, passed to onFailure and sent to the
            // crash report.
            if (httpCallBack == null) {
                httpCallBack = new HttpCallBack(false) {
                    @Override
                    public void onPmSuccess(ResponseEntity responseEntity) {

                    }
                };
            }
            Request request = createBasePostRequest(url, httpRequestParams, httpCallBack, onRefresh);
            Call call = getOkHttpClient(httpRequestParams).newCall(request);
            call.enqueue(httpCallBack);
            HttpCall httpCall = new HttpCall(call);
            if (this.mContext instanceof HttpLifecycleImpl) {
                ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendPost:" + Log.getStackTraceString(e));
            if (httpCallBack != null) {
                httpCallBack.onFailure(url, e, "请求异常");
            }
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Used only by the JSON path. Each retry runs onRefresh and then baseJsonSendPost with the
     * original arguments.
     */
    private void setLoadingRetry(final String url, final HttpRequestParams httpRequestParams, HttpCallBack callBack, final OnRefresh onRefresh) {
        final ILoading loading = callBack.getLoading();
        if (loading != null) {
            loading.retry(new Runnable() {
                @Override
                public void run() {
                    if (onRefresh != null) {
                        onRefresh.onRefresh(url, httpRequestParams);
                    }
                    baseJsonSendPost(url, httpRequestParams, callBack, onRefresh);
                }
            });
        }
    }

    /**
     * Sends a form or multipart POST to a plain OkHttp Callback, with no onStart and no loading
     * wiring. Here only null values become empty, so the literal text "null" is sent as given.
     */
    protected void baseSendPostNoBusiness(final String url, final HttpRequestParams httpRequestParams, Callback callback) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        try {
            Request.Builder builder = null;
            if (httpRequestParams != null && httpRequestParams.getFileParams() != null && httpRequestParams.getFileParams().size() > 0) {
                MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                if (httpRequestParams.getBodyParams() != null) {
                    for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getBodyParams().entrySet()) {
                        if (stringStringEntry.getValue() != null) {
                            bodyBuilder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
                        } else {
                            bodyBuilder.addFormDataPart(stringStringEntry.getKey(), "");
                        }
                    }
                }
                if (httpRequestParams.getFileParams() != null) {
                    for (Map.Entry<String, File> fileEntry : httpRequestParams.getFileParams().entrySet()) {
                        if (fileEntry.getValue() != null) {
                            bodyBuilder.addFormDataPart(fileEntry.getKey(), fileEntry.getValue().getName(), RequestBody.create(MediaType.parse(httpRequestParams.getContentType()), fileEntry.getValue()));
                        }
                    }
                }
                MultipartBody body = bodyBuilder.build();
                builder = new Request.Builder()
                        .url(url)
                        .post(body);
            } else {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                if (httpRequestParams != null && httpRequestParams.getBodyParams() != null) {
                    for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getBodyParams().entrySet()) {
                        if (stringStringEntry.getValue() != null) {
                            bodyBuilder.add(stringStringEntry.getKey(), stringStringEntry.getValue());
                        } else {
                            bodyBuilder.add(stringStringEntry.getKey(), "");
                        }
                    }
                }
                FormBody body = bodyBuilder.build();
                builder = new Request.Builder()
                        .url(url)
                        .post(body);
            }
            if (builder != null) {
                if (httpRequestParams != null && httpRequestParams.getHeaderParams() != null) {
                    for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getHeaderParams().entrySet()) {
                        if (stringStringEntry.getValue() != null) {
                            builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                        } else {
                            builder.addHeader(stringStringEntry.getKey(), "");
                        }
                    }
                }
                Call call = getOkHttpClient(httpRequestParams).newCall(builder.build());
                call.enqueue(callback);
                HttpCall httpCall = new HttpCall(call);
                if (this.mContext instanceof HttpLifecycleImpl) {
                    ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
                }
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendPostNoBusiness:" + e.getMessage());
            // No Call exists in this path, so onFailure receives null and the original exception
            // wrapped in an IOException.
            callback.onFailure(null, new IOException(e));
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Posts the params' JSON string with a JSON media type. There is no multipart or form
     * fallback, and headers follow the null-to-empty rule.
     */
    public void baseSendPostNoBusinessJson(final String url, HttpRequestParams httpRequestParams, Callback callback) {
        if (callback == null) {
            callback = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        try {
            final RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), httpRequestParams.getJson());
            final Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(body);
            if (httpRequestParams != null && httpRequestParams.getHeaderParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getHeaderParams().entrySet()) {
                    if (stringStringEntry.getValue() != null) {
                        builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        builder.addHeader(stringStringEntry.getKey(), "");
                    }
                }
            }
            Call call = getOkHttpClient(httpRequestParams).newCall(builder.build());
            call.enqueue(callback);
            HttpCall httpCall = new HttpCall(call);
            if (this.mContext instanceof HttpLifecycleImpl) {
                ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendPostNoBusinessJson:" + e.getMessage());
            // Build and enqueue errors reach the callback with a null Call, like
            // baseSendPostNoBusiness.
            callback.onFailure(null, new IOException(e));
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * GET variant with loading wiring. The no-op callback uses HttpCallBack's no-argument
     * constructor, and the refresh runnables re-send through baseSendGet without an OnRefresh.
     */
    protected void baseSendGet(final String url, final HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        if (httpCallBack == null) {
            httpCallBack = new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {

                }
            };
        }
        final HttpCallBack callBack = httpCallBack;
        httpCallBack.onStart(url);
        //设置刷新
        DataLoadEntity dataLoadEntity = httpCallBack.getmDataLoadEntity();
        if (dataLoadEntity != null) {
            //中部刷新处理
            dataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
                    baseSendGet(url, httpRequestParams, callBack);
                }
            });
        }
        //设置刷新
        PageDataLoadEntity pageDataLoadEntity = httpCallBack.getPageDataLoadEntity();
        if (pageDataLoadEntity != null) {
            //中部刷新处理
            pageDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
                    baseSendGet(url, httpRequestParams, callBack);
                }
            });
        }

        try {
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            Request.Builder builder;
            // Body params become a query string. Each non-null value is URL-encoded as UTF-8, keys
            // are appended as given, and pairs are joined with "&" in the map's iteration order.
            // For example, {"q":"a b","n":"1"} gives url?q=a+b&n=1. Null values are only logged.
            StringBuilder param = new StringBuilder();
            int pos = 0;
            String httpUrl = url;
            if (httpRequestParams.getBodyParams() != null) {
                for (String key : httpRequestParams.getBodyParams().keySet()) {
                    if (pos > 0) {
                        param.append("&");
                    }
                    String val = httpRequestParams.getBodyParams().get(key);
                    if (val != null) {
                        param.append(String.format("%s=%s", key, URLEncoder.encode(val, "utf-8")));
                        pos++;
                    } else {
                        logger.d("baseSendGet:key=" + key);
                    }
                }
                // "?" is appended whenever the body map is non-null, so an empty map gives a URL
                // ending in "?".
                httpUrl = String.format("%s?%s", url, param.toString());
            }
            // The GET has no body; the FormBody builder above is never used.
            builder = new Request.Builder().url(httpUrl).get();
            if (httpRequestParams != null && httpRequestParams.getHeaderParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getHeaderParams().entrySet()) {
                    if (stringStringEntry.getValue() != null) {
                        builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        builder.addHeader(stringStringEntry.getKey(), "");
                    }
                }
            }
            Request request = builder.build();
            Call call = getOkHttpClient(httpRequestParams).newCall(request);
            call.enqueue(httpCallBack);
            HttpCall httpCall = new HttpCall(call);
            if (this.mContext instanceof HttpLifecycleImpl) {
                ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendGet:" + e.getMessage());
            // Build errors reach onFailure with the URL and a fixed message, then go to the crash
            // report.
            httpCallBack.onFailure(url, e, "请求异常");
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Builds a GET Call without sending it, using the same query-string rules as baseSendGet. The
     * body map is read without a null check, so callers must supply one, and "?" is always
     * appended.
     */
    protected Call baseSendGetNoBusiness(final String url, final HttpRequestParams httpRequestParams) throws UnsupportedEncodingException {
        StringBuilder param = new StringBuilder();
        int pos = 0;
        for (String key : httpRequestParams.getBodyParams().keySet()) {
            if (pos > 0) {
                param.append("&");
            }
            String val = httpRequestParams.getBodyParams().get(key);
            if (val != null) {
                param.append(String.format("%s=%s", key, URLEncoder.encode(val, "utf-8")));
                pos++;
            } else {
                logger.d("baseSendGet:key=" + key);
            }
        }
        String httpUrl = String.format("%s?%s", url, param.toString());
        Request.Builder builder = new Request.Builder().url(httpUrl).get();
        if (httpRequestParams != null && httpRequestParams.getHeaderParams() != null) {
            for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getHeaderParams().entrySet()) {
                if (stringStringEntry.getValue() != null) {
                    builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                } else {
                    builder.addHeader(stringStringEntry.getKey(), "");
                }
            }
        }
        Request request = builder.build();
        return getOkHttpClient(httpRequestParams).newCall(request);
    }

    /**
     * When sync is true, the request runs on the calling thread and the callback is invoked there
     * directly. An IOException from execute goes to onFailure with the Call. Otherwise the
     * callback is enqueued as usual.
     */
    protected void baseSendGetNoBusiness(final String url, final HttpRequestParams httpRequestParams, boolean sync, Callback call) {
        if (call == null) {
            call = new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                }
            };
        }
        final Callback callBack = call;
        try {
            Call callServer = baseSendGetNoBusiness(url, httpRequestParams);
            if (sync) {
                try {
                    Response response = callServer.execute();
                    callBack.onResponse(callServer, response);
                } catch (IOException e) {
                    callBack.onFailure(callServer, e);
                }
            } else {
                callServer.enqueue(callBack);
            }
            // In sync mode the call is registered only after it has completed.
            HttpCall httpCall = new HttpCall(callServer);
            if (this.mContext instanceof HttpLifecycleImpl) {
                ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendGetNoBusiness:" + e.getMessage());
            // Errors from building the Call, such as unsupported encoding, reach the callback with
            // a null Call.
            callBack.onFailure(null, new IOException(e));
            XrsCrashReport.postCatchedException(e);
        }
    }

    /**
     * Blocks the calling thread and returns the open Response, which the caller is responsible for
     * closing under OkHttp's rules. Returns null when building or executing throws, after
     * reporting the error.
     */
    protected Response baseSendGetNoBusinessSync(final String url, final HttpRequestParams httpRequestParams) {
        try {
            Call call = baseSendGetNoBusiness(url, httpRequestParams);
            Response response = call.execute();
            HttpCall httpCall = new HttpCall(call);
            if (this.mContext instanceof HttpLifecycleImpl) {
                ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
            }
            return response;
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseSendGetNoBusiness:" + e.getMessage());
            XrsCrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * Public entry point; clients built through it retry on connection failure.
     */
    protected static OkHttpClient getOkHttpClient(HttpRequestParams httpRequestParams) {
        return getOkHttpClient(httpRequestParams, true);
    }

    /**
     * Synchronized so that concurrent callers cannot build two clients for the same key. A
     * positive timeout such as 20 gives the key "20"; otherwise the key is "default".
     */
    private static synchronized OkHttpClient getOkHttpClient(HttpRequestParams httpRequestParams, boolean retry) {
        String httpisClient = DEFAULT_HTTP_CLIENT_KEY;
        if (httpRequestParams.getWriteAndreadTimeOut() > 0) {
            httpisClient = String.valueOf(httpRequestParams.getWriteAndreadTimeOut());
        }
        OkHttpClient httpClient = weakHashMap.get(httpisClient);
        if (httpClient == null) {
            // Derived from the default client through newBuilder, so it keeps that client's
            // interceptors. Connect, read and write timeouts are all set to the same number of
            // seconds. The cache key does not include retry, so whichever caller first builds the
            // client for a timeout fixes its retry setting for later callers.
            OkHttpClient.Builder builder = okHttpClient.newBuilder()
                    .connectTimeout(httpRequestParams.getWriteAndreadTimeOut(), TimeUnit.SECONDS)
                    .readTimeout(httpRequestParams.getWriteAndreadTimeOut(), TimeUnit.SECONDS)
                    .writeTimeout(httpRequestParams.getWriteAndreadTimeOut(), TimeUnit.SECONDS)
                    .retryOnConnectionFailure(retry)
                    .eventListenerFactory(HttpEventListener.FACTORY);
            if (isOpenHttpDNS) {
                builder = builder.dns(new XesHttpDns());
            } else {
                builder = builder.dns(AlHttpDns.getInstance());
            }
            // The DNS resolver, dispatcher, redirect following and event listener are set again on
            // each newly derived client.
            builder.dispatcher(OkHttpClientHelper.getDefaultDispatcher());
            builder.followRedirects(true);
            httpClient = builder.build();
            // Stored under the plain timeout text. For positive timeouts this matches the lookup
            // key above, so the next request with the same timeout reuses this client.
            weakHashMap.put("" + httpRequestParams.getWriteAndreadTimeOut(), httpClient);
            httpClient.dispatcher().setMaxRequestsPerHost(12);
        }
        return httpClient;
    }

    /**
     * 带进度回调的上传
     *
     * @param url
     * @param httpRequestParams
     * @param httpCallBack
     * @param progressCallBack
     */
    protected void baseUpload(final String url, final HttpRequestParams httpRequestParams, HttpCallBack httpCallBack,
                              ProgressCallBack progressCallBack) {
        // Always sends multipart, even when there are no files. Null callbacks are replaced with
        // no-op ones so that the body wrapper and loading wiring always have objects to call.
        if (httpCallBack == null) {
            httpCallBack = new HttpCallBack() {
                @Override
                public void onPmSuccess(ResponseEntity responseEntity) {

                }
            };
        }
        if (progressCallBack == null) {
            progressCallBack = new ProgressCallBack() {
                @Override
                public void onProgressing(long current, long count, boolean done) {

                }
            };
        }
        final HttpCallBack callBack = httpCallBack;
        final ProgressCallBack pCallBack = progressCallBack;
        //设置刷新
        DataLoadEntity dataLoadEntity = httpCallBack.getmDataLoadEntity();
        if (dataLoadEntity != null) {
            //中部刷新处理
            dataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new AppEvent.OnDataLoadingEvent(dataLoadEntity.beginLoading()));
                    baseUpload(url, httpRequestParams, callBack, pCallBack);
                }
            });
        }
        //设置刷新
        PageDataLoadEntity pageDataLoadEntity = httpCallBack.getPageDataLoadEntity();
        if (pageDataLoadEntity != null) {
            //中部刷新处理
            pageDataLoadEntity.setRunableRefresh(new Runnable() {
                @Override
                public void run() {
                    PageDataLoadManager.newInstance().loadDataStyle(pageDataLoadEntity.beginLoading());
                    baseUpload(url, httpRequestParams, callBack, pCallBack);
                }
            });
        }
        try {
            MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            if (httpRequestParams != null && httpRequestParams.getBodyParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getBodyParams().entrySet()) {
                    if (stringStringEntry.getValue() != null) {
                        bodyBuilder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        bodyBuilder.addFormDataPart(stringStringEntry.getKey(), "");
                    }
                }
            }
            if (httpRequestParams != null && httpRequestParams.getFileParams() != null) {
                for (Map.Entry<String, File> fileEntry : httpRequestParams.getFileParams().entrySet()) {
                    if (fileEntry.getValue() != null) {
                        bodyBuilder.addFormDataPart(fileEntry.getKey(), fileEntry.getValue().getName(), RequestBody.create(MediaType.parse(httpRequestParams.getContentType()), fileEntry.getValue()));
                    }
                }
            }
            MultipartBody body = bodyBuilder.build();
            // The version code is read once per instance and then cached in versionCode.
            if (versionCode == 0) {
                versionCode = AppUtils.getAppVersionCode(mContext);
            }
            // Wraps the multipart body so that progressCallBack is fed as the body is written.
            ProgreesRequestBody progreesRequestBody = new ProgreesRequestBody(body, progressCallBack);
            // The User-Agent is joined without a separator, so version code 120 gives
            // "okhttp/4.9.0app/120".
            Request.Builder builder = new Request.Builder().addHeader("User-Agent", "okhttp/" + okhttpVersion + "app/" + versionCode)
                    .url(url)
                    .post(progreesRequestBody);
            if (httpRequestParams != null && httpRequestParams.getHeaderParams() != null) {
                for (Map.Entry<String, String> stringStringEntry : httpRequestParams.getHeaderParams().entrySet()) {
                    if (stringStringEntry.getValue() != null) {
                        builder.addHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                    } else {
                        builder.addHeader(stringStringEntry.getKey(), "");
                    }
                }
            }
            // Asks for a client with connection-failure retry off. Because of the shared cache, a
            // client already built for the same timeout is reused whatever its retry setting.
            OkHttpClient okHttpClient = getOkHttpClient(httpRequestParams, false);
            Call call = okHttpClient.newCall(builder.build());
            call.enqueue(httpCallBack);
            HttpCall httpCall = new HttpCall(call);
            if (this.mContext instanceof HttpLifecycleImpl) {
                ((HttpLifecycleImpl) this.mContext).addHttpRequest(httpCall);
            }
        } catch (Exception e) {
            UmsAgentManager.umsAgentDebug(mContext, "baseHttp_exce", "baseUpload:" + e.getMessage());
            httpCallBack.onFailure(url, e, "请求异常");
            XrsCrashReport.postCatchedException(e);
        }
    }

    public void baseServerUpload(File uploadFile, final HttpCallBack httpCallBack) {
        // Uses the current time in whole seconds. For time t, the sign is the Base64 of MD5(salt +
        // "&" + t) followed by "&" + t.
        final String time = "" + System.currentTimeMillis() / 1000;
        String sign = XesBase64Utils.encodeBase64Encoder(MD5Utils.disgest("YOUR_SIGN_SALT" + "&" + time) + "&" + time);
        HttpRequestParams httpRequestParams = new HttpRequestParams();
        // Only the file's name is used here, as part of the dstPath field. The request is a form
        // POST of the three body fields.
        httpRequestParams.addBodyParam("dstPath", "/App/0829/" + uploadFile.getName());
        httpRequestParams.addBodyParam("sign", sign);
        httpRequestParams.addBodyParam("appid", "YOUR_APP_ID");
        // Uses the caller's callback, or else one that logs the response JSON. No OnRefresh is
        // passed, so retries skip that hook.
        baseSendPost("https://upload.example/serverlistapp", httpRequestParams, httpCallBack != null ? httpCallBack : new HttpCallBack() {
            @Override
            public void onPmSuccess(ResponseEntity responseEntity) throws Exception {
                logger.i("" + responseEntity.getJsonObject().toString());
            }
        }, null);
    }

    /**
     * 下载
     *
     * @param url      String
     * @param saveFile String
     */
    public Call download(final String url, final String saveFile, DownloadCallBack downloadCallBack) {
        // Streams the response body to saveFile through the default static client, ignoring
        // per-request timeouts. It returns the Call so the caller can cancel it, or null when
        // building the request throws.
        if (mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        if (downloadCallBack == null) {
            downloadCallBack = new DownloadCallBack() {
                @Override
                public void onDownloadSuccess() {

                }

                @Override
                public void onDownloadFailed() {

                }
            };
        }
        final DownloadCallBack dCallBack = downloadCallBack;
        try {
            Request request = new Request.Builder().url(url).build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                // Last percentage reported for this call. Progress is posted only when the
                // percentage rises, so there are at most about a hundred posts. For a 200000-byte
                // body, the first 8192 bytes give 4% and the next chunk gives 8%.
                int preProgress;

                // Moves every failure to the main thread so that the callback always runs there.
                private void onFailureInner(Call call, final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dCallBack.onDownloadFailed(e);
                        }
                    });
                }

                @Override
                public void onFailure(Call call, final IOException e) {
                    onFailureInner(call, e);

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        byte[] buf = new byte[8192];
                        int len;
                        InputStream is = null;
                        FileOutputStream fos = null;
                        //储存下载文件的路径
                        String savePath = saveFile;
                        try {
                            is = response.body().byteStream();
                            // Content length of the response, used as the denominator of the
                            // progress percentage.
                            long total = response.body().contentLength();
                            File file = new File(savePath);
                            // FileOutputStream truncates any existing file, so each download
                            // starts the file from empty.
                            fos = new FileOutputStream(file);
                            long sum = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                int progress = (int) (sum * 1.0f / total * 100);
                                if (progress > preProgress) {
                                    final int progressT = progress;
                                    final long finSum = sum;
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            dCallBack.onDownloading(progressT);
                                            dCallBack.onDownloading(finSum, total);
                                        }
                                    });
                                }
                                preProgress = progress;
                            }
                            // Success is posted only after every chunk is written and flushed.
                            // Both streams are closed in finally on success and on failure.
                            fos.flush();
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dCallBack.onDownloadSuccess();
                                }
                            });
                        } catch (final Exception e) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dCallBack.onDownloadFailed(e);
                                }
                            });
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // A non-2xx response is closed without reading its body and reported with
                        // its status code.
                        response.close();
                        onFailureInner(call, new Exception("Http request occur error,ResponseCode: " + response.code()));
                    }
                }
            });
            return call;
        } catch (Exception e) {
            XrsCrashReport.d("BaseHttp", "download:url=" + url);
            // Errors thrown while creating or enqueueing the call are delivered directly on the
            // calling thread, not through mainHandler.
            downloadCallBack.onDownloadFailed(e);
            XrsCrashReport.postCatchedException(e);
        }
        return null;
    }

    /**
     * 断点续传下载
     */
    public Call downloadRenew(final String downUrl, final File saveFile, DownloadCallBack downloadCallBack) {
        // Resumable download that runs on the ExecutorUtil pool with HttpURLConnection. It always
        // returns null, so cancellation works only through the callback's isCancle, which is
        // polled once per chunk.
        if (mainHandler == null) {
            this.mainHandler = new Handler(Looper.getMainLooper());
        }
        if (downloadCallBack == null) {
            downloadCallBack = new DownloadCallBack() {
                @Override
                public void onDownloadSuccess() {

                }

                @Override
                public void onDownloadFailed() {

                }
            };
        }
        final DownloadCallBack dCallBack = downloadCallBack;
        ExecutorUtil.getThreadPoolExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean isCancle = false;
                HttpURLConnection conn = null;
                try {
                    URL url = new URL(downUrl);
                    conn = (HttpURLConnection) url.openConnection();
                    // The download resumes from the current file length. A 4096-byte file sends
                    // "bytes=4096-", and writing starts at offset 4096 when the server answers 206;
                    // any other success status sends the whole file, which is written from 0.
                    long offset = saveFile.length();
                    conn.setRequestProperty("range", "bytes=" + offset + "-");
                    // Connect and read timeouts of 10 seconds each.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.connect();
                    // Any status below 300 counts as success. Other statuses fall through to the
                    // generic failure at the end.
                    if (conn.getResponseCode() < 300) {
                        if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                            offset = 0;
                        }
                        // Length of this response only. finalTotal adds the offset so the
                        // percentage covers the whole file. With offset 4096 and 6000 remaining
                        // bytes, the total is 10096, and after the first 1000 bytes current is
                        // 5096, which reports 50%.
                        long total = conn.getContentLength();   //本次连接的文件内容长度
                        BufferedInputStream bis = new BufferedInputStream(conn.getInputStream());
                        byte[] buf = new byte[1024 * 100];
                        RandomAccessFile raf = null;
                        try {
                            raf = new RandomAccessFile(saveFile, "rw");
                            // setLength(offset) cuts off anything past the resume point. When the
                            // server sent the whole file, offset is 0 and the old contents are
                            // discarded before writing.
                            raf.setLength(offset);
                            raf.seek(offset);   //调整到断点处
                            final long finalTotal = total + offset;
                            int len = 0;
                            long current = offset;
                            // Each chunk is read before isCancle is checked, so the chunk read
                            // when cancellation is seen is not written. At end of stream the check
                            // is skipped, leaving isCancle at its last value.
                            while ((len = bis.read(buf)) != -1 && !(isCancle = dCallBack.isCancle())) {
                                final long finalCurrent = current + len;
                                raf.write(buf, 0, len);
                                current += len;
                                // One main-thread post per chunk of up to 100 KB, carrying both
                                // the percentage and the byte counts.
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dCallBack.onDownloading((int) (finalCurrent * 100 / finalTotal));
                                        dCallBack.onDownloading(finalCurrent, finalTotal);
                                    }
                                });

                            }
                            raf.close();
                        } catch (final IOException e) {
                            logger.e("downloadRenew1", e);
                            e.printStackTrace();
                            if (!isCancle) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        dCallBack.onDownloadFailed(e);
                                    }
                                });
                            }
                            return;
                        } finally {
                            CloseUtils.closeIO(bis, raf);
                        }
                        logger.d("downloadRenew:Success,isCancle=" + isCancle);
                        // A cancelled download posts neither success nor failure.
                        if (!isCancle) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dCallBack.onDownloadSuccess();
                                }
                            });
                        }
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    logger.e("downloadRenew2", e);
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                logger.d("downloadRenew:Failed,isCancle=" + isCancle);
                if (!isCancle) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dCallBack.onDownloadFailed(new Exception());
                        }
                    });
                }
            }
        });
        return null;
    }

    /**
     * Has no effect unless the Context is an ILoading.
     */
    public void setActivityProxyLoading(boolean canLoading) {
        if (this.mContext instanceof ILoading) {
            setCanLoading((ILoading) this.mContext, canLoading);
        }
    }

    /**
     * Falls back to a new MidLoading when the Context is not an ILoading, so callers never get
     * null.
     */
    public ILoading getActivityProxyLoading() {
        ILoading loading = null;
        if (this.mContext instanceof ILoading) {
            loading = (ILoading) this.mContext;
        }
        return loading == null ? new MidLoading() : loading;
    }

    /**
     * The cast to T is unchecked, so a mismatched T fails with ClassCastException where the caller
     * uses the result. The empty config is returned when the Context is not an ILoadingConfig or
     * gives null.
     */
    public <T extends ILoadingConfig.SimpleConfig> T getLoadingConfig() {
        if (this.mContext instanceof ILoadingConfig) {
            ILoadingConfig iLoadingConfig = (ILoadingConfig) this.mContext;
            T config = (T) iLoadingConfig.getLoadingConfig();
            return config == null ? (T) ILoadingConfig.SimpleConfig.EMPTY_SIMPLE_CONFIG : config;
        }
        return (T) ILoadingConfig.SimpleConfig.EMPTY_SIMPLE_CONFIG;
    }

    /**
     * Null-safe pass-through to the given loading view.
     */
    public void setCanLoading(ILoading iLoading, boolean canLoading) {
        if (iLoading != null) {
            iLoading.setCanLoading(canLoading);
        }
    }

    /**
     * Static twin of setCanLoading for callers without a BaseHttp instance.
     */
    public static void setStaticCanLoading(ILoading iLoading, boolean canLoading) {
        if (iLoading != null) {
            iLoading.setCanLoading(canLoading);
        }
    }

    /**
     * Returns null in publish builds, where no mock interceptor is created, or once the
     * interceptor has been collected.
     */
    static MockInterceptor getMockInterceptor() {
        return mockHttpInterceptorWeakRef != null ? mockHttpInterceptorWeakRef.get() : null;
    }

    //刷新
    public interface OnRefresh {
        /**
         * Called by the POST retry and refresh runnables with the original url and params just
         * before each re-send.
         */
        void onRefresh(String url, final HttpRequestParams httpRequestParams);
    }
}
