/*
 * Callback base for asynchronous results whose success and failure hooks do nothing unless a
 * subclass overrides them.
 */
package com.garrora.photo.logic.net;

public abstract class ResultHandler<T> {
    public void onSuccess(T resultBean) {
    }

    public void onFail(String msg) {
    }
}
