/*
 * Sets and reads a custom okhttp Dns; the setter returns OkConfig so calls chain.
 */
package com.garrora.publish.framework.network.config.dns;

import com.garrora.publish.framework.network.config.okhttp.OkConfig;

import okhttp3.Dns;

/**
 * DESC 自定义Dns
 */

public interface IDnsConfig {

    OkConfig setDns(Dns dns);
    Dns getDns();
}
