package com.evrirex.lib.framework.utils.network;

import com.evrirex.lib.framework.config.host.XesHostInterceptor;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.internal.Util;

public class OkHttpClientHelper {

    /**
     * Shared client built at class load. Connect timeout is 10 s and read timeout is 30 s, and
     * HTTP/1.1 is listed as OkHttp requires. Requests to the code's fixed own hosts go to the one
     * host setting (XesHostInterceptor).
     */
    private static final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .dispatcher(getDefaultDispatcher())
            .protocols(Collections.unmodifiableList(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2)))
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(new XesHostInterceptor())
            .build();

    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private static ExecutorService executorService = null;

    /**
     * Every call returns a new Dispatcher. executorService keeps the executor of the latest one.
     */
    public synchronized static Dispatcher getDefaultDispatcher() {
        if (executorService == null) {
            new ThreadPoolExecutor(0,
                    Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), Util.threadFactory("OkHttp Dispatcher", false));
        }
        Dispatcher dispatcher = new Dispatcher();
        executorService = dispatcher.executorService();
        return dispatcher;
    }
}
