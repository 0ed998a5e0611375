package com.garrora.speech.Interface;

/**
 * 评测SDK授权回调
 */
public interface TalAuthCallback {

    void onSuccess();

    void onFail(int code, String message);
}
