package com.evrirex.lib.log.newlog;

/**
 * 日志配置
 */
public class XesLogConfig {
    /** Logcat 单条日志的最大长度 */
    public static final int MAX_LEN = 4000;
    /** 默认 tag */
    public static final String DEFAULT_TAG = "XesLog";

    private boolean enable = true;
    private boolean includeThread = false;

    public boolean enable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean includeThread() {
        return includeThread;
    }

    public void setIncludeThread(boolean includeThread) {
        this.includeThread = includeThread;
    }
}
