package com.garrora.publish.framework.network.config.ssl;

/**
 * DESC 证书校验方式；ALL 为使用系统默认的全部受信证书
 */
public enum SSLState {
    ALL
}
