/*
 * Read-only okhttp settings: three timeouts, cache directory, cache size and a request limit.
 */
package com.garrora.publish.framework.network.config.okhttp;

/**
 * DESC okhttp配置相关
 */

public interface IOkConfig {

    int getConnectTimeOut();
    int getWriteTimeOut();
    int getReadTimeOut();
    String getCacheDirPath();
    int getCacheSize();
    int getMaxRequests();

}
