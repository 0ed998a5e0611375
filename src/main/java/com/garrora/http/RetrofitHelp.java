/*
 * Holds one process-wide Retrofit and two OkHttp clients assembled from a Config. init copies the
 * Config fields and calls configClient, which fills the main OkHttp builder with timeouts,
 * optional DNS, logging, the DaiLiImpl proxy selector and the interceptors, then builds Retrofit
 * on that client. getService creates API implementations from that Retrofit and configures it
 * lazily if it is still null. getH5Client builds a second, separately cached client that keeps
 * only interceptors named ChuckInterceptor. Both lazy paths synchronize on the same static lock.
 */
package com.garrora.http;

import com.socks.library.KLog;
import com.garrora.http.convert.CustomGsonConverterFactory;
import com.garrora.http.core.DaiLiImpl;
import com.garrora.http.util.HttpsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 使用retrofit封装的RetrofitHelp
 */

public class RetrofitHelp {

    /**
     * Volatile so the unlocked null check in getService sees a Retrofit published by another
     * thread.
     */
    private volatile Retrofit retrofit;
    /**
     * Read, connect and write timeout in seconds, shared by the main and the H5 client.
     */
    private static final int DEFAULT_TIME = 60;
    private Retrofit.Builder retrofitBuilder;
    /**
     * Kept after configClient so providerOkHttpClient can build more clients with the same
     * settings; null until configClient runs.
     */
    private OkHttpClient.Builder httpClientBuilder;
    private boolean isDebug;
    /**
     * Read only by getH5Client; the main client ignores it.
     */
    private boolean canProxy;
    private IConfigProvider configProvider;
    private String baseUrl;
    private List<String> proxyUrls;
    private List<Interceptor> interceptors;
    private List<Interceptor> netInterceptors;
    /**
     * Static monitor shared by the lazy configuration in getService and the lazy build in
     * getH5Client.
     */
    private static final Object lock = new Object();
    private Dns dns;
    private static final String HTTP_IDEA = "TAL.HTTP";
    private CallAdapter.Factory callFactory;
    private Converter.Factory convertFactory;
    /**
     * Built on the first getH5Client call and reused afterwards, so a later init leaves it
     * unchanged.
     */
    private OkHttpClient h5OkHttpClient;

    /**
     * 获取单例
     */
    public static RetrofitHelp getInstance() {
        // The holder class is initialized on first access, so the JVM creates the instance lazily
        // and exactly once.
        return RetrofitHelp.Singleton.INSTANCE;
    }

    private static class Singleton {
        private static final RetrofitHelp INSTANCE = new RetrofitHelp();
    }

    /**
     * Lists are taken by reference, not copied; getH5Client reads the interceptors list when it
     * first builds, so entries added to the Config before then still appear in it. Each call
     * rebuilds the main builder and Retrofit.
     */
    public void init(RetrofitHelp.Config builder, IConfigProvider configProvider) {
        baseUrl = builder.baseUrl;
        interceptors = builder.interceptors;
        netInterceptors = builder.netInterceptors;
        isDebug = builder.isDebug;
        proxyUrls = builder.proxyUrls;
        this.configProvider = configProvider;
        this.callFactory = builder.callFactory;
        this.convertFactory = builder.convertFactory;
        this.dns = builder.dns;
        this.canProxy = builder.canProxy;
        configClient();
    }

    public boolean isDebug() {
        return isDebug;
    }

    private void configClient() {
        KLog.d("...");
        // Created on every call, but used only when isDebug is set.
        HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
        // 创建okhttp
        httpClientBuilder = new OkHttpClient()
                .newBuilder()
                .readTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .connectTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIME, TimeUnit.SECONDS);
        if (dns != null) {
            // Without a custom Dns, OkHttp keeps its system resolver.
            httpClientBuilder.dns(dns);
        }
        httpClientBuilder.addInterceptor(initLogInterceptor());
        // DaiLiImpl receives the proxy URLs and the config provider and serves as this client's
        // ProxySelector.
        httpClientBuilder.proxySelector(new DaiLiImpl(proxyUrls, configProvider));
        // Inserted at index 0, ahead of the logging interceptor added above, so configured [A, B]
        // becomes [A, B, log] and logging sees the request after A and B changed it.
        httpClientBuilder.interceptors().addAll(0, interceptors);
        httpClientBuilder.networkInterceptors().addAll(netInterceptors);
        // Debug mode installs the socket factory and trust manager from HttpsUtils; canProxy is
        // not consulted here.
        if (isDebug) {
            httpClientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
        }

        CallAdapter.Factory callAdapterFactory = callFactory;
        if(callAdapterFactory == null){
            // With no call adapter set in Config, the RxJava2 adapter is used.
            callAdapterFactory = RxJava2CallAdapterFactory.create();
        }

        Converter.Factory converterFactory = convertFactory;
        if(converterFactory == null){
            // With no converter set in Config, the project's CustomGsonConverterFactory is used.
            converterFactory = CustomGsonConverterFactory.create();
        }

