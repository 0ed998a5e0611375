// Stand-in for the video player SDK's native log switch com.cicada.player.utils.Logger.
package com.cicada.player.utils;

import android.content.Context;

/**
 * Settings of the player's native log: console output, level and a callback for log lines. The
 * stand-in player writes no native log, so the callback is kept but never called.
 */
public class Logger {

    private static Logger instance;

    private boolean consoleLog;
    private LogLevel logLevel = LogLevel.AF_LOG_LEVEL_INFO;
    private OnLogCallback logCallback;

    private Logger() {
    }

    public static synchronized Logger getInstance(Context context) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void enableConsoleLog(boolean enable) {
        consoleLog = enable;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    /** A null callback stops the forwarding. */
    public void setLogCallback(OnLogCallback logCallback) {
        this.logCallback = logCallback;
    }

    /** Native log levels, most detailed first. */
    public enum LogLevel {
        AF_LOG_LEVEL_TRACE,
        AF_LOG_LEVEL_INFO
    }

    /** Receives each native log line. */
    public interface OnLogCallback {
        void onLog(LogLevel level, String message);
    }
}
