/*
 * Abstract base for loggers tied to one tag: the constructor stores the tag, and each level method
 * (i, d, w, e, v) forwards the message with that tag to the matching XesLog tag call. The
 * overloads that take a Throwable forward only the message.
 */
package com.evrirex.lib.log.logger;

import com.evrirex.lib.log.XesLog;
import com.evrirex.lib.log.appender.AbsLogAppender;

import java.util.Collections;
import java.util.List;

public abstract class Logger {
    public static final String CRASH_LOGGER_NAME = "crashlog";
    public static final String ANR_LOGGER_NAME = "anrlog";

    /**
     * Set once by the constructor and passed as the tag on every forwarded call; a null tag is
     * passed through as is.
     */
    protected String mTag;
    private boolean logMethod = true;

    public Logger(String tag) {
        mTag = tag;
    }

    public void i(Object msg) {
        XesLog.it(mTag, msg);
    }

    public void i(Object msg, Throwable tr) {
        XesLog.it(mTag, msg);
    }

    public void d(Object msg) {
        XesLog.dt(mTag, msg);
    }
    public void d(Object msg, Throwable tr) {
        XesLog.dt(mTag, msg);
    }
    public void w(Object msg) {
        XesLog.wt(mTag, msg);
    }
    public void w(Object msg, Throwable tr) {
        XesLog.wt(mTag, msg);
    }
    public void e(Object msg) {
        XesLog.et(mTag, msg);
    }
    public void e(Object msg, Throwable tr) {
        XesLog.et(mTag,msg);
    }
    public void v(Object msg) {
        XesLog.vt(mTag,msg);
    }
    public void v(Object msg, Throwable tr) {
        XesLog.vt(mTag,msg);
    }

    /**
     * Returns the shared immutable empty list, so callers must not add to it; a subclass may
     * override this to supply its own appenders.
     */
    protected List<AbsLogAppender> getAppenderList() {
        return Collections.emptyList();
    }

    public void setLogMethod(boolean logMethod) {
        this.logMethod = logMethod;
    }
}
