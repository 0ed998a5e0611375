/*
 * Lazily created process-wide singleton that forwards POST and GET requests unchanged to one
 * BaseHttpBusiness built on the context from ContextManager; url, params and callback pass
 * straight through.
 */
package com.evrirex.common.widget.personheart;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.lib.framework.are.ContextManager;

public class PerHeartHttpManager {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile PerHeartHttpManager mInstance;

    private BaseHttpBusiness mHttpManager;

    private PerHeartHttpManager() {
        mHttpManager = new BaseHttpBusiness(ContextManager.getContext());
    }


    public static PerHeartHttpManager getInstance() {
        if (mInstance == null) {
            // The outer null check skips locking after the first call; the inner one stops two
            // racing threads from each building an instance.
            synchronized (PerHeartHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new PerHeartHttpManager();
                }
            }
        }
        return mInstance;
    }

    public void sendPost(final String url, final HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {

        mHttpManager.sendPost(url, httpRequestParams, httpCallBack);

    }

    public void sendGet(final String url, final HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {

        mHttpManager.sendGet(url, httpRequestParams, httpCallBack);

    }

}
