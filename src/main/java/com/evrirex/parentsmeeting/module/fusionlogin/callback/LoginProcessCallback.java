package com.evrirex.parentsmeeting.module.fusionlogin.callback;

/**
 * Result of a request of the login process's pages: its data, or the failure's message.
 */
public interface LoginProcessCallback<T, E> {

    void onSuccess(T data);

    void onFailure(E error);
}
