package com.evrirex.common.base;

/**
 * AppLog 的日志回调，每一行日志都会交给已注册的回调
 */
public interface LogCallBack {
    void onLog(String log);
}
