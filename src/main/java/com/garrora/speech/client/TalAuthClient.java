package com.garrora.speech.client;

import com.garrora.speech.Interface.TalAuthCallback;
import com.garrora.speech.entity.TalSdkParams;

/**
 * 评测SDK授权。此构建不带评测服务，授权不会通过：每次都回调失败。
 */
public class TalAuthClient {

    public static final int ERROR_AUTH_UNAVAILABLE = -1;

    private static volatile TalAuthClient sInstance;

    private TalSdkParams mSdkParams;

    private TalAuthClient() {
    }

    public static TalAuthClient getInstance() {
        if (sInstance == null) {
            synchronized (TalAuthClient.class) {
                if (sInstance == null) {
                    sInstance = new TalAuthClient();
                }
            }
        }
        return sInstance;
    }

    public void startAuthPaas(TalSdkParams params, TalAuthCallback callback) {
        mSdkParams = params;
        if (callback != null) {
            callback.onFail(ERROR_AUTH_UNAVAILABLE, "评测授权服务不可用");
        }
    }
}
