/*
 * Async result callback: parsed value on success, message on failure.
 */
package com.evrirex.unitybridge.net;

public interface UnityHttpCallBack<T> {
    void onDataSuccess(T response);

    void onFail(String errorMessage);
}
