package com.evrirex.lib.log.appender;

import android.util.Log;

/**
 * 输出到 Logcat
 */
public class ConsoleLogAppender extends AbsLogAppender {
    public ConsoleLogAppender(String name) {
        super(name);
    }

    @Override
    public void append(int level, String tag, String msg) {
        Log.println(level, tag, msg);
    }
}
