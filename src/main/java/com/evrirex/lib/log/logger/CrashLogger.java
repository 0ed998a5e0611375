/*
 * Defines the crash logger. It is configured as "crashlog" and sends its output through a
 * CrashLogAppender instead of a plain file appender.
 */
package com.evrirex.lib.log.logger;

import com.evrirex.lib.log.appender.AbsLogAppender;
import com.evrirex.lib.log.appender.CrashLogAppender;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪退日志
 */

public class CrashLogger extends Logger {
    public CrashLogger() {
        super("crashlog");
    }

    /**
     * Each call returns a fresh single-element list, so a caller may change it without affecting
     * later calls.
     */
    @Override
    protected List<AbsLogAppender> getAppenderList() {
        List<AbsLogAppender> appenders = new ArrayList<>();
        appenders.add(new CrashLogAppender("append_file"));
        return appenders;
    }
}
