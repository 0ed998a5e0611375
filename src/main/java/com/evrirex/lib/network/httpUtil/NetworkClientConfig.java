package com.evrirex.lib.network.httpUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * NetClient / ServiceFactoty 共用的 OkHttpClient
 */
public class NetworkClientConfig {

    private static final int TIMEOUT_SECONDS = 15;

    private static volatile OkHttpClient sOkHttpClient;

    public static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            synchronized (NetworkClientConfig.class) {
                if (sOkHttpClient == null) {
                    sOkHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sOkHttpClient;
    }

    /**
     * 由宿主换成带拦截器、cookie 的 client
     */
    public static void setOkHttpClient(OkHttpClient client) {
        sOkHttpClient = client;
    }
}
