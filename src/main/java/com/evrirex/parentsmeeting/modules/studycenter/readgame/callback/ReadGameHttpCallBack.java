/*
 * Receives a request's result: typed data on success, or a failure message.
 */
package com.evrirex.parentsmeeting.modules.studycenter.readgame.callback;

public interface ReadGameHttpCallBack<T> {
    void onDataSuccess(T data);
    void onFail(String message);
}
