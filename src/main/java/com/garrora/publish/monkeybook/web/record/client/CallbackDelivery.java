/*
 * Runs callbacks on the Android main thread. A lazily created singleton wraps a main-looper
 * Handler in an Executor, and post queues each Runnable onto that thread.
 */
package com.garrora.publish.monkeybook.web.record.client;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * 下发消息
 */
public class CallbackDelivery {
    private final Executor mCallbackPoster;
    private static CallbackDelivery instance = null;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private CallbackDelivery() {

        this.mCallbackPoster = new Executor() {
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    /**
     * Creates the instance on first call, with no locking.
     */
    public static CallbackDelivery i() {
        if (instance == null) {
            instance = new CallbackDelivery();
        }
        return instance;
    }

    public void post(Runnable runnable) {
        mCallbackPoster.execute(runnable);
    }

}
