/*
 * Holds one OkHttpClient created at class load and hands that same instance to every caller.
 */
package com.evrirex.parentsmeeting.modules.aievaluation.intelligent_recognition.utils;

import okhttp3.OkHttpClient;

public class OkhttpUtils {
    private static final  OkHttpClient okHttpClient = new OkHttpClient();

    public static OkHttpClient getOkHttpClient(){
        return okHttpClient;
    }
}
