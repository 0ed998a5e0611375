package com.evrirex.common.http;

import org.xutils.common.Callback;

/**
 * xutils 请求回调的适配：各回调都有空的默认实现，按需覆盖
 */
public abstract class CommonRequestCallBack<T> implements Callback.ProgressCallback<T> {

    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
