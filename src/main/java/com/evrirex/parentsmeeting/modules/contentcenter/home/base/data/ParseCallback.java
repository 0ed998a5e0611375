package com.evrirex.parentsmeeting.modules.contentcenter.home.base.data;

/**
 * Result of AsyncDataParserManager.parse, delivered on the main thread.
 */
public interface ParseCallback<T> {
    /**
     * @param type result code; 0 for a successful parse
     */
    void onSuccess(int type, T data);

    void onError(String msg);
}
