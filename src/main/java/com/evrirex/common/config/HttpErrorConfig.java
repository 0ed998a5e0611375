/*
 * Holds two reassignable user-facing messages for network and server failures.
 */
package com.evrirex.common.config;

public class HttpErrorConfig {
    public static String ERROR_NET_TIPS = "网络异常，请检查网络后重试";
    public static String ERROR_SERVER_TIPS = "加载失败，请重试";
}
