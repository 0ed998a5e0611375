// Stand-in for the log service SDK class com.aliyun.sls.android.producer.utils.ThreadUtils: runs work off the caller's thread.
package com.aliyun.sls.android.producer.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sls-producer");
        t.setDaemon(true);
        return t;
    });

    private ThreadUtils() {
    }

    public static void exec(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
