/*
 * Async outcome carrying a typed value on success or a message on failure.
 */
package com.garrora.service.web.engine.tool;

public interface ResultCallback<T> {
    /**
     * 成功回调
     */
    void onSuccess(T t);

    /**
     * 失败回调
     */
    void onFail(String msg);
}
