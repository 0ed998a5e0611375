package com.evrirex.lib.framework.concurrent;

/**
 * 取消通知，type 为取消方式
 */
public interface CancelListener {
    void onCancel(int type);
}
