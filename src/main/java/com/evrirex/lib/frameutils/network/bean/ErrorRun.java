package com.evrirex.lib.frameutils.network.bean;

/**
 * 一次出错的操作：出错的方法名和异常，交给 XesCrashReport.addError 上报
 */
public class ErrorRun {
    public final String method;
    public final Throwable throwable;

    public ErrorRun(String method, Throwable throwable) {
        this.method = method;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "ErrorRun{method=" + method + ", throwable=" + throwable + "}";
    }
}
