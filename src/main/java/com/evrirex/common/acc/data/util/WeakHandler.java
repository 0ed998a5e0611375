/*
 * Handler that reaches its context only through a WeakReference, so pending messages do not keep
 * that context reachable. The base handleMessage returns early once the context is gone and
 * otherwise does nothing.
 */
package com.evrirex.common.acc.data.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<Context> mWeak;

    /**
     * Binds to the calling thread's Looper.
     */
    public WeakHandler(Context context) {
        mWeak = new WeakReference<>(context);
    }

    public WeakHandler(Context context, Callback callback) {
        super(callback);
        mWeak = new WeakReference<>(context);
    }

    protected Context getWeak() {
        if (mWeak == null) {
            return null;
        }

        return mWeak.get();
    }

    @Override
    public void handleMessage(Message msg) {
        if(getWeak() == null){
            return;
        }

    }
}
