/*
 * Forwards each runnable to an Android Handler created with the constructing thread's looper, so
 * posted work runs on that thread.
 */
package com.evrirex.lib.framework.utils.jsevaluator;

import android.os.Handler;

import com.evrirex.lib.framework.utils.jsevaluator.interfaces.HandlerWrapperInterface;

public class HandlerWrapper implements HandlerWrapperInterface {
    private final Handler mHandler = new Handler();

    @Override
    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
