/*
 * Callback receiving recording errors as text.
 */
package com.garrora.publish.monkeybook.web.record.client;

/**
 * 录屏的错误的监听
 *
 */
public interface RecordErrorListen {
    void onError(String error);
}
