package com.evrirex.lib.log.newlog;

/**
 * 日志输出目标（控制台、文件等）
 */
public interface XesLogPrinter {
    void print(XesLogConfig logConfig, int level, String tag, String printString);
}
