package com.evrirex.base.live.framework.live.callback;

/**
 * Repeats a failed initmodule request.
 */
public interface InitmoduleRetryCallback {

    void onRetry();
}
