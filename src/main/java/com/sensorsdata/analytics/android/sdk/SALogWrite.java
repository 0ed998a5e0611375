/*
 * Relays messages with a JSON payload to one registered callback through an eagerly created
 * singleton; each MessageCallback call replaces the previous callback, and messages sent before
 * one is set are dropped.
 */
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONObject;

public class SALogWrite {

    private static final SALogWrite ourInstance = new SALogWrite();

    public static SALogWrite getInstance() {
        return ourInstance;
    }

    private SALogWriteInterface mCallback;

    private SALogWrite() {
    }

    // 设置回调
    public void MessageCallback(SALogWriteInterface callback) {
        this.mCallback = callback;
    }

    // 提供一个消息方法，调用的时候要发送消息到正在监听消息的类
    public void message(String msg, JSONObject jsonObject) {
        if (mCallback != null)  //判断是否为null，因为要先setCallback
            mCallback.onMessage(msg,jsonObject);
    }
}
