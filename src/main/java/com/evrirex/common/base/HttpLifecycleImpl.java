package com.evrirex.common.base;

import com.evrirex.common.http.HttpCall;

import org.xutils.common.Callback;

/**
 * 页面持有的网络请求，页面销毁时统一取消
 */
public interface HttpLifecycleImpl {
    void addHttpRequest(Callback.Cancelable cancelable);

    void addHttpRequest(HttpCall httpCall);

    void removeHttpRequest(HttpCall httpCall);

    /**
     * 取消页面所有未完成的请求
     */
    void clearHttpRequest();
}
