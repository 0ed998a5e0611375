package com.evrirex.parentsmeeting.modules.chinesepaterner.library;

/**
 * Callback after clicking "retry"
 */
public interface ErrorRetryListener {

    void onRetry();

}
