package com.evrirex.parentsmeeting.module.browser.parrot.base;

/**
 * 把录音的 pcm 数据编码（如 mp3），结果交回总控。
 */
public interface BaseEncoder {
    void attach(BaseController controller);

    void setConfig(ParrotConfig config);

    void onRecordStart();

    void onRecordStop();

    void onReceivePCMData(byte[] data);

    void destroy();
}
