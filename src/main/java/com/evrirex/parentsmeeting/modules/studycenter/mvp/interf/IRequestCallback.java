package com.evrirex.parentsmeeting.modules.studycenter.mvp.interf;

/**
 * The result of a request: the parsed answer, or the message of the failure.
 */
public interface IRequestCallback<T> {
    void onRequestSuccess(T response);

    void onRequestFailure(String msg);
}
