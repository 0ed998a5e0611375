package com.evrirex.parentsmeeting.module.browser.parrot.base;

/**
 * 录音器：按配置录音，把 pcm 数据与状态交给总控。
 */
public interface BaseRecorder {
    void setConfig(ParrotConfig config);

    void attach(BaseController controller);

    void startRecord();

    void pauseRecord();

    void resumeRecord();

    void stopRecord();

    void repeatRecord();

    void destroy();

    /** 录音缓冲区的最小字节数 */
    int getMinBufferSize();
}
