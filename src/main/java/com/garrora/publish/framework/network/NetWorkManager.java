package com.garrora.publish.framework.network;

import android.app.Application;

import com.evrirex.lib.framework.config.host.XesHostInterceptor;
import com.garrora.publish.framework.network.config.okhttp.OkConfig;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * DESC 网络请求管理：按 OkConfig 建 OkHttpClient，按 baseUrl 缓存 Retrofit，创建接口服务
 */
public class NetWorkManager {
    private static volatile NetWorkManager sInstance;

    private OkHttpClient mOkHttpClient;
    private String mBaseUrl;
    private String mStudyUrl;
    private final ConcurrentHashMap<String, Retrofit> mRetrofits = new ConcurrentHashMap<>();

    private NetWorkManager() {
    }

    public static NetWorkManager getInstance() {
        if (sInstance == null) {
            synchronized (NetWorkManager.class) {
                if (sInstance == null) {
                    sInstance = new NetWorkManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 按 OkConfig 中的超时、拦截器、Dns、并发数与缓存建 OkHttpClient
     */
    public synchronized void initOkHttpClient(Application application, String baseUrl, String studyUrl) {
        OkConfig config = OkConfig.getOkConfig();
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeOut(), TimeUnit.SECONDS)
                .writeTimeout(config.getWriteTimeOut(), TimeUnit.SECONDS)
                .readTimeout(config.getReadTimeOut(), TimeUnit.SECONDS);
        for (Interceptor interceptor : config.getInterceptors()) {
            builder.addInterceptor(interceptor);
        }
        // 代码里写死的自有 host 改发到同一个基础 host（见 XesHostInterceptor）
        builder.addInterceptor(new XesHostInterceptor());
        for (Interceptor interceptor : config.getNetworkInterceptors()) {
            builder.addNetworkInterceptor(interceptor);
        }
        if (config.getDns() != null) {
            builder.dns(config.getDns());
        }
        if (application != null) {
            builder.cache(new Cache(new File(application.getCacheDir(), config.getCacheDirPath()), config.getCacheSize()));
        }
        if (NetWorkStatistics.getInstance().isOpenStatistics()) {
            builder.eventListenerFactory(HttpEventListener.FACTORY);
        }
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(config.getMaxRequests());
        builder.dispatcher(dispatcher);
        mOkHttpClient = builder.build();
        mRetrofits.clear();
        initUrl(baseUrl, studyUrl);
    }

    /**
     * 设置默认与学习接口的 baseUrl（切换环境时调用）
     */
    public void initUrl(String baseUrl, String studyUrl) {
        mBaseUrl = baseUrl;
        mStudyUrl = studyUrl;
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            initOkHttpClient(null, mBaseUrl, mStudyUrl);
        }
        return mOkHttpClient;
    }

    private Retrofit retrofit(String baseUrl) {
        Retrofit retrofit = mRetrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            mRetrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    public <T> T createService(Class<T> service) {
        return retrofit(mBaseUrl).create(service);
    }

    public <T> T createStudyService(Class<T> service) {
        return retrofit(mStudyUrl).create(service);
    }

    public <T> T createService(String url, Class<T> service) {
        return retrofit(url).create(service);
    }
}
