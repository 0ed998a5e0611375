package com.evrirex.parentsmeeting.module.fusionlogin.callback;

/**
 * Result of a grade list request: the list, or the failure's message.
 */
public interface GradleDataCallBack<T, E> {

    void onSuccess(T data);

    void onFailure(E error);
}
