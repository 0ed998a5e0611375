/*
 * Receives the outcome of one request: onSuccess must be implemented, while onError and onFail do
 * nothing unless overridden.
 */
package com.garrora.user.device.http;

public abstract class TalHttpCallBack {
    protected String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public abstract void onSuccess(Object result);

    public void onError(int code, String errorMessage) {
    }

    public void onFail(int code, String errorMessage) {
    }
}
