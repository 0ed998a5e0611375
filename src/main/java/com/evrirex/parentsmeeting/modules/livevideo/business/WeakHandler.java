package com.evrirex.parentsmeeting.modules.livevideo.business;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A handler of the main thread that holds its callback weakly, so queued work does not keep
 * the callback's owner alive; messages are handed to the callback while it lives.
 */
public class WeakHandler extends Handler {
    private final WeakReference<Callback> callback;

    public WeakHandler(Callback callback) {
        super(Looper.getMainLooper());
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback c = callback.get();
        if (c != null) {
            c.handleMessage(msg);
        }
    }
}
