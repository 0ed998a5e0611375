package com.evrirex.xslog;

/**
 * 一条待写入的日志
 */
class WriteAction {
    String log;
    int flag;
    long localTime;
    String threadName;
    long threadId;
    boolean isMainThread;

    boolean isValid() {
        return log != null && log.length() > 0;
    }
}
