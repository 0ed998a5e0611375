/*
 * Handler that keeps its Context only through a WeakReference, so queued messages do not keep that
 * Context alive; getWeak gives null once it is collected, and handleMessage returns early in that
 * case.
 */
package com.evrirex.common.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {
    private WeakReference<Context> mWeak;

    public WeakHandler(Context context) {
        mWeak = new WeakReference<Context>(context);
    }

    public WeakHandler(Context context, Callback callback) {
        super(callback);
        mWeak = new WeakReference<Context>(context);
    }

    protected Context getWeak() {
        if (mWeak == null) {
            return null;
        }
        return mWeak.get();
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = getWeak();
        if (context == null) {
            return;
        }
    }
}
