/*
 * Listener for tab data loads: success payload, failure message, page readiness.
 */
package com.evrirex.parentsmeeting.module.callback;

public interface TabHttpCallBack<T> {

    /**
     * 数据加载成功
     */
    void onDataSuccess(T object);

    void onFail(String errorStr);

    void onPagReady();

}
