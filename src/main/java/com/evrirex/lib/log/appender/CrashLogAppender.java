package com.evrirex.lib.log.appender;

import com.evrirex.lib.log.writerlog.XesWriterLog;

/**
 * 闪退日志：不论级别，都按错误写入文件
 */
public class CrashLogAppender extends AbsLogAppender {
    public CrashLogAppender(String name) {
        super(name);
    }

    @Override
    public void append(int level, String tag, String msg) {
        XesWriterLog.e(tag, msg);
    }
}
