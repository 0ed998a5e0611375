package com.evrirex.lib.log.appender;

import com.evrirex.lib.log.writerlog.XesWriterLog;

import android.util.Log;

/**
 * 写入文件日志
 */
public class FileLogAppender extends AbsLogAppender {
    public FileLogAppender(String name) {
        super(name);
    }

    @Override
    public void append(int level, String tag, String msg) {
        switch (level) {
            case Log.VERBOSE:
                XesWriterLog.v(tag, msg);
                break;
            case Log.DEBUG:
                XesWriterLog.d(tag, msg);
                break;
            case Log.INFO:
                XesWriterLog.i(tag, msg);
                break;
            case Log.WARN:
                XesWriterLog.w(tag, msg);
                break;
            default:
                XesWriterLog.e(tag, msg);
                break;
        }
    }
}
