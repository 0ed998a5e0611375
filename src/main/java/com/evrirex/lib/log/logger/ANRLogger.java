/*
 * Defines the logger used for ANR situations. It is set up with the "anrlog" configuration and
 * writes through a file appender, with no console appender in its list.
 */
package com.evrirex.lib.log.logger;

import com.evrirex.lib.log.appender.AbsLogAppender;
import com.evrirex.lib.log.appender.FileLogAppender;

import java.util.ArrayList;
import java.util.List;

/**
 * ANR的时候的logger,只写入文件配置，不输出console
 */

public class ANRLogger extends Logger {
    public ANRLogger() {
        super("anrlog");
    }

    /**
     * Builds a new list on every call, holding one FileLogAppender named "append_file".
     */
    @Override
    protected List<AbsLogAppender> getAppenderList() {
        List<AbsLogAppender> appenderList = new ArrayList<>();
        appenderList.add(new FileLogAppender("append_file"));
        return appenderList;
    }
}
