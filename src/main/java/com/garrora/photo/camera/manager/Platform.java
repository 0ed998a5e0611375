package com.garrora.photo.camera.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs work on the main thread: execute posts the task to the main looper.
 */
public class Platform implements Executor {
    private static final Platform PLATFORM = new Platform();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Platform get() {
        return PLATFORM;
    }

    @Override
    public void execute(Runnable command) {
        mHandler.post(command);
    }
}
