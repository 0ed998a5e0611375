package com.evrirex.lib.log.appender;

/**
 * 日志的一个输出目标
 */
public abstract class AbsLogAppender {
    protected final String mName;

    public AbsLogAppender(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public abstract void append(int level, String tag, String msg);
}
