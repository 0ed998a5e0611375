package com.garrora.speech.Interface;

/**
 * 创建本地（离线）评测引擎的回调
 */
public interface TalInitLocalCallback {

    void onSuccess();

    void onFail(int code, String message);
}
