/*
 * Defines the default logger. The caller picks the configuration name, and output goes to the
 * console through one ConsoleLogAppender.
 */
package com.evrirex.lib.log.logger;

import com.evrirex.lib.log.appender.AbsLogAppender;
import com.evrirex.lib.log.appender.ConsoleLogAppender;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的logger
 */

public class DefaultLogger extends Logger {

    public DefaultLogger(String configName) {
        super(configName);
    }

    /**
     * A new list is built on every call, and it holds only the "append_console" appender.
     */
    @Override
    protected List<AbsLogAppender> getAppenderList() {
        List<AbsLogAppender> appenderList = new ArrayList<>();
        appenderList.add(new ConsoleLogAppender("append_console"));
        return appenderList;
    }
}
