/*
 * CDN_RELEASE is the negation of AppConfig.DEBUG, fixed when this class is initialized.
 */
package com.evrirex.unitybridge.config;

import com.evrirex.common.config.AppConfig;

public class UnityVersionConfig {
    //cdn下载是否发布版本
    public static final boolean CDN_RELEASE = !AppConfig.DEBUG;
    //bundle版本号
    public static final String BUNDLE_VERSION = "10.03.00";
}
