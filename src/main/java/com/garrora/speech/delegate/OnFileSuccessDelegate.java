package com.garrora.speech.delegate;

/**
 * 测评资源初始化的回调
 */
public interface OnFileSuccessDelegate {

    void onFileInit(int status);

    void onFileSuccess();

    void onFileFail();
}
