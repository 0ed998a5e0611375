/*
 * Listener for socket lifecycle, session start and stop, result text and errors.
 */
package com.garrora.imonkey.mkai.eval;

public interface EvalCallBack {
    void onConnected();
    void onError(Throwable throwable);
    void onResult(String data);
    void onClosed();
    void onStart();
    void onStop();
}
