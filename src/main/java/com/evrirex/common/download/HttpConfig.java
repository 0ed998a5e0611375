package com.evrirex.common.download;

import com.evrirex.lib.framework.config.host.XesHostRule;

/**
 * 资源下载的服务地址。OSS 与 xes 服务器都取自唯一的 host 设置（XesHostRule.BASE_HOST），
 * 文件按各自的路径根（release/... 与 resources/...）存放。
 */
public class HttpConfig {
    /** OSS 根地址（以 / 结尾） */
    public static String oss = XesHostRule.BASE_HOST + "/";
    /** xes 资源服务器根地址（以 / 结尾） */
    public static String xesurl_v3 = XesHostRule.BASE_HOST + "/";
    /** 为 true 时只用 xes 服务器，不用 OSS */
    public static boolean onlyWx = false;
}
