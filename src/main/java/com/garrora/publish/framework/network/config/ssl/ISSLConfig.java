package com.garrora.publish.framework.network.config.ssl;

/**
 * DESC 证书配置
 */
public interface ISSLConfig {

    String getClientCer();

    String getClientPassWord();

    String getServerCer();

    SSLState getSSLState();
}
