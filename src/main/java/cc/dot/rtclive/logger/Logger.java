package cc.dot.rtclive.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine's log: each message goes to every adapter added with {@link #addLogAdapter}.
 * Without adapters nothing is written.
 */
public final class Logger {

    public static final String TAG = "XESRTCLive";

    private static final List<LogAdapter> logAdapters = new ArrayList<>();

    private Logger() {
    }

    public static void addLogAdapter(LogAdapter adapter) {
        if (adapter == null) {
            return;
        }
        synchronized (logAdapters) {
            logAdapters.add(adapter);
        }
    }

    public static void clearLogAdapters() {
        synchronized (logAdapters) {
            logAdapters.clear();
        }
    }

    public static void d(String message) {
        log(Log.DEBUG, message);
    }

    public static void i(String message) {
        log(Log.INFO, message);
    }

    public static void w(String message) {
        log(Log.WARN, message);
    }

    public static void e(String message) {
        log(Log.ERROR, message);
    }

    public static void log(int priority, String message) {
        List<LogAdapter> adapters;
        synchronized (logAdapters) {
            if (logAdapters.isEmpty()) {
                return;
            }
            adapters = new ArrayList<>(logAdapters);
        }
        for (LogAdapter adapter : adapters) {
            if (adapter.isLoggable(priority, TAG)) {
                adapter.log(priority, TAG, message);
            }
        }
    }
}
