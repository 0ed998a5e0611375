package com.garrora.user.fusion.http;

/**
 * The account SDK's requests: a signed form post with the device SDK's default headers, sent by the device
 * SDK's HTTP layer, which answers on the main thread.
 */
public class TalHttpManager {
    private static final TalHttpManager instance = new TalHttpManager();

    private TalHttpManager() {
    }

    public static TalHttpManager getInstance() {
        return instance;
    }

    public void postWithDefaultParam(String url, TalHttpRequestParams params, TalHttpCallBack callBack) {
        com.garrora.user.device.http.TalHttpManager.getInstance().postWithDefaultParam(url, params, callBack);
    }
}
