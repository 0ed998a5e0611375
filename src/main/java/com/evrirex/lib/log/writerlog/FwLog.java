/*
 * Static front for a single FwLogImp instance. init sets it up with a Context and keeps the shared
 * instance, later calls forward to it, and deinit tears it down and clears the reference. Before
 * init runs, and after deinit, the null checks silently drop every setter and write call.
 */
package com.evrirex.lib.log.writerlog;

import android.content.Context;

public class FwLog {
    private static FwLogImp instance;

    public static void init(Context context) {
        FwLogImp.init(context);
        instance = FwLogImp.getInstance();
    }

    public static void setConsoleLogLevel(int level) {
        if (instance != null) {
            instance.setConsoleLogLevel(level);
        }
    }

    public static void setMonitorLevel(int level) {
        if (instance != null) {
            instance.setMonitorLevel(level);
        }
    }


    public static void write(int level, String category, String msg) {
        // The thread id and the time are read on the calling thread at call time, before the entry
        // is forwarded.
        long tid = Thread.currentThread().getId();
        long timestamp = System.currentTimeMillis();
        write(tid, timestamp, level, category, msg);
    }

    private static void write(long tid, long timestamp, int level, String category, String msg) {
        if (instance != null) {
            instance.writeLog(tid, timestamp, level, category, msg);
        }
    }

    public static void deinit() {
        if (instance != null) {
            instance.deInit();
            instance = null;
        }
    }
}