        // 封装retrofit
        retrofitBuilder = new Retrofit
                .Builder()
                .client(providerOkHttpClient())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory);
        // The volatile field is assigned only a fully built Retrofit.
        retrofit = retrofitBuilder.build();
    }

    /**
     * 获取H5使用的OkHttpClient
     *
     * @return
     */
    public OkHttpClient getH5Client() {
        // Once built, the client is returned without locking; the second check under the lock
        // keeps concurrent first calls from building it twice.
        if (h5OkHttpClient != null) {
            return h5OkHttpClient;
        }
        synchronized (lock) {
            if (h5OkHttpClient == null) {
                HttpsUtils.SSLParams sslParams = HttpsUtils.getSslSocketFactory(null, null, null);
                OkHttpClient.Builder statisticsClientBuilder = new OkHttpClient()
                        .newBuilder()
                        .readTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                        .connectTimeout(DEFAULT_TIME, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIME, TimeUnit.SECONDS);
                if (dns != null) {
                    statisticsClientBuilder.dns(dns);
                }

                statisticsClientBuilder.addInterceptor(initLogInterceptor());
                // 只保留ChuckInterceptor，并放到最前
                for (Interceptor interceptor : interceptors) {
                    // Matched by simple class name; each match goes to index 0, so two matches end
                    // up in reverse of their configured order, both ahead of the logging
                    // interceptor.
                    if (interceptor.getClass().getSimpleName().equals("ChuckInterceptor")) {
                        statisticsClientBuilder.interceptors().add(0, interceptor);
                    }
                }

                statisticsClientBuilder.proxySelector(new DaiLiImpl(proxyUrls, configProvider));
                statisticsClientBuilder.networkInterceptors().addAll(netInterceptors);
                // Unlike the main client, the HttpsUtils socket factory is applied only when both
                // isDebug and canProxy are true.
                if (isDebug && canProxy) {
                    statisticsClientBuilder.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager);
                }
                h5OkHttpClient = statisticsClientBuilder.build();
            }
        }
        return h5OkHttpClient;
    }

    /**
     * 初始化日志拦截器
     *
     * @return
     */
    private HttpLoggingInterceptor initLogInterceptor() {
        // BODY level writes headers and bodies to KLog under the TAL.HTTP tag, for both clients
        // and regardless of isDebug.
        return new HttpLoggingInterceptor(
                message -> KLog.d(HTTP_IDEA, message)
        ).setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * 初始化客户端
     */
    public OkHttpClient providerOkHttpClient() {
        // Each call builds a new OkHttpClient from the stored builder, which is only set once
        // configClient has run.
        return httpClientBuilder.build();
    }

    /**
     * 创建服务
     *
     * @return
     */
    public static <T> T getService(final Class<T> clz) {
        // Lazily configures on first use when init has not yet built Retrofit.
        if (null == RetrofitHelp.getInstance().retrofit) {
            synchronized (lock) {
                if (null == RetrofitHelp.getInstance().retrofit) {
                    RetrofitHelp.getInstance().configClient();
                }
            }
        }
        // Retrofit returns a generated implementation of the service interface clz.
        return RetrofitHelp.getInstance().retrofit.create(clz);
    }

    /**
     * Handed to every DaiLiImpl together with the proxy URLs.
     */
    public interface IConfigProvider {
        boolean isApplyWhiteList();
    }

    /**
     * Fluent settings object consumed by init: lists start empty, canProxy starts true, and unset
     * factories fall back to defaults in configClient.
     */
    public static class Config {
        private String baseUrl;
        private List<String> proxyUrls = new ArrayList<>();
        private List<Interceptor> interceptors = new ArrayList<>();
        private List<Interceptor> netInterceptors = new ArrayList<>();
        private boolean isDebug;
        private Dns dns;
        private CallAdapter.Factory callFactory;
        private Converter.Factory convertFactory;
        private boolean canProxy = true;

        public Config setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * 当前模式
         *
         * @param isDebug
         * @return
         */
        public Config setDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        /**
         * 获取网络请求地址
         *
         * @return
         */
        public String getBaseUrl() {
            return this.baseUrl;
        }

        /**
         * 添加代理url
         *
         * @param proxyUrl
         */
        public Config addProxyUrl(String proxyUrl) {
            proxyUrls.add(proxyUrl);
            return this;
        }

        public Config addProxyUrls(List<String> proxyUrls) {
            this.proxyUrls.addAll(proxyUrls);
            return this;
        }

        public Config addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        /**
         * The index follows List.add, so it must lie between 0 and the current size or an
         * IndexOutOfBoundsException is thrown.
         */
        public Config addInterceptor(int index, Interceptor interceptor) {
            interceptors.add(index, interceptor);
            return this;
        }

        public Config addInterceptor(List<Interceptor> interceptors) {
            this.interceptors.addAll(interceptors);
            return this;
        }

        public Config addNetInterceptor(Interceptor interceptor) {
            netInterceptors.add(interceptor);
            return this;
        }

        public Config addNetInterceptor(List<Interceptor> interceptors) {
            this.netInterceptors.addAll(interceptors);
            return this;
        }
        /**
         * Overloads are chosen by argument type: this one stores a Converter.Factory as the
         * converter, the next stores a CallAdapter.Factory, and a later call replaces the earlier
         * value.
         */
        public Config addCallAdapterFactory(Converter.Factory factory) {
            this.convertFactory= factory;
            return this;
        }

        public Config addCallAdapterFactory(CallAdapter.Factory factory) {
            this.callFactory= factory;
            return this;
        }

        public Config setHttpDNS(Dns httpDNS) {
            this.dns = httpDNS;
            return this;
        }

        /**
         * 是否走代理抓包
         *
         * @param useProxy
         * @return
         */
        public Config setCanProxy(boolean useProxy) {
            // Affects only the debug SSL setup of the H5 client.
            this.canProxy = useProxy;
            return this;
        }

        public boolean isDebug() {
            return isDebug;
        }
    }
}
