package com.garrora.evrirex.hybrid.api.download;

/**
 * One package download that can be started, cancelled and asked whether it has ended.
 */
public interface TalDownloadTask {
    void start();

    void cancel();

    boolean isFinish();
}
