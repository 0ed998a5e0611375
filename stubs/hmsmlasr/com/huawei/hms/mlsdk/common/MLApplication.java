// Stand-in for the HMS ML kit's MLApplication: keeps the context and the api key.
package com.huawei.hms.mlsdk.common;

import android.content.Context;

public class MLApplication {
    private static MLApplication instance;

    private final Context context;
    private String apiKey;

    private MLApplication(Context context) {
        this.context = context;
    }

    public static synchronized MLApplication initialize(Context context) {
        if (instance == null) {
            instance = new MLApplication(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static synchronized MLApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MLApplication.initialize was not called");
        }
        return instance;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
