/*
 * Lazily created process-wide singleton that wraps one BaseHttpBusiness, built from the context
 * held by CtContextUtil. POST requests are queued onto the ThreadPoolHelper pool, while GET
 * requests are issued directly on the caller's thread.
 */
package com.evrirex.parentsmeeting.modules.creative.common.net.http;

import com.evrirex.common.base.BaseHttpBusiness;
import com.evrirex.common.http.HttpCallBack;
import com.evrirex.common.http.HttpRequestParams;
import com.evrirex.parentsmeeting.modules.creative.common.utils.CtContextUtil;
import com.evrirex.parentsmeeting.modules.creative.videodetail.helper.ThreadPoolHelper;

/**
 * 新增公共请求处理类
 *
 */
public class CtHttpManager {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private volatile static CtHttpManager mInstance = null;

    /**
     * 封装的XesFrame请求
     */
    private BaseHttpBusiness mHttpManager;

    /**
     * The outer check skips locking once the instance exists. The inner check, under the class
     * lock, stops two racing threads from both constructing one.
     */
    public static CtHttpManager getInstance() {
        if (mInstance == null) {
            synchronized (CtHttpManager.class) {
                if (mInstance == null) {
                    mInstance = new CtHttpManager();
                }
            }
        }
        return mInstance;
    }

    private CtHttpManager() {
        mHttpManager = new BaseHttpBusiness(CtContextUtil.getContext());
    }

    /**
     * 发送正常请求
     *
     * @param url
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void sendPost(final String url, final HttpRequestParams httpRequestParams, final HttpCallBack httpCallBack) {
        // The request is handed to the pool, so sendPost returns before it is issued. The
        // parameters are final so the anonymous Runnable can capture them.
        ThreadPoolHelper.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                mHttpManager.sendPost(url, httpRequestParams, httpCallBack);
            }
        });
    }

    /**
     * 发送正常get请求
     *
     * @param url
     * @param httpRequestParams
     * @param httpCallBack
     */
    public void sendGet(String url, HttpRequestParams httpRequestParams, HttpCallBack httpCallBack) {
        // Unlike sendPost, this call is not moved onto the thread pool.
        mHttpManager.sendGet(url, httpRequestParams, httpCallBack);
    }

}
