/*
 * Reports any OutOfMemoryError with the top activity's simple class name and the error's stack,
 * then passes every uncaught throwable on to the handler that was there before. start() saves the
 * old default handler and the main thread's own handler, then installs one shared handler in both
 * places.
 */
package com.evrirex.lib.xesmonitor.crash;

import android.app.Activity;
import android.os.Looper;

import com.evrirex.lib.framework.utils.ActivityUtils;
import com.evrirex.lib.xesmonitor.BaseMonitorTask;
import com.evrirex.lib.xesmonitor.XesMonitorConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * crash监控任务
 */
public class CrashMonitorTask extends BaseMonitorTask {

    public CrashMonitorTask(String scene, XesMonitorConfig config) {
        super(scene, config);
    }

    @Override
    public void start() {
        super.start();
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler mainHandler = Looper.getMainLooper().getThread().getUncaughtExceptionHandler();
        // When no handler was set on the main thread, getUncaughtExceptionHandler returns its
        // ThreadGroup, so that case is treated as null and the old default handler is used
        // instead.
        Thread.UncaughtExceptionHandler stadardHander = mainHandler instanceof ThreadGroup ? null : mainHandler;

        Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread paramThread,
                                          Throwable paramThrowable) {
                if (paramThrowable instanceof OutOfMemoryError) {  // OOM case
                    Activity activity = ActivityUtils.getTopActivity();
                    String name = "unknow";
                    if (activity != null) {
                        name = activity.getClass().getSimpleName();
                    }

                    Map<String, String> map = new HashMap<>();
                    StringBuilder sb = new StringBuilder();
                    // Each stack frame goes on its own line, so a three-frame trace gives three
                    // lines, each ending in a newline.
                    for (int i = 0; i < paramThrowable.getStackTrace().length; i++) {
                        sb.append(paramThrowable.getStackTrace()[i]);
                        sb.append("\n");
                    }
                    map.put("stack", sb.toString());
                    writeLog("2", name, "", "", map);
                }
                // The main thread's own handler is preferred over the old default; if neither
                // exists, this handler calls no other.
                if (stadardHander != null) {
                    stadardHander.uncaughtException(paramThread, paramThrowable);
                } else if (defaultHandler != null) {
                    defaultHandler.uncaughtException(paramThread, paramThrowable);
                }
            }
        };
        // The handler is set on the main thread too, because that thread's own handler would
        // otherwise bypass the default.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
        Looper.getMainLooper().getThread().setUncaughtExceptionHandler(exceptionHandler);
    }
}
